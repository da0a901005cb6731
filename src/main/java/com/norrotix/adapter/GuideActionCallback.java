/*
 * Callback with a single action, which GuideNextListener triggers when present.
 */
package com.norrotix.adapter;

public interface GuideActionCallback {
    void onAction();
}
