/*
 * Sends both pull callbacks to loadList for tab "3" only, with a passing direction "1" and b
 * passing "0". These are the values FingertipChatListHandler treats as prepend and append.
 */
package com.norrotix.main;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FingertipChatPullListener implements
        com.handmark.pulltorefresh.library.i {
    final FingertipChatActivity activity;

    FingertipChatPullListener(FingertipChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        this.activity.loadList("3", "1");
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        this.activity.loadList("3", "0");
    }
}
