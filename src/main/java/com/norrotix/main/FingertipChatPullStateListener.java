/*
 * Sets the refresh view's last-updated label on entering PULL_TO_REFRESH from the start. The label
 * uses lastRefreshDate3, which FingertipChatListHandler stamps for tab "3".
 */
package com.norrotix.main;

import com.norrotix.util.ViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

class FingertipChatPullStateListener implements
        com.handmark.pulltorefresh.library.g {
    final FingertipChatActivity activity;

    FingertipChatPullStateListener(FingertipChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView,
                  State state, Mode direction) {
        // Any other state or mode leaves the label as it is.
        if (direction == Mode.PULL_FROM_START
                && state == State.PULL_TO_REFRESH) {
            refreshView.a(true, false)
                    .setLastUpdatedLabel(ViewUtil.formatUpdateTime(this.activity, this.activity.lastRefreshDate3));
        }
    }
}
