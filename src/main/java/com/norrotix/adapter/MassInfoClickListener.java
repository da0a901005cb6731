/*
 * Click handler for one MassInfoAdapter row that reports the position captured at construction.
 */
package com.norrotix.adapter;

import android.view.View;

class MassInfoClickListener implements View.OnClickListener {

    final MassInfoAdapter adapter;
    private final int position;

    MassInfoClickListener(MassInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not construction.
        adapter.listener.onPositionChanged(position);
    }
}
