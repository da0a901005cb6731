/*
 * Shows the about menu with four rows. The welcome row opens GuideActivity, and the other three
 * ask the host HomeActivity to switch to the tab named by a string resource. initViews must run
 * after inflation because it looks the rows up in rootView.
 */
package com.norrotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrotix.main.GuideActivity;
import com.norrotix.main.HomeActivity;
import com.norrotix.main.R;

public class MoreAboutFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private View welcomeView;
	private View introduceView;
	private View feedbackView;
	private View contactView;

	private HomeActivity homeActivity;

	/**
	 * 初始化各个View组件
	 */
	private void initViews() {
		// The host must be a HomeActivity or this cast throws; three of the rows switch tabs
		// through it.
		homeActivity = (HomeActivity) getActivity();
		welcomeView = rootView.findViewById(R.id.more_about_welcome);
		introduceView = rootView.findViewById(R.id.more_about_introduce);
		feedbackView = rootView.findViewById(R.id.more_about_feedback);
		contactView = rootView.findViewById(R.id.more_about_contact);

		welcomeView.setOnClickListener(this);
		introduceView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		contactView.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_more_about_us, container, false);

		initViews();

		return rootView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.more_about_welcome:
			Intent intent = new Intent(getActivity(), GuideActivity.class);
			// goHome=false is passed to GuideActivity as an extra when it opens from this menu.
			intent.putExtra("goHome", false);
			startActivity(intent);
			break;
		case R.id.more_about_introduce:
			homeActivity.switchTab(getString(R.string.fg_more_about_introduce));
			break;
		case R.id.more_about_feedback:
			homeActivity.switchTab(getString(R.string.fg_more_about_feedback));
			break;
		case R.id.more_about_contact:
			homeActivity.switchTab(getString(R.string.fg_more_about_contact));
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
