/*
 * Callback the player top bar fires, with no arguments, when back is clicked.
 */
package com.norrotix.media;

public abstract interface PlayerTopActionListener {
	public abstract void onAction();
}
