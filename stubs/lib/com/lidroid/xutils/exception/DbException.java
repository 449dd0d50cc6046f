// Stand-in for xUtils 2 DbException (not served): thrown by every DbUtils call.
package com.lidroid.xutils.exception;

public class DbException extends BaseException {
	public DbException(String message) {
		super(message);
	}

	public DbException(Throwable cause) {
		super(cause);
	}
}
