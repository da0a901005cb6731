/*
 * Caches the child views of one ChatItemAdapter feed row, plus the nested reply list and the
 * ReplyListAdapter created once for it, so a recycled row only needs its replies swapped.
 */
package com.norrotix.adapter;

import android.view.View;
import android.widget.TextView;

import com.norrotix.ui.FingertipChatImageGridView;
import com.norrotix.ui.NoScrollBarListView;
import com.norrotix.view.CircularImageView;

final class ChatHolder {
    CircularImageView avatar;
    TextView nameView;
    TextView timeView;
    View praiseLayout;
    TextView praiseCountView;
    View commentLayout;
    TextView commentCountView;
    View shareLayout;
    TextView titleView;
    TextView contentView;
    FingertipChatImageGridView imageGrid;
    NoScrollBarListView replyList;
    ReplyListAdapter replyAdapter;
}
