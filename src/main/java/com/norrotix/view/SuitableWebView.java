/*
 * Measures the WebView as tall as its content asks, so a scrolling parent can show all of it.
 */
package com.norrotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在ScrollView中的WebView：高度随内容展开，由外层ScrollView滚动
 */
public class SuitableWebView extends WebView {

	public SuitableWebView(Context context) {
		super(context);
	}

	public SuitableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge bound lets the content pick its height; the shift by two keeps the
		// size within the 30 bits a measure spec leaves beside its mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
