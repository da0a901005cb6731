/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob.chat;

import android.content.Context;

/** SDK entry point: initialisation and the logged-in check. */
public class EMChat {
    private static EMChat instance;

    private Context appContext;
    private EMChatConfig.EMEnvMode env = EMChatConfig.EMEnvMode.EMProductMode;
    private boolean debugMode = true;
    private boolean appInited;

    public static synchronized EMChat getInstance() {
        if (instance == null) {
            instance = new EMChat();
        }
        return instance;
    }

    static synchronized void reset() {
        instance = null;
    }

    /** Remembers the application context; nothing remote happens. Repeated calls are harmless. */
    public void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public void setEnv(EMChatConfig.EMEnvMode mode) {
        env = mode;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Called by the app once its conversations and groups are loaded after login. */
    public void setAppInited() {
        appInited = true;
    }

    /** True between a successful login and the next logout. */
    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
