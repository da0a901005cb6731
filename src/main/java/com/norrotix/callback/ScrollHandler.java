/*
 * Polls the tracked view's scroll position. Each message reads scrollY, reports it to the tracker,
 * and reposts message -9999 after 20 ms while the value is still changing. Once two reads in a row
 * match, no new message is sent and polling stops.
 */
package com.norrotix.callback;

import android.os.Handler;
import android.os.Message;

/**
 * Keeps polling the scroll position until it stops changing.
 */
class ScrollHandler extends Handler {
    final ScrollTracker tracker;

    ScrollHandler(ScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = tracker.view.getScrollY();
        tracker.onScrollChanged(scrollY);
        if (tracker.lastScrollY != scrollY) {
            tracker.lastScrollY = scrollY;
            tracker.scrollHandler.sendMessageDelayed(
                    tracker.scrollHandler.obtainMessage(-9999), 20);
        }
    };
}
