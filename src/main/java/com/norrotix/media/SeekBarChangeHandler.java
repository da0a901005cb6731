package com.norrotix.media;

import android.widget.SeekBar;

/**
 * Seeks the media player when the user lets go of the seek bar, using the last value the bar
 * reported.
 */
class SeekBarChangeHandler implements android.widget.SeekBar.OnSeekBarChangeListener {
	/**
	 * Last bar value, in the bar's units; VideoSizeChangedListener sets the bar's max to the
	 * duration in milliseconds.
	 */
	private int progress;
	final Player player;

	SeekBarChangeHandler(Player player) {
		this.player = player;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int value, boolean fromUser) {
		progress = value;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		// After completion or while paused, no seek happens, so a drag only moves the bar.
		if (!player.completed && player.mediaPlayer.isPlaying()) {
			player.mediaPlayer.seekTo(progress);
		}
	}
}
