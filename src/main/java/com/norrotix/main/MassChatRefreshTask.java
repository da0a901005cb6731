package com.norrotix.main;

class MassChatRefreshTask implements Runnable {
	final MassChatRefreshListener parent;
	
	MassChatRefreshTask(MassChatRefreshListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.chatAdapter.refresh();
		parent.activity.messageList.k();
	}
	
}
