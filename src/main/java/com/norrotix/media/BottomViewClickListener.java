package com.norrotix.media;

import android.view.View;

import com.norrotix.R;

/**
 * Turns clicks on the player's bottom bar into calls on the bar's PlayerBottomListener, choosing
 * the call by button id.
 */
class BottomViewClickListener implements View.OnClickListener {
	final PlayerBottomView view;

	BottomViewClickListener(PlayerBottomView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Each branch does nothing while no listener is set, so such clicks are dropped.
		switch (v.getId()) {
		case R.id.btStop:
			if (view.listener != null) {
				view.listener.onStopClick();
			}
			break;
		case R.id.btPlay:
			if (view.listener != null) {
				view.listener.onPlayClick();
			}
			break;
		case R.id.btPlayPause:
			if (view.listener != null) {
				// The play/pause button is a toggle. The playing flag picks the callback, then the
				// button image and the flag are flipped, so the flag has to track the real
				// playback state.
				if (view.playing){
					view.listener.onPauseClick();
					view.playPauseButton.setImageResource(2130837635);
					view.playing=false;
					
				}else{
					view.listener.onPlayClick();
					view.playPauseButton.setImageResource(2130837634);
					view.playing = true;
				}
			}
			break;
		case R.id.btFullScreen:
			if (view.listener != null) {
				view.listener.onFullScreenClick();
			}
			break;
		}
	}

}
