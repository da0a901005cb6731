/*
 * Holds one notice row's icon and title views, along with the adapter that owns the row.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SuperScheduleNoticeViewHolder {

	/** 适配器对象 */
	final SuperScheduleNoticeAdapter adapter;
	
	/** 图标 */
	ImageView iconView;
	/** 标题 */
	TextView titleView;
	
	SuperScheduleNoticeViewHolder(SuperScheduleNoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
