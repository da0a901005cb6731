package com.norrotix.util;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.b;
import com.loopj.android.http.h;

/**
 * HTTP工具类
 * 
 */
public class HttpUtil {

	private static b httpClient;

	static {
		httpClient = new b(true, 80, 443);
		httpClient.a(10000);
	}

	public static void get(String url, RequestParams params,
			h responseHandler) {
		httpClient.a(url, params, responseHandler);
	}

	public static void getRequest(String url,
			h responseHandler) {
		httpClient.a(url, responseHandler);
	}

	public static void postWithParams(String url, RequestParams params,
			h responseHandler) {
		httpClient.b(url, params, responseHandler);
	}

}
