/*
 * Holds one row's image view, title view and four news text views, plus the adapter that created
 * the holder.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BaskBadWrittenViewHolder {

	/** 适配器对象 */
	final BaskBadWrittenAdapter adapter;
	
	/** 图片 */
	ImageView imageView;
	/** 标题 */
	TextView titleView;
	
	TextView newsView1;
	TextView newsView2;
	TextView newsView3;
	TextView newsView4;
	
	BaskBadWrittenViewHolder(BaskBadWrittenAdapter adapter) {
        this.adapter = adapter;
    }
}
