/*
 * Stand-in for the xUtils DbException: the checked exception that every DbUtils call declares.
 * It wraps the SQLite or reflection error that stopped the call.
 */
package com.lidroid.xutils.exception;

/**
 * Extends Exception directly, unlike xUtils, where it extends BaseException.
 */
public class DbException extends Exception {

	public DbException(String message) {
		super(message);
	}

	public DbException(Throwable cause) {
		super(cause);
	}
}
