// Stand-in for the base exception of xUtils 2 (not served).
package com.lidroid.xutils.exception;

public class BaseException extends Exception {
	public BaseException(String message) {
		super(message);
	}

	public BaseException(Throwable cause) {
		super(cause);
	}
}
