/*
 * Moves the viewfinder's scan line down one pixel per step on a background thread and wraps it to
 * the top until the thread is interrupted.
 */
package com.norrotix.ui;

class ScanLineTask implements Runnable {
	
	final ViewfinderView viewfinder;
	
	ScanLineTask(ViewfinderView v){
		viewfinder = v;
	}

	@Override
	public void run() {
		while(!Thread.currentThread().isInterrupted()){
			int slideRange = 0;
			if(viewfinder.scanRect != null){
				// For example, a rect 219 pixels tall gives a range of 200, so the line wraps once
				// y passes 200.
				slideRange = viewfinder.scanRect.bottom - viewfinder.scanRect.top - 16 - 3;
				viewfinder.scanLineY += 1;
				if(viewfinder.scanLineY > slideRange){
					viewfinder.scanLineY = 0;
				}
				viewfinder.postInvalidate();
			}
			try {
				if(slideRange > 0)
					Thread.sleep(Math.abs(slideRange / 2 - viewfinder.scanLineY) * 2 * 4L / slideRange + 4L);// sleeps longer near the edges, so the line moves faster in the middle
				else
					Thread.sleep(4L);
			} catch (InterruptedException e) {
				// An interrupt during sleep clears the flag, so the loop has to break here.
				break;
			}
    	}
	}
}
