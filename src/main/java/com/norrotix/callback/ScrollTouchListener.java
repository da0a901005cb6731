/*
 * Drives ScrollHandler from touch events, using the same message code -9999. A press cancels any
 * pending poll, a move reports the view's scrollY at once, and a release starts polling again
 * after 20 ms. Polling then catches the scroll that keeps going after the finger lifts.
 */
package com.norrotix.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops polling on touch down and restarts it on touch up.
 */
class ScrollTouchListener implements View.OnTouchListener {
    final ScrollTracker tracker;

    ScrollTouchListener(ScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The raw action is used without masking, so multi-touch pointer actions match no case and
        // are ignored.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                tracker.scrollHandler.removeMessages(-9999);
                break;
            case MotionEvent.ACTION_UP:
                tracker.scrollHandler.sendMessageDelayed(
                        tracker.scrollHandler.obtainMessage(-9999), 20);
                break;
            case MotionEvent.ACTION_MOVE:
                tracker.lastScrollY = v.getScrollY();
                tracker.onScrollChanged(tracker.lastScrollY);
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch and
        // scrolls normally.
        return false;
    }

}
