/*
 * Copies a checkbox click into the selected flag of the model stored in the checkbox tag and
 * reports it to the adapter's select listener, if one is set.
 */
package com.norrotix.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.norrotix.model.CatalogModel;

/**
 * 目录复选框的点击监听器
 */
class CatalogCheckClickListener implements View.OnClickListener {
	final CatalogAdapter2 adapter;
	// 页面监控
	private final CatalogItemHolder holder;
	
	CatalogCheckClickListener(CatalogAdapter2 adapter, CatalogItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		checkBox.setChecked(checkBox.isChecked());
		// The tag is reset on every bind, so it names the model this recycled row shows now.
		CatalogModel catalog = (CatalogModel) holder.checkBox.getTag();
		catalog.setSelected(checkBox.isChecked());
		
		// 回调监听器
		if (adapter.selectListener != null)
			adapter.selectListener.onCheckChanged(checkBox.isChecked(), catalog);
	}
}
