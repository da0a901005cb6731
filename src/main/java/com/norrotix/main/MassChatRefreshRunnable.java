/*
 * Runnable that, when run, asks the chat activity's adapter to schedule a refresh; the activity it
 * holds is its only state.
 */
package com.norrotix.main;

class MassChatRefreshRunnable implements Runnable {
	
	final MassChatActivity chatActivity;

	MassChatRefreshRunnable(MassChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}

	@Override
	public void run() {
		this.chatActivity.chatAdapter.scheduleRefresh();
	}

}
