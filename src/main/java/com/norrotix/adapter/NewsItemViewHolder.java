/*
 * Caches the five text views of one ApplyAdapter row; ApplyAdapter fills the status view from the
 * notice content id.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class NewsItemViewHolder {
    /** 课件名称 */
    TextView titleView;
    /** 发布人 */
    TextView authorView;
    /** 发布时间 */
    TextView dateView;
    /** 阅读量 */
    TextView countView;
    /** 是否已读 */
    TextView statusView;
    /** 适配器对象 */
    final ApplyAdapter adapter;

    NewsItemViewHolder(ApplyAdapter adapter) {
        this.adapter = adapter;
    }
}
