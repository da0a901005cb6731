package com.norrotix.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat preferences kept in the private preferences file "chat_sp". The SDK options are fixed;
 * message alerts are on unless the stored switches say otherwise.
 */
public class ChatPreferencesImpl implements ChatPreferences {
	private static final String PREF_USER_ID = "UserId";
	private static final String PREF_USER_TOKEN = "UserToken";
	private static final String PREF_NOTIFICATION = "NotificationEnabled";
	private static final String PREF_VIBRATE = "VibrateEnabled";
	private static final String PREF_SOUND = "SoundEnabled";

	private SharedPreferences preferences;

	public ChatPreferencesImpl(Context context) {
		preferences = context.getSharedPreferences("chat_sp", Context.MODE_PRIVATE);
	}

	@Override
	public boolean isAcceptInvitationAlways() {
		return true;
	}

	@Override
	public boolean isUseRoster() {
		return false;
	}

	@Override
	public boolean isRequireAck() {
		return true;
	}

	@Override
	public boolean isRequireDeliveryAck() {
		return true;
	}

	@Override
	public boolean isSandboxMode() {
		return false;
	}

	@Override
	public boolean isDebugModeDisabled() {
		return true;
	}

	/** Stores the chat user id (null clears it); true when it was written. */
	public boolean saveUserId(String userId) {
		return preferences.edit().putString(PREF_USER_ID, userId).commit();
	}

	@Override
	public boolean saveUserToken(String userToken) {
		return preferences.edit().putString(PREF_USER_TOKEN, userToken).commit();
	}

	@Override
	public boolean isNotificationEnabled() {
		return preferences.getBoolean(PREF_NOTIFICATION, true);
	}

	@Override
	public boolean isVibrateEnabled() {
		return preferences.getBoolean(PREF_VIBRATE, true);
	}

	@Override
	public boolean isSoundEnabled() {
		return preferences.getBoolean(PREF_SOUND, true);
	}
}
