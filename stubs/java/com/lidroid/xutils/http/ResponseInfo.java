package com.lidroid.xutils.http;

/** xUtils 2 的替身（stand-in）：请求成功的结果。 */
public class ResponseInfo<T> {

	/** 响应内容（HttpUtils 中为按 UTF-8 读出的字符串） */
	public T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
