/*
 * Shows the installed version name and, when the host HomeActivity holds an AppVersionModel, the
 * upgrade description and an upgrade button. onCreateView inflates the layout, lets xUtils fill
 * the @ViewInject fields, stores the host activity and only then runs initViews, which needs both.
 * Tapping the button asks the activity to start its update service and hides the button so it
 * cannot be tapped again in this view.
 */
package com.norrotix.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrotix.main.HomeActivity;
import com.norrotix.main.R;
import com.norrotix.model.AppVersionModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 版本Fragment
 *
 */
public class MoreVersionFragment extends BaseFragment implements View.OnClickListener {
	/** 根view */
	private View rootView;

	/** 版本名称 */
	@ViewInject(R.id.version_name_tv)
	private TextView versionNameView;

	/** 版本信息描述 */
	@ViewInject(R.id.version_name_info_tv)
	private TextView versionNameInfoView;

	/** 升级描述view */
	@ViewInject(R.id.version_upgrade_view)
	private View upgradeView;

	/** 升级描述标题 */
	@ViewInject(R.id.version_upgrade_title_tv)
	private TextView upgradeTitleView;

	/** 升级描述内容 */
	@ViewInject(R.id.version_upgrade_content_tv)
	private TextView upgradeContentView;

	/** 升级按钮 */
	@ViewInject(R.id.version_upgrade_btn)
	private TextView upgradeButton;

	/** 父Activity */
	private HomeActivity homeActivity;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The installed version name is shown whether or not an update exists.
		String versionName = FileUtil.getVersionName(getActivity());
		versionNameView.setText(versionName);

		AppVersionModel model = homeActivity.getAppVersion();
		// A null model is read as no update available: the upgrade area and button are hidden and
		// no click listener is set on the button.
		if (model != null) {
			versionNameInfoView.setText("发现新版本" + model.getAppVersion());
			upgradeButton.setVisibility(View.VISIBLE);
			upgradeView.setVisibility(View.VISIBLE);
			upgradeTitleView.setText("新版主要更新内容");
			upgradeContentView.setText(model.getBuildUpdateDescription());

			upgradeButton.setOnClickListener(this);
		} else {
			versionNameInfoView.setText("当前版本为最新版本");
			upgradeButton.setVisibility(View.GONE);
			upgradeView.setVisibility(View.GONE);
		}

		// Lets the update description scroll within its own TextView when the text is longer than
		// the view.
		upgradeContentView.setMovementMethod(ScrollingMovementMethod
				.getInstance());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_more_version, container,
				false);
		// Must run before initViews, because the annotated fields stay null until injected.
		ViewUtils.inject(this, rootView);

		homeActivity = (HomeActivity) getActivity();

		initViews();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.version_upgrade_btn:
			homeActivity.startUpdateService();
			upgradeButton.setVisibility(View.GONE);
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
