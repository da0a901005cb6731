package com.norrotix.media;

import java.util.TimerTask;

/**
 * Runs on the Timer thread about once a second. It sends message 0 to the progress handler only
 * while playing and while the bottom bar is not pressed.
 */
class ProgressTimerTask extends TimerTask {
	final Player player;

	ProgressTimerTask(Player player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (player.mediaPlayer != null) {
			try {
				if (player.mediaPlayer.isPlaying() && !player.bottomView.isPressed()) {
					player.progressHandler.sendEmptyMessage(0);
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
}
