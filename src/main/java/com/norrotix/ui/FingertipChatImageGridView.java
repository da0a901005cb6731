/*
 * Shows chat images in a grid backed by ChatImageAdapter and opens PhotoSetViewActivity when one
 * is tapped. setChatImageData hands the list to the adapter. A tap rebuilds the full URL list from
 * the adapter and sends it with the tapped position, and onMeasure lets the grid take its whole
 * content height.
 */
package com.norrotix.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrotix.adapter.ChatImageAdapter;
import com.norrotix.main.PhotoSetViewActivity;
import com.norrotix.model.FingertipChatImageItem;

import java.util.ArrayList;
import java.util.List;

public class FingertipChatImageGridView extends GridView {

	/**
	 * URLs are collected in adapter order, so the tapped position indexes the same image in the
	 * list sent under photo_uri_list. With five images and a tap on the third, photo_index is 2.
	 */
	OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			List<FingertipChatImageItem> imageDataList = imageAdapter.getImageList();
			ArrayList<String> imageUrlList = new ArrayList<String>();
			for (FingertipChatImageItem imageItem : imageDataList) {
				imageUrlList.add(imageItem.getImageUrl());
			}
			Intent intent = new Intent(getContext(), PhotoSetViewActivity.class);  
			intent.putExtra("photo_uri_list", imageUrlList);  
			intent.putExtra("photo_index", position);  
			getContext().startActivity(intent);
		}
		
	};
	
	ChatImageAdapter imageAdapter;
	
	public FingertipChatImageGridView(Context context) {
		super(context);
		initView();
	}

	public FingertipChatImageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FingertipChatImageGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		// The adapter starts with null in place of data; setChatImageData supplies the list later.
		imageAdapter = new ChatImageAdapter(getContext(), null);
		this.setAdapter(imageAdapter);
		this.setOnItemClickListener(itemClickListener);
	}

	// Measure with an unbounded height so every row is shown inside a scrolling parent
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits, leaving 30 bits for the size. AT_MOST with that size lets the grid report its full
		// content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	public void setChatImageData(List<FingertipChatImageItem> imageList) {
		imageAdapter.setImageList(imageList);
	}
	
	
}
