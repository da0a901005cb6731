/*
 * Opens PhotoSetViewActivity for a tapped album photo. It passes every photo URL in the adapter's
 * current list along with the tapped position as the starting index.
 */
package com.norrotix.adapter;

import android.content.Intent;
import android.view.View;

import com.norrotix.main.PhotoSetViewActivity;
import com.norrotix.model.MassAlbumPhotoItemModel;

import java.util.ArrayList;
import java.util.List;

class PhotoClickListener implements View.OnClickListener {
    final AlbumPhotoAdapter adapter;
    private final int position;

    PhotoClickListener(AlbumPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The URL list is rebuilt on each click from the adapter's current photos, so it reflects
        // the last setPhotos call and its order matches the adapter positions.
        ArrayList<String> uriList = new ArrayList<String>();
        for (MassAlbumPhotoItemModel item : (List<MassAlbumPhotoItemModel>) this.adapter.photos) {
            uriList.add(item.getPhotoUrl());
        }
        Intent intent = new Intent(this.adapter.context, PhotoSetViewActivity.class);
        intent.putExtra("photo_uri_list", uriList);
        intent.putExtra("photo_index", position);
        this.adapter.context.startActivity(intent);
    }
}
