/*
 * Turns each non-silent incoming chat message into a system notification plus vibration and sound.
 * init must run first to store the Context and the notification, audio and vibrator services.
 * onMessageReceived then calls showNotification and playAlert in that order, and both re-read
 * ChatSettings on every call. An optional NotificationProvider can replace the default text,
 * title, icon and tap intent, while lastRingTime and the cached ringtone persist across calls.
 */
package com.norrotix.easymob;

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
import android.support.v4.app.ap;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EasyUtils;

import java.util.Locale;

/**
 * 发送消息通知
 */
public class MessageNotifier {
	protected long lastRingTime;	// 记录消息铃声播放时间，避免重复播放
	/**
	 * Created lazily on the first sound alert and reused afterwards; RingtoneStopper also reads it
	 * from its own thread.
	 */
	protected Ringtone ringtone = null;
	private Context context;
	private NotificationManager notificationManager;
	private AudioManager audioManager;
	private Vibrator vibrator;
	protected NotificationProvider notificationProvider;
	
	/**
	 * Returns this for chaining; every other method depends on the context and services stored
	 * here.
	 */
	public MessageNotifier init(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
		return this;
	}

	/**
	 * 收到消息时显示通知并发出提示
	 * @param message
	 */
	public synchronized void onMessageReceived(EMMessage message) {
		// The method is synchronized, so concurrent deliveries pass through the notification and
		// the throttling one at a time.
		if(EMChatManager.getInstance().isSlientMessage(message)){
			// 透传消息，不提示
		}else{
			boolean fg = EasyUtils.isAppRunningForeground(context);
			showNotification(message, fg);
			playAlert(message);
		}
	}

	/**
	 * 显示通知消息
	 * @param message
	 * @param fg 应用是否在前台
	 */
	protected void showNotification(EMMessage message, boolean fg) {
		ChatSettings settings = ChatHelper.getInstance().getSettings();
		if (!settings.isNotifyEnabled()) {
			return;
		}
		String fromNickName = message.getFrom();
		try {
			String notifyText;
			switch (message.getType()) {
			case TXT:
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				// For sender user1 and body hi this gives user1:hi; the sender ID is shown, not a
				// nickname.
				notifyText = fromNickName + ":"+txtBody.getMessage();
				break;
			default:
				notifyText = fromNickName + "发送了一条消息";
				break;
			}
			String appName = (String)context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
			String titleText = appName;

			// Provider ticker text replaces notifyText, which is also the default content text
			// below; a null title falls back to the app label.
			if (notificationProvider != null) {
				String tickerText = notificationProvider.getTickerText(message);
				titleText = notificationProvider.getTitle(message);
				if(tickerText != null){
					notifyText = tickerText;
				}
				if(titleText == null){
					titleText = appName;
				}
			}
			// 小图标、时间、点击后自动取消
			ap mBuilder = new ap(
					context).a(context.getApplicationInfo().icon)
					.a(System.currentTimeMillis()).a(true);

			Intent msgIntent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationInfo().packageName);

			if (notificationProvider != null) {
				Intent i = notificationProvider.getContentIntent(message);
				if (i != null) {
					msgIntent = i;
				}
			}
			// A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
			// its extras with the newest intent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,
					-255, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT); //此处不传递会话ID

			String contentText = notifyText;
			if (notificationProvider != null) {
				String content = notificationProvider.getContentText(message, 0, 0);
				if(content != null){
					contentText = content;
				}
				int smallIcon = notificationProvider.getSmallIconResId(message);
				// Returning 0 keeps the application icon set on the builder above.
				if(smallIcon != 0){
					mBuilder.a(smallIcon);
				}
			}
			mBuilder.a(titleText);		// 标题
			mBuilder.c(notifyText);		// 状态栏提示文字
			mBuilder.b(contentText);	// 内容
			mBuilder.a(pendingIntent);

			Notification notification = mBuilder.a();
			// In the foreground the notification is posted and cancelled at once under -254, so
			// nothing stays in the status bar. In the background the fixed ID -255 means each
			// message replaces the previous notification.
			if (fg) {
				notificationManager.notify(-254, notification);
				notificationManager.cancel(-254);
			} else {
				notificationManager.notify(-255, notification);
			}
		} catch (Exception e) {
			// Exceptions here are only logged; onMessageReceived still calls playAlert afterwards.
			e.printStackTrace();
		}

	}

	public void setNotificationProvider(NotificationProvider provider) {
		notificationProvider = provider;
	}
	
	/**
	 * 手机震动和声音提示
	 */
	public void playAlert(EMMessage message) {
		// Public, so it repeats the silent-message check itself.
		if(EMChatManager.getInstance().isSlientMessage(message)){
			// 透传消息，不提示
		}else{
			ChatSettings settings = ChatHelper.getInstance().getSettings();
			if (!settings.isNotifyEnabled()) {
				return;
			}
			// This allows one alert per second: messages at 0, 500 and 1200 ms alert at 0 and
			// 1200, since skipped calls do not move lastRingTime.
			if (System.currentTimeMillis() - lastRingTime < 1000) {
				// received new messages within 1 second, skip play ringtone
				return;
			}
			try {
				// Stamped before the ringer check, so a message in silent mode still opens the
				// one-second window.
				lastRingTime = System.currentTimeMillis();

				if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
				} else {

					if (settings.isVibrateEnabled()) {
						// The pattern is 0 ms delay, 180 ms on, 80 ms off, 120 ms on, and -1 means
						// it plays once without repeating.
						vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
					}
					if (settings.isSoundEnabled()) {
						if (ringtone == null) {
							Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
							ringtone = RingtoneManager.getRingtone(context, defaultRingtoneUri);
							// With no default notification sound it returns without caching
							// anything, so the lookup is retried on the next alert.
							if(ringtone == null){
								return;
							}
						}

						if (!ringtone.isPlaying()) {
							ringtone.play();
							// 三星手机上3秒后停止铃声
							String vendor = Build.MANUFACTURER;

							if (vendor != null && vendor.toLowerCase(Locale.getDefault()).contains("samsung")) {
								Thread ctlThread = new RingtoneStopper(this);
								ctlThread.start();
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
