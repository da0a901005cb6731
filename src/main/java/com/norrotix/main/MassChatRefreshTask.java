/*
 * Posted to the main looper by MassChatRefreshListener: loads more messages into the chat adapter,
 * then ends the list's refresh state.
 */
package com.norrotix.main;

class MassChatRefreshTask implements Runnable {
	final MassChatRefreshListener parent;
	
	MassChatRefreshTask(MassChatRefreshListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.chatAdapter.loadMoreMessages();
		parent.activity.messageList.onRefreshComplete();
	}
	
}
