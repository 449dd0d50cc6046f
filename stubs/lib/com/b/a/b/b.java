// Stand-in for the base exception of xUtils 2 (not served).
package com.b.a.b;

public class b extends Exception {
	public b(String message) {
		super(message);
	}

	public b(Throwable cause) {
		super(cause);
	}
}
