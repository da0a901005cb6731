/*
 * Click handler for the add-image cell of SelectedImageAdapter; a click calls onStart on that
 * adapter's listener.
 */
package com.norrotix.adapter;

import android.view.View;

class AddImageListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;

    AddImageListener(SelectedImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onStart();
    }
}
