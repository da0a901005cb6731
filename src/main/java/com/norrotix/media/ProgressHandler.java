package com.norrotix.media;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Receives ticks from ProgressTimerTask and, while a media player exists, moves the progress
 * update onto the UI thread.
 */
class ProgressHandler extends Handler {
	final Player player;

	ProgressHandler(Player player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		// The runnable reads position and duration in its constructor, so the snapshot is taken
		// here, before posting.
		if (player.mediaPlayer != null) {
			((Activity) player.context).runOnUiThread(new UpdateProgressRunnable(this));
		}
	}
}
