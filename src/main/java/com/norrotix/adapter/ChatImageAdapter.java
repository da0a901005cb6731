/*
 * Shows a list of chat images in an adapter view, one ImageView per item, loading each item's
 * image URL through the app-wide image loader with its exact RGB options. The adapter holds the
 * list reference as given, and that reference can be swapped later, which triggers a redraw.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.FingertipChatImageItem;

import java.util.List;

public class ChatImageAdapter extends BaseAdapter {

	private Context context;
	private List<FingertipChatImageItem> imageList;

	public ChatImageAdapter(Context context, List<FingertipChatImageItem> imageList) {
		this.context = context;
		this.imageList = imageList;
	}
	
	public List<FingertipChatImageItem> getImageList() {
		return this.imageList;
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged, so the attached view calls
	 * getCount again and rebinds its visible rows.
	 */
	public void setImageList(List<FingertipChatImageItem> imageList) {
		this.imageList = imageList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the view shows no rows.
		return imageList != null ? imageList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return imageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatImageHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fingertip_chat_image, null);
			holder = new ChatImageHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.chat_image_view);
			// The holder is stored as the view's tag so that a recycled convertView skips the
			// findViewById lookup.
			convertView.setTag(holder);
		} else {
			holder = (ChatImageHolder) convertView.getTag();
		}
		
		FingertipChatImageItem image = imageList.get(position);
		BaseApp.imageLoader.displayImage(image.getImageUrl(), holder.imageView, BaseApp.exactRgbImageOptions);
		return convertView;
	}

	final class ChatImageHolder {
		ImageView imageView;
	}

}
