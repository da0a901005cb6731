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
		// Runs on the pager's thread and advances one page, as TopViewPager's auto-scroll task does.
		topPager.viewPager.setCurrentItem(topPager.viewPager.getCurrentItem() + 1);
	}
}
