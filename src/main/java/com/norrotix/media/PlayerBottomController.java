package com.norrotix.media;

class PlayerBottomController implements PlayerBottomListener {
	final Player player;

	PlayerBottomController(Player player) {
		this.player = player;
	}

	@Override
	public void onFullScreenClick() {
		player.toggleFullScreen();
		player.resetHideTimer();

	}

	@Override
	public void onStopClick() {
		// Mode 1 makes the hide timer always reshow the panels instead of toggling.
		player.controlMode = 1;
		// Seeking to zero runs before the pause, since seekTo only acts while playing.
		player.seekTo(0);
		player.bottomView.setProgress(0);
		player.bottomView.setTimeView(0);
		player.bottomView.showPausedState();
		player.pause();
		player.resetHideTimer();
	}

	@Override
	public void onPlayClick() {
		player.controlMode = 1;
		player.resume();
		player.resetHideTimer();

	}

	@Override
	public void onPauseClick() {
		player.controlMode = 1;
		player.pause();
		player.resetHideTimer();
	}
}
