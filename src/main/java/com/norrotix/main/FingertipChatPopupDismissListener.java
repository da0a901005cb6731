/*
 * Resets the chat activity's window to full alpha when the menu popup closes, undoing the 0.5 dim
 * set by FingertipChatMenuCallback. The window is reached through that callback's activity field.
 */
package com.norrotix.main;

import android.widget.PopupWindow;

import com.norrotix.util.ViewUtil;

class FingertipChatPopupDismissListener implements
        PopupWindow.OnDismissListener {

    final FingertipChatMenuCallback activity;

    FingertipChatPopupDismissListener(FingertipChatMenuCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // popupWindow隐藏时恢复正常亮度
        ViewUtil.setWindowAlpha(this.activity.activity.getWindow(), 1.0f);
    }
}
