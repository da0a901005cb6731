/*
 * Builds a list where each row shows a date and a nested grid of that date's photos. Each row view
 * owns one MassAlbumPhotoAdapter, created when the row is inflated. Binding only sets the date
 * text and hands the row's photo list to that inner adapter.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.MassAlbumPhotoModel;
import com.norrotix.ui.NoScrollBarGridView;

import java.util.List;

public class MassAlbumPhotoListAdapter extends BaseAdapter {
	private Context context;
	private List<MassAlbumPhotoModel> photos;
	
	public MassAlbumPhotoListAdapter(Context context,List<MassAlbumPhotoModel> photos){
		this.context = context;
		this.photos = photos;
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
		MassAlbumPhotoListViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mass_album_photo_list, null);
			holder = new MassAlbumPhotoListViewHolder();
			holder.dateText = (TextView)convertView.findViewById(R.id.mass_album_photo_date);
			holder.gridView = (NoScrollBarGridView)convertView.findViewById(R.id.mass_album_photo_grid_view);
			// The inner adapter starts with a null list, which it counts as empty, until the first
			// bind supplies photos.
			holder.adapter = new MassAlbumPhotoAdapter(context,null);
			holder.gridView.setAdapter(holder.adapter);
			convertView.setTag(holder);
		}else{
			holder = (MassAlbumPhotoListViewHolder)convertView.getTag();
		}
		MassAlbumPhotoModel photo = photos.get(position);
		holder.dateText.setText(photo.getPhotoCreateDate());
		// New data goes into the row's existing inner adapter instead of a new one, so each
		// recycled row keeps a single adapter.
		holder.adapter.setPhotos(photo.getPhotoList());
		return convertView;
	}
	
	final class MassAlbumPhotoListViewHolder{
		TextView dateText;
		NoScrollBarGridView gridView;
		MassAlbumPhotoAdapter adapter;
	}

}
