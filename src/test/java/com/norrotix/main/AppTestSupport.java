package com.norrotix.main;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.norrotix.stubserver.StubApiServer;
import com.norrotix.util.ApiCodeEnum;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests and the launcher: starts the stub API server and points the app at
 * it with the code's own settings. Robolectric keeps static fields between tests, so the app's
 * static session state is reset here.
 */
public class AppTestSupport {

	public static StubApiServer server;

	/** Every MediaPlayer the app made. */
	static final List<MediaPlayer> players = new ArrayList<>();

	public static StubApiServer setUp() {
		// Robolectric's media player plays no file; it takes each sound (the scan beep) as 150 ms long,
		// and each course video (from the stub server, or downloaded) as ten minutes, whose time passes
		// with the device's clock
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(
				String.valueOf((Object) ReflectionHelpers.getField(dataSource, "dataSource")).endsWith(".mp4") ? 600000 : 150, 0));
		players.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The device is on Wi-Fi (the player asks before playing over a mobile network)
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The device has its SD card in (the app keeps its files there)
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// The device's media store: a camera's output file is left where the app asked (scanned as it is)
		org.robolectric.Robolectric.setupContentProvider(MediaStore.class, android.provider.MediaStore.AUTHORITY);
		// of 32 GB (4 KB blocks), 8 GB free
		org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 8388608, 2097152, 2097152);
		// One request at a time: android-async-http hands all its requests one HttpContext, so two
		// under way at once can read each other's connection ("Connection has been shut down")
		((com.loopj.android.http.AsyncHttpClient) ReflectionHelpers.getStaticField(com.norrotix.util.HttpUtil.class, "httpClient"))
				.setThreadPool(new java.util.concurrent.ThreadPoolExecutor(1, 1, 0, java.util.concurrent.TimeUnit.MILLISECONDS,
						new java.util.concurrent.LinkedBlockingQueue<Runnable>()));
		try {
			server = StubApiServer.start(0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (ApiCodeEnum code : ApiCodeEnum.values()) {
			code.setServerUrl(server.apiUrl());
		}
		AppVersionCheckHandler.installUrl = server.baseUrl() + "/apiv1/app/install";
		chatServiceKnowsTheClubs();
		return server;
	}

	private static void chatServiceKnowsTheClubs() {
		for (JSONObject club : server.list("massClubs")) {
			EMGroupManager.getInstance().putServerGroup(club.getString("easeMobGroupId"), club.getString("massName"));
		}
	}

	/**
	 * The app's process starts again: what it saved (preferences, database, files) stays, its memory
	 * is as at a fresh start, and the application is created anew. The servers keep their data.
	 */
	public static void restart() {
		forgetMemory();
		chatServiceKnowsTheClubs();
		BaseApp.getInstance().onCreate();
	}

	/**
	 * The device's decoder: a prepared video reports its size to the player, as MediaPlayer does on a
	 * device (Robolectric's does not). Called by AppDriver as the main looper idles.
	 */
	static void decodeVideos() {
		for (MediaPlayer player : new ArrayList<>(players)) {
			MediaPlayer.OnVideoSizeChangedListener listener = ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener");
			if (shadowOf(player).getState() == ShadowMediaPlayer.State.PREPARED && listener != null) {
				listener.onVideoSizeChanged(player, 320, 180);
			}
		}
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

	/** A start after the first: the guide was seen (this version's code is saved) and no update waits. */
	public static StubApiServer setUpAfterGuide() {
		setUp();
		noNewVersion();
		BaseApp.getInstance().saveVersionCode(com.norrotix.util.FileUtil.getVersionCode(BaseApp.getInstance()));
		return server;
	}

	/** The last API request with this function code, or null. */
	public static JSONObject lastRequest(String functionCode) {
		List<JSONObject> sent = server.requests(functionCode);
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}

	/** The server's update is no newer than the app, so no update dialog comes up. */
	public static void noNewVersion() {
		server.data().getJSONObject("appVersion").put("appVersionNo", 1);
	}

	public static void tearDown() {
		// a request still under way (a stopped server's retries) answers in its own test, not the next
		com.loopj.android.http.AsyncHttpClient client = ReflectionHelpers.getStaticField(com.norrotix.util.HttpUtil.class, "httpClient");
		java.util.concurrent.ThreadPoolExecutor requests = (java.util.concurrent.ThreadPoolExecutor) client.getThreadPool();
		for (long end = System.currentTimeMillis() + 15000; (requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()) && System.currentTimeMillis() < end;) {
			java.util.concurrent.locks.LockSupport.parkNanos(20_000_000);
		}
		// and no kept-alive connection to this test's server is handed to the next one's
		client.getHttpClient().getConnectionManager().closeIdleConnections(0, java.util.concurrent.TimeUnit.MILLISECONDS);
		if (server != null) {
			server.stop();
			server = null;
		}
		forgetMemory();
	}

	/** Resets the app's static state, the chat client and the image loader, as a new process has them. */
	private static void forgetMemory() {
		ImageLoader.getInstance().destroy();
		EMChatManager.resetForTest();
		BaseApp.reminderManager = new com.norrotix.chat.ChatHelper();
		HomeActivity.currentFragmentTag = null;
		BaseApp.loggedIn = false;
		BaseApp.platform = 0;
		BaseApp.announces = new java.util.ArrayList<com.norrotix.model.AnnouncesModel>();
		BaseApp.messages = new java.util.ArrayList<com.norrotix.model.MessageModel>();
		BaseApp.reminders = new java.util.ArrayList<com.norrotix.model.ReminderModel>();
		BaseApp.courseList = null;
		BaseApp.currentCourse = null;
		BaseApp.currentCourseInfo = null;
		BaseApp.mode = 0;
		// the app's database and downloader belong to this test's device
		ReflectionHelpers.setStaticField(com.norrotix.database.DbManager.class, "dbInstance", null);
		ReflectionHelpers.setStaticField(com.norrotix.download.DownloadService.class, "downloader", null);
	}

	/** Answers the media scan a camera request asks for: the file stays where the app asked. */
	public static class MediaStore extends android.content.ContentProvider {
		@Override
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(android.content.Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return null;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
