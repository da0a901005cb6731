/*
 * Signs and sends API requests. Each method takes parameters tagged with an ApiCodeEnum. It builds
 * a sign string that starts with "functionCode=" and the code, followed by the caller's text, and
 * in most variants the platform key and today's date as yyyyMMdd. It then adds functionCode and
 * the MD5 of that string, plus platformCode in the platform variants, to the parameters. Finally
 * it sends them through HttpUtil as GET or POST, or through xUtils HttpUtils for multipart. The
 * platform code and key come from BaseApp.platform values 0, 1 and 2. The key only enters the hash
 * and is never put into the sent parameters.
 */
package com.norrotix.util;

import com.norrotix.main.BaseApp;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * API 工具类
 * 
 */
public class ApiUtil {

	/**
	 * 带接口代码的请求参数
	 * 
	 */
	public static class ApiRequestParams extends RequestParams implements
			Serializable {
		private static final long serialVersionUID = 7658652293660927863L;

		// 服务器的目标地址
		private ApiCodeEnum apiCode;

		public ApiRequestParams(ApiCodeEnum apiCode) {
			this.apiCode = apiCode;
		}

		public ApiCodeEnum getApiCodeEnum() {
			return this.apiCode;
		}

		public void setApiCodeEnum(ApiCodeEnum apiCode) {
			this.apiCode = apiCode;
		}
	}

	/**
	 * Platform values other than 0, 1 and 2 return null.
	 */
	public static String getPlatformCode() {
		String platformCode = null;
		if (BaseApp.platform == 1) {
			platformCode = "dhcj";
		} else if (BaseApp.platform == 2) {
			platformCode = "dhpx";
		} else if (BaseApp.platform == 0) {
			platformCode = "dhwy";
		}
		return platformCode;
	}

	/**
	 * 发送带签名的请求
	 * 
	 * @param params
	 * @param signString
	 * @param handler
	 */
	public static void sendSignedRequest(ApiRequestParams params,
			String signString, ResponseHandlerInterface handler) {

		// The caller's text is appended right after the code with no separator. So the hashed
		// string is exactly "functionCode=", the code, and then that text.
		signString = "functionCode=" + params.getApiCodeEnum().getCode()+signString;
		LogUtils.i("加密前字符串==>" + signString);
		params.put("functionCode", params.getApiCodeEnum().getCode());
		params.put("md5String", Md5Util.md5(signString));
		LogUtils.i("请求地址==>" + params.getApiCodeEnum().getServerUrl() + "?"
				+ params.toString());
		HttpUtil.get(params.getApiCodeEnum().getServerUrl(), params, handler);
	}

	/**
	 * 发送带签名  需要平台代码和平台密钥
	 * 
	 * @param params
	 * @param signString
	 * @param handler
	 */
	public static void sendPlatformSignedRequest(ApiRequestParams params,
			String signString, ResponseHandlerInterface handler) {

		// Platform values other than 0, 1 and 2 leave both as empty strings. In that case an empty
		// platformCode is sent and the hash includes "&platformCodeKey=" with nothing after it.
		String platformCode = "";
		String platformKey = "";
		if (BaseApp.platform == 1) {
			platformCode = "dhcj";
			platformKey = "YOUR_CJ_PLATFORM_KEY";
		} else if (BaseApp.platform == 2) {
			platformCode = "dhpx";
			platformKey = "YOUR_PX_PLATFORM_KEY";
		} else if (BaseApp.platform == 0) {
			platformCode = "dhwy";
			platformKey = "YOUR_WY_PLATFORM_KEY";
		}

		String dateFormat = "yyyyMMdd";
		SimpleDateFormat formater = new SimpleDateFormat(dateFormat);
		// The date comes from the device clock in the default time zone, so the hash input changes
		// at local midnight.
		String dateStr = formater.format(new Date());
		// Example: code X, caller text "&a=1", key K and date D hash
		// "functionCode=X&a=1&platformCodeKey=K&date=D".
		signString = "functionCode=" + params.getApiCodeEnum().getCode()
				+ signString + "&platformCodeKey=" + platformKey + "&date="
				+ dateStr;// 为请求类型加签名
		params.put("functionCode", params.getApiCodeEnum().getCode());
		params.put("platformCode", platformCode);
		params.put("md5String", Md5Util.md5(signString));
		LogUtils.i("请求地址==>" + params.getApiCodeEnum().getServerUrl() + "?"
				+ params.toString());
		HttpUtil.get(params.getApiCodeEnum().getServerUrl(), params, handler);
	}

