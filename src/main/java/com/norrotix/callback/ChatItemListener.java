/*
 * Callbacks for click, update and long-click on a chat item, each given the order id and the
 * item's message TextView.
 */
package com.norrotix.callback;

import android.widget.TextView;

import com.norrotix.model.FingertipChatItem;

public interface ChatItemListener {

	public void onChatItemClick(String orderId, FingertipChatItem item, TextView msgView);
	public void onChatItemUpdate(String orderId, FingertipChatItem item, TextView msgView);
	public void onChatItemLongClick(String orderId, FingertipChatItem item, TextView msgView);
}
