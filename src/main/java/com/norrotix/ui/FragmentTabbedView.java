/*
 * Combines a row of radio-button tabs, a sliding color indicator with a divider line, and a
 * ViewPager of fragments, and keeps them in step both ways. Checking a tab moves the pager to that
 * tab's index, and a page change checks the matching tab and moves the indicator. setupTabs must
 * run before the tabs or pager are usable: it builds the tab row, attaches the fragment adapter
 * and registers this view as the pager's listener. Outside code therefore receives page events
 * only through setOnPageChangeListener.
 */
package com.norrotix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norrotix.adapter.DefaultFragmentPagerAdapter;
import com.norrotix.main.R;

import java.util.Arrays;
import java.util.List;

public class FragmentTabbedView extends LinearLayout implements
		ViewPager.OnPageChangeListener {

	/**
	 * Height in pixels of the slide indicator strip, read from attributes before initView uses it.
	 */
	private int dividerHeight;
	private int indicatorColor;
	/**
	 * Height in pixels of the divider line added after the indicator.
	 */
	private int dividerLineHeight;
	/**
	 * A resource id, not a color value, because it is passed to setBackgroundResource; it defaults
	 * to the transparent color resource.
	 */
	private int dividerLineBackground;
	
	private RadioGroup tabRadioGroup;
	private LinearLayout tabView;
	private LinearLayout tabDivideView;
	private View divideLineView;
	private ViewPager viewPager;
	private SlideColorIndicator slideIndicator;
	
	/**
	 * The caller's listener: each pager event is handled here first and then forwarded, and a null
	 * listener simply skips forwarding.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
	
	/**
	 * Finds the checked button's index by scanning the children for its id. RadioGroup gives a
	 * generated id to any child without one, so this works for the buttons setupTabs creates. An
	 * id that matches no child, such as -1 after clearCheck, leaves the page unchanged.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if (child.getId() == checkedId) {
					viewPager.setCurrentItem(i);
					break;
				}
			}
		}
	};
	
	public FragmentTabbedView(Context context) {
		this(context, null);
	}
	
	public FragmentTabbedView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.fragmentTabbedViewStyle);
	}
	
	public FragmentTabbedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FragmentTabbedView, defStyleAttr, 0);
		// Indices into the FragmentTabbedView styleable
		dividerHeight = a.getDimensionPixelOffset(1, getResources().getDimensionPixelOffset(R.dimen.fragment_tabbed_view_divide_height));
		indicatorColor = a.getColor(0, getResources().getColor(R.color.app_green));
		dividerLineHeight = a.getDimensionPixelOffset(3, getResources().getDimensionPixelOffset(R.dimen.fragment_tabbed_view_divide_line_height));
		dividerLineBackground = a.getResourceId(2, R.color.transparent);
		// Recycled only after all four reads; the TypedArray cannot be used afterwards.
		a.recycle();
		// Runs after the attribute reads because it sizes the indicator and the line from
		// dividerHeight and dividerLineHeight.
		initView();
	}
	
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_fragment_tabbed_view, this, true);
		this.tabView = (LinearLayout)this.findViewById(R.id.tab_view);
		this.tabDivideView = (LinearLayout)this.findViewById(R.id.tab_divide_view);
		this.viewPager = (ViewPager)this.findViewById(R.id.tab_view_pager);
		this.slideIndicator = new SlideColorIndicator(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
		// The indicator is added before the divider line, which fixes their order inside
		// tabDivideView.
		this.tabDivideView.addView(this.slideIndicator, lp);
		this.divideLineView = new View(getContext());
		this.divideLineView.setBackgroundResource(dividerLineBackground);
		LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerLineHeight);
		this.tabDivideView.addView(this.divideLineView, lineLp);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// positionOffset is the fraction of the way from page position toward the next page.
		// Position 1 with offset 0.5 means halfway between tabs 1 and 2.
		slideIndicator.setPosition(position, positionOffset);
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
		
	}

	@Override
	public void onPageSelected(int position) {
		// Guards the time before setupTabs runs and the case of more pages than tabs. An already
		// checked button fires no change event on setChecked, so the tab-to-page and page-to-tab
		// paths do not loop.
		if (tabRadioGroup != null && tabRadioGroup.getChildCount() > position) {
			View child = tabRadioGroup.getChildAt(position);
			if (child instanceof RadioButton) {
				((RadioButton)child).setChecked(true); 
			}
		}
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
		
	}

	
	/**
	 * texts sets the tab count and fragments sets the page count. drawables, when given, is
	 * indexed per tab, so it needs at least texts.length entries, each with bounds set, because
	 * setCompoundDrawables does not set them. paddings must hold at least one value: one applies
	 * to all sides, two mean horizontal and vertical, three mean horizontal, top and bottom, and
	 * four mean left, top, right and bottom.
	 */
	public void setupTabs(FragmentManager fm, Drawable[] drawables, int drawablePosition, CharSequence[] texts, int[] paddings, Fragment[] fragments) {
		if (texts == null || fragments == null) {
			return;
		}
		// Clearing first lets setupTabs be called again to replace the previous tab row.
		this.tabView.removeAllViews();
		tabRadioGroup = new RadioGroup(getContext());
		tabRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
		tabRadioGroup.setBackgroundColor(getResources().getColor(R.color.transparent));
		RadioButton firstTabButton = null;
		for (int i = 0; i < texts.length; i++) {
			// Zero width with weight 1 gives every tab an equal share, so four tabs each take a
			// quarter of the row.
			RadioGroup.LayoutParams rblp = new RadioGroup.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);  
	        rblp.weight = 1.0f;
			RadioButton tabButton = new RadioButton(getContext());
			tabButton.setTextAppearance(getContext(), R.style.FragmentTabbedRadioButtonStyle);
			tabButton.setGravity(Gravity.CENTER);
			tabButton.setBackgroundColor(getResources().getColor(R.color.transparent));
			// A transparent button drawable hides the radio circle, so only the text and any
			// compound drawable show.
			tabButton.setButtonDrawable(R.color.transparent);
			tabButton.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.fragment_tabbed_radio_button_padding_gap));
			if (drawables != null) {
				switch (drawablePosition) {
				case Gravity.TOP:
					tabButton.setCompoundDrawables(null, drawables[i], null, null);
					break;
				case Gravity.BOTTOM:
					tabButton.setCompoundDrawables(null, null, null, drawables[i]);
					break;
				case Gravity.LEFT:
					tabButton.setCompoundDrawables(drawables[i], null, null, null);
					break;
				case Gravity.RIGHT:
					tabButton.setCompoundDrawables(null, null, drawables[i], null);
					break;
				// Any other position value, such as Gravity.CENTER, puts the drawable on the left,
				// the same as Gravity.LEFT.
				default:
					tabButton.setCompoundDrawables(drawables[i], null, null, null);
					break;
				}
			}
			tabButton.setText(texts[i]);
			if (paddings != null) {
				if (paddings.length == 1) {
					tabButton.setPadding(paddings[0], paddings[0], paddings[0], paddings[0]);
				} else if (paddings.length == 2) {
					tabButton.setPadding(paddings[0], paddings[1], paddings[0], paddings[1]);
				} else if (paddings.length == 3) {
					tabButton.setPadding(paddings[0], paddings[1], paddings[0], paddings[2]);
				} else {
					tabButton.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
				}
			}
			tabRadioGroup.addView(tabButton, rblp);
			
			if (i == 0) {
				firstTabButton = tabButton;
			}
		}
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.tabView.addView(tabRadioGroup, lp);
		// The listener is attached before the first button is checked, so that check goes through
		// checkedChangeListener and calls setCurrentItem(0) before the pager adapter below is set.
		tabRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
		
		if (firstTabButton != null) {
			firstTabButton.setChecked(true);
		}
		
		// Arrays.asList wraps the caller's array as a fixed-size list backed by that array.
		List<Fragment> fragmentList = Arrays.asList(fragments);
		DefaultFragmentPagerAdapter pagerAdapter = new DefaultFragmentPagerAdapter(fm, fragmentList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		
		// The indicator's segment count follows texts.length, matching the tab row rather than the
		// fragment count.
		slideIndicator.setIndicatorData(indicatorColor, getResources().getColor(R.color.transparent), texts.length);
	}
	
	public void setupTabsWithPadding(FragmentManager fm, Drawable[] drawables, int drawablePosition, CharSequence[] texts, Fragment[] fragments) {
		// The two values reach setupTabs' two-value case, meaning horizontal and vertical padding.
		setupTabs(fm, drawables, drawablePosition, texts, 
				new int[]{getResources().getDimensionPixelOffset(R.dimen.fragment_tabbed_radio_button_padding_h), getResources().getDimensionPixelOffset(R.dimen.fragment_tabbed_radio_button_padding_v)}
				, fragments);
	}
	
	public void setupBottomTabs(FragmentManager fm, CharSequence[] texts, Fragment[] fragments) {
		// Drawables are null, so Gravity.BOTTOM has no effect and only the text and the default
		// padding are applied.
		setupTabsWithPadding(fm, null, Gravity.BOTTOM, texts, fragments);
	}

	public int getSelectedIndex() {
		return viewPager.getCurrentItem();
	}
	
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}
	
	public void setSelectedIndex(int index) {
		// Out-of-range indexes are ignored, for example 3 with three fragments. The pager has no
		// adapter until setupTabs runs, so this must be called after it.
		if (index >= 0 && index < viewPager.getAdapter().getCount()) {
			viewPager.setCurrentItem(index);
		}
	}
}
