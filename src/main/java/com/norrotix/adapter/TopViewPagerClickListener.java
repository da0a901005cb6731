/*
 * Bound to one page position; on click it looks up that position in the adapter's images list and
 * passes the IndexImageModel to the adapter's listener, if one is set.
 */
package com.norrotix.adapter;

import android.view.View;

import com.norrotix.model.IndexImageModel;

class TopViewPagerClickListener implements View.OnClickListener {

	/** 适配器对象 */
	final TopViewPagerAdapter adapter;
	/** 点击位置 */
	private final int position;

	TopViewPagerClickListener(TopViewPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onImageClick((IndexImageModel) adapter.images.get(position));
		}
	}

}
