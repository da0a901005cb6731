/*
 * Forwards both callbacks to the activity's loadRecords with "1" as the first argument; a passes
 * "1" as the second argument and b passes "0".
 */
package com.norrotix.main;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.i;

class ChatPullActionBListener implements i{
	final FingertipChatActivity activity;
	ChatPullActionBListener(FingertipChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(PullToRefreshBase base) {
		activity.loadRecords("1", "1");
	}

	@Override
	public void b(PullToRefreshBase base) {
		activity.loadRecords("1", "0");
	}

}
