/*
 * On a pull-to-refresh of MassChatActivity's list, posts a MassChatRefreshTask to the main looper,
 * so the work runs in a later turn of the UI thread and not inside this callback.
 */
package com.norrotix.main;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import android.os.Handler;
import android.os.Looper;

class MassChatRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final MassChatActivity activity;

	MassChatRefreshListener(MassChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		MassChatRefreshTask task = new MassChatRefreshTask(this);
		new Handler(Looper.getMainLooper()).post(task);
	}

}
