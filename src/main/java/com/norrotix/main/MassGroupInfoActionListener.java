/*
 * Scroll tracker for the group info screen: each scroll change that ScrollTracker reports for the
 * target view passes its vertical offset straight to the activity's updateTitleAlpha.
 */
package com.norrotix.main;

import android.content.Context;
import android.view.View;

import com.norrotix.callback.ScrollTracker;

class MassGroupInfoActionListener extends ScrollTracker {
	
	final MassGroupInfoActivity activity;
	
	MassGroupInfoActionListener(MassGroupInfoActivity activity, Context context, View targetView) {
		super(context, targetView);
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(int scrollY) {
		this.activity.updateTitleAlpha(scrollY);
	}

}
