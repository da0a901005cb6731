package com.norrotix.callback;

import android.view.View;

/** Notify lifecycle events of a window */
public abstract class LifecycleListener {
    /**
     * The window is opened.
     */
    public void onOpen() {
    }

    /**
     * For ViewPager adapters.
     */
    public void onViewAttached(View viewAttached) {
    }

    /**
     * A pausable window is not working but we still no release it, so we leave
     * a chance for it to save it's data and callbacks.
     */
    public void onPause() {
    }

    /**
     * A previously paused window is resuming, so we leave a chance for it to
     * Resume data and callbacks.
     */
    public void onResume() {
    }

    /**
     * A window is closed/vanished/removed.
     */
    public void onClose() {
    }
}
