/*
 * Callback told the new int index when the index changes.
 */
package com.norrotix.listener;

/**
 * Description：索引监听
 */
public interface IndexListener {
    public void onIndexChanged(int index);
}
