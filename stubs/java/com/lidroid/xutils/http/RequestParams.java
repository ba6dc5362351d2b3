package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

/** xUtils 2 的替身（stand-in）：POST 请求的表单参数，按添加顺序保存。 */
public class RequestParams {

	private final List<String[]> bodyParams = new ArrayList<String[]>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	/** 供 HttpUtils 使用：按添加顺序的 {name, value} 列表 */
	public List<String[]> getBodyParams() {
		return bodyParams;
	}
}
