package com.norrotix.callback;

/** Notified when the current position changes. */
public interface PositionListener {
	/**
	 * Receives the new position each time it changes.
	 */
	void onPositionChanged(int position);
}
