/*
 * Wraps one shared AsyncHttpClient, created when the class loads with ports 80 and 443 and a
 * timeout of 10000. All GET and POST calls made through it share that client and its settings.
 */
package com.norrotix.util;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * HTTP工具类
 * 
 */
public class HttpUtil {

	private static AsyncHttpClient httpClient;

	static {
		httpClient = new AsyncHttpClient(false, 80, 443);
		httpClient.setTimeout(10000);
	}

	public static void get(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		httpClient.get(url, params, responseHandler);
	}

	public static void getRequest(String url,
			ResponseHandlerInterface responseHandler) {
		httpClient.get(url, responseHandler);
	}

	public static void postWithParams(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		httpClient.post(url, params, responseHandler);
	}

}
