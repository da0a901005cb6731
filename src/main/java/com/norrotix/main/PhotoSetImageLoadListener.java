/*
 * Implements a_2 for a PhotoSetViewActivity. Of its four callbacks, only the three-argument a that
 * receives a Bitmap does anything: it calls k() on the photoViewAttacher given at construction.
 */
package com.norrotix.main;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

class PhotoSetImageLoadListener implements com.nostra13.universalimageloader.core.d.a_2 {
	final PhotoSetViewActivity activity;
	
	/**
	 * Supplied by the activity and kept so the Bitmap callback can act on it.
	 */
	private final uk.co.senab.photoview.d photoViewAttacher;
	
	PhotoSetImageLoadListener(PhotoSetViewActivity activity,uk.co.senab.photoview.d photoViewAttacher){
		this.activity = activity;
		this.photoViewAttacher = photoViewAttacher;
	}

	@Override
	public void a(String arg0, View arg1) {
	}

	@Override
	public void a(String arg0, View arg1, Bitmap arg2) {
		photoViewAttacher.k();
	}

	@Override
	public void a(String arg0, View arg1, FailReason arg2) {
	}

	@Override
	public void b(String arg0, View arg1) {
	}

}
