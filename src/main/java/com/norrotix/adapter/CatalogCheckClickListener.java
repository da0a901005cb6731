/*
 * Handles a click on a catalog row's checkbox by copying its checked state onto the row's
 * CatalogModel and then reporting it to the adapter's selection listener, if one is set.
 */
package com.norrotix.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.norrotix.model.CatalogModel;

/**
 * @ClassName: CatalogCheckClickListener
 * @Description:响应勾选框状态改变事件
 *
 */
class CatalogCheckClickListener implements View.OnClickListener {

	/** 适配器对象 */
	final CatalogAdapter adapter;
	/** 持有者 */
	private final CatalogViewHolder holder;

	CatalogCheckClickListener(CatalogAdapter adapter, CatalogViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;
        cb.setChecked(cb.isChecked());
        
        // The model comes from the holder's checkbox tag rather than from v, so that tag must
        // already hold a CatalogModel or the cast fails.
        CatalogModel data = (CatalogModel) holder.checkBox.getTag();
        data.setSelected(cb.isChecked());
        
        if (adapter.selectionListener != null)
            adapter.selectionListener.onCheckChanged(cb.isChecked(), data);
	}

}
