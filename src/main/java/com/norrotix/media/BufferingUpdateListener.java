package com.norrotix.media;

import android.media.MediaPlayer;

/**
 * Passes the media player's buffering percentage to the bottom bar as its secondary progress.
 */
class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
	final Player player;

	BufferingUpdateListener(Player player) {
		this.player = player;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
		player.bottomView.setSecondaryProgress(percent);
	}
}
