/*
 * Lists in-site messages, starting from the shared BaseApp.messages and refreshing them through an
 * AnnouncementLoader. onCreateView builds the list and overlay in initViews, then creates the
 * loader and registers dataListener, whose onMessages replaces the adapter's data. openEditor
 * starts MessageEditActivity for a result; a successful send shows a toast and asks the loader to
 * load messages again. A row tap opens MessageDetailActivity with that row's model.
 */
package com.norrotix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norrotix.adapter.MessageAdapter;
import com.norrotix.listener.DataListener;
import com.norrotix.d.AnnouncementLoader;
import com.norrotix.main.BaseApp;
import com.norrotix.main.MessageDetailActivity;
import com.norrotix.main.MessageEditActivity;
import com.norrotix.main.R;
import com.norrotix.model.MessageModel;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.FileUtil;

import java.util.List;

/**
 * 站内信Fragment
 * 查看站内消息、编写站内消息
 *
 */
public class NoticeMessageFragment extends BaseFragment {
	/** 根view */
	private View rootView;

	/** ListView */
	private ListView listView;

	private Context context;

	private ViewLoading loading;

	/** 适配器 */
	private MessageAdapter adapter;
	
	private AnnouncementLoader announcementLoader;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.message_lv);
		// The adapter starts on the shared BaseApp.messages list; later data arrives through
		// dataListener.
		adapter = new MessageAdapter(context, BaseApp.messages);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(onItemClickListener);

		loading = new ViewLoading(context);
		((RelativeLayout) rootView).addView(loading, -1, -1);
	}
	
	/**
	 * Request code 1 must match the check in onActivityResult, which reloads messages after a
	 * send.
	 */
	public void openEditor() {
		Intent intent = new Intent(context, MessageEditActivity.class);
		startActivityForResult(intent, 1);
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Intent intent = new Intent(context, MessageDetailActivity.class);
			Bundle bundle = new Bundle();
			// Reads from the adapter rather than BaseApp.messages, so the tapped row matches the
			// list currently shown after a reload.
			bundle.putSerializable("com.norrotix.model.MessageModel",
					(MessageModel) adapter.getItem(position));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	DataListener dataListener = new DataListener() {
		@Override
		public void onMessages(List<MessageModel> messages) {
			// The adapter exists before this listener is registered, because initViews runs first
			// in onCreateView.
			adapter.setModels(messages);
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_notice_message, container,
				false);
		context = getActivity();

		initViews();
		
		announcementLoader = new AnnouncementLoader(context);
		announcementLoader.setListener(dataListener);
		return rootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				FileUtil.showToast(context, "站内信发送成功！");
				// Needs the loader created in onCreateView; the reloaded list comes back through
				// dataListener.
				announcementLoader.loadMessages();
			}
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
