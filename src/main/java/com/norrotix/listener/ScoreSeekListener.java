/*
 * Callback for ScoreSeekBar progress changes, with a flag for changes the user made.
 */
package com.norrotix.listener;

import com.norrotix.ui.ScoreSeekBar;

public interface ScoreSeekListener {
    public void onProgressChanged(ScoreSeekBar seekBar, int progress, boolean fromUser);
}
