/*
 * Shows the "more" menu: three rows that each ask the host HomeActivity to switch to a named tab,
 * plus a new-version tip whose visibility follows the activity's isMoreTipShown flag. onCreateView
 * inflates the layout, and initViews then looks up the rows and binds this fragment as their click
 * listener. onClick depends on homeActivity, which initViews sets before any row can be tapped.
 */
package com.norrotix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotix.main.HomeActivity;
import com.norrotix.main.R;

/**
 * 更多Fragment
 *
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {
	/** 根view */
	private View rootView;

	/** 下载 */
	private RelativeLayout downloadLayout;

	/** 关于我们 */
	private RelativeLayout aboutUsLayout;

	/** 版本更新 */
	private RelativeLayout versionUpdateLayout;

	/** 新版本提示 */
	private TextView newVersionTipView;

	/** 父Activity */
	private HomeActivity homeActivity;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The cast requires the fragment to be hosted by HomeActivity; any other host throws
		// ClassCastException here.
		homeActivity = (HomeActivity) getActivity();

		downloadLayout = (RelativeLayout) rootView
				.findViewById(R.id.more_download_ly);
		aboutUsLayout = (RelativeLayout) rootView
				.findViewById(R.id.more_about_us_ly);
		versionUpdateLayout = (RelativeLayout) rootView
				.findViewById(R.id.more_version_update_ly);

		newVersionTipView = (TextView) rootView
				.findViewById(R.id.new_version_tip_tv);
		// The flag is read only here, when the view is created, so the tip reflects its value at
		// that moment.
		if (homeActivity.isMoreTipShown()) {
			newVersionTipView.setVisibility(View.VISIBLE);
		} else {
			newVersionTipView.setVisibility(View.GONE);
		}

		downloadLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		versionUpdateLayout.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_more, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_download_ly:
			// Each row picks its tab by passing the text of a string resource to switchTab.
			homeActivity.switchTab(getString(R.string.fg_more_download));
			break;

		case R.id.more_about_us_ly:
			homeActivity.switchTab(getString(R.string.fg_more_about));
			break;

		case R.id.more_version_update_ly:
			homeActivity.switchTab(getString(R.string.fg_more_version));
			break;

		default:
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
