/*
 * Updates the refresh view's last-updated label when it enters PULL_TO_REFRESH while pulling from
 * the start, formatting the activity's lastRefreshDate with ViewUtil.
 */
package com.norrotix.main;

import com.norrotix.util.ViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

class BaskBadWrittenPullStateListener implements
        com.handmark.pulltorefresh.library.g {
    final BaskBadWrittenInfoActivity activity;

    BaskBadWrittenPullStateListener(BaskBadWrittenInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView,
                  State state, Mode direction) {
        if (direction == Mode.PULL_FROM_START
                && state == State.PULL_TO_REFRESH) {
            // a(true, false) is called on the view and the label is set on its result. Any other
            // state or mode leaves the label unchanged.
            refreshView.a(true, false)
                    .setLastUpdatedLabel(ViewUtil.formatUpdateTime(this.activity, this.activity.lastRefreshDate));
        }
    }
}
