/*
 * Forwards both callbacks to the activity's loadRecords with "2" as the first argument; a passes
 * "1" as the second argument and b passes "0".
 */
package com.norrotix.main;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.i;

class ChatPullActionCListener implements i{
	final FingertipChatActivity activity;
	ChatPullActionCListener(FingertipChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(PullToRefreshBase base) {
		activity.loadRecords("2", "1");
	}

	@Override
	public void b(PullToRefreshBase base) {
		activity.loadRecords("2", "0");
	}

}
