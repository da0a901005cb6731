package com.norrotix.media;

import android.media.MediaPlayer;

import java.util.Timer;

/**
 * Once the media is prepared, starts the progress timer at a one second period and clears the
 * completed flag.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
	final Player player;

	PreparedListener(Player player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		// The null check stops a later prepare from scheduling the same TimerTask a second time,
		// which Timer rejects with IllegalStateException.
		if (player.progressTimer == null) {
			player.progressTimer = new Timer();
			player.progressTimer.schedule(player.progressTask, 0, 1000);
		}
		player.completed = false;
	}
}
