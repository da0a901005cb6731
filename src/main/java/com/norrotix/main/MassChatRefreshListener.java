package com.norrotix.main;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MassChatRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final MassChatActivity activity;

	MassChatRefreshListener(MassChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		MassChatRefreshTask task = new MassChatRefreshTask(this);
		activity.uiHandler.post(task);
	}

}
