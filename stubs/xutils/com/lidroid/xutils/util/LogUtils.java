/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.util;

import android.util.Log;

/** Logging switches and calls used by the project; the tag names the calling class and method. */
public class LogUtils {

    public static boolean allowI = true;
    public static boolean allowE = true;

    private LogUtils() {
    }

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

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "xUtils";
        }
        StackTraceElement caller = trace[2];
        String cls = caller.getClassName();
        cls = cls.substring(cls.lastIndexOf('.') + 1);
        return cls + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }
}
