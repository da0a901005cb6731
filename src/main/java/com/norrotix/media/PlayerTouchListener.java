package com.norrotix.media;

import android.view.MotionEvent;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;

/**
 * On each touch-down it sets controlMode to 0 and restarts the hide timer. It returns false so the
 * event still reaches other handlers.
 */
class PlayerTouchListener implements View.OnTouchListener {
	final Player player;

	PlayerTouchListener(Player player) {
		this.player = player;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == 0) {
			player.controlMode = 0;
			LogUtils.i("touch整个view");
			player.resetHideTimer();
		}
		return false;
	}
}
