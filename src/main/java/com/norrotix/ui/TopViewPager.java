/*
 * A banner carousel that shows IndexImageModel pages in a ViewPager, with a row of dot images
 * marking the current page, and advances every 5 seconds. setData stores the list, creates the
 * adapter once and only updates it afterwards, rebuilds the dots and arms the timer. Every page
 * selection re-arms the timer, so it fires 5 s after the latest change. The timer is cancelled on
 * detach and re-armed on attach once an adapter exists.
 */
package com.norrotix.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrotix.adapter.TopViewPagerAdapter;
import com.norrotix.listener.IndexImageListener;
import com.norrotix.main.R;
import com.norrotix.model.IndexImageModel;

import java.util.ArrayList;
import java.util.List;

/*
 * 顶部图片滚动，比直接使用ViewPager多一个布告点的显示
 */
public class TopViewPager extends RelativeLayout {

	private Context context;
	private RelativeLayout viewPagerContainer;
	ViewPager viewPager;
	private TopViewPagerAdapter pagerAdapter;
	private ImageView[] dots;
	/**
	 * setData replaces this with the caller's list reference.
	 */
	public List<IndexImageModel> items = new ArrayList<IndexImageModel>();
	
	/**
	 * Handler() binds to the Looper of the thread that builds the view, so the task runs there.
	 */
	private Handler handler = new Handler();
	private Runnable autoScrollTask = new Runnable() {
		@Override
		public void run() {
			// Moves one page forward; the selected dot is then chosen by index modulo the item
			// count.
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
		}
	};
	
	public TopViewPager(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public TopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public TopViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
	
	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.ui_viewpager_top, this, true);
		
		viewPager = (ViewPager) findViewById(R.id.ui_viewpager_top);
		viewPager.setOnPageChangeListener(new DotPageChangeListener());

		viewPagerContainer = (RelativeLayout) findViewById(R.id.viewpager_container);
		
		//将viewpager_container的触屏事件分发给viewPager
		viewPagerContainer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches on the surrounding container are forwarded so swipes there also move the
				// pager.
				return viewPager.dispatchTouchEvent(event);
			}
		});
	}
	
	private void setupDots() {
		
		// A null or empty list leaves the existing dots and the array as they were.
		if(items != null && items.size() != 0) {
			LinearLayout dotLayout = (LinearLayout) findViewById(R.id.ui_top_page_dot_ly);
			dotLayout.removeAllViews();
			
			dots = new ImageView[items.size()];
			
			for(int i=0; i<items.size(); i++) {
				ImageView view = new ImageView(context);
				// Sizes and margins are raw pixels, not density-scaled.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
				params.rightMargin = 10;
				view.setLayoutParams(params);
				dots[i] = view;
				// At rebuild time, the dot that matches the pager's current item is the selected
				// one.
				if(i == viewPager.getCurrentItem()) {
					dots[i].setImageResource(R.drawable.bg_circle_selected);
				} else {
					dots[i].setImageResource(R.drawable.bg_circle_white);
				}
				dotLayout.addView(dots[i]);
			}
		}
	}
	
	private class DotPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

			for(ImageView imageView: dots) {
				imageView.setImageResource(R.drawable.bg_circle_white);
			}
			// The modulo maps the page index onto a dot; for example, with 4 items page 6 marks
			// dot 2.
			dots[arg0 % items.size()].setImageResource(R.drawable.bg_circle_selected);
			
			// Re-arming on every selection, including those the timer causes, keeps the
			// auto-advance loop going.
			handler.removeCallbacks(autoScrollTask);
			handler.postDelayed(autoScrollTask, 5000);
		}
	}
	
	public void setData(List<IndexImageModel> list, IndexImageListener listener) {
		
		items = list;
		
		// The adapter is built once, so a listener passed on later calls is not used; only the
		// list is updated.
		if(pagerAdapter == null) {
			pagerAdapter = new TopViewPagerAdapter(context, list, listener);
			viewPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.updateImages(list);
		}
		
		setupDots();
		
		handler.removeCallbacks(autoScrollTask);
		handler.postDelayed(autoScrollTask, 5000);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Without data there is nothing to advance, so the timer is re-armed only once an adapter
		// exists.
		if(pagerAdapter != null) {
			handler.removeCallbacks(autoScrollTask);
			handler.postDelayed(autoScrollTask, 5000);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Removes the pending task so the Handler does not keep firing after detach.
		handler.removeCallbacks(autoScrollTask);
		super.onDetachedFromWindow();
	}
}
