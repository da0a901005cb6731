/*
 * Opens the activity's context menu for a tapped row, looking up the row's object through the
 * adapter at the tapped position.
 */
package com.norrotix.main;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.norrotix.model.FingertipChatItem;

class BaskBadWrittenItemClickListener implements AdapterView.OnItemClickListener {
    final BaskBadWrittenInfoActivity activity;

    BaskBadWrittenItemClickListener(BaskBadWrittenInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        Adapter adapter = arg0.getAdapter();
        Object obj = adapter.getItem(arg2);
        // Rows whose adapter item is not a FingertipChatItem are ignored. The instanceof test
        // alone already rejects null.
        if (obj != null && obj instanceof FingertipChatItem) {
            FingertipChatItem model = (FingertipChatItem) obj;
            this.activity.showContextMenu(model);
        }
    }
}
