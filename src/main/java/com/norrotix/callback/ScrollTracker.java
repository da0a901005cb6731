package com.norrotix.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * A mixin class for a view that tracks the scroll position, by tracking it
 * for a while, we make sure the scroll position changes are being stable, or std.
 */
public abstract class ScrollTracker {
	/**
	 * Read by ScrollHandler and ScrollTouchListener, which share the scroll state with this class.
	 */
	View view;
    int lastScrollY;
    private Context context;
    @SuppressLint("HandlerLeak")
    Handler scrollHandler = new ScrollHandler(ScrollTracker.this);
    protected View.OnTouchListener touchListener = new ScrollTouchListener(
            ScrollTracker.this);

    /**
     * The touch listener is attached here, so it replaces any touch listener the view already had.
     */
    public ScrollTracker(Context context, View view) {
        this.context = context;
        this.view = view;
        this.attachTouchListener();
    }

    /**
     * Called for every sampled position, including repeats while the view settles after the finger
     * lifts.
     */
    abstract public void onScrollChanged(int currentY);

    protected void attachTouchListener() {
        /**
         * Track the scroll height for a while, so we can get the
         * standard scroll height. When user touches, stop.
         */
        view.setOnTouchListener(touchListener);

    }
}
