/*
 * Combines a ViewPager with two clickable title labels and keeps the label of the current page in
 * the selected color and the other in the normal color. Swipes and label clicks both change the
 * page, and both reach onPageSelected. That method recolors the labels, records currentIndex and
 * forwards the new index to an optional PositionListener. Nothing is paged until setTitles
 * supplies the pages and their labels.
 */
package com.norrotix.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotix.adapter.IndicatorAdapter;
import com.norrotix.listener.PositionListener;
import com.norrotix.main.R;

import java.util.List;

public class IndicatorViewPager extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private Context context;
	private TextView firstTitle;
	private TextView secondTitle;
	private ViewPager viewPager;
	private ColorStateList selectedColor;
	private ColorStateList normalColor;
	/**
	 * Written only in onPageSelected; the initial 0 matches the first label being colored at
	 * startup.
	 */
	private int currentIndex = 0;
	private IndicatorAdapter adapter;
	private PositionListener pageListener;
	
	public IndicatorViewPager(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public IndicatorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public IndicatorViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	private void initView() {
		// Passing true attaches the inflated children to this LinearLayout, which is why the
		// findViewById calls below can find them on this view.
		LayoutInflater.from(context).inflate(R.layout.ui_viewpager_indicator, this, true);
		
		viewPager = (ViewPager) findViewById(R.id.ui_viewpager_indicator);
		// With this view registered, page changes from swiping and from setCurrentItem both go
		// through onPageSelected.
		viewPager.setOnPageChangeListener(this);
		
		firstTitle = (TextView) findViewById(R.id.ui_indicator_title1);
		secondTitle = (TextView) findViewById(R.id.ui_indicator_title2);
		
		selectedColor = getResources().getColorStateList(R.color.app_green);
		normalColor = getResources().getColorStateList(R.color.gray);
		
		//默认显示第一页
		firstTitle.setTextColor(selectedColor);
		secondTitle.setTextColor(normalColor);
		
		firstTitle.setOnClickListener(this);
		secondTitle.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		
		// Both labels are reset first so at most one stays highlighted; a position above 1 leaves
		// both in the normal color.
		firstTitle.setTextColor(normalColor);
		secondTitle.setTextColor(normalColor);
		
		switch(arg0) {
		case 0:
			firstTitle.setTextColor(selectedColor);
			break;
		case 1:
			secondTitle.setTextColor(selectedColor);
			break;
		}
		
		currentIndex = arg0;
		
		// The listener is optional and gets the index only after currentIndex has been updated.
		if(pageListener != null) {
			pageListener.onPositionChanged(currentIndex);
		}
	}
	
	public void setTitles(String[] titles, List<View> views) {
		
		// titles[0] and titles[1] are both read, so titles needs at least two entries; the adapter
		// gets the whole array. Each call builds a new adapter that replaces the previous one.
		if(titles.length > 0 && views.size() > 0) {
			firstTitle.setText(titles[0]);
			secondTitle.setText(titles[1]);
			adapter = new IndicatorAdapter(views, titles);
			viewPager.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		
		// Only the page is changed here; the recoloring happens in onPageSelected.
		switch(v.getId()) {
		case R.id.ui_indicator_title1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.ui_indicator_title2:
			viewPager.setCurrentItem(1);
			break;
		}
	}
	
	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setOnIndexPageSelectedListener(PositionListener listener) {
		this.pageListener = listener;
	}

}
