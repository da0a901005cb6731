/*
 * Click handler bound to one selected-image cell; a click passes the cell's position to the
 * adapter listener's onProgress.
 */
package com.norrotix.adapter;

import android.view.View;

class ImagePreviewListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;
    private final int position;

    ImagePreviewListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onProgress(position);
    }
}
