/*
 * Pages a list of views and supplies a title string for each page by the same index.
 */
package com.norrotix.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class IndicatorAdapter extends PagerAdapter {
	public List<View> pages;
	public String[] titles;

	public IndicatorAdapter(List<View> pages, String[] titles) {
		this.pages = pages;
		this.titles = titles;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (pages == null ? 0 : pages.size());
	}

	/**
	 * titles must hold at least as many entries as there are pages, because each page's title is
	 * read at that page's index.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		// 添加标题
		return titles[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		// The view doubles as the page key and is matched by identity in isViewFromObject.
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}
}
