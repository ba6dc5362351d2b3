package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * xUtils 2 的替身（stand-in）：用 HttpURLConnection 在后台线程发请求，
 * 回调（包括 onStart）都投递到主线程，send() 本身从不同步回调。
 */
public class HttpUtils {

	static final int TIMEOUT = 5000;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	public void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				request(method, url, params, callBack);
			}
		}, "HttpUtils").start();
	}

	private void request(HttpMethod method, String url, RequestParams params,
			final RequestCallBack<String> callBack) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (method == HttpMethod.POST) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				byte[] body = formBody(params).getBytes("UTF-8");
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			} else {
				conn.setRequestMethod("GET");
			}
			int code = conn.getResponseCode();
			if (code >= 400) {
				fail(callBack, new HttpException("HTTP " + code), "HTTP " + code);
				return;
			}
			final long total = conn.getContentLength();
			byte[] body = readAll(conn.getInputStream());
			final long current = body.length;
			final String result = new String(body, "UTF-8");
			handler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onLoading(total, current, false);
					callBack.onSuccess(new ResponseInfo<String>(result));
				}
			});
		} catch (IOException e) {
			String msg = e.getMessage() != null ? e.getMessage() : e.toString();
			fail(callBack, new HttpException(msg, e), msg);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 读完并关闭输入流（BitmapUtils 也用） */
	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	private void fail(final RequestCallBack<String> callBack, final HttpException e, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(e, msg);
			}
		});
	}

	private static String formBody(RequestParams params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (String[] p : params.getBodyParams()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
			}
		}
		return sb.toString();
	}
}
