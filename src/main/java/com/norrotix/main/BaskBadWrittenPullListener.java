/*
 * Sends the refresh view's two pull callbacks to the activity's loadList: a passes "1" and b
 * passes "0", the values BaskBadWrittenInfoListHandler treats as prepend and append.
 */
package com.norrotix.main;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BaskBadWrittenPullListener implements
        com.handmark.pulltorefresh.library.i {
    final BaskBadWrittenInfoActivity activity;

    BaskBadWrittenPullListener(BaskBadWrittenInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        this.activity.loadList("1");
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        this.activity.loadList("0");

    }
}
