/*
 * Keeps the pager's indicator dots and current index in step with the selected page by resetting
 * every dot and then marking the dot for the new page as focused.
 */
package com.norrotix.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.norrotix.R;

class TopViewPagerPageListener implements ViewPager.OnPageChangeListener {
	
	final TopViewPager topPager;
	boolean dragging;
	
	TopViewPagerPageListener(TopViewPager tvp){
		topPager = tvp;
		dragging = false;
	}

	@Override
	public void onPageSelected(int position) {
		for(ImageView iview : topPager.indicators)
			iview.setImageResource(R.drawable.cw_page_indicator);
		
		// The modulo maps a page position onto the item count: with 4 items, page 9 lights
		// indicator 1.
		topPager.indicators[position % topPager.items.size()].setImageResource(R.drawable.cw_page_indicator_focused);
		// This keeps the index that the auto-scroll task increments in step with manual swipes.
		topPager.currentIndex = position ;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case 1:
			dragging = false;
			break;
		case 2:
			dragging = true;
			break;

		case 0:
			if (topPager.viewPager.getCurrentItem() == topPager.viewPager
					.getAdapter().getCount() - 1 && !dragging) {
				} else if (topPager.viewPager.getCurrentItem() == 0) {
				}
			break;
		}
	}
}
