/*
 * Callback told when a CatalogModel is checked or unchecked.
 */
package com.norrotix.listener;

import com.norrotix.model.CatalogModel;

public interface CatalogListener {
    public void onCatalogSelected(boolean isChecked, CatalogModel catalog);
}
