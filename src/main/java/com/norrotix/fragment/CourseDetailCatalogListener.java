/*
 * Keeps the fragment's selectedCatalogs in step with the check boxes of the catalog list, adding a
 * CatalogModel when it is checked and removing it when it is unchecked.
 */
package com.norrotix.fragment;

import com.norrotix.callback.CatalogCheckListener;
import com.norrotix.model.CatalogModel;

/**
 * 接收目录选择回调
 */
class CourseDetailCatalogListener implements CatalogCheckListener {

	final CourseDetailFragment fragment;

	CourseDetailCatalogListener(CourseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckChanged(boolean isCheck, CatalogModel catalog) {
		// Removal goes by the collection's own matching, so CatalogModel equality decides which
		// entry is dropped.
		if (isCheck) {
			// 选中
			fragment.selectedCatalogs.add(catalog);
		} else {
			// 取消选中
			fragment.selectedCatalogs.remove(catalog);
		}
	}
}
