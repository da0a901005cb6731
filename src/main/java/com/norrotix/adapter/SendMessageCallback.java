/*
 * Receives a chat send result: success and error both refresh the row through the adapter. Success
 * also queues a MessageUploadTask on the UI thread to record the message on the server. Progress
 * reports are ignored.
 */
package com.norrotix.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * 发送消息后，返回结果到主线程的回调
 */
class SendMessageCallback implements EMCallBack {
	final ChatMessageAdapter adapter;
	// 发送的聊天消息
	private final EMMessage message;
	// 消息UI监控
	private final ChatViewHolder holder;
	
	SendMessageCallback(ChatMessageAdapter adapter, EMMessage message, ChatViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		adapter.notifySendResult(message, holder);
		adapter.activity.runOnUiThread(new MessageUploadTask(this, message));
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String message) {
		adapter.notifySendResult(this.message, holder);
	}
}
