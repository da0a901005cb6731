/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
