/*
 * Builds a title bar from an inflated layout: a title text plus left and right groups to which
 * callers append views at run time. Every constructor runs initView, so the four view fields are
 * looked up before any add or set method can be called. Both add paths give each view wrap width,
 * full height and 4-pixel side margins. The text variants return the created TextView so the
 * caller can configure it further.
 */
package com.norrotix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotix.main.R;

public class DefinedTitleView extends LinearLayout {

	private View titleView;
	private LinearLayout leftButtonGroup;
	private LinearLayout rightButtonGroup;
	private TextView titleText;
	
	public DefinedTitleView(Context context) {
		super(context);
		initView();
	}

	public DefinedTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DefinedTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * Inflating with attachToRoot true makes this view the parent of the layout's contents, which
	 * is why findViewById on this view finds the ids. A lookup returns null if its id is absent
	 * from that layout.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.ui_defined_title_view, this, true);
		this.titleView = this.findViewById(R.id.ui_title_view);
		this.titleText = (TextView)this.findViewById(R.id.ui_title);
		this.leftButtonGroup = (LinearLayout)this.findViewById(R.id.button_group_l);
		this.rightButtonGroup = (LinearLayout)this.findViewById(R.id.button_group_r);
	}
	
	public TextView addLeftTextView(String text) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setTextColor(getResources().getColor(R.color.white));
		// A bare number passed to setTextSize is in scaled pixels, so this is 16sp.
		textView.setTextSize(16);
		// addLeftView replaces this padding with its own setPadding call, so these values do not
		// survive.
		textView.setPadding(4, 2, 4, 2);
		addLeftView(textView);
		return textView;
	}
	
	public void setTitleViewBackgroundTransparent() {
		titleView.setBackgroundColor(getResources().getColor(R.color.transparent));
	}
	
	public void addLeftView(View view) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Left-group views get 20 pixels of right padding, and addRightView mirrors this with 20
		// pixels of left padding.
		view.setPadding(0, 0, 20, 0);
		lp.leftMargin = 4;
		lp.rightMargin = 4;
		leftButtonGroup.addView(view, lp);
	}
	
	public TextView addRightTextView(String text) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setTextColor(getResources().getColor(R.color.white));
		textView.setTextSize(16);
		textView.setPadding(4, 2, 4, 2);
		addRightView(textView);
		return textView;
	}
	
	public void addRightView(View view) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		view.setPadding(20, 0, 0, 0);
		lp.leftMargin = 4;
		lp.rightMargin = 4;
		rightButtonGroup.addView(view, lp);
	}
	
	/**
	 * Resolves the theme's actionBarSize attribute and converts that complex dimension to pixels
	 * for the current display. When the theme does not define the attribute, it returns a fixed 75
	 * pixels.
	 */
	public int getActionBarHeight() {
		TypedValue tv = new TypedValue();
		if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))  
		{  
		    int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());  
		    return actionBarHeight;  
		}
		return 75;
	}
	
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}
}
