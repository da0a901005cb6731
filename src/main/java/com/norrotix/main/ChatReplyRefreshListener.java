/*
 * Routes both refresh callbacks to FingertipChatReplyActivity.loadReplies: a passes type "1" and b
 * passes "0", the codes ChatReplyListHandler treats as prepend and append.
 */
package com.norrotix.main;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatReplyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final FingertipChatReplyActivity activity;

	ChatReplyRefreshListener(FingertipChatReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(PullToRefreshBase refreshView) {
		activity.loadReplies("1");
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		activity.loadReplies("0");
	}

}
