/*
 * Opens SuperScheduleNoticeActivity for the tapped notice and asks for a result with request code
 * 1. It passes the noticeList entry under its class name, using the clicked position directly as
 * the list index.
 */
package com.norrotix.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.model.SuperScheduleNoticeModel;

/**
 * 主席排班条目点击事件
 */
class SuperScheduleItemClickListener implements AdapterView.OnItemClickListener {
	final SuperScheduleActivity activity;
	
	SuperScheduleItemClickListener(SuperScheduleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		SuperScheduleNoticeModel itemArray = activity.noticeList.get(arg2);
		
		Intent intent = new Intent(this.activity,SuperScheduleNoticeActivity.class);
		intent.putExtra(SuperScheduleNoticeModel.class.getName(), itemArray);
		this.activity.startActivityForResult(intent, 1);
	}

}
