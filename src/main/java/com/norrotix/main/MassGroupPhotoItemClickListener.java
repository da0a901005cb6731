/*
 * Opens the photo detail screen for the tapped album. The album at the clicked position in
 * activity.albums goes into the intent under MassAlbumModel's class name, and the position is used
 * directly as a list index.
 */
package com.norrotix.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.model.MassAlbumModel;

class MassGroupPhotoItemClickListener implements AdapterView.OnItemClickListener {
	
	final MassGroupPhotoActivity activity;
	
	MassGroupPhotoItemClickListener(MassGroupPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MassAlbumModel album = (MassAlbumModel) this.activity.albums.get(position);

		Intent intent = new Intent(this.activity,
				MassGroupPhotoDetailActivity.class);
		intent.putExtra(MassAlbumModel.class.getName(), album);
		this.activity.startActivity(intent);
	}

}
