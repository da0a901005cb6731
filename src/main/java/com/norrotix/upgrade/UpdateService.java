/*
 * Downloads an APK in the background while showing progress in a notification, then offers it for
 * install only if its signatures match this app's. onStartCommand takes the name and URL from the
 * intent, prepares the file through ApkStorage, posts the progress notification and starts the
 * download thread, in that order since the download writes to that file and updates that
 * notification. The thread reports the result through a Handler, which swaps in a final
 * notification under the same id and stops the service.
 */
package com.norrotix.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.norrotix.main.HomeActivity;
import com.norrotix.main.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateService extends Service {

    /**
     * Static, so the URL from the latest start command replaces it for every instance.
     */
    private static String apkUrl = "http://downloads.example/Uploads/apk/app.apk";
    private String appName;
    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent pendingIntent;
    /**
     * One id is used for progress and result, so each notify replaces the previous notification.
     */
    private int notificationId = 0;
    private Intent homeIntent;
    RemoteViews notificationView;

    public long downloadFile(String apkUrl, String apkFileName) throws Exception {

        URL url = new URL(apkUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);

        int fileSize = conn.getContentLength();
        int downloadedSize = 0;
        byte[] buffer = new byte[1024];
        int length;
        int percent = 0;

        // Only 404 aborts; other status codes go on to read the body.
        if (conn.getResponseCode() == 404) {

            throw new Exception("fail!");
        }

        InputStream is = null;
        OutputStream os = null;
        try {

            is = conn.getInputStream();
            os = new FileOutputStream(apkFileName, false);
            while ((length = is.read(buffer)) != -1) {

                os.write(buffer, 0, length);
                downloadedSize += length;

                // Moves at most 5 points per chunk and only once real progress reaches the next
                // step: for a 100000-byte file, the first chunk shows 5%, and 10% appears once
                // 10000 bytes have arrived.
                if (percent == 0 || (downloadedSize * 100L / fileSize) - 5 >= percent) {

                    percent = percent + 5;
                    notificationView.setTextViewText(R.id.notificationPercent, percent + "%");
                    notificationView.setProgressBar(R.id.notificationProgress, 100, percent, false);
                    notificationManager.notify(notificationId, notification);
                }
            }
        } finally {

            if (conn != null) {

                conn.disconnect();
            }

            // The output stream is closed in an inner finally so it closes even if closing the
            // input throws.
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                if (os != null) {
                    os.close();
                }
            }
        }

        // The count of bytes read, so 0 for an empty body.
        return downloadedSize;
    }

    public void startDownload() {

        // Created on the thread calling startDownload, so handleMessage runs on that thread's
        // looper; onStartCommand calls it on the main thread.
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case 0:
                        notification = finishedNotification("下载失败");
                        notificationManager.notify(notificationId, notification);
                        stopSelf();
                        break;

                    case 1:
                        Uri uri = Uri.fromFile(ApkStorage.apkFile);
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // Replaces the home intent before finishedNotification reads
                        // pendingIntent, so tapping the result opens the installer.
                        pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);
                        notification = finishedNotification("下载成功，点击安装");
                        notificationManager.notify(notificationId, notification);
                        // falls through

                    default:
                        stopSelf();
                        break;
                }
            }
        };

        // A single message, sent once on whichever path the thread takes.
        final Message message = new Message();
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {

                    long length = downloadFile(apkUrl, ApkStorage.apkFile.toString());
                    if (length > 0) {

                        // Success requires a non-empty download whose signatures match; otherwise
                        // the failure branch runs.
                        message.what = isSignedLikeThisApp(ApkStorage.apkFile.toString()) ? 1 : 0;
                        handler.sendMessage(message);
                    } else {

                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    private Notification finishedNotification(String text) {
        return new Notification.Builder(this).setSmallIcon(R.drawable.ic_app_alpha)
                .setContentTitle(appName).setContentText(text).setContentIntent(pendingIntent).build();
    }

    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        // An unparseable archive or one without signatures counts as a mismatch.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so both sides need the same
            // signatures in the same order.
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showNotification() {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notification = new Notification();
        notification.icon = R.drawable.ic_app_alpha;

        notificationView = new RemoteViews(getPackageName(), R.layout.notification_upgrade_item);
        notificationView.setTextViewText(R.id.notificationTitle, "正在下载");
        notificationView.setTextViewText(R.id.notificationPercent, "0%");
        notificationView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView = notificationView;

        homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Until the download finishes, tapping the notification opens HomeActivity, reusing it if
        // it is already on top.
        pendingIntent = PendingIntent.getActivity(this, 0, homeIntent, 0);
        notification.contentIntent = pendingIntent;

        notificationManager.notify(notificationId, notification);
    }

    @Override
    public IBinder onBind(Intent arg0) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        appName = intent.getStringExtra("app_name");
        apkUrl = intent.getStringExtra("app_url");
        ApkStorage.createApkFile(appName);
        showNotification();
        startDownload();

        // 2 is Service.START_NOT_STICKY, so the system does not restart the service with a null
        // intent after killing it.
        return 2;
    }
}
