/*
 * Supplies the cells of a photo grid, each showing one image from its list. Tapping any cell opens
 * PhotoSetViewActivity on the whole list, starting at that photo. The list can be swapped after
 * construction, so one adapter can be reused when its grid is rebound to other data.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.PhotoSetViewActivity;
import com.norrotix.main.R;
import com.norrotix.model.MassAlbumPhotoItemModel;

import java.util.ArrayList;
import java.util.List;

public class MassAlbumPhotoAdapter extends BaseAdapter {
	private Context context;
	private List<MassAlbumPhotoItemModel> photos;
	
	public MassAlbumPhotoAdapter(Context context,List<MassAlbumPhotoItemModel> photos){
		this.context = context;
		this.photos = photos;
	}
	
	/**
	 * Replacing the list and then notifying makes the grid ask again for its count and cells; a
	 * null list shows an empty grid.
	 */
	public void setPhotos(List<MassAlbumPhotoItemModel> photos){
		this.photos = photos;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		MassAlbumPhotoViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mass_album_photo_item_grid, null);
			holder = new MassAlbumPhotoViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.mass_album_photo_image_view);
			convertView.setTag(holder);
		}else{
			holder = (MassAlbumPhotoViewHolder)convertView.getTag();
		}
		MassAlbumPhotoItemModel photo = photos.get(position);
		BaseApp.imageLoader.displayImage(photo.getPhotoUrl(), holder.imageView, BaseApp.exactRgbImageOptions);
		// A new listener is set on every bind, so a recycled cell opens the photo at its current
		// position and not its old one.
		holder.imageView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// URLs are gathered from the current list in list order at tap time, so the passed
				// index lines up with them: tapping the third cell sends index 2 into that same
				// list.
				ArrayList<String> photoUris = new ArrayList<String>();
				for(final MassAlbumPhotoItemModel item : photos){
					photoUris.add(item.getPhotoUrl());
				}
				Intent intent = new Intent(context,PhotoSetViewActivity.class);
				intent.putExtra("photo_uri_list", photoUris);
				intent.putExtra("photo_index", position);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	final class MassAlbumPhotoViewHolder{
		ImageView imageView;
	}

}
