package com.norrotix.chat;

/**
 * Settings of the chat SDK and of message alerts, with the stored chat user id and token.
 */
public interface ChatPreferences {

	/** Group invitations are accepted without asking. */
	boolean isAcceptInvitationAlways();

	/** Contacts come from the SDK's roster. */
	boolean isUseRoster();

	/** Read acks are asked for. */
	boolean isRequireAck();

	/** Delivery acks are asked for. */
	boolean isRequireDeliveryAck();

	boolean isSandboxMode();

	boolean isDebugModeDisabled();

	/** Stores the chat token (null clears it); true when it was written. */
	boolean saveUserToken(String userToken);

	boolean isNotificationEnabled();

	boolean isVibrateEnabled();

	boolean isSoundEnabled();
}
