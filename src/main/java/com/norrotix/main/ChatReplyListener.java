/*
 * Maps two LifecycleListener events for FingertipChatReplyActivity: onOpen finishes it with a
 * result, and onResume opens the reply detail.
 */
package com.norrotix.main;

import com.norrotix.callback.LifecycleListener;

class ChatReplyListener extends LifecycleListener {
	final FingertipChatReplyActivity activity;

	ChatReplyListener(FingertipChatReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOpen() {
		activity.finishWithResult();
	}
	
	@Override
	public void onResume() {
		activity.openReplyInfo();
	}

}
