/*
 * Builds request parameters that mix file parts and UTF-8 text parts and carry an ApiCodeEnum.
 * Parts build up in one MultipartEntity, and setEntityData attaches that entity as the body of the
 * inherited xUtils RequestParams. ApiUtil.sendExtendRequest adds the signing fields as text parts,
 * then calls setEntityData before it posts.
 */
package com.norrotix.util;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Api 扩展工具类
 */
public class ApiExtendUtil {

	/**
	 * 可支持文件与字符串混输的类
	 * 
	 */
	public static class ApiExtendRequestParams extends RequestParams implements
			Serializable {
		private static final long serialVersionUID = 7658652293660927863L;

		// 服务器的目标地址
		private ApiCodeEnum apiCode;

		// 需要上传的文件体
		private MultipartEntity bodyEntity;

		private static Charset CHARSET = Charset.forName("UTF-8");

		public ApiExtendRequestParams(ApiCodeEnum apiCode) {
			this.apiCode = apiCode;
			bodyEntity = new MultipartEntity();
		}

		public void addFilePart(String key, File file) {
			bodyEntity.addPart(key, new FileBody(file));
		}

		/**
		 * Text is encoded as UTF-8. If the encoding is rejected, the stack trace is printed and
		 * the part is not added.
		 */
		public void addTextPart(String key, String content) {
			try {
				bodyEntity.addPart(key, new StringBody(content,
						ApiExtendRequestParams.CHARSET));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

		public ApiCodeEnum getApiCodeEnum() {
			return this.apiCode;
		}

		public void setApiCodeEnum(ApiCodeEnum apiCode) {
			this.apiCode = apiCode;
		}

		public void setEntityData() {
			setBodyEntity(bodyEntity);
		}
	}

}
