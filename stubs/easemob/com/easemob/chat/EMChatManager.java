/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-process chat service: the current user, conversations by id, and listeners. There is
 * no server: a sent message is stored in its conversation and reported as sent. Results of
 * login, logout and sendMessage are delivered on the main looper; events raised by the test
 * hooks (injectIncoming, fireDisconnected) are delivered on the calling thread.
 */
public class EMChatManager {
    private static final int ERROR_INVALID_ACCOUNT = 1;
    private static final int ERROR_NOT_LOGGED_IN = 2;
    private static final int ERROR_NETWORK = 3;
    private static final int ERROR_NO_RECEIVER = 4;
    /** How long a message takes to reach the service. */
    private static final long SEND_MILLIS = 300;

    private static EMChatManager instance;

    private final EMChatOptions options = new EMChatOptions();
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private final Map<EMEventListener, EMNotifierEvent.Event[]> eventListeners =
            new LinkedHashMap<EMEventListener, EMNotifierEvent.Event[]>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private String currentUser;
    private boolean networkAvailable = true;

    public static synchronized EMChatManager getInstance() {
        if (instance == null) {
            instance = new EMChatManager();
        }
        return instance;
    }

    /** Test hook: forgets all SDK state (EMChat, EMChatManager, EMGroupManager). */
    public static synchronized void resetForTest() {
        instance = null;
        EMChat.reset();
        EMGroupManager.reset();
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    /** The logged-in user name, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Any non-empty user name and password are accepted, unless the network is off (test hook). */
    public void login(final String userName, String password, final EMCallBack callback) {
        final boolean valid = userName != null && userName.length() > 0 && password != null
                && password.length() > 0;
        post(new Runnable() {
            public void run() {
                if (!valid) {
                    error(callback, ERROR_INVALID_ACCOUNT, "invalid user name or password");
                } else if (!isNetworkAvailable()) {
                    error(callback, ERROR_NETWORK, "network unavailable");
                } else {
                    synchronized (EMChatManager.this) {
                        currentUser = userName;
                    }
                    for (EMConnectionListener listener : connectionListeners()) {
                        listener.onConnected();
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    /** Clears the current user, unloads the conversations and the local groups. */
    public void logout(final EMCallBack callback) {
        post(new Runnable() {
            public void run() {
                synchronized (EMChatManager.this) {
                    currentUser = null;
                    for (EMConversation conversation : conversations.values()) {
                        conversation.unload();
                    }
                }
                EMGroupManager.getInstance().clearLocal();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /** Registers for every event; registering again replaces the earlier filter. */
    public synchronized void registerEventListener(EMEventListener listener) {
        eventListeners.put(listener, null);
    }

    /** Registers for the given events only; registering again replaces the earlier filter. */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] filter) {
        eventListeners.put(listener, filter == null ? null : filter.clone());
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    /** Loads the newest messages of every known conversation into memory. */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : conversations.values()) {
            conversation.load(options.getNumberOfMessagesLoaded());
        }
    }

    /** The conversation with this user or group id: created on first use, the same one afterwards. */
    public synchronized EMConversation getConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        conversation.load(options.getNumberOfMessagesLoaded());
        return conversation;
    }

    /**
     * Sets the message INPROGRESS at once; then, on the main looper after the round trip to the
     * service (SEND_MILLIS), stores it in its conversation, sets SUCCESS and calls onSuccess
     * (followed by an EventDeliveryAck when delivery acks are required), or sets FAIL and calls
     * onError.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                String user = getCurrentUser();
                if (user == null) {
                    fail(message, callback, ERROR_NOT_LOGGED_IN, "not logged in");
                } else if (!isNetworkAvailable()) {
                    fail(message, callback, ERROR_NETWORK, "network unavailable");
                } else if (message.getTo() == null) {
                    fail(message, callback, ERROR_NO_RECEIVER, "no receiver");
                } else {
                    if (message.getFrom() == null) {
                        message.setFrom(user);
                    }
                    getConversation(message.conversationId()).addMessage(message);
                    message.status = EMMessage.Status.SUCCESS;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    if (options.getRequireDeliveryAck()) {
                        dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventDeliveryAck, message));
                    }
                }
            }
        }, SEND_MILLIS);
    }

    /** No message is marked silent in this stand-in (it keeps no message attributes). */
    public boolean isSlientMessage(EMMessage message) {
        return false;
    }

    /** There are no voice or video calls in this stand-in, so there is nothing to end. */
    public void endCall() {
    }

    /**
     * Test hook: a message arriving from the service. It is marked RECEIVE/SUCCESS, stored in its
     * conversation (the group id for group chats, else the sender), and then EventNewMessage is
     * dispatched. Returns false (and drops it) when nobody is logged in or it has no conversation.
     */
    public boolean injectIncoming(EMMessage message) {
        String user = getCurrentUser();
        if (user == null) {
            return false;
        }
        message.direct = EMMessage.Direct.RECEIVE;
        message.status = EMMessage.Status.SUCCESS;
        if (message.getTo() == null && message.getChatType() == EMMessage.ChatType.Chat) {
            message.setReceipt(user);
        }
        if (message.conversationId() == null) {
            return false;
        }
        getConversation(message.conversationId()).receive(message);
        dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        return true;
    }

    /** Test hook: tells the connection listeners the connection dropped (-1014 conflict, -1023 removed). */
    public void fireDisconnected(int error) {
        for (EMConnectionListener listener : connectionListeners()) {
            listener.onDisconnected(error);
        }
    }

    /** Test hook: with the network off, login and sendMessage fail. */
    public synchronized void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    private synchronized boolean isNetworkAvailable() {
        return networkAvailable;
    }

    private synchronized List<EMConnectionListener> connectionListeners() {
        return new ArrayList<EMConnectionListener>(connectionListeners);
    }

    private void dispatch(EMNotifierEvent event) {
        Map<EMEventListener, EMNotifierEvent.Event[]> listeners;
        synchronized (this) {
            listeners = new LinkedHashMap<EMEventListener, EMNotifierEvent.Event[]>(eventListeners);
        }
        for (Map.Entry<EMEventListener, EMNotifierEvent.Event[]> entry : listeners.entrySet()) {
            EMNotifierEvent.Event[] filter = entry.getValue();
            if (filter == null || Arrays.asList(filter).contains(event.getEvent())) {
                entry.getKey().onEvent(event);
            }
        }
    }

    private static void fail(EMMessage message, EMCallBack callback, int code, String text) {
        message.status = EMMessage.Status.FAIL;
        error(callback, code, text);
    }

    private static void error(EMCallBack callback, int code, String text) {
        if (callback != null) {
            callback.onError(code, text);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
