/*
 * Opens DownloadCatalogActivity for a tapped row of MoreDownloadFragment. The item at that
 * position of downloadItems goes into the extras under CourseModel's class name, and the intent is
 * passed to the fragment's a method.
 */
package com.norrotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.main.DownloadCatalogActivity;
import com.norrotix.model.CourseModel;

import java.io.Serializable;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {

	final MoreDownloadFragment fragment;

	DownloadItemClickListener(MoreDownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		Intent intent = new Intent(this.fragment.context,
				DownloadCatalogActivity.class);
		Bundle bundle = new Bundle();
        // The receiving activity must read the same key; the cast throws if the item is not
        // Serializable, and the position must fall within downloadItems.
        bundle.putSerializable(CourseModel.class.getName(), (Serializable) this.fragment.downloadItems.get(position));
        intent.putExtras(bundle);
        this.fragment.a(intent);
	}
}