	/**
	 * 发送带参数签名的POST请求
	 * 
	 * @param params
	 * @param signString
	 * @param handler
	 */
	public static void sendSignedPostRequest(ApiRequestParams params,
			String signString, ResponseHandlerInterface handler) {

		String platformCode = "";
		String platformKey = "";
		if (BaseApp.platform == 1) {
			platformCode = "dhcj";
			platformKey = "YOUR_CJ_PLATFORM_KEY";
		} else if (BaseApp.platform == 2) {
			platformCode = "dhpx";
			platformKey = "YOUR_PX_PLATFORM_KEY";
		} else if (BaseApp.platform == 0) {
			platformCode = "dhwy";
			platformKey = "YOUR_WY_PLATFORM_KEY";
		}

		String dateFormat = "yyyyMMdd";
		SimpleDateFormat formater = new SimpleDateFormat(dateFormat);
		String dateStr = formater.format(new Date());
		// The signing is the same as in sendPlatformSignedRequest; only the send step differs,
		// posting the parameters as a POST body.
		signString = "functionCode=" + params.getApiCodeEnum().getCode()
				+ signString + "&platformCodeKey=" + platformKey + "&date="
				+ dateStr;
		params.put("functionCode", params.getApiCodeEnum().getCode());
		params.put("platformCode", platformCode);
		params.put("md5String", Md5Util.md5(signString));
		LogUtils.i("请求地址==>" + params.getApiCodeEnum().getServerUrl() + "?"
				+ params.toString());
		HttpUtil.postWithParams(params.getApiCodeEnum().getServerUrl(), params,
				handler);
	}

	/**
	 * 发送带日期签名的请求
	 * 
	 * @param params
	 * @param signString
	 * @param handler
	 */
	public static void sendDatedSignedRequest(ApiRequestParams params,
			String signString, ResponseHandlerInterface handler) {

		String dateFormat = "yyyyMMdd";
		SimpleDateFormat formater = new SimpleDateFormat(dateFormat);
		String dateStr = formater.format(new Date());
		// There is no platform key or platformCode here, only the code, the caller text and the
		// date.
		signString = "functionCode=" + params.getApiCodeEnum().getCode()
				+ signString + "&date=" + dateStr;// 为请求类型加签名
		LogUtils.i("加密前字符串==>" + signString);
		params.put("functionCode", params.getApiCodeEnum().getCode());
		params.put("md5String", Md5Util.md5(signString));
		LogUtils.i("请求地址==>" + params.getApiCodeEnum().getServerUrl() + "?"
				+ params.toString());
		HttpUtil.get(params.getApiCodeEnum().getServerUrl(), params, handler);
	}

