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
		// Animates the bounce back by moving returnDistance toward 0 by returnStep every 20 ms. It
		// stops when the distance reaches 0 or bouncing is cleared.
		if(1 == msg.what && scrollView.returnDistance != 0 && scrollView.bouncing){
			scrollView.returnDistance -= scrollView.returnStep;
			// Clamps to 0 if a step would overshoot past zero.
			if(scrollView.returnStep < 0 && scrollView.returnDistance > 0 
					|| scrollView.returnStep > 0 && scrollView.returnDistance < 0){
				scrollView.returnDistance = 0;
			}
			scrollView.contentView.scrollTo(0, scrollView.returnDistance);
			sendEmptyMessageDelayed(1, 20L);
		}
	}
}
