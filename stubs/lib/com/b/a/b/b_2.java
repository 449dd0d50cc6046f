// Stand-in for xUtils 2 DbException (not served): thrown by every DbUtils call.
package com.b.a.b;

public class b_2 extends b {
	public b_2(String message) {
		super(message);
	}

	public b_2(Throwable cause) {
		super(cause);
	}
}
