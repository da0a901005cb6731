/*
 * Handler for the praise area of a chat feed row. A click passes the adapter's userId, the bound
 * post and its praise count view to the listener's onChatItemClick. It is attached only when that
 * listener is non-null.
 */
package com.norrotix.adapter;

import android.view.View;
import android.widget.TextView;

import com.norrotix.model.FingertipChatItem;

class PraiseClickListener implements View.OnClickListener {
    final ChatItemAdapter adapter;
    private final FingertipChatItem item;
    private final TextView countView;

    PraiseClickListener(ChatItemAdapter adapter, FingertipChatItem item, TextView countView) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onChatItemClick(this.adapter.userId, this.item,
                this.countView);
    }
}
