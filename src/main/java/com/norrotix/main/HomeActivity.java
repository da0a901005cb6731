/*
 * Hosts five bottom tabs whose pages are fragments in home_content, looked up and swapped by tag.
 * Taps arrive in onClick. A logged-out user is sent to LoginActivity and the tap is replayed from
 * onActivityResult; otherwise onClick calls switchTab. switchTab chooses between a kept bottom-tab
 * page and a freshly built sub page, and showFragment runs the transaction and updates the title
 * bar and bottom icons. backTags holds the pages that sub pages return to, and resolveBackTarget
 * pops it on back press. Startup also checks for a conflict-logout intent and asks the server for
 * a newer version.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.fragment.BaseFragment;
import com.norrotix.fragment.CourseDetailFragment;
import com.norrotix.fragment.NoticeFragment;
import com.norrotix.d.AnnouncementLoader;
import com.norrotix.model.AppVersionModel;
import com.norrotix.ui.TitleView;
import com.norrotix.upgrade.UpdateService;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 主页：底部五个标签，每个页面是一个Fragment，按fg_*标签显示在home_content中
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener {

	/** 当前显示的Fragment标签 */
	public static String currentFragmentTag;

	/** 服务器上的新版本，没有新版本时为null */
	AppVersionModel appVersionModel;

	private TitleView titleView;

	private View bottomLayout;

	/**
	 * These five arrays, tabTags and tabNeedsLogin run in parallel: index i is the same bottom tab
	 * in each, so their order must match.
	 */
	private int[] tabLayoutIds = { R.id.tab_course_layout, R.id.tab_server_layout,
			R.id.tab_msg_layout, R.id.tab_personal_layout, R.id.tab_more_layout };
	private int[] tabImageIds = { R.id.tab_course_image, R.id.tab_server_image,
			R.id.tab_msg_image, R.id.tab_personal_image, R.id.tab_more_image };
	private int[] tabTextIds = { R.id.tab_course_text, R.id.tab_server_text,
			R.id.tab_msg_text, R.id.tab_personal_text, R.id.tab_more_text };
	private int[] tabIcons = { R.drawable.ic_tab_course_learning,
			R.drawable.ic_tab_common_server, R.drawable.ic_tab_msg,
			R.drawable.ic_tab_personal, R.drawable.ic_tab_more };
	private int[] tabActiveIcons = { R.drawable.ic_tab_course_learning_active,
			R.drawable.ic_tab_common_server_active, R.drawable.ic_tab_msg_active,
			R.drawable.ic_tab_personal_active, R.drawable.ic_tab_more_active };

	/** 各底部标签的页面标签 */
	private String[] tabTags;

	/** 需要登录的底部标签：服务、消息、我的 */
	private boolean[] tabNeedsLogin = { false, true, true, true, false };

	/** 当前底部标签 */
	private int currentTab = -1;

	/** 子页面返回时依次回到的页面 */
	private ArrayList<String> backTags = new ArrayList<String>();

	/**
	 * The action bar shows only the custom TitleView, and its button events go to
	 * HomeActionListener.
	 */
	private void initActionBar() {
		titleView = new TitleView(this);
		titleView.hideAllButtons();
		// 返回键回到上一页而不是关闭主页
		titleView.disableBackFinish();
		titleView.setOnTitleViewListener(new HomeActionListener(this));

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(titleView);
	}

	private void initViews() {
		bottomLayout = findViewById(R.id.ac_home_bottom_ly);
		// Filled here rather than at declaration because getString needs the activity's resources.
		tabTags = new String[] { getString(R.string.fg_index),
				getString(R.string.fg_server), getString(R.string.fg_notice),
				getString(R.string.fg_personal), getString(R.string.fg_more) };
		for (int id : tabLayoutIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_home);
		initActionBar();
		initViews();
		// Must follow initActionBar and initViews, because showFragment uses titleView and
		// tabTags. Opening tab 0 first also sets currentTab, which every later title update reads.
		switchTab(tabTags[0]);
		showConflictDialog(getIntent());
		requestAppVersion();
	}

	/**
	 * 账号在其他设备登录时，聊天服务带着CONNECTIONCONFLICT打开主页
	 */
	private void showConflictDialog(Intent intent) {
		// Only an extra value of 1 shows the dialog; a missing extra reads as 0.
		if (intent.getIntExtra("com.norrotix.easymob.CONNECTIONCONFLICT", 0) == 1) {
			new AlertDialog.Builder(this).setTitle("下线通知")
					.setMessage("您的账号已在其他设备登录，请重新登录")
					.setPositiveButton("重新登录", new LoginRedirectListener(this))
					.setNegativeButton("取消", new DialogDismissListener(this)).show();
		}
	}

	private void requestAppVersion() {
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.APP_VERSION);
		params.put("versionCode", String.valueOf(FileUtil.getVersionCode(this)));
		ApiUtil.sendSignedRequest(params, "", new AppVersionCheckHandler(this));
	}

	/**
	 * 有新版本：显示更多标签上的提示，并询问是否升级
	 */
	void checkForUpdate() {
		// Reads appVersionModel, so that field must be set before this is called.
		findViewById(R.id.tab_more_tip_tv).setVisibility(View.VISIBLE);
		new AlertDialog.Builder(this).setTitle("发现新版本" + appVersionModel.getAppVersion())
				.setMessage(appVersionModel.getBuildUpdateDescription())
				.setPositiveButton("立即升级", new HomeUpdateConfirmListener(this))
				.setNegativeButton("以后再说", new DialogDismissListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabLayoutIds.length; i++) {
			if (v.getId() != tabLayoutIds[i]) {
				continue;
			}
			if (tabNeedsLogin[i] && !BaseApp.loggedIn) {
				// 登录成功后由onActivityResult打开这个标签
				Intent intent = new Intent(this, LoginActivity.class);
				// The clicked layout id travels through LoginActivity and comes back in the
				// result. For example, tapping the message tab while logged out reopens that tab
				// after login.
				intent.putExtra("forward", v.getId());
				startActivityForResult(intent, 0);
			} else {
				switchTab(tabTags[i]);
			}
		}
	}

	public Fragment findFragment(String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * 显示标签对应的页面，第一次显示时创建。底部标签的页面清空返回记录，其余页面记下来处以便返回
	 */
	public void switchTab(String tag) {
		switchTab(tag, null);
	}

	/**
	 * 子页面每次打开都新建，以显示当前的课程或消息
	 */
	private void switchTab(String tag, Bundle args) {
		// A bottom tab reuses its fragment and clears the return path; any other tag gets a new
		// fragment and the current tag is pushed. For example, fg_index then fg_course_detail then
		// fg_notice_message leaves backTags = [fg_index, fg_course_detail], and tapping any bottom
		// tab empties it.
		int tab = indexOfTab(tag);
		Fragment fresh = null;
		if (tab >= 0) {
			backTags.clear();
		} else {
			// Reopening the page already on screen does not push it, so a page never becomes its
			// own back target.
			if (currentFragmentTag != null && !TextUtils.equals(tag, currentFragmentTag)) {
				backTags.add(currentFragmentTag);
			}
			fresh = BaseFragment.createFragment(this, tag);
			if (fresh instanceof BaseFragment) {
				((BaseFragment) fresh).setArgs(args);
			}
		}
		showFragment(tag, tab, fresh);
	}

	/**
	 * 带参数显示页面，参数由BaseFragment.getArgs读取
	 */
	public void selectTab(String tag, Bundle args) {
		switchTab(tag, args);
	}

	private int indexOfTab(String tag) {
		for (int i = 0; i < tabTags.length; i++) {
			if (TextUtils.equals(tabTags[i], tag)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * With a fresh fragment, any fragment under the same tag is replaced. Otherwise an existing
	 * fragment is shown again, or one is created if the tag has none yet.
	 */
	private void showFragment(String tag, int tab, Fragment fresh) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The page on screen is hidden, not removed, so bottom-tab pages keep their state while
		// another page is shown.
		Fragment current = currentFragmentTag == null ? null : manager.findFragmentByTag(currentFragmentTag);
		if (current != null) {
			transaction.hide(current);
		}
		Fragment fragment = manager.findFragmentByTag(tag);
		if (fresh != null) {
			if (fragment != null) {
				// Removing the old fragment keeps one fragment per tag, so findFragmentByTag
				// returns the new page.
				transaction.remove(fragment);
			}
			transaction.add(R.id.home_content, fresh, tag);
		} else if (fragment == null) {
			fragment = BaseFragment.createFragment(this, tag);
			// 还没有页面的标签只切换底部标签
			if (fragment != null) {
				transaction.add(R.id.home_content, fragment, tag);
			}
		} else {
			transaction.show(fragment);
		}
		// commitAllowingStateLoss lets the switch go through even after the activity's state has
		// been saved.
		transaction.commitAllowingStateLoss();
		currentFragmentTag = tag;

		if (tab >= 0) {
			selectBottomTab(tab);
		}
		// The title is the label of currentTab, so a sub page shows the name of the bottom tab it
		// was opened from.
		titleView.setTitle(((TextView) findViewById(tabTextIds[currentTab])).getText().toString());
		// The back arrow shows only while a return target exists, the logo otherwise. The plus and
		// download buttons belong to the message page and the course-detail page.
		titleView.setBackEnabled(!backTags.isEmpty());
		titleView.setLogoEnabled(backTags.isEmpty());
		titleView.setPlusBtnEanbled(TextUtils.equals(tag, getString(R.string.fg_notice_message)));
		titleView.setDownloadBtnEanbled(TextUtils.equals(tag, getString(R.string.fg_course_detail)));
	}

	private void selectBottomTab(int tab) {
		currentTab = tab;
		for (int i = 0; i < tabLayoutIds.length; i++) {
			((ImageView) findViewById(tabImageIds[i])).setImageResource(i == tab ? tabActiveIcons[i] : tabIcons[i]);
			((TextView) findViewById(tabTextIds[i])).setTextColor(getResources().getColor(
					i == tab ? R.color.tab_text_active : R.color.tab_text_normal));
		}
	}

	/**
	 * 从子页面回到打开它的页面；已在底部标签页时返回false
	 */
	boolean resolveBackTarget() {
		if (backTags.isEmpty()) {
			return false;
		}
		// Pops the most recently pushed tag. With no fresh fragment, showFragment shows the
		// fragment still held under that tag, and indexOfTab returns -1 for sub pages, so the
		// bottom highlight stays.
		String tag = backTags.remove(backTags.size() - 1);
		showFragment(tag, indexOfTab(tag), null);
		return true;
	}

	@Override
	public void onBackPressed() {
		// 全屏播放时返回键先退出全屏
		Fragment current = findFragment(currentFragmentTag);
		if (current instanceof CourseDetailFragment && ((CourseDetailFragment) current).isVideoPlaying()) {
			return;
		}
		// With no return target, the default handling closes the activity.
		if (!resolveBackTarget()) {
			super.onBackPressed();
		}
	}

	/** 刷新未读数的加载器；再次刷新时换新的，上一次未返回的结果不再计数 */
	private AnnouncementLoader unreadLoader;

	/** 消息标签上的未读数 */
	private int unreadCount;

	/**
	 * 加载公告、站内信和提醒，存入BaseApp，由HomeUnreadCallback计数
	 */
	public void refreshMessageCounts() {
		// Detaching the old listener drops counts from loads still in flight, so they cannot add
		// to the new total.
		if (unreadLoader != null) {
			unreadLoader.setListener(null);
		}
		// The total restarts at zero and grows as the three loads report back.
		unreadCount = 0;
		unreadLoader = new AnnouncementLoader(this);
		unreadLoader.setListener(new HomeUnreadCallback(this));
		unreadLoader.loadAnnounces();
		unreadLoader.loadMessages();
		unreadLoader.loadReminders();
	}

	/**
	 * 消息标签显示未读总数，通知页更新各项的未读标记
	 */
	void addUnreadCount(int count) {
		// Running total across callbacks: counts of 2 then 3 show 5, and the badge hides at 0.
		unreadCount += count;
		TextView numView = (TextView) findViewById(R.id.tab_msg_num_tv);
		numView.setText(String.valueOf(unreadCount));
		numView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
		// The notice page is only looked up, never created, so its markers refresh only if it
		// exists.
		Fragment notice = findFragment(getString(R.string.fg_notice));
		if (notice instanceof NoticeFragment) {
			((NoticeFragment) notice).updateStatus();
		}
	}

	public void setBottomVisible(boolean visible) {
		bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean isMoreTipShown() {
		return appVersionModel != null;
	}

	public AppVersionModel getAppVersion() {
		return appVersionModel;
	}

	/**
	 * Needs appVersionModel set; passes the app name and download URL to UpdateService.
	 */
	public void startUpdateService() {
		Intent intent = new Intent(this, UpdateService.class);
		intent.putExtra("app_name", appVersionModel.getAppName());
		intent.putExtra("app_url", appVersionModel.getDownloadURL());
		startService(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the login started from onClick; only a successful result with data
		// replays the tap.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			onClick(findViewById(data.getIntExtra("forward", 0)));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the newest intent instead of the one that
		// created the activity.
		setIntent(intent);
		showConflictDialog(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 从公告、站内信等页面回来时重新计数
		if (BaseApp.loggedIn && findFragment(getString(R.string.fg_notice)) != null) {
			refreshMessageCounts();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
