/*
 * Scroll tracker for the party detail screen: each scroll change that ScrollTracker reports for
 * the target view passes its vertical offset to the activity's updateTitleAlpha.
 */
package com.norrotix.main;

import android.content.Context;
import android.view.View;

import com.norrotix.callback.ScrollTracker;

class MassGroupPartyDetailActionListener extends ScrollTracker {
	
	final MassGroupPartyDetailActivity activity;
	
	MassGroupPartyDetailActionListener(MassGroupPartyDetailActivity activity, Context context, View targetView) {
		super(context, targetView);
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(int scrollY) {
		this.activity.updateTitleAlpha(scrollY);
	}

}
