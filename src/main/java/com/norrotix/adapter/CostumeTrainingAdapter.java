/*
 * Feeds a list of costume-training entries into an AdapterView, each row showing a poster image
 * and a title. setItems swaps the backing list and triggers a redraw. getView reuses row views
 * through a ViewHolder and loads posters through the app-wide image loader, using the options
 * built in the constructor. The holder remembers which poster URL it last requested, so a recycled
 * row bound to the same URL does not restart the image load.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.IndexCostumeTrainingInfoModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CostumeTrainingAdapter extends BaseAdapter {

	private Context context;
	private List<IndexCostumeTrainingInfoModel> models;
	private DisplayImageOptions displayOptions;

	public CostumeTrainingAdapter(Context context) {
		this.context = context;
		// The options scale to the view's exact bounds and clear the old image before loading, so
		// a recycled row does not briefly show a stale poster. They cache in memory and on disk,
		// decode as RGB_565 (two bytes per pixel instead of four) and show a bundled drawable when
		// a load fails.
		this.displayOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.ic_zsxx_fzpx_square)
            .build();
	}
	
	private String imageUrlOrPlaceholder(String imageUrl) {
		if (imageUrl != null && imageUrl.length() > 0) {
			return imageUrl;
		}
		else {
			return "drawable://2131034271";
		}
	}
	
	public void setItems(List<IndexCostumeTrainingInfoModel> samples) {
		this.models = samples;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view can be attached before setItems is first
		// called.
		return models != null ? models.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return models != null ? models.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_costume_training_info, null);
			viewHolder = new ViewHolder();
			viewHolder.posterImage = (ImageView)convertView.findViewById(R.id.poster_img);
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.title_text);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		IndexCostumeTrainingInfoModel sample = models.get(position);
		// posterUrl is null until the first load, so a fresh holder always loads. An entry whose
		// URL is null stores null again, so it reloads on every bind.
		if (viewHolder.posterUrl == null || !viewHolder.posterUrl.equals(sample.getModuleImageUrl())) {
			BaseApp.imageLoader.displayImage(imageUrlOrPlaceholder(sample.getModuleImageUrl()), viewHolder.posterImage, displayOptions);
			viewHolder.posterUrl = sample.getModuleImageUrl();
		}
		viewHolder.titleText.setText(sample.getModuleTitle());

		return convertView;
	}
	
	final class ViewHolder {
		ImageView posterImage;
		TextView titleText;
		/**
		 * Raw URL (not the placeholder) last passed to the loader for this row; getView compares
		 * against it to skip redundant loads.
		 */
		String posterUrl;
	}
}
