/*
 * Shows the photos of one album, one image per cell, each read from a MassAlbumPhotoItemModel.
 * Cells reuse a PhotoHolder kept in the view tag. Every bind attaches a fresh PhotoClickListener
 * that holds the cell's position and reads this adapter's photos list when tapped.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.model.MassAlbumPhotoItemModel;

import java.util.List;

public class AlbumPhotoAdapter extends BaseAdapter {
    Context context;
    List photos;

    public AlbumPhotoAdapter(Context context, List photos) {
        super();
        this.context = context;
        this.photos = photos;
    }

    /**
     * Replaces the list and notifies observers so the grid redraws; passing null makes getCount
     * return zero.
     */
    public void setPhotos(List pictures) {
        photos = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.album_photo_item, null);
            holder = new PhotoHolder();
            holder.photoView = (ImageView) convertView
                    .findViewById(R.id.fingertip_album_photo_image);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }
        MassAlbumPhotoItemModel item = (MassAlbumPhotoItemModel) photos
                .get(position);
        BaseApp.imageLoader.a(
                item.getPhotoUrl(), holder.photoView, BaseApp.exactImageOptions);
        // A new listener is set on every bind because a recycled cell changes position, and a kept
        // listener would open the wrong starting photo.
        holder.photoView.setOnClickListener(new PhotoClickListener(this, position));
        return convertView;
    }
}