	/**
	 * 根据模板生成签名并发送POST请求。
	 * 
	 * @param params
	 * @param template
	 * @param handler
	 */
	public static void sendTemplatedPostRequest(ApiRequestParams params,
			String template, ResponseHandlerInterface handler) {

		String platformCode = "";
		String platformKey = "";
		if (BaseApp.platform == 1) {
			platformCode = "dhcj";
			platformKey = "YOUR_CJ_PLATFORM_KEY";
		} else if (BaseApp.platform == 2) {
			platformCode = "dhpx";
			platformKey = "YOUR_PX_PLATFORM_KEY";
		} else if (BaseApp.platform == 0) {
			platformCode = "dhwy";
			platformKey = "YOUR_WY_PLATFORM_KEY";
		}

		String dateFormat = "yyyyMMdd";
		SimpleDateFormat formater = new SimpleDateFormat(dateFormat);
		String dateStr = formater.format(new Date());
		// Matches placeholders of the form ${name}, where name is one or more word characters.
		Pattern p = Pattern.compile("\\$\\{(\\w+)\\}");
		Matcher pm = p.matcher(template);
		while (pm.find()) {
			String paramValue = pm.group(1);
			// Names other than the three handled ones are replaced by the bare name, so "${uid}"
			// becomes "uid".
			if ("functionCode".equals(paramValue)) {
				paramValue = params.getApiCodeEnum().getCode();
			} else if ("platformCodeKey".equals(paramValue)) {
				paramValue = platformKey;
			} else if ("date".equals(paramValue)) {
				paramValue = dateStr;
			}
			// replaceFirst fills only the leftmost placeholder. A new matcher is then needed
			// because the old one is bound to the previous string. Each pass removes one
			// placeholder, and the loop ends when none are left.
			template = pm.replaceFirst(paramValue);
			pm = p.matcher(template);
		}
		params.put("functionCode", params.getApiCodeEnum().getCode());
		params.put("platformCode", platformCode);
		// The hash covers only the filled template, not the other parameter values.
		params.put("md5String", Md5Util.md5(template));
		LogUtils.i("请求地址==>" + params.getApiCodeEnum().getServerUrl() + "?"
				+ params.toString());
		HttpUtil.postWithParams(params.getApiCodeEnum().getServerUrl(), params,
				handler);
	}

	public static void sendExtendRequest(ApiExtendUtil.ApiExtendRequestParams params,
			String template, RequestCallBack<?> requestCallBack) {
		String platformCode = "";// 为平台加签名
		String platformKey = "";// 为平台加签名
		if (BaseApp.platform == 1) {
			platformCode = "dhcj";
			platformKey = "YOUR_CJ_PLATFORM_KEY";
		} else if (BaseApp.platform == 2) {
			platformCode = "dhpx";
			platformKey = "YOUR_PX_PLATFORM_KEY";
		} else if (BaseApp.platform == 0) {
			platformCode = "dhwy";
			platformKey = "YOUR_WY_PLATFORM_KEY";
		}

		String dateFormat = "yyyyMMdd";
		SimpleDateFormat formater = new SimpleDateFormat(dateFormat);
		String dateStr = formater.format(new Date());
		Pattern p = Pattern.compile("\\$\\{(\\w+)\\}");
		Matcher pm = p.matcher(template);
		while (pm.find()) {
			String paramValue = pm.group(1);
			if ("functionCode".equals(paramValue)) {
				paramValue = params.getApiCodeEnum().getCode();
			} else if ("platformCodeKey".equals(paramValue)) {
				paramValue = platformKey;
			} else if ("date".equals(paramValue)) {
				paramValue = dateStr;
			}
			template = pm.replaceFirst(paramValue);
			pm = p.matcher(template);
		}
		// In multipart form the signing fields travel as UTF-8 text parts next to any file parts.
		params.addTextPart("functionCode", params.getApiCodeEnum().getCode());
		params.addTextPart("platformCode", platformCode);
		params.addTextPart("md5String", Md5Util.md5(template));
		// Attaches the multipart entity only after the three signing parts have been added to it.
		params.setEntityData();// 部署上传文件体
		LogUtils.i("请求地址==>" + params.getApiCodeEnum().getServerUrl() + "?"
				+ params.toString());
		// 执行上传
		HttpUtils http = new HttpUtils(10000);
		http.send(HttpRequest.HttpMethod.POST, params.getApiCodeEnum().getServerUrl(),
				params, requestCallBack);
	}

}
