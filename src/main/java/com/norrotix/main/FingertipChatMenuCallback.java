/*
 * Shows the chat activity's drop-down menu under the plus button each time onResume runs. The menu
 * view tree is inflated once and kept in activity fields, with its four clickable views sending
 * clicks to the activity. A new PopupWindow wrapping that cached tree is created on every call,
 * the window is dimmed to half alpha, and a FingertipChatPopupDismissListener restores full alpha
 * when the popup closes.
 */
package com.norrotix.main;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.norrotix.callback.LifecycleListener;
import com.norrotix.util.ViewUtil;

class FingertipChatMenuCallback extends LifecycleListener {
    final FingertipChatActivity activity;

    FingertipChatMenuCallback(FingertipChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        // 首次使用时加载菜单布局并绑定点击事件
        if (this.activity.dialogBackground == null) {
            // Later calls reuse these cached views and their click wiring, so any state set on
            // them carries over to the next display.
            this.activity.dialogBackground = this.activity.getLayoutInflater()
                    .inflate(R.layout.fingertip_dialog_menu, null);
            this.activity.dialogContent = this.activity.dialogBackground
                    .findViewById(R.id.dialogContent);
            this.activity.dialogCancel = this.activity.dialogBackground
                    .findViewById(R.id.dialogCancel);
            this.activity.tabIndicator = this.activity.dialogBackground
                    .findViewById(R.id.tabIndicator);
            this.activity.dialogAnchor = this.activity.dialogBackground
                    .findViewById(R.id.dialogAnchor);

            this.activity.dialogContent
                    .setOnClickListener(this.activity);
            this.activity.dialogCancel.setOnClickListener(this.activity);
            this.activity.tabIndicator.setOnClickListener(this.activity);
            this.activity.dialogAnchor.setOnClickListener(this.activity);
        }

        // 创建PopupWindow对象，指定宽度和高度
        this.activity.popupWindow = new PopupWindow(this.activity.dialogBackground,
                224, LayoutParams.WRAP_CONTENT);
        // Focus, together with the background drawable set below, lets a back press or an outside
        // tap dismiss the popup. That dismissal fires the listener attached at the end.
        this.activity.popupWindow.setFocusable(true);
        this.activity.popupWindow.setTouchable(true);
        Drawable background = this.activity.getResources().getDrawable(
                R.drawable.bdp_popup_item_bg);
        // 设置背景
        this.activity.popupWindow.setBackgroundDrawable(background);
        // 弹出时将窗口变暗
        ViewUtil.setWindowAlpha(this.activity.getWindow(), 0.5F);
        // 在加号按钮下方显示
        this.activity.popupWindow.showAsDropDown(
                this.activity.titleView.get_plusBtn(), 0, 0);

        // The dismiss listener is attached after the popup is shown, so the dim is undone however
        // the popup is closed. The popup's 224 width is in pixels, as PopupWindow takes it.
        this.activity.popupWindow.setOnDismissListener(new FingertipChatPopupDismissListener(this));
    }
}
