/*
 * Loads the current user's messages, announcements and reminders. Each load method sends a
 * platform-signed request with the login id, and the handler parses the reply into a list field
 * here. The handler then passes that list to the NoticeCallback. The fields have package access so
 * the response handlers can write them. The listener has to be set before a reply arrives, or that
 * reply's data is stored but nobody is told.
 */
package com.norrotix.notice;

import android.content.Context;

import com.norrotix.callback.NoticeCallback;
import com.norrotix.main.BaseApp;
import com.norrotix.model.AnnouncesModel;
import com.norrotix.model.MessageModel;
import com.norrotix.model.ReminderModel;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;

import java.util.List;

public class NoticeApi {
	Context context;
	NoticeCallback listener;
	List<MessageModel> messages;
	List<AnnouncesModel> announcements;
	List<ReminderModel> reminders;
	public NoticeApi(Context context) {
		this.context = context;
	}
	public void loadAnnouncements(){
		ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.NOTICE_COURSE_LIST);
		// The login id is passed twice: once as a request parameter and once as a "&loginId="
		// suffix string.
		params.put("loginId", BaseApp.getInstance().getLoginId());
		ApiUtil.getPlatformSignedRequest(
				params,
				String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()),
				new AnnouncementResponseHandler(NoticeApi.this));
	}
	public void loadMessages(){
		ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.NOTICE_MESSAGE_LIST);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		ApiUtil.getPlatformSignedRequest(
				params,
				String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()),
				new MessageResponseHandler(NoticeApi.this));
	}
	public void loadReminders(){
		ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.NOTICE_REMINDER_LIST);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		ApiUtil.getPlatformSignedRequest(
				params,
				String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()),
				new ReminderResponseHandler(NoticeApi.this));
	}
	/**
	 * Passing null stops notifications, because every handler checks for null before calling the
	 * listener.
	 */
	public void setListener(NoticeCallback listener) {
		this.listener = listener;
	};
}
