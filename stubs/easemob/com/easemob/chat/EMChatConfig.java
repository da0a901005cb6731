/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob.chat;

public class EMChatConfig {

    /** Which service the SDK talks to; the stand-in only records the choice (EMChat.setEnv). */
    public enum EMEnvMode {
        EMSandboxMode, EMProductMode
    }
}
