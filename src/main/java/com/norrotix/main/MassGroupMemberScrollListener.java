/*
 * While the member list scrolls, makes the header view visible and sets its text to the compare
 * string of the first visible member. That string is the section key the sort task assigns, so the
 * header follows the section at the top of the list.
 */
package com.norrotix.main;

import android.view.View;
import android.widget.AbsListView;

import com.norrotix.model.MassMemberOrderedModel;

class MassGroupMemberScrollListener implements AbsListView.OnScrollListener {
	
	final MassGroupMemberActivity activity;
	
	MassGroupMemberScrollListener(MassGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.activity.emptyView.setVisibility(View.VISIBLE);
		// The bounds check skips the text update when firstVisibleItem is not a valid index into
		// members, for example when the list is empty. The header is still made visible.
		if (firstVisibleItem >= 0
				&& firstVisibleItem < this.activity.members.size()) {
			this.activity.emptyText
					.setText(((MassMemberOrderedModel) this.activity.members.get(firstVisibleItem))
							.getMemberNameCompareStr());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
