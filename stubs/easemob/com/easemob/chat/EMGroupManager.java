/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

/**
 * Groups kept in memory. "Server" groups are those the in-process chat service knows (added with
 * the test hook putServerGroup); "local" groups are the ones this client has loaded, by
 * loadAllGroups or getGroupFromServer. Logout forgets the local ones.
 */
public class EMGroupManager {
    private static EMGroupManager instance;

    private final Map<String, EMGroup> serverGroups = new HashMap<String, EMGroup>();
    private final Map<String, EMGroup> localGroups = new HashMap<String, EMGroup>();

    public static synchronized EMGroupManager getInstance() {
        if (instance == null) {
            instance = new EMGroupManager();
        }
        return instance;
    }

    static synchronized void reset() {
        instance = null;
    }

    /** The locally loaded group with this id, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        return localGroups.get(groupId);
    }

    /** Fetches the group from the in-process service and keeps it locally. */
    public synchronized EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        if (EMChatManager.getInstance().getCurrentUser() == null) {
            throw new EaseMobException("not logged in");
        }
        EMGroup group = serverGroups.get(groupId);
        if (group == null) {
            throw new EaseMobException("group not found: " + groupId);
        }
        localGroups.put(groupId, group);
        return group;
    }

    /** Loads every group of the service into the local cache (needs a logged-in user). */
    public synchronized void loadAllGroups() {
        if (EMChatManager.getInstance().getCurrentUser() != null) {
            localGroups.putAll(serverGroups);
        }
    }

    /** Test hook: makes a group known to the in-process chat service. */
    public synchronized EMGroup putServerGroup(String groupId, String groupName) {
        EMGroup group = new EMGroup(groupName);
        serverGroups.put(groupId, group);
        return group;
    }

    synchronized boolean isKnownGroup(String groupId) {
        return serverGroups.containsKey(groupId) || localGroups.containsKey(groupId);
    }

    synchronized void clearLocal() {
        localGroups.clear();
    }
}
