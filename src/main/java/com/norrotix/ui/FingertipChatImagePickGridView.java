/*
 * Shows picked image files in a grid through ChatImagePickAdapter, with methods to add a file and
 * read back the file list. The adapter reports back through pickCallback: a start event opens the
 * create activity's image pick popup, and a position event removes the image at that position. For
 * this reason the view works only inside FingertipChatCreateActivity.
 */
package com.norrotix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.norrotix.adapter.ChatImagePickAdapter;
import com.norrotix.listener.ScrollCallback;
import com.norrotix.main.FingertipChatCreateActivity;

import java.io.File;
import java.util.List;

public class FingertipChatImagePickGridView extends GridView {

	ChatImagePickAdapter pickAdapter;
	FingertipChatCreateActivity createActivity;
	
	/**
	 * Field initializers run before the constructor body, so this callback already exists when
	 * initView hands it to the adapter.
	 */
	ScrollCallback pickCallback = new ScrollCallback() {

		@Override
		public void onScrollStart() {
			createActivity.showImagePickPopup();
		}

		@Override
		public void onScrollPosition(int position) {
			pickAdapter.removeImage(position);
		}
	}; 

	public FingertipChatImagePickGridView(Context context) {
		super(context);
		initView(context);
	}

	public FingertipChatImagePickGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FingertipChatImagePickGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context) {
		// The context must be a FingertipChatCreateActivity; any other context throws
		// ClassCastException here during construction.
		createActivity = (FingertipChatCreateActivity)context;
		pickAdapter = new ChatImagePickAdapter(this.getContext(), pickCallback);
		this.setAdapter(pickAdapter);
	}
	
	public void addPickedImageFile(File file) {
		pickAdapter.addImage(file);
	}
	
	public List<File> getPickedImageFileList() {
		return pickAdapter.getFileList();
	}
	
	// Measure with an unbounded height so every row is shown inside a scrolling parent
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The same 30-bit size limit and AT_MOST mode as in the chat image grid apply here.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
