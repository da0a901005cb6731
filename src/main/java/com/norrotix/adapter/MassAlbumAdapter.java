/*
 * Supplies the cells of an album grid, each showing a cover image, the album name, its photo count
 * and its creation date from the list passed in. Cells are recycled, and each keeps its child
 * views in a holder stored as the view's tag, so binding skips repeated lookups.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.MassAlbumModel;

import java.util.List;

public class MassAlbumAdapter extends BaseAdapter {
	private Context context;
	private List<MassAlbumModel> albums;
	
	public MassAlbumAdapter(Context context,List<MassAlbumModel> albums){
		this.context = context;
		this.albums = albums;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid asks for no cells.
		return albums != null ? albums.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MassAlbumViewHolder holder = null;
		// Only a freshly inflated cell needs its views looked up; a recycled one already carries
		// its holder in the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mass_album_grid, null);
			holder = new MassAlbumViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.mass_album_image_view);
			holder.titleText = (TextView)convertView.findViewById(R.id.mass_album_title);
			holder.countText = (TextView)convertView.findViewById(R.id.mass_album_count);
			holder.dateText = (TextView)convertView.findViewById(R.id.mass_album_create_date);
			convertView.setTag(holder);
		}else{
			holder = (MassAlbumViewHolder)convertView.getTag();
		}
		MassAlbumModel album = albums.get(position);
		// The cover is loaded on every bind, not only on inflate, so a recycled cell switches to
		// this album's cover.
		BaseApp.imageLoader.displayImage(album.getAlbumCoverImageUrl(), holder.imageView, BaseApp.exactRgbImageOptions);
		holder.titleText.setText(album.getAlbumName());
		// The count gets a unit suffix, so 12 shows as "12张".
		holder.countText.setText(album.getAlbumPhotoCount()+"张");
		holder.dateText.setText(album.getAlbumCreateDate());
		return convertView;
	}
	
	final class MassAlbumViewHolder{
		ImageView imageView;
		TextView titleText;
		TextView countText;
		TextView dateText;
	}

}
