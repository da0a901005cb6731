/*
 * Click handler for a cell's delete view; a click passes the cell's position, fixed at bind time,
 * to the adapter listener's onProgress.
 */
package com.norrotix.adapter;

import android.view.View;

class ImageRemoveListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;
    private final int position;

    ImageRemoveListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onProgress(position);
    }
}
