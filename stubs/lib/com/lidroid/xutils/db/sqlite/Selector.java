// Stand-in for xUtils 2 Selector (not served): one table, an optional where and an optional order.
package com.lidroid.xutils.db.sqlite;

public class Selector {
	public final Class<?> type;
	public String column, op, order;
	public Object value;

	private Selector(Class<?> type) {
		this.type = type;
	}

	public static Selector from(Class<?> type) {
		return new Selector(type);
	}

	// The value is bound as a parameter
	public Selector where(String column, String op, Object value) {
		this.column = column;
		this.op = op;
		this.value = value;
		return this;
	}

	public Selector orderBy(String column) {
		order = column;
		return this;
	}
}
