/*
 * Shows the notice hub: four rows for announcements, education, messages and reminders, each
 * switching the host HomeActivity to a named tab, plus unread badges. initViews hides the badges
 * and asks the activity to refresh message counts. The public updateStatus recomputes the badges
 * from the shared BaseApp lists of announcements, messages and reminders. onResume hides the
 * messages row when the platform value is 1 and shows it when it is 0.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.HomeActivity;
import com.norrotix.main.R;
import com.norrotix.model.AnnouncesModel;
import com.norrotix.model.MessageModel;

/**
 * 通知Fragment
 *
 */
public class NoticeFragment extends BaseFragment implements View.OnClickListener {
	/** 根view */
	private View rootView;

	/** 公告布局 */
	private View announcesLayout;

	/** 教育布局 */
	private View eduLayout;

	/** 站内信布局 */
	private View messageLayout;
	
	/** 提醒布局 */
	private View reminderLayout;

	/** 公告状态 */
	private TextView announcesStateView;

	/** 公告内容 */
	private TextView announcesContentView;

	/** 站内信状态 */
	private TextView messageStateView;

	/** 提醒状态 */
	private TextView reminderStateView;

	/** 父Activity */
	private HomeActivity homeActivity;

	/** 上下文 */
	private Context context;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		announcesLayout = rootView.findViewById(R.id.notice_announces_ly);
		eduLayout = rootView.findViewById(R.id.notice_edu_ly);
		messageLayout = rootView.findViewById(R.id.notice_message_ly);
		reminderLayout = rootView.findViewById(R.id.notice_reminder_ly);

		announcesStateView = (TextView) rootView
				.findViewById(R.id.notice_announces_state_tv);
		announcesContentView = (TextView) rootView
				.findViewById(R.id.notice_announces_content_tv);
		messageStateView = (TextView) rootView
				.findViewById(R.id.notice_message_state_tv);
		reminderStateView = (TextView) rootView
				.findViewById(R.id.notice_reminder_state_tv);

		announcesLayout.setOnClickListener(this);
		eduLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		reminderLayout.setOnClickListener(this);

		// Hidden here and shown by updateStatus from the lists it finds.
		announcesStateView.setVisibility(View.GONE);
		announcesContentView.setVisibility(View.GONE);
		messageStateView.setVisibility(View.GONE);

		// Must be set before any row can be tapped, because onClick uses it; the cast requires
		// HomeActivity as host.
		homeActivity = (HomeActivity) getActivity();
		// Runs each time the view is created; the badges stay hidden until updateStatus runs.
		homeActivity.refreshMessageCounts();
	}

	/**
	 * Works only after onCreateView, since it touches views found there; an earlier call throws
	 * NullPointerException.
	 */
	public void updateStatus() {
		// 每次刷新后按当前列表重新显示，已读完的不再标记
		announcesStateView.setVisibility(View.GONE);
		announcesContentView.setVisibility(View.GONE);
		messageStateView.setVisibility(View.GONE);
		reminderStateView.setVisibility(View.GONE);

		// 公告布局
		for (AnnouncesModel model : BaseApp.announces) {
			// 判断公告是否已讀
			if (model.getIsRead().equals("0")) {
				announcesStateView.setVisibility(View.VISIBLE);
				announcesContentView.setVisibility(View.VISIBLE);
				// The first unread announcement in list order supplies the preview text, and the
				// loop stops there.
				announcesContentView.setText(model.getContent());
				break;
			}
		}

		// 站内信布局
		for (MessageModel model : BaseApp.messages) {
			// Only the presence of an unread message is shown, not the number; the count is
			// compared as the string "0".
			if (!model.getUnreadCount().equals("0")) {
				messageStateView.setVisibility(View.VISIBLE);
				break;
			}
		}
		
		// 提醒布局
		if (BaseApp.reminders.size() > 0) {
			// Shows the reminder count, e.g. 3 reminders give "3". With none, the badge stays hidden.
			reminderStateView.setVisibility(View.VISIBLE);
			reminderStateView.setText(String.valueOf(BaseApp.reminders.size()));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_notice, container, false);
		context = getActivity();

		initViews();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notice_announces_ly:
			// Each row picks its tab by passing the text of a string resource to switchTab.
			homeActivity.switchTab(getString(R.string.fg_notice_announces));
			break;

		case R.id.notice_edu_ly:
			homeActivity.switchTab(getString(R.string.fg_notice_edu));
			break;

		case R.id.notice_message_ly:
			homeActivity.switchTab(getString(R.string.fg_notice_message));
			break;
			
		case R.id.notice_reminder_ly:
			homeActivity.switchTab(getString(R.string.fg_notice_reminder));
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any other platform value leaves the row's visibility as the layout or the last resume
		// set it.
		if (BaseApp.getInstance().platform == 0) {
			messageLayout.setVisibility(View.VISIBLE);
		} else if (BaseApp.getInstance().platform == 1) {
			messageLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
