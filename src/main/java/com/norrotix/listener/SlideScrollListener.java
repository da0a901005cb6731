/*
 * Callback receiving a SlideScrollView and four int values l, t, oldl and oldt.
 */
package com.norrotix.listener;

import com.norrotix.view.SlideScrollView;

/**
 * Description：滑动监听
 */
public interface SlideScrollListener {
    public void onSlideScroll(SlideScrollView view, int l, int t, int oldl, int oldt);
}
