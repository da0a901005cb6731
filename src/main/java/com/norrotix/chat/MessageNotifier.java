/*
 * Turns incoming chat messages into an Android status-bar notification plus a sound and vibration
 * alert. init must run first, because every other method reads the context and system services it
 * stores. notifyNewMessage drops silent messages, builds and posts the notification, then calls
 * alertSound. An optional NotificationProvider set through setCallback can replace the title,
 * text, small icon, summary and launch intent; a null or zero answer keeps the default.
 * lastAlertTime, shared by every alert path, limits alerts to one per second, and the ringtone is
 * loaded once and then reused.
 */
package com.norrotix.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EasyUtils;

import java.util.Locale;

/**
 * 系统消息通知
 *
 */
public class MessageNotifier {
    private NotificationManager       notificationManager;
    protected NotificationProvider    callback;
    private Context                   context;
    /**
     * Loaded on the first sound alert and reused afterwards; if RingtoneManager returns null it
     * stays null, so the next alert tries again.
     */
    protected Ringtone ringtone = null;
    private AudioManager audioManager;
    private Vibrator vibrator;
    /**
     * Milliseconds of the last alert that passed the throttle; it starts at 0, so the first alert
     * always passes.
     */
    protected long lastAlertTime;

    /**
     * Returns this so the call can be chained after construction.
     */
    public MessageNotifier init(Context context) {
        this.context = context;

        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        return this;
    }

    public synchronized void notifyNewMessage(EMMessage message) {
        // A silent message gets neither a notification nor a sound, so the check comes before
        // both.
        if (EMChatManager.getInstance().isSlientMessage(message)) {
            return;
        }
		/**判断应用是否在前台**/
        boolean appIsForeground = EasyUtils.isAppRunningForeground(context);
        // The foreground flag decides in showNotification whether the posted notification is kept
        // or removed at once.
        showNotification(message, appIsForeground);
        alertSound(message);
    }

    /**
     * A message of the chat on screen: the list already shows it, so it gets the sound and
     * vibration only, no notification.
     */
    public synchronized void notifyCurrentChat(EMMessage message) {
        alertSound(message);
    }

    /**
     * Any exception while building or posting is printed and swallowed, so a bad message never
     * reaches the caller and simply shows nothing.
     */
    protected void showNotification(EMMessage message, boolean appIsForeground) {
        if (!BaseChatHelper.getInstance().createPreferences().isNotificationEnabled()) {
            return;
        }

        // The sender id prefixes the default text: sender "u1" with text "hi" gives "u1:hi".
        String notificationTitle = message.getFrom();
        try {
            String notificationContent = "";
            switch (message.getType()) {
                case TXT:
                    // The cast relies on a TXT message carrying a TextMessageBody.
                    notificationContent = notificationTitle + ":" + ((TextMessageBody) message.getBody()).getMessage();
                    break;
                default:
                    notificationContent = notificationTitle + "发送了一条消息";
                    break;
            }

            // The app label, not the sender, is the default content title; a non-null provider
            // title replaces it.
            String appName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            if (callback != null) {
                String customNotificationContent = callback.getNotificationContent(message);
                String customNotificationTitle = callback.getNotificationTitle(message);
                if (customNotificationContent != null) {
                    notificationContent = customNotificationContent;
                }

                if (customNotificationTitle != null) {
                    appName = customNotificationTitle;
                }
            }

            // The app icon is the default small icon, and auto-cancel removes the notification
            // when it is tapped.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true);

            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationInfo().packageName);

            if (callback != null) {
                Intent callbackIntent = callback.getLaunchIntent(message);
                if (callbackIntent != null) {
                    launchIntent = callbackIntent;
                }
            }
            // The request code is fixed and FLAG_UPDATE_CURRENT is set, so each new notification
            // rewrites the same PendingIntent. An older notification therefore opens the latest
            // intent. Android 12 and later refuse a PendingIntent that does not say whether it is mutable.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, -255, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The summary becomes the content text while the ticker keeps notificationContent; the
            // provider is asked with both counts set to 0.
            String summaryBody = notificationContent;
            if (callback != null) {
                summaryBody = callback.getSummaryText(message, 0, 0);
                if (summaryBody == null) {
                    summaryBody = notificationContent;
                }
                int smallIcon = callback.getSmallIcon(message);

                // A provider icon of 0 means none, so the app icon stays.
                if (smallIcon != 0) {
                    notificationBuilder.setSmallIcon(smallIcon);
                }
            }

            notificationBuilder.setContentTitle(appName);
            notificationBuilder.setTicker(notificationContent);
            notificationBuilder.setContentText(summaryBody);
            notificationBuilder.setContentIntent(pendingIntent);

            // getNotification is the older name for build on NotificationCompat.Builder.
            Notification notification = notificationBuilder.getNotification();

            // In the foreground the notification is posted under -254 and cancelled at once, so it
            // never stays in the bar; in the background every message reuses id -255, replacing
            // the previous one.
            if (appIsForeground) {
                notificationManager.notify(-254, notification);
                notificationManager.cancel(-254);
            } else {
                notificationManager.notify(-255, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(NotificationProvider callback) {
        this.callback = callback;
    }

    /**
     * Checks run in order: silent message, notifications disabled, throttle. Only then is the
     * alert time recorded.
     */
    public void alertSound(EMMessage message) {
        if (EMChatManager.getInstance().isSlientMessage(message)) {
            return;
        }

        ChatPreferences preferences = BaseChatHelper.getInstance().createPreferences();
        if (!preferences.isNotificationEnabled()) {
            return;
        }

        // Example: after an alert at 5000 ms, a call at 5600 ms returns here because 600 is under
        // 1000.
        if ((System.currentTimeMillis() - lastAlertTime) < 1000) {
            return;
        }
        try {
            // The time is stored before the ringer check, so an alert stopped by silent mode still
            // starts a new one-second window.
            lastAlertTime = System.currentTimeMillis();
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }

            if (preferences.isVibrateEnabled()) {
                // The values alternate off and on: wait 0 ms, vibrate 180, pause 80, vibrate 120;
                // -1 plays the pattern once without repeating.
                long[] pattern = new long[] { 0, 180, 80, 120
                };
                vibrator.vibrate(pattern, -1);
            }

            if (preferences.isSoundEnabled()) {
                if (ringtone == null) {
                    Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = RingtoneManager.getRingtone(context, notificationUri);
                    if (ringtone == null) {
                        return;
                    }
                }

                // A ringtone that is still playing is not restarted.
                if (!ringtone.isPlaying()) {
                    ringtone.play();
                    String vendor = Build.MANUFACTURER;

                    // On devices whose manufacturer name contains "samsung", a separate thread
                    // stops the ringtone after 3 seconds if it is still playing.
                    if (vendor != null && vendor.toLowerCase(Locale.getDefault()).contains("samsung")) {
                        Thread th = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                    if (ringtone.isPlaying()) {
                                        ringtone.stop();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        };

                        th.start();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public interface NotificationProvider {
        public String getNotificationTitle(EMMessage message);
        public String getNotificationContent(EMMessage message);
        public int getSmallIcon(EMMessage message);
        /**
         * showNotification always passes 0 for both counts.
         */
        public String getSummaryText(EMMessage message, int fromUsersNum, int messageNum);
        public Intent getLaunchIntent(EMMessage message);
    }

}
