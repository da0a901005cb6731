/*
 * Shows a sequence of guide images, one inflated page per drawable id. Pages are found again by
 * the pager's child index and stay attached once added, and the state and update hooks do nothing.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norrotix.main.R;

public class GuidePagerAdapter extends PagerAdapter {
	private Context context;
	private LayoutInflater inflater;

	private int[] imageIds;

	public GuidePagerAdapter(Context context, int[] imageIds) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		return (imageIds != null ? imageIds.length : 0);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ViewPager vp = (ViewPager) container;
		GuideViewHolder holder = null;
		// An existing child at this index is reused with its cached holder; otherwise a page is
		// inflated, tagged and appended, so child indexes follow the order in which pages were
		// added.
		View guide = vp.getChildAt(position);
		if (guide == null) {
			guide = inflater.inflate(R.layout.item_guide, null);
			holder = new GuideViewHolder();
			holder.image = (ImageView) guide
					.findViewById(R.id.item_guide_img);
			guide.setTag(holder);
			vp.addView(guide);
		} else {
			holder = (GuideViewHolder) guide.getTag();
		}

		// The image is set on every call, whether the page is new or reused.
		holder.image.setImageResource(imageIds[position]);
		return guide;
	}

	@Override
	public void startUpdate(View container) {

	}

	/**
	 * Pages stay attached after the pager drops them, so the next instantiateItem at that index
	 * finds them and reuses them.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {

	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the pager to treat every page as changed after notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	final class GuideViewHolder {
		ImageView image;
	}

}
