/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one chat (a user or a group), oldest first. Every message ever added stays in
 * the conversation's store (standing in for the SDK's database); the live list returned by
 * getAllMessages() holds the newest of them. Loading fills the live list with the newest
 * EMChatOptions.setNumberOfMessagesLoaded messages; loadMore*FromDB prepends older ones.
 */
public class EMConversation {
    private final String id;
    private final List<EMMessage> store = new ArrayList<EMMessage>();
    private final List<EMMessage> live = new ArrayList<EMMessage>();
    private boolean loaded;
    private boolean groupChat;
    private int unreadCount;

    EMConversation(String id) {
        this.id = id;
    }

    /** Appends a message, unless one with the same msgId is already here. */
    public synchronized void addMessage(EMMessage message) {
        if (indexOf(message.getMsgId()) >= 0) {
            return;
        }
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            groupChat = true;
        }
        store.add(message);
        if (loaded) {
            live.add(message);
        }
    }

    /** The live list itself (not a copy): later additions and loads show up in it. */
    public List<EMMessage> getAllMessages() {
        return live;
    }

    public synchronized boolean isGroup() {
        return groupChat || EMGroupManager.getInstance().isKnownGroup(id);
    }

    public synchronized void resetUnreadMsgCount() {
        unreadCount = 0;
    }

    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
        return loadOlder(startMsgId, count);
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int count) {
        return loadOlder(startMsgId, count);
    }

    /**
     * Prepends to the live list up to count stored messages older than its first one and returns
     * them (empty when there are none). startMsgId is the caller's first message, i.e. the live
     * list's first one or null when that list is empty, so loading always goes on from there.
     */
    private synchronized List<EMMessage> loadOlder(String startMsgId, int count) {
        int end = store.size() - live.size();
        int start = Math.max(0, end - Math.max(0, count));
        List<EMMessage> older = new ArrayList<EMMessage>(store.subList(start, end));
        live.addAll(0, older);
        return older;
    }

    synchronized void receive(EMMessage message) {
        int before = store.size();
        addMessage(message);
        if (store.size() > before) {
            unreadCount++;
        }
    }

    /** Fills the live list with the newest stored messages, once per login. */
    synchronized void load(int count) {
        if (loaded) {
            return;
        }
        loaded = true;
        live.clear();
        live.addAll(store.subList(Math.max(0, store.size() - Math.max(0, count)), store.size()));
    }

    /** Drops the in-memory list (at logout); the store is kept. */
    synchronized void unload() {
        loaded = false;
        live.clear();
        unreadCount = 0;
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < store.size(); i++) {
            if (store.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
