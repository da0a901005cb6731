/*
 * Handler for the comment area of a chat feed row. A click passes the adapter's userId, the bound
 * post and its comment count view to the listener's onChatItemLongClick. It is attached only when
 * that listener is non-null.
 */
package com.norrotix.adapter;

import android.view.View;
import android.widget.TextView;

import com.norrotix.model.FingertipChatItem;

class CommentClickListener implements View.OnClickListener {
    final ChatItemAdapter adapter;
    private final FingertipChatItem item;
    private final TextView countView;

    CommentClickListener(ChatItemAdapter adapter, FingertipChatItem item, TextView countView) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onChatItemLongClick(this.adapter.userId, this.item,
                this.countView);
    }
}
