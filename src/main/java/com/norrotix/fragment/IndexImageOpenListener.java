/*
 * Opens IndexImageViewActivity for a chosen banner image, building the intent from the fragment's
 * h result and passing it to the fragment's a method.
 */
package com.norrotix.fragment;

import android.content.Intent;

import com.norrotix.callback.IndexImageListener;
import com.norrotix.main.IndexImageViewActivity;
import com.norrotix.model.IndexImageModel;

class IndexImageOpenListener implements IndexImageListener {

	final IndexFragment fragment;

	IndexImageOpenListener(IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImageSelected(IndexImageModel image) {
		Intent intent = new Intent(this.fragment.h(),
				IndexImageViewActivity.class);
		// Stored under IndexImageModel's class name; the receiver must read with that key.
		intent.putExtra(IndexImageModel.class.getName(), image);
		this.fragment.a(intent);
	}
}
