/*
 * Full-screen pager over a list of image URIs passed in the intent, starting at a given index and
 * showing an "n/total" counter. onCreate reads photo_uri_list and photo_index and finishes when
 * the list is missing or empty. initPager then builds one zoomable ImageView per URI and binds
 * them to a DefaultPagerAdapter. Tapping a photo closes the activity, and onPageSelected keeps the
 * counter in step with the pager.
 */
package com.norrotix.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.adapter.DefaultPagerAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoSetViewActivity extends Activity implements ViewPager.OnPageChangeListener {
	/**
	 * Each element is cast to String when its image is loaded, so every entry must be a URI
	 * string.
	 */
	private List<?> photoUris;
	private int initialIndex;
	private ViewPager viewPager;
	private DefaultPagerAdapter pagerAdapter;
	private TextView pageText;

	PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
		@Override
		public void onPhotoTap(View view, float x, float y) {
			finish();
		}
	};

	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.photo_set_view_pager);
		pageText = (TextView) findViewById(R.id.photo_page_text_view);
	}

	private void initPager() {
		List<View> pagerViews = new ArrayList<View>();
		// 缩放控件 创建和控制函数
		for (Object uri : photoUris) {
			ImageView imageView = new ImageView (this);
			// The attacher adds zoom and tap handling to the plain ImageView. It is final so the
			// load callback below can refresh it.
			final PhotoViewAttacher photoView = new PhotoViewAttacher(imageView);
			photoView.setOnPhotoTapListener(photoTapListener);

			pagerViews.add(imageView);

			BaseApp.imageLoader.displayImage((String) uri, imageView, BaseApp.exactRgbImageOptions, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// update recalculates the attacher's display once the bitmap is in place,
					// since the attacher was created before the image had a size.
					photoView.update();
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});
		}

		pagerAdapter = new DefaultPagerAdapter (pagerViews);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(this);

		// Taking the index modulo the count keeps an out-of-range start in bounds. With index 5
		// and 3 photos it selects item 2, and because 2 + 1 is added as ints before the string
		// join, the counter reads "3/3".
		if (!photoUris.isEmpty()) {
			int photoCount = photoUris.size();
			viewPager.setCurrentItem(initialIndex % photoCount);
			pageText.setText(initialIndex % photoCount + 1 + "/" + photoCount);
		}
	}

	@Override
	public void onPageSelected(int page) {
		int photoCount = photoUris.size();
		// Page numbers are zero-based, so page 0 of 4 shows "1/4".
		pageText.setText((page % photoCount + 1) + "/" + photoCount);
	}

	@Override
	public void onPageScrolled(int i, float bottom, int top) {

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_photo_set_view);

		if (getIntent() != null && getIntent().getExtras() != null) {
			photoUris = (List<?>) getIntent().getExtras().getSerializable(
					"photo_uri_list");
			// Falls back to the first photo when no index is supplied.
			initialIndex = getIntent().getExtras().getInt("photo_index", 0);
		}

		if (photoUris == null || photoUris.isEmpty()) {
			finish();
			return;
		}

		findViews();
		initPager();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("PhotoSetViewActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("PhotoSetViewActivity");
	}

}
