/*
 * Reports a view's vertical scroll offset to onScrolled, both while a finger drags and during the
 * movement that continues after release. The constructor installs a touch listener on the view. A
 * move reports the offset directly, and lifting the finger starts a 20 ms poll through the
 * handler. Each poll reschedules itself until two reads match, and a new touch-down cancels any
 * pending poll.
 */
package com.norrotix.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description：监听视图滚动事件
 */
public abstract class ScrollWatcher {

    private View scrollView;
    private int lastScrollY;

    private Context context;

    public ScrollWatcher(Context context, View view) {
        this.context = context;
        this.scrollView = view;
        // setOnTouchListener replaces any touch listener set on the view before.
        attachTouchListener();
    }

    protected void attachTouchListener(){
        scrollView.setOnTouchListener(touchListener);
    }
    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int currentY = scrollView.getScrollY();
            onScrolled(currentY);

            // Polling stops once two reads 20 ms apart give the same offset.
            if (lastScrollY != currentY) {//仍在滚动，继续轮询
                lastScrollY = currentY;
                // The what value -9999 marks poll messages, so removeMessages on touch-down
                // cancels only these.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(-9999), 20);
            }
        }

    };

    protected View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollHandler.removeMessages(-9999);
                    break;

                //用户点击屏幕后抬起手指
                case MotionEvent.ACTION_UP:
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(-9999), 20);
                    break;

                case MotionEvent.ACTION_MOVE:
                    lastScrollY = v.getScrollY();
                    onScrolled(lastScrollY);
                    break;
            }
            // Returning false leaves the touch for the view to handle, so it keeps scrolling
            // normally.
            return false;
        }
    };

    public abstract void onScrolled(int scrollY);
}
