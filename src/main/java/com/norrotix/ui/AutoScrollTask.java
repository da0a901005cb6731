/*
 * Increments the pager's current index and messages its handler while holding the view pager's
 * lock.
 */
package com.norrotix.ui;

class AutoScrollTask implements Runnable {
	final TopViewPager topPager;
	
	AutoScrollTask(TopViewPager tvp){
		topPager = tvp;
	}

	@Override
	public void run() {
		synchronized (topPager.viewPager) {
			topPager.currentIndex++ ;
			topPager.handler.obtainMessage().sendToTarget();
		}
	}
}
