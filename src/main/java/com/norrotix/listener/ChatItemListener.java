/*
 * Callback for click, long-click and bind events on a FingertipChatItem, each given a
 * formerMessage string and the TextView involved.
 */
package com.norrotix.listener;

import android.widget.TextView;

import com.norrotix.model.FingertipChatItem;

public interface ChatItemListener {
    public void onChatItemClick(final String formerMessage, final FingertipChatItem chatItem, final TextView button);

    public void onChatItemLongClick(final String formerMessage, final FingertipChatItem chatItem, final TextView button);

    public void onChatItemBind(final String formerMessage, final FingertipChatItem chatItem, final TextView button);
}
