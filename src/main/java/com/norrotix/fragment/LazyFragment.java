package com.norrotix.fragment;

/**
 * Fragment懒加载
 * 
 */
public class LazyFragment extends BaseFragment {

	/**
	 * Starts false. Each guarded call below runs lazyLoad again until it returns true; after that
	 * loaded stays true.
	 */
	private boolean loaded;// true：已加载

	public boolean lazyLoad() {
		return false;
	}

	@Override
	public void d(boolean isVisibleToUser) {
		super.d(isVisibleToUser);
		if (p() != null) {
			if (o() && !loaded) {
				loaded = lazyLoad();
			}
		}
	}

	@Override
	public void q() {
		super.q();
		if (o() && !loaded) {
			loaded = lazyLoad();
		}
	}
}
