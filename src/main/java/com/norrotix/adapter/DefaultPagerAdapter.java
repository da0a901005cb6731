/*
 * Pages a fixed list of views, attaching each view to the pager when its page is created and
 * detaching it when the page is destroyed.
 */
package com.norrotix.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DefaultPagerAdapter extends PagerAdapter {
	public List<View> views;

	public DefaultPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		// The view itself is the page key, which is why isViewFromObject compares by identity.
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return (views != null ? views.size() : 0);
	}

}
