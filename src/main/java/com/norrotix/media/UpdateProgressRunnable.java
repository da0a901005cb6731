package com.norrotix.media;

/**
 * Applies a progress snapshot to the bottom bar on the UI thread. Every reportInterval ticks it
 * also reports the position to the video player listener.
 */
class UpdateProgressRunnable implements Runnable {
	final ProgressHandler handler;

	/**
	 * Captured once, in the constructor, on the handler's thread.
	 */
	final int position;
	final int duration;

	UpdateProgressRunnable(ProgressHandler phandler) {
		this.handler = phandler;
		position = handler.player.mediaPlayer.getCurrentPosition();
		duration = handler.player.mediaPlayer.getDuration();
	}

	@Override
	public void run() {

			// A duration of 0 or less skips the whole update, including the tick. With
			// reportInterval 5, ticks 5, 10 and 15 report.
			if (duration > 0) {
				handler.player.bottomView.setTimeView(position);
				handler.player.bottomView.setProgress(position);
				handler.player.tickCount++;
				if (handler.player.tickCount % handler.player.reportInterval == 0) {
					if (handler.player.videoPlayerListener != null) {
						handler.player.videoPlayerListener.onPlayProgress(position);
					}
				}
			}
		
	}
}
