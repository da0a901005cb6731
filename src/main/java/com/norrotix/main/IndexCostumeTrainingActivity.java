/*
 * Shows a page of four bottom tabs, each holding its own info fragment. The only per-tab
 * difference is a "viewType" argument. onCreate reads the optional "title" extra, then puts that
 * title into a custom action-bar view, then builds the tabs. It also reports page start and end to
 * analytics on resume and pause.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.norrotix.fragment.IndexCostumeTrainingInfoFragment;
import com.norrotix.ui.FragmentTabbedView;
import com.norrotix.ui.TitleView;
import com.umeng.analytics.MobclickAgent;

public class IndexCostumeTrainingActivity extends FragmentActivity{
	/**
	 * Read from the launching intent's "title" extra. It stays null when the extra is absent, and
	 * the title view is then given null.
	 */
	private String title;
	private TitleView titleView;		// 标题栏TitleView
	private FragmentTabbedView tabbedView;
	
	private void initTitle() {
		titleView = new TitleView(this);
		titleView.setTitle(title);
		
		ActionBar ab = getActionBar(); 
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setCustomView(titleView);
	}
	
	/**
	 * Must run after setContentView, because it looks up the tabbed view from the inflated layout.
	 */
	private void initTabs() {
		tabbedView = (FragmentTabbedView)findViewById(R.id.tabbed_view);
		String[] tabs = {"全日制", "周末制", "特色课程", "vip定制课程"};
		Fragment[] fragments = new Fragment[tabs.length];
		for (int i = 0; i < fragments.length; i++)
		{
			IndexCostumeTrainingInfoFragment fragment = new IndexCostumeTrainingInfoFragment();
			
			Bundle args = new Bundle();
			String viewType;
			// Tab position i maps to viewType i + 1 as a string. For example, i = 2 ("特色课程") gets
			// "3". The default branch is never reached because the array has exactly four entries.
			switch (i)
			{
			case 0: viewType = "1"; args.putString("viewType", viewType); break;
			case 1: viewType = "2"; args.putString("viewType", viewType); break;
			case 2: viewType = "3"; args.putString("viewType", viewType); break;
			case 3: viewType = "4"; args.putString("viewType", viewType); break;
			}
		
			fragment.setArguments(args);
			fragments[i] = fragment;
		}
		
		// Tab labels and fragments are matched by array index.
		tabbedView.setupBottomTabs(this.getSupportFragmentManager(), tabs, fragments);

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ac_index_costume_training);
		if (getIntent() != null) {
			title = getIntent().getStringExtra("title");
		}

		// Order matters: title must be read from the intent before initTitle uses it.
		initTitle();
		initTabs();
	}	
	
	/**
	 * Override onPause() to set source of page as SplashScreen.
	 * Otherwise,the source will be recognized as previous one.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume so each visible period of this page is recorded as one analytics
		// page session.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("IndexCostumeTrainingActivity");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("IndexCostumeTrainingActivity");
	}
	
}
