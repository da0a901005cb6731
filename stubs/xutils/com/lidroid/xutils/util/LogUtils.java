/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.util;

import android.util.Log;

/** Logging switches and calls used by the project; the tag names the calling class and method. */
public class LogUtils {
    public static boolean allowI = true;
    public static boolean allowE = true;

    public static void i(String content) {
        if (allowI) {
            Log.i(callerTag(), String.valueOf(content));
        }
    }

    public static void e(String content, Throwable tr) {
        if (allowE) {
            Log.e(callerTag(), String.valueOf(content), tr);
        }
    }

    /** The simple name of the class that called i or e. */
    private static String callerTag() {
        String cls = new Throwable().getStackTrace()[2].getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1);
    }
}
