/*
 * Per-message hooks that let MessageNotifier customise its notifications; a null or 0 result makes
 * it fall back to its own default.
 */
package com.norrotix.easymob;

import android.content.Intent;

import com.easemob.chat.EMMessage;

public interface NotificationProvider {
    /**
     * 通知的小图标，返回0时使用应用图标
     * @param message
     * @return
     */
    int getSmallIconResId(EMMessage message);

    String getContentText(EMMessage message, int pid, int uid);

    String getTickerText(EMMessage message);

    String getTitle(EMMessage message);

    Intent getContentIntent(EMMessage message);
}
