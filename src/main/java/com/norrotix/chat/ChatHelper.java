/*
 * Chat helper the app uses: it logs the signed-in user into the chat SDK, saves the chat user id
 * and token in preferences, and shows a notification for new messages that arrive while the app is
 * in the background. It also builds notification text and the tap intent for group messages. On a
 * login conflict it marks the app logged out and sends the user back to HomeActivity. Registering
 * the connection listener also registers the message listener, so init sets up both.
 */
package com.norrotix.chat;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EasyUtils;
import com.norrotix.main.BaseApp;
import com.norrotix.main.HomeActivity;
import com.norrotix.main.MassChatActivity;
import com.norrotix.model.MassInfoModel;
import com.norrotix.util.ApiUtil;

import java.util.Map;

public class ChatHelper extends BaseChatHelper {
	/**
	 * Updated only after the value has been saved to preferences.
	 */
	private String userId;
    private String userToken;

    private EMEventListener eventListener;
	
	@Override
	protected void applyChatOptions(){
		super.applyChatOptions();
	}
	
	@Override
    public void logout(final EMCallBack callback) {
        endCall();

        super.logout(new EMCallBack() {

            @Override
            public void onSuccess() {
                // The stored id, token and extras are cleared before the caller hears of success.
                setUserId(null);
                setUserToken(null);
                setExtras(null);
                if (callback != null) {
                    callback.onSuccess();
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
	
	public void setUserId(String userId) {
        // Goes through createPreferences, which builds the preferences on first use; the field
        // changes only when the save reports true.
        if (((ChatPreferencesImpl) createPreferences()).saveUserId(userId)) {
            this.userId = userId;
        }
    }

    public void setExtras(Map<String, Object> extras) {
    }

    @Override
    protected void registerConnectionListener() {
        super.registerConnectionListener();
        registerMessageListener();
    }
    
    public void setUserToken(String userToken) {
        if (((ChatPreferencesImpl) createPreferences()).saveUserToken(userToken)) {
            this.userToken = userToken;
        }
    }
    
    protected void registerMessageListener() {
        eventListener = new EMEventListener() {

            @Override
            public void onEvent(EMNotifierEvent event) {
                EMMessage message = null;

                switch (event.getEvent()) {
                    case EventNewMessage:
                        message = (EMMessage) event.getData();

                        // A new message raises a notification only when the app is not in the
                        // foreground; in the foreground nothing is done here.
                        if (!EasyUtils.isAppRunningForeground(appContext)) {
                        	BaseChatHelper.getInstance().getNotifier().notifyNewMessage(message);
                        }
                        
                        break;
                    // Offline messages and read acknowledgements are only logged, with sender and
                    // body.
                    case EventOfflineMessage:
                    	message = (EMMessage) event.getData();
                        Log.i("EventOfflineMessage", message.getFrom() + message.getBody());

                        break;
                    case EventReadAck:
                    	message = (EMMessage) event.getData();
                    	Log.i("EventReadAck", message.getFrom() + message.getBody());

                        break;
                        
                    default:
                        break;
                }
            }
        };

        EMChatManager.getInstance().registerEventListener(eventListener);
    }
    
    @Override
    protected MessageNotifier.NotificationProvider createMessageFormatter() {
        return new MessageNotifier.NotificationProvider() {

            // Only content and launch intent are supplied here; the title and summary return null
            // and the icon returns 0.
            @Override
            public String getNotificationTitle(EMMessage message) {
                return null;
            }

            @Override
            public String getSummaryText(EMMessage message, int index, int existNum) {
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return 0;
            }

            @Override
            public String getNotificationContent(EMMessage message) {
                String content = null;
                // Only a text body supplies message text; other bodies leave it empty.
                String msgText = message.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) message.getBody()).getMessage() : "";

                // A group message gets the group name in brackets, e.g. "[Chess]:hi"; a one-to-one
                // chat gets the bare text; any other chat type returns null.
                switch (message.getChatType()) {
                    case GroupChat:
                        // The local group cache is tried first and the server only on a miss; a
                        // server failure is printed and the name falls back to the default label.
                        EMGroup group = EMGroupManager.getInstance().getGroup(message.getTo());

                        if (group == null) {
                            try {
                                group = EMGroupManager.getInstance().getGroupFromServer(message.getTo());
                            } catch (EaseMobException e) {
                                e.printStackTrace();
                            }
                        }

                        String groupName = group == null ? "社团" : group.getGroupName();
                        content = "[" + groupName + "]:" + msgText;
                        break;

                    case Chat:
                        content = msgText;

                        break;
                }

                return content;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                Intent intent = null;

                // Only group messages yield an intent; any other chat type returns null.
                switch (message.getChatType()) {
                    case GroupChat:
                        EMGroup group = EMGroupManager.getInstance().getGroup(message.getTo());

                        if (group == null) {
                            try {
                                group = EMGroupManager.getInstance().getGroupFromServer(message.getTo());
                            } catch (EaseMobException e) {
                                e.printStackTrace();
                            }
                        }

                        intent = new Intent(appContext, MassChatActivity.class);
                        // MassChatActivity closes without its club: the group id and name stand for it
                        intent.putExtra(MassInfoModel.class.getName(), new MassInfoModel(null, null, null,
                                group == null ? "社团" : group.getGroupName(), "2", message.getTo()));

                        break;
                }

                return intent;
            }
        };
    }
    
    @Override
    public ChatPreferences createPreferences() {
        // Built on first use and then reused, so setUserId and setUserToken share the instance
        // init stored.
        if (preferences == null) {
            preferences = new ChatPreferencesImpl(appContext);
        }
        return preferences;
    }
    
    public boolean isLoggedIn() {
        return EMChat.getInstance().isLoggedIn();
    }
    
    public void login(){
    	// Returns early when the app itself is not logged in, or when the chat SDK already holds a
    	// session.
    	if(!BaseApp.loggedIn){
    		return;
    	}
    	
    	if(isLoggedIn()){
    		return;
    	}

    	final String result = BaseApp.getInstance().getLoginId();
    	// The chat user name is the app login id joined to the platform code, and the plain id is
    	// the password: id 1001 logs in as 1001_ followed by the code.
    	final String loginId = result + "_" + ApiUtil.getPlatformCode();
    	EMChatManager.getInstance().login(loginId, result, new EMCallBack() {
			
			@Override
			public void onSuccess() {
				setUserId(loginId);
				setUserToken(result);
				// After the id and token are saved, conversations and groups are loaded and the
				// SDK is marked as initialised for the app.
				EMChatManager.getInstance().loadAllConversations();
                EMGroupManager.getInstance().loadAllGroups();
                EMChat.getInstance().setAppInited();
				Log.i("HX_login","登录成功");
				
			}
			
			@Override
			public void onProgress(int progress, String status) {
				
			}
			
			@Override
			public void onError(int code, String message) {
				// A failure is only logged; nothing retries the login.
				Log.e("HX_login","登录失败："+message);
			}
		});
    }
    
    void endCall(){
    	// Any exception is printed and swallowed so logout can continue.
    	try{
    		EMChatManager.getInstance().endCall();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    @Override
    protected void onConnectionConflict() {
    	// The app is marked logged out in memory and in saved state before the reminder manager
    	// logs out.
    	BaseApp.loggedIn = false;
		BaseApp.getInstance().saveLoginOut(true);
		
		BaseApp.reminderManager.logout(null);
		Intent intent = new Intent(appContext, HomeActivity.class);
        intent.putExtra("com.norrotix.easymob.CONNECTIONCONFLICT", 1);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP removes
        // activities above an existing HomeActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appContext.startActivity(intent);
    }
    
}
