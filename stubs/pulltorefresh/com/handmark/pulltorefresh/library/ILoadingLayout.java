/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this project from its callers; not the real library. */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/** Texts (and icon) of a header or footer loading view. */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    /** null means no icon. */
    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
