package com.lidroid.xutils.http.client;

/** xUtils 2 的替身（stand-in）：只保留请求方法枚举。 */
public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
