/*
 * Callback for a catalog item's selection being switched on or off.
 */
package com.norrotix.callback;

import com.norrotix.model.CatalogModel;

public interface CatalogCheckListener {
	public void onCheckChanged(boolean selected, CatalogModel model);
}
