/*
 * Prepares the target file for a downloaded APK in AppConstants.APK_DIR, named after the app, and
 * exposes the directory and file through static fields that other code reads.
 */
package com.norrotix.upgrade;

import android.os.Environment;

import com.norrotix.util.AppConstants;

import java.io.File;
import java.io.IOException;

public class ApkStorage {

    public static File apkDir;
    public static File apkFile;

    public static void createApkFile(String appName) {

        // If storage is not mounted, both fields stay as they were, null if never set.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            apkDir = new File(AppConstants.APK_DIR);
            apkFile = new File(apkDir + "/" + appName + ".apk");

            if (!apkDir.exists()) {

                apkDir.mkdirs();
            }

            if (!apkFile.exists()) {

                try {

                    apkFile.createNewFile();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }
}
