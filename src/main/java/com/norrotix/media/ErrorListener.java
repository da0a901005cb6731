package com.norrotix.media;

import android.media.MediaPlayer;

/**
 * Prints the two error codes to standard error and returns false, so the platform then calls the
 * completion listener.
 */
class ErrorListener implements MediaPlayer.OnErrorListener {
	final Player player;

	ErrorListener(Player player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int arg1, int arg2) {
		System.err.println("arg1=" + arg1 + ",arg2=" + arg2);
		return false;
	}
}
