/*
 * Reports a sent text chat message to the server. The group, sender and text are posted as an API
 * request, and UploadResponseHandler shows any error. Messages of other types are not reported.
 */
package com.norrotix.adapter;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;

/**
 * 上传发送成功信息的Task
 */
class MessageUploadTask implements Runnable {
	// 回调
	final SendMessageCallback callback;
	// 发送成功的聊天消息
	private final EMMessage message;
	
	MessageUploadTask(SendMessageCallback callback, EMMessage message) {
		this.callback = callback;
		this.message = message;
	}
	
	@Override
	public void run() {
		if (message.getType() == EMMessage.Type.TXT) {
			TextMessageBody textMessageBody = (TextMessageBody) message.getBody();
			ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.MASS_ADDEASEMOBMESSAGE);
			params.put("easeMobGroupId", message.getTo());
			params.put("easeMobUsername", message.getFrom());
			params.put("messageContent", textMessageBody.getMessage());
			// ${functionCode} is left for ApiUtil to fill, and the group and sender IDs are
			// formatted in as positional arguments %1$s and %2$s.
			ApiUtil.postTemplateRequest(params, String.format(
					"functionCode=${functionCode}&easeMobGroupId=%1$s&easeMobUsername=%2$s", 
					message.getTo(), message.getFrom()), 
					new UploadResponseHandler(this));
		}
	}	
}
