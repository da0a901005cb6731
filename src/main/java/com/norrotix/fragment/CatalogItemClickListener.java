/*
 * Reacts to a tap in a catalog list by making the tapped CatalogModel the fragment's
 * currentCatalog, marking that row selected in catalogAdapter, and passing it with false to
 * CourseDetailFragment.access$400.
 */
package com.norrotix.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norrotix.model.CatalogModel;

class CatalogItemClickListener implements AdapterView.OnItemClickListener {
	final CourseDetailFragment fragment;

	CatalogItemClickListener(CourseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.currentCatalog = (CatalogModel) fragment.catalogList.get(position);
		fragment.catalogAdapter.setSelectedPosition(position);
		CourseDetailFragment.access$400(fragment, fragment.currentCatalog, false);
	}
}
