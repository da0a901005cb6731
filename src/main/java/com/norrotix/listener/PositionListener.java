/*
 * Callback told the new int position when the position changes.
 */
package com.norrotix.listener;

public interface PositionListener {
    public void onPositionChanged(int position);
}
