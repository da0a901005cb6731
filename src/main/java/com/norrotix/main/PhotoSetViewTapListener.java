/*
 * Closes the owning PhotoSetViewActivity whenever its a callback fires, ignoring the view and both
 * float arguments.
 */
package com.norrotix.main;

import android.view.View;

/**
 * 照片点击事件
 */
class PhotoSetViewTapListener implements uk.co.senab.photoview.k {
	final PhotoSetViewActivity activity;
	
	PhotoSetViewTapListener(PhotoSetViewActivity activity){
		this.activity = activity;
	}
	@Override
	public void a(View arg0, float arg1, float arg2) {
		activity.finish();
	}

}
