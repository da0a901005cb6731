/*
 * Runs chat list updates on the handler's thread, chosen by msg.what: 0 reloads all messages from
 * the conversation and redraws, 1 scrolls to the last message, and 2 scrolls to the position in
 * arg1.
 */
package com.norrotix.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.norrotix.main.MassChatActivity;

/**
 * 聊天消息的消息处理器
 */
class ChatMessageHandler extends Handler {
	final ChatMessageAdapter adapter;
	
	ChatMessageHandler(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}
	
	private void refreshMessages() {
		adapter.messages = adapter.conversation.getAllMessages();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 刷新聊天消息
		case 0:
			refreshMessages();
			break;
		// 滚动到列表末尾
		case 1:
			// Scrolling happens only when the context is a MassChatActivity, which exposes the
			// list view; other contexts ignore scroll requests.
			if (adapter.context instanceof MassChatActivity) {
				ListView messageListView = ((MassChatActivity) adapter.context).getMessageListView();
				if (adapter.messages.size() > 0) {
					messageListView.setSelection(adapter.messages.size() - 1);
				}
			}
			break;
		// 滚动到指定位置
		case 2:
			final int pos = msg.arg1;
			if (adapter.context instanceof MassChatActivity) {
				ListView messageListView2 = ((MassChatActivity) adapter.context).getMessageListView();
				messageListView2.setSelection(pos);
			}
			break;
		}
	}
}
