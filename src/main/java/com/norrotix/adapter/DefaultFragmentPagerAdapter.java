/*
 * Supplies a fixed list of fragments to a pager by position, with a null list shown as no pages.
 */
package com.norrotix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentPagerAdapter管理Fragment
 * 
 */
public class DefaultFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public DefaultFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return (fragments != null ? fragments.size() : 0);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the FragmentManager does not already hold the
		// fragment for a position, so each index must keep the same fragment.
		return fragments.get(position);
	}
}
