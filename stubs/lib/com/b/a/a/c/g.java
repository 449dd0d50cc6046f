// Stand-in for xUtils 2 Selector (not served): one table, an optional where and an optional order.
package com.b.a.a.c;

public class g {
	public final Class<?> type;
	public String column, op, order;
	public Object value;

	private g(Class<?> type) {
		this.type = type;
	}

	// from
	public static g a(Class<?> type) {
		return new g(type);
	}

	// where; the value is bound as a parameter
	public g a(String column, String op, Object value) {
		this.column = column;
		this.op = op;
		this.value = value;
		return this;
	}

	// orderBy
	public g a(String column) {
		order = column;
		return this;
	}
}
