/*
 * Reports each scroll change to at most one listener, after the ScrollView's own handling has run,
 * with the new and old offsets.
 */
package com.norrotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.norrotix.listener.SlideScrollListener;

/**
 * 滚动时通知SlideScrollListener的ScrollView，t为纵向滚动距离
 */
public class SlideScrollView extends ScrollView {

	/**
	 * Stays null until set; while null, scroll changes go unreported.
	 */
	private SlideScrollListener scrollViewListener;

	public SlideScrollView(Context context) {
		super(context);
	}

	public SlideScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only one listener is kept, so a later call replaces the earlier one, and passing null stops
	 * the callbacks.
	 */
	public void setScrollViewListener(SlideScrollListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass's handling runs before the listener is told.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			scrollViewListener.onSlideScroll(this, l, t, oldl, oldt);
		}
	}
}
