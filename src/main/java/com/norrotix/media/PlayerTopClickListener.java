/*
 * Routes clicks on the player top bar by view id, so that only a tap on the back view is passed to
 * the bar's listener field.
 */
package com.norrotix.media;

import android.view.View;

class PlayerTopClickListener implements View.OnClickListener {

    final PlayerTopView topView;

    PlayerTopClickListener(PlayerTopView topView) {
        this.topView = topView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.media_top_back:
                // 返回按钮
                if (topView.listener != null) {
                    topView.listener.onAction();
                }
                break;

            default:
                break;
        }
    }

}
