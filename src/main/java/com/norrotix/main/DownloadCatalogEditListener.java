/*
 * Flips the catalog adapter's a() flag each time it runs and relabels the given Button. The
 * loading view is shown exactly when the flag becomes true.
 */
package com.norrotix.main;

import android.view.View;
import android.widget.Button;

import com.norrotix.callback.LifecycleListener;

class DownloadCatalogEditListener extends LifecycleListener {
    final DownloadCatalogActivity activity;

    DownloadCatalogEditListener(DownloadCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAttached(View view) {
        // The view must be a Button, because both branches cast it without checking.
        boolean visible = this.activity.adapter.a();
        if (!visible) {
            ((Button) view).setText("取消");
            // Entering the true state clears selectedCatalogs, so each round starts with nothing
            // checked.
            this.activity.selectedCatalogs.clear();
        } else {
            ((Button) view).setText("编辑");
        }
        // 切换编辑状态
        this.activity.adapter.a(!visible);
        // This passes the same value as !visible, which keeps loading visibility equal to the new
        // flag.
        this.activity.setLoadingVisible(visible ? false : true);
    }
}
