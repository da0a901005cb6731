package com.norrotix.media;

import android.media.MediaPlayer;

/**
 * Sets the player's completed flag when playback reaches the end. PreparedListener clears the flag
 * again.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
	final Player player;

	CompletionListener(Player player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		player.completed = true;
	}
}
