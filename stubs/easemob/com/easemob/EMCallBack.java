/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob;

/** Result of an asynchronous chat call (login, logout, send). */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
