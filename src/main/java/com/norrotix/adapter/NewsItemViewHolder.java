package com.norrotix.adapter;

import android.widget.TextView;

/**
 * Caches the five text views of one row for ApplyAdapter.
 */
final class NewsItemViewHolder {
    TextView titleView;
    TextView authorView;
    TextView dateView;
    TextView countView;
    TextView statusView;
    final ApplyAdapter adapter;

    NewsItemViewHolder(ApplyAdapter adapter) {
        this.adapter = adapter;
    }
}
