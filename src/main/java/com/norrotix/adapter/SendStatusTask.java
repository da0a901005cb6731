/*
 * Redraws the chat list after a send and shows a network-failure toast only when the message
 * status is FAIL; other non-success statuses only redraw.
 */
package com.norrotix.adapter;

import com.easemob.chat.EMMessage;
import com.norrotix.util.FileUtil;

/**
 * 发送发送结果到主线程的Task
 */
class SendStatusTask implements Runnable {
	// 发送的聊天消息
	private final EMMessage message;
	final ChatMessageAdapter adapter;
	
	SendStatusTask(ChatMessageAdapter adapter, EMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void run() {
		if (message.status != EMMessage.Status.SUCCESS) {
			if (message.status == EMMessage.Status.FAIL) {
				FileUtil.showToast(adapter.context, "消息发送失败，请检查网络");
			}
		}
		adapter.notifyDataSetChanged();		
	}
}
