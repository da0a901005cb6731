package com.norrotix.main;

/**
 * Runnable that asks the chat adapter to reload its data and scroll to the last message when
 * posted.
 */
class MassChatReloadRunnable implements Runnable {
	
	final MassChatActivity chatActivity;

	MassChatReloadRunnable(MassChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}

	@Override
	public void run() {
		this.chatActivity.chatAdapter.refreshAndScroll();
	}

}
