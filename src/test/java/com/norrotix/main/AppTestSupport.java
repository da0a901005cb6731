package com.norrotix.main;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.norrotix.stubserver.StubApiServer;
import com.norrotix.util.ApiCodeEnum;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

/**
 * Shared set-up of the tests and the launcher: starts the stub API server and points the app at
 * it with the code's own settings. Robolectric keeps static fields between tests, so the app's
 * static session state is reset here.
 */
public class AppTestSupport {

	public static StubApiServer server;

	public static StubApiServer setUp() {
		// Robolectric's media player plays no file; it takes each sound (the scan beep) as 150 ms long
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
		// The device has its SD card in (the app keeps its files there)
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		try {
			server = StubApiServer.start(0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (ApiCodeEnum code : ApiCodeEnum.values()) {
			code.setServerUrl(server.apiUrl());
		}
		AppVersionCheckHandler.installUrl = server.baseUrl() + "/apiv1/app/install";
		// the chat service knows the clubs' groups
		for (com.alibaba.fastjson.JSONObject club : server.list("massClubs")) {
			EMGroupManager.getInstance().putServerGroup(club.getString("easeMobGroupId"), club.getString("massName"));
		}
		return server;
	}

	/** A member of a club writes in its group chat: the chat service delivers the message to the app. */
	public static void postAsMember(String groupId, String member, String text) {
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setChatType(EMMessage.ChatType.GroupChat);
		message.setReceipt(groupId);
		message.setFrom(member);
		message.addBody(new TextMessageBody(text));
		EMChatManager.getInstance().injectIncoming(message);
	}

	/** The server's update is no newer than the app, so no update dialog comes up. */
	public static void noNewVersion() {
		server.data().getJSONObject("appVersion").put("appVersionNo", 1);
	}

	public static void tearDown() {
		if (server != null) {
			server.stop();
			server = null;
		}
		ImageLoader.getInstance().destroy();
		EMChatManager.resetForTest();
		BaseApp.reminderManager = new com.norrotix.chat.ChatHelper();
		HomeActivity.currentFragmentTag = null;
		BaseApp.loggedIn = false;
		BaseApp.platform = 0;
		BaseApp.announces = new java.util.ArrayList<com.norrotix.model.AnnouncesModel>();
		BaseApp.messages = new java.util.ArrayList<com.norrotix.model.MessageModel>();
		BaseApp.reminders = new java.util.ArrayList<com.norrotix.model.ReminderModel>();
	}
}
