/*
 * Click handler for a guide page; a click calls onAction on the pager adapter's listener and does
 * nothing when that listener is null.
 */
package com.norrotix.adapter;

import android.view.View;

class GuideNextListener implements View.OnClickListener {
    final GuidePagerAdapter pagerAdapter;

    GuideNextListener(GuidePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        if (this.pagerAdapter.listener != null) {
            this.pagerAdapter.listener.onAction();
        }
    }
}
