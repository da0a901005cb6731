package com.norrotix.ui;

import android.os.Handler;
import android.os.Message;

class TopViewPagerHandler extends Handler {
	
	final TopViewPager topPager;
	
	TopViewPagerHandler(TopViewPager tvp){
		topPager = tvp;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs on the pager's thread and applies the index that AutoScrollTask advanced.
		topPager.viewPager.setCurrentItem(topPager.currentIndex);
	}
}
