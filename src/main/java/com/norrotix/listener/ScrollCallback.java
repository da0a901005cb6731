package com.norrotix.listener;

/**
 * Description：滚动回调
 */
public interface ScrollCallback {
    /**
     * Paired with onScrollPosition, which reports the Y offset.
     */
    public void onScrollStart();

    /**
     * @param scrollY 滚动Y
     */
    public void onScrollPosition(int scrollY);
}
