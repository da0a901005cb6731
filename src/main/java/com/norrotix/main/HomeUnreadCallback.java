package com.norrotix.main;

import com.norrotix.callback.NoticeCallback;
import com.norrotix.model.AnnouncesModel;
import com.norrotix.model.MessageModel;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

class HomeUnreadCallback extends NoticeCallback {
	final HomeActivity activity;
	
	HomeUnreadCallback(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMessagesLoaded(List messageList) {
		BaseApp.messageList = messageList;
		
		int unreadCount = 0;
		for(MessageModel item : (List<MessageModel>)messageList) {
			if(!item.getUnreadCount().equals("0")) {
				unreadCount++;
			}
		}
		
		activity.addUnreadCount(unreadCount);
	}
	
	@Override
	public void onAnnouncesLoaded(List announceList) {
		BaseApp.noticeList = announceList;
		
		int unreadCount = 0;
		for(AnnouncesModel item : (List<AnnouncesModel>)announceList) {
			if(item.getIsRead().equals("0")) {
				unreadCount++;
			}
		}
		
		activity.addUnreadCount(unreadCount);
	}

	@Override
	public void onRemindersLoaded(List reminderList) {
		BaseApp.reminderList = reminderList;
		
		LogUtils.i(new StringBuilder().append(reminderList.size()).toString());
		
		activity.addUnreadCount(reminderList.size());
	}
	
}
