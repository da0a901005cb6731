/*
 * Forwards each touch on the view it is attached to to the pager's ViewPager and returns whether
 * it was consumed.
 */
package com.norrotix.ui;

import android.view.MotionEvent;
import android.view.View;

class TopViewPagerTouchListener implements View.OnTouchListener {
	
	final TopViewPager topPager;
	
	TopViewPagerTouchListener(TopViewPager tvp){
		topPager = tvp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return topPager.viewPager.dispatchTouchEvent(event);
	}
}
