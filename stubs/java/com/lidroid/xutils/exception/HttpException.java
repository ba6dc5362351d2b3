package com.lidroid.xutils.exception;

/** xUtils 2 的替身（stand-in）：请求失败时交给 onFailure 的异常。 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(String msg) {
		super(msg);
	}

	public HttpException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
