/*
 * Keeps the activity's selectedCatalogs in step with the row checkboxes, adding a model when it is
 * checked and removing it when unchecked.
 */
package com.norrotix.main;

import com.norrotix.callback.CatalogCheckListener;
import com.norrotix.model.CatalogModel;

class DownloadCatalogSelectListener implements CatalogCheckListener {
    final DownloadCatalogActivity activity;

    DownloadCatalogSelectListener(DownloadCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(boolean isChecked, CatalogModel model) {
        if (isChecked) {
            this.activity.selectedCatalogs.add(model);
        } else {
            // Removing a model that is not in the collection leaves it unchanged.
            this.activity.selectedCatalogs.remove(model);
        }
    }
}
