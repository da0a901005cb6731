package com.norrotix.ui;

import android.os.Handler;
import android.os.Message;

class StretchScrollHandler extends Handler {
	
	final StretchScrollView scrollView;
	
	StretchScrollHandler(StretchScrollView ssv){
		scrollView = ssv;
	}

	@Override
	public void handleMessage(Message msg) {
		// Animates the bounce back by moving currentOffset toward 0 by step every 20 ms. It
		// stops when the offset reaches 0 or isReleasing is cleared.
		if(1 == msg.what && scrollView.currentOffset != 0 && scrollView.isReleasing){
			scrollView.currentOffset -= scrollView.step;
			// Clamps to 0 if a step would overshoot past zero.
			if(scrollView.step < 0 && scrollView.currentOffset > 0 
					|| scrollView.step > 0 && scrollView.currentOffset < 0){
				scrollView.currentOffset = 0;
			}
			scrollView.child.scrollTo(0, scrollView.currentOffset);
			sendEmptyMessageDelayed(1, 20L);
		}
	}
}
