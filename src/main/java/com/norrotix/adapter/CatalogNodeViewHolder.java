/*
 * Holds one catalog-node row's icon and name views; CatalogNodeAdapter fills it on inflation and
 * keeps it in the row tag.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CatalogNodeViewHolder {

	/** 适配器对象 */
	final CatalogNodeAdapter adapter;
	
	/** 图标 */
	ImageView iconView;
	/** 名称 */
	TextView nameView;
	
	CatalogNodeViewHolder(CatalogNodeAdapter adapter) {
        this.adapter = adapter;
    }
}
