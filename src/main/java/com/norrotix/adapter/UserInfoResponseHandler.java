package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载用户信息的回调
 */
class UserInfoResponseHandler extends JsonHttpResponseHandler {
	/**
	 * Carries the views that were requesting the user at the time of the call. These views may
	 * belong to a recycled row by the time the response arrives; each is filled only while its tag
	 * still names this user.
	 */
	final ChatMessageAdapter adapter;
	// 头像
	private final ImageView avatarView;
	// 姓名
	private final TextView nameView;
	// 用户ID
	private final String userId;
	
	UserInfoResponseHandler(ChatMessageAdapter adapter, ImageView avatarView, TextView nameView, String userId) {
		this.adapter = adapter;
		this.avatarView = avatarView;
		this.nameView = nameView;
		this.userId = userId;
	}

	/**
	 * On failure nothing is cached, so the next bind of this user tries again.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// Views are filled and the cache entry is written only when returnCode is "000000". A
			// missing record field throws, and then nothing is cached.
			if (response.getString("returnCode").equals("000000")) {
				JSONObject record = response.getJSONObject("record");
				String headerUrl = record.getString("userHeaderUrl");
				String userName = record.getString("userName");
				if (avatarView != null && userId.equals(avatarView.getTag()))
					BaseApp.imageLoader.displayImage(headerUrl, avatarView);
				if (nameView != null && userId.equals(nameView.getTag()))
					nameView.setText(userName);
				
				// 缓存用户信息
				CachedUserInfo user = new CachedUserInfo(adapter);
				user.avatarUrl = headerUrl;
				user.userName = userName;
				// Keyed by the username that was requested, so later calls to loadUserInfo hit the
				// cache.
				adapter.userInfoCache.put(userId, user);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
