/*
 * Stores each list that DataListener delivers on BaseApp and adds that list's unread count to
 * HomeActivity through addUnreadCount.
 */
package com.norrotix.main;

import com.norrotix.listener.DataListener;
import com.norrotix.model.AnnouncesModel;
import com.norrotix.model.MessageModel;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

class HomeUnreadCallback extends DataListener {
	final HomeActivity activity;
	
	HomeUnreadCallback(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMessages(List messageList) {
		BaseApp.messages = messageList;
		
		int unreadCount = 0;
		for(MessageModel item : (List<MessageModel>)messageList) {
			// A message counts once, however many unread items it holds: unreadCount values "0",
			// "3" and "1" add 2.
			if(!item.getUnreadCount().equals("0")) {
				unreadCount++;
			}
		}
		
		activity.addUnreadCount(unreadCount);
	}
	
	@Override
	public void onAnnounces(List announceList) {
		BaseApp.announces = announceList;
		
		int unreadCount = 0;
		for(AnnouncesModel item : (List<AnnouncesModel>)announceList) {
			// An announcement counts when its isRead value is "0".
			if(item.getIsRead().equals("0")) {
				unreadCount++;
			}
		}
		
		activity.addUnreadCount(unreadCount);
	}

	@Override
	public void onReminders(List reminderList) {
		BaseApp.reminders = reminderList;
		
		LogUtils.i(new StringBuilder().append(reminderList.size()).toString());
		
		// Every reminder counts as unread, so three reminders add 3.
		activity.addUnreadCount(reminderList.size());
	}
	
}
