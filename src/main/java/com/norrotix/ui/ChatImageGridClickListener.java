/*
 * Opens the photo viewer when a grid image is tapped, passing the URL of every image in the grid's
 * adapter list together with the tapped position.
 */
package com.norrotix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.main.PhotoSetViewActivity;
import com.norrotix.model.FingertipChatImageItem;

import java.util.ArrayList;
import java.util.List;

class ChatImageGridClickListener implements AdapterView.OnItemClickListener
{
	final FingertipChatImageGridView gridView;
	ChatImageGridClickListener(FingertipChatImageGridView agv){
		gridView = agv;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		
		List<FingertipChatImageItem> list = gridView.imageAdapter.getImageList();
		ArrayList<String> urlList = new ArrayList<String>();
		// URLs are collected in the adapter list's order, and "photo_index" carries the clicked
		// grid position.
		for(FingertipChatImageItem item : list){
			urlList.add(item.getImageUrl());
		}
		
		Intent intent = new Intent(gridView.getContext(), PhotoSetViewActivity.class);
		intent.putExtra("photo_uri_list", urlList);
		intent.putExtra("photo_index", position);
		gridView.getContext().startActivity(intent);
	}
}
