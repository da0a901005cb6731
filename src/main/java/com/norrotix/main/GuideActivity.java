/*
 * Shows feature images in a ViewPager with a row of dots marking the current page, and leaves when
 * the user taps or swipes left on the last page. A touch listener records where each touch starts;
 * on the last page, an up event that moved under 1 pixel on both axes or a move more than 100
 * pixels to the left calls goToHome. The goHome extra, true by default, decides whether
 * HomeActivity is started; the guide finishes either way. Page count and dot count both come from
 * featureImages.
 */
package com.norrotix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrotix.adapter.GuidePagerAdapter;
import com.umeng.analytics.MobclickAgent;

public class GuideActivity extends Activity {

	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;

	LinearLayout dotLayout;
	private ImageView[] dotViews;
	private ImageView selectedDot;

	private int[] featureImages = {R.drawable.new_feature_1,
			R.drawable.new_feature_2, R.drawable.new_feature_3};

	private int currentPage = 0;

	private boolean goHome = true;

	/**
	 * Position of the last ACTION_DOWN, used to tell a tap from a swipe.
	 */
	private float downX = 0, downY = 0;

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The old dot goes back to white and the new one takes the theme color; selectedDot
			// starts as page 0's dot, set in createDots.
			currentPage = position;
            if (selectedDot != null)
                selectedDot.setBackgroundResource(R.drawable.bg_circle_white);

            // 当前选中的dot
            selectedDot = dotViews[currentPage];
            selectedDot.setBackgroundResource(R.drawable.bg_circle_theme);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	};

	private void initViews() {
		dotLayout = (LinearLayout) findViewById(R.id.page_guide_dot_ly);
		viewPager = (ViewPager) findViewById(R.id.viewpager_guide);

		pagerAdapter = new GuidePagerAdapter(this, featureImages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);

		createDots();

		viewPager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getX();
					downY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					// A tap counts only if the finger moved less than 1 pixel on both axes.
					if (viewPager.getCurrentItem() == featureImages.length - 1
							&& Math.abs(downX - event.getX()) < 1
							&& Math.abs(downY - event.getY()) < 1) {
						goToHome();
					} else {
						break;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Leftward drag distance is downX minus current x: down at 500 and a move to
					// 390 gives 110, which is over 100 and leaves.
					if (viewPager.getCurrentItem() == featureImages.length - 1
							&& downX - event.getX() > 100) {
						goToHome();
					} else {
						break;
					}
				}
				// Returning false lets the ViewPager still handle the touch, so paging keeps
				// working.
				return false;
			}

		});

	}

	private void createDots() {
		dotViews = new ImageView[featureImages.length];
		for (int i = 0; i < dotViews.length; i++) {
			ImageView imageView = new ImageView(this);

			if (currentPage == i) {
				imageView.setBackgroundResource(R.drawable.bg_circle_theme);
				selectedDot = imageView;
			} else {
				imageView.setBackgroundResource(R.drawable.bg_circle_white);
			}

			dotViews[i] = imageView;

			// Dots are 12 by 12 pixels with a 10-pixel gap, and the last dot has no right margin.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    12, 12);
			// 如果是最后一个则右边缘为0
			if (i != dotViews.length - 1) {
				layoutParams.rightMargin = 10;
			}
			dotLayout.addView(dotViews[i], layoutParams);
		}
	}

	private void goToHome() {
		// Every further move event of the leaving drag comes here again.
		if (isFinishing()) {
			return;
		}
		if (goHome) {
			// CLEAR_TOP removes any activities above an existing HomeActivity in the task, and
			// this intent's extras are passed along.
			Intent homeIntent = new Intent(this, HomeActivity.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.putExtras(this.getIntent());
			startActivity(homeIntent);
		}

		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_guide);

		initViews();

		// goHome is read after initViews, which is fine because it is only used once a touch
		// arrives.
		goHome = this.getIntent().getBooleanExtra("goHome", true);
	}

	@Override
	public void onPause() {
		super.onPause();

		// 友盟分析
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("GuideActivity");
	}

	@Override
	public void onResume() {
		super.onResume();

		// 友盟分析
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("GuideActivity");
	}
}
