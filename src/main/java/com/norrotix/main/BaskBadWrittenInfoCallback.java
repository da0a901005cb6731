/*
 * Lifecycle callback that sends two events to its activity: onOpen finishes it with a result, and
 * onResume opens the create screen using the model's bask title.
 */
package com.norrotix.main;

import com.norrotix.callback.LifecycleListener;

class BaskBadWrittenInfoCallback extends LifecycleListener {
    final BaskBadWrittenInfoActivity activity;

    BaskBadWrittenInfoCallback(BaskBadWrittenInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        this.activity.finishWithResult();
    }

    @Override
    public void onResume() {
        this.activity.startCreateActivity(activity.model.getBaskTitle());
    }
}
