/*
 * Holds one catalog row's checkbox, icon and name views; CatalogCheckClickListener reads the
 * checkbox tag through it to reach the row's CatalogModel.
 */
package com.norrotix.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class CatalogViewHolder {

	/** 适配器对象 */
	final CatalogAdapter adapter;
	
	/** 勾选框 */
	CheckBox checkBox;
	/** 图标 */
	ImageView iconView;
	/** 名称 */
	TextView nameView;
	
	CatalogViewHolder(CatalogAdapter adapter) {
        this.adapter = adapter;
    }
}
