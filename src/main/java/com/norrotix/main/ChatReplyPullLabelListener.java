/*
 * Updates the last-updated label while the user pulls FingertipChatReplyActivity's list.
 */
package com.norrotix.main;

import com.norrotix.util.ViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

class ChatReplyPullLabelListener implements PullToRefreshBase.OnPullEventListener {
	final FingertipChatReplyActivity activity;

	ChatReplyPullLabelListener(FingertipChatReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullEvent(PullToRefreshBase refreshView, State state, Mode direction) {
		// Only a pull from the start in the pull-to-refresh state updates the label. Its text
		// comes from lastLoadTime, which ChatReplyListHandler stamps after each load.
		if(direction == Mode.PULL_FROM_START && state == State.PULL_TO_REFRESH) {
			refreshView.a(true, false).setLastUpdatedLabel(ViewUtil.formatUpdateTime(activity, activity.lastLoadTime));
		}
	}

}
