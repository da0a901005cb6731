/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob;

/** Connection state. onDisconnected codes used by the app: -1014 = logged in elsewhere, -1023 = account removed. */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
