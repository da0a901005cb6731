/*
 * Calls lazyLoad each time the fragment has a view, is visible to the user and is not yet loaded,
 * checking on visibility changes and on resume; a true result stops further calls.
 */
package com.norrotix.fragment;

/**
 * Fragment懒加载
 * 
 */
public class LazyFragment extends BaseFragment {

	private boolean loaded;// true：已加载

	public boolean lazyLoad() {
		return false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getView() != null) {
			if (getUserVisibleHint() && !loaded) {
				loaded = lazyLoad();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint() && !loaded) {
			loaded = lazyLoad();
		}
	}
}
