/*
 * Displays one notice passed in the intent: its title goes in the action bar, and its title,
 * author, date and content go in the layout. initTitleBar and bindViews both read notice, so
 * onCreate finishes the activity before calling them when the extra is missing.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.norrotix.model.MassNoticeModel;
import com.norrotix.ui.TitleView;
import com.umeng.analytics.MobclickAgent;

public class MassGroupNoticeDetailActivity extends Activity {
	
	/**
	 * Read from the extra keyed by the MassNoticeModel class name, the same key
	 * MassGroupNoticeActivity uses when it sends the notice.
	 */
	private MassNoticeModel notice;
	
	private TextView titleText;
	private TextView createUser;
	private TextView createDate;
	private TextView content;
	
	private void initTitleBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle(notice.getNoticeTitle());
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}

	/**
	 * Looking up the views and filling them happen together here, so this must run after notice
	 * has been set.
	 */
	private void bindViews() {
		titleText = (TextView) findViewById(R.id.mass_notice_title);
		createUser = (TextView) findViewById(R.id.mass_notice_create_user);
		createDate = (TextView) findViewById(R.id.mass_notice_create_date);
		content = (TextView) findViewById(R.id.mass_notice_content);
		
		titleText.setText(notice.getNoticeTitle());
		createUser.setText(notice.getNoticeCreateUsername());
		createDate.setText(notice.getNoticeCreateDate());
		content.setText(notice.getNoticeContent());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mass_group_notice_detail);
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			notice = (MassNoticeModel) getIntent().getExtras().getSerializable(MassNoticeModel.class.getName());
		}
		
		if (notice == null) {
			finish();
			return;
		}
		
		initTitleBar();
		bindViews();
	}
	
	/**
	 * Pairs the analytics session with a page named after this class, so onPause ends what
	 * onResume began.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MassGroupNoticeDetailActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MassGroupNoticeDetailActivity");
	}
}
