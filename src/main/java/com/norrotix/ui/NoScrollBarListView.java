/*
 * Extends ListView only to change measurement. Its constructors forward to the platform ones, and
 * onMeasure replaces the height spec so the list reports the full height of all its rows.
 */
package com.norrotix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义ListView，不显示滚动条
 *
 */
public class NoScrollBarListView extends ListView {

	public NoScrollBarListView(Context context) {
		super(context);
	}
	
	public NoScrollBarListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NoScrollBarListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // measure with unbounded height so all items are shown
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	            MeasureSpec.AT_MOST);
	    // Integer.MAX_VALUE >> 2 fits in the 30 size bits that a MeasureSpec keeps below its two
	    // mode bits. The width spec is passed through unchanged.
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
