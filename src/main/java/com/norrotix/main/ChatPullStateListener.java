/*
 * Sets the pull header's last-updated label from the activity's lastRefreshDate0, formatted by
 * ViewUtil.formatUpdateTime.
 */
package com.norrotix.main;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.g;
import com.norrotix.util.ViewUtil;

class ChatPullStateListener implements g{
	final FingertipChatActivity activity;
	ChatPullStateListener(FingertipChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(PullToRefreshBase base, State state, Mode mode) {
		// Acts only for a pull from the start in the PULL_TO_REFRESH state; any other mode or
		// state leaves the label as it is.
		if(mode == Mode.PULL_FROM_START && state == State.PULL_TO_REFRESH){
			base.a(true, false).setLastUpdatedLabel(ViewUtil.formatUpdateTime(activity, activity.lastRefreshDate0));
			
		}
	}
}
