package com.norrotix.adapter;

import android.widget.TextView;

/**
 * A holder for a news row with title, date, author, read count and read status views.
 */
final class NewsItemViewHolder {

	/** 适配器对象 */
	final ApplyAdapter adapter;
	
	/** 课件名称 */
	TextView titleView;
	/** 发布时间 */
	TextView dateView;
	/** 发布人 */
    TextView authorView;
    /** 阅读量 */
    TextView countView;
    /** 是否已读 */
    TextView statusView;
	
	NewsItemViewHolder(ApplyAdapter adapter) {
        this.adapter = adapter;
    }
}
