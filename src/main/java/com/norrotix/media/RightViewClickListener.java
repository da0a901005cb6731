package com.norrotix.media;

import android.view.View;

/**
 * Click handler for the full-screen right panel. onClick is empty, so clicks there do nothing.
 */
class RightViewClickListener implements View.OnClickListener {
	final PlayerRightView view;

	RightViewClickListener(PlayerRightView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {

	}

}
