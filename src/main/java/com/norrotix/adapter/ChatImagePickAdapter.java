/*
 * Backs a picker grid of up to nine chosen images plus a trailing pick button. addImage decodes
 * each file at reduced size and keeps the file and its bitmap at the same index in two parallel
 * lists; removeImage drops both and recycles the bitmap. The pick button forwards taps to the
 * callback's onScrollStart, and each thumbnail's remove icon forwards its position to
 * onScrollPosition, leaving the caller to decide what happens.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrotix.listener.ScrollCallback;
import com.norrotix.main.R;
import com.norrotix.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ChatImagePickAdapter extends BaseAdapter {
	
	private Context context;
	private ScrollCallback listener;
	/**
	 * fileList and bitmapList are kept in step: index i of each describes the same picked image.
	 */
	private List<File> fileList;
	private List<Bitmap> bitmapList;
	/**
	 * The pick-button row is inflated once and reused. It carries no tag, which is how getView
	 * tells it apart from thumbnail rows.
	 */
	private View pickView;

	public ChatImagePickAdapter(Context context, ScrollCallback listener) {
		this.context = context;
		this.listener = listener;
		fileList = new ArrayList<File>();
		bitmapList = new ArrayList<Bitmap>();
	}
	
	public List<File> getFileList() {
		return this.fileList;
	}

	/**
	 * The upper bound uses getCount, which may include the pick-button slot.
	 */
	public void removeImage(int position) {
		if (position >= 0 && position < getCount()) {
			fileList.remove(position);
			// The bitmap is recycled here because this adapter decoded it in addImage and keeps it
			// only in bitmapList.
			Bitmap bitmap = bitmapList.remove(position);
			if (bitmap != null) {
				bitmap.recycle();
			}
			notifyDataSetChanged();
		}
	}

	public void addImage(File file) {
		try {
			FileInputStream fis = new FileInputStream(file);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes at a quarter of the width and height, e.g. a 4000x3000
			// photo becomes 1000x750, one sixteenth of the pixels.
			options.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
			fis.close();
			// decodeStream returns null for data it cannot decode. Throwing here sends that case
			// to the same failure toast as an I/O error, and neither list is changed.
			if (bitmap == null) {
				throw new Exception("decode failed");
			}
			fileList.add(file);
			bitmapList.add(bitmap);
			notifyDataSetChanged();
		} catch (Exception e) {
			FileUtil.showToast(context, "读取图片信息失败！");
		}
	}

	@Override
	public int getCount() {
		// one extra slot for the pick button, dropped once nine images are chosen
		int count = fileList != null ? fileList.size() + 1 : 1;
		// Trace: 3 files give 4 (three thumbnails plus the button); 9 files give 10, reduced to 9,
		// so no button is shown.
		if (count >= 10) {
			count = count - 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int count = getCount();
		// The last slot is the pick button only while there are fewer than nine files. It has no
		// file, so null is returned.
		if (position == count - 1 && fileList.size() < 9) {
			return null;
		}
		return fileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int fileNum = fileList != null ? fileList.size() : 0;
		View childView = convertView;
		Bitmap bitmap;
		ChatImageDisplayHolder displayHolder;
		// With fewer than nine files the last position is the pick button; at nine, every position
		// is a thumbnail.
		if (fileNum < 9) {
			if (position == getCount() - 1) {
				if (pickView == null) {
					pickView = LayoutInflater.from(context).inflate(R.layout.item_fingertip_chat_image_pick, null);
					ImageView pickImage = (ImageView) pickView.findViewById(R.id.chat_image_pick_view);
					if (listener != null) {
						pickImage.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								listener.onScrollStart();
							}
							
						});
					}
				}
				childView = pickView;
			} else {
				// A null tag means the recycled view is the untagged pick-button view, which has a
				// different layout, so a fresh display view is inflated.
				if (childView == null || childView.getTag() == null) {
					childView = LayoutInflater.from(context).inflate(R.layout.item_fingertip_chat_image_display, null);
					displayHolder = new ChatImageDisplayHolder();
					displayHolder.displayView = (ImageView) childView.findViewById(R.id.chat_image_display_view);
					displayHolder.removeView = (ImageView) childView.findViewById(R.id.chat_image_remove_view);
					childView.setTag(displayHolder);
				} else {
					displayHolder = (ChatImageDisplayHolder) childView.getTag();
				}
				bitmap = bitmapList.get(position);
				if (listener != null) {
					// The listener is reset on every bind so that a recycled view reports its
					// current position, not the one it was first bound at.
					displayHolder.removeView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							listener.onScrollPosition(position);
						}
						
					});
				}
				displayHolder.displayView.setImageBitmap(bitmap);
			}
		} else {
			if (childView == null || childView.getTag() == null) {
				childView = LayoutInflater.from(context).inflate(R.layout.item_fingertip_chat_image_display, null);
				displayHolder = new ChatImageDisplayHolder();
				displayHolder.displayView = (ImageView) childView.findViewById(R.id.chat_image_display_view);
				displayHolder.removeView = (ImageView) childView.findViewById(R.id.chat_image_remove_view);
				childView.setTag(displayHolder);
			} else {
				displayHolder = (ChatImageDisplayHolder) childView.getTag();
			}
			bitmap = bitmapList.get(position);
			if (listener != null) {
				displayHolder.removeView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onScrollPosition(position);
					}
					
				});
			}
			displayHolder.displayView.setImageBitmap(bitmap);
		}
		return childView;
	}
	
	final class ChatImageDisplayHolder {
		ImageView displayView;
		ImageView removeView;
	}

}
