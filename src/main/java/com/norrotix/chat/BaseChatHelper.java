/*
 * Base for the chat layer's single helper. It starts the chat SDK once, copies preference flags
 * into the SDK options, builds the message notifier and turns SDK connection events into hooks
 * that subclasses can override. Subclasses supply preferences through createPreferences and may
 * also replace the notifier, its formatter and the hooks. init must run before the other calls,
 * since it sets the app context, preferences and notifier that they use.
 */
package com.norrotix.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

public abstract class BaseChatHelper {
	/**
	 * Set by the constructor, so it holds whichever helper was built last and is null before any
	 * is built.
	 */
	public static BaseChatHelper instance = null;
	
    protected Context appContext;
    protected ChatPreferences preferences;
    protected MessageNotifier notifier;
    /**
     * Makes a second init call return at once, so one helper sets up the SDK and its listeners
     * only one time.
     */
    private boolean initialized;
    private EMConnectionListener connectionListener;
    
    public BaseChatHelper() {
        instance = this;
    }
    
    public static BaseChatHelper getInstance() {
        return instance;
    }
    
    /**
     * Relies on preferences and appContext, which init sets before calling this; the notifier
     * built here is what getNotifier returns afterward.
     */
    protected void applyChatOptions() {
        EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
        chatOptions.setAcceptInvitationAlways(preferences.isAcceptInvitationAlways());
        chatOptions.setUseRoster(preferences.isUseRoster());
        chatOptions.setRequireAck(preferences.isRequireAck());
        chatOptions.setRequireDeliveryAck(preferences.isRequireDeliveryAck());
        
        //------初始化设置
        chatOptions.setNumberOfMessagesLoaded(10);
        
        // 初始化通知对象
        notifier = createNotifier();
        notifier.init(appContext);
        notifier.setCallback(createMessageFormatter());
        
    }
    /**
     * 初始化
     * 
     * @param context
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
 
        this.appContext = context;

        // SDK初始化
        EMChat.getInstance().init(context);
        
        // The subclass hook is asked first; if it returns null, the default implementation built
        // from the context is used.
        preferences = createPreferences();
        if (preferences == null) {
            preferences = new ChatPreferencesImpl(context);
        }
        
        if (preferences.isSandboxMode()) {
            EMChat.getInstance().setEnv(EMChatConfig.EMEnvMode.EMSandboxMode);
        }
        
        if (preferences.isDebugModeDisabled()) {
            EMChat.getInstance().setDebugMode(false);
        }

        //初始化环信聊天sdk
        applyChatOptions();

        // ---------------------注册事件监听-------------------------------------
        registerConnectionListener();

        // Set last, so a call that throws part way leaves the flag false and a later init runs
        // again.
        initialized = true;
    }
    
    /**
     * Passes each SDK logout callback on to the caller's callback, which may be null.
     */
    public void logout(final EMCallBack callback) {
        EMChatManager.getInstance().logout(new EMCallBack() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                    if (preferences != null) {
                        preferences.saveUserToken(null);
                    }
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            	
            }
        });
    }
    
    protected void registerConnectionListener() {
        connectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
                BaseChatHelper.this.onConnected();
            }

            @Override
            public void onDisconnected(int error) {
                // -1023: account removed, -1014: logged in elsewhere
                if (error == -1023) {
                	BaseChatHelper.this.onAccountRemoved();
                } else if (error == -1014) {
                	BaseChatHelper.this.onConnectionConflict();
                } else {
                	// Every other code goes to onDisconnectedError with the raw value.
                	BaseChatHelper.this.onDisconnectedError(error);
                }
            }
        };
        
        EMChatManager.getInstance().addConnectionListener(connectionListener);
    }
    
    /**
     * These hooks are empty, so a subclass overrides only the events it needs.
     */
    protected void onConnected() {
    }

    protected MessageNotifier createNotifier() {
        return new MessageNotifier();
    }

    protected MessageNotifier.NotificationProvider createMessageFormatter() {
        // With this default, the notifier is given a null formatter; ChatHelper overrides it.
        return null;
    }
    
    public MessageNotifier getNotifier() {
        return notifier;
    }
    
    protected abstract ChatPreferences createPreferences();
    
    protected void onConnectionConflict() {
    }
    
    protected void onDisconnectedError(int errorCode) {
    }
    
    protected void onAccountRemoved() {
    }
    
    
}
