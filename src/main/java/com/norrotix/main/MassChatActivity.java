/*
 * Runs one group chat screen for the group passed in the intent, and finishes at once if none is
 * given. onCreate builds the title bar and message list and then loads the group's conversation,
 * marking its messages as read. Sent text is added to that local conversation and the adapter
 * refreshes. Chat events arrive through onEvent only between onResume, which registers the
 * listener, and onStop, which unregisters it. Messages for this group refresh the list, messages
 * for other groups raise a notification, and acknowledgement events refresh the read status. All
 * adapter refreshes from events are posted to the UI thread.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.norrotix.adapter.ChatMessageAdapter;
import com.norrotix.chat.BaseChatHelper;
import com.norrotix.model.MassInfoModel;
import com.norrotix.ui.DefinedTitleView;
import com.norrotix.util.FileUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 群聊
 */
public class MassChatActivity extends Activity implements View.OnClickListener, View.OnTouchListener, EMEventListener {
    /**
     * A pull-down list whose refresh gesture loads older history instead of newer messages.
     */
    PullToRefreshListView messageList;
    // 发送文字按钮
    private Button sendButton;
    // 输入框
    private EditText inputText;

    private ImageView backButton;
    private ImageView groupButton;

    private EMConversation conversation;
    ChatMessageAdapter chatAdapter;

    /**
     * Must be non-null after onCreate. Every other method reads the group id or name from it.
     */
    private MassInfoModel groupInfo;

    /**
     * Created on the UI thread, so runnables posted to it run there.
     */
    private Handler handler = new Handler();

    /**
     * Builds a custom title with a back button and a group info button. Their click listeners are
     * attached later in initList, so initTitle must run first.
     */
    private void initTitle() {
        DefinedTitleView tv = new DefinedTitleView(this);
        tv.setTitle(groupInfo.getMassName());

        backButton = new ImageView(this);
        backButton.setImageResource(R.drawable.ic_pre);
        tv.addLeftView(backButton);

        groupButton = new ImageView(this);
        groupButton.setImageResource(R.drawable.icon_group);
        tv.addRightView(groupButton);

        ActionBar ab = getActionBar();
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setCustomView(tv);
    }

    private void initList() {
        messageList = (PullToRefreshListView) findViewById(R.id.mass_chat_list);
        inputText = (EditText) findViewById(R.id.mass_message_text);
        sendButton = (Button) findViewById(R.id.mass_send_btn);

        // 下拉加载的提示文字
        ILoadingLayout loadMore = messageList.getLoadingLayoutProxy(true, false);
        // A null drawable removes the default loading icon, leaving only the labels below.
        loadMore.setLoadingDrawable(null);
        loadMore.setPullLabel("下拉加载更多");// 刚下拉时，显示的提示
        loadMore.setReleaseLabel("释放加载更多");// 下拉到一定距离时，显示的提示
        loadMore.setRefreshingLabel("正在加载...");// 刷新时

        messageList.getRefreshableView().setDivider(null);
        messageList.getRefreshableView().setDividerHeight(0);
        messageList.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));
        // Always-scroll transcript mode keeps the list jumping to the newest message whenever data
        // changes.
        messageList.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        chatAdapter = new ChatMessageAdapter(this, groupInfo.getEaseMobGroupId());
        messageList.setAdapter(chatAdapter);

        messageList.setOnTouchListener(this);
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        groupButton.setOnClickListener(this);

        // 下拉加载更多消息监听器
        messageList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Posted rather than run inline, so the history load happens on a later loop pass.
                // onRefreshComplete runs after it to hide the header.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // 将下拉到的历史消息放入适配器
                        chatAdapter.loadMoreMessages();

                        messageList.onRefreshComplete();
                    }
                };
                handler.post(runnable);
            }
        });

        // Starts at the newest message. With 30 messages the selection is index 29; an empty list
        // skips this.
        int count = chatAdapter.getCount();
        if (count > 0) {
            messageList.getRefreshableView().setSelection(count - 1);
        }
    }

    private void loadConversation() {
        // 获取当前群的会话
        conversation = EMChatManager.getInstance().getConversation(groupInfo.getEaseMobGroupId());
        // 设置消息已读取
        conversation.resetUnreadMsgCount();
    }

    /**
     * Empty input only shows a prompt. Otherwise the text is built into a group text message
     * addressed to the group id and added to the conversation. The input is then cleared and the
     * list refreshed.
     */
    private void sendMessage() {
        Editable inputEdit = inputText.getEditableText();
        if (inputEdit.length() == 0) {
            FileUtil.showToast(this, "说点什么吧！");
            return;
        }

        String message = inputEdit.toString();
        sendButton.setEnabled(false);

        // 创建一条文本消息
        EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);

        emMessage.setChatType(EMMessage.ChatType.GroupChat);
        // 设置消息body
        TextMessageBody txtBody = new TextMessageBody(message);
        emMessage.addBody(txtBody);
        emMessage.setReceipt(groupInfo.getEaseMobGroupId());// 群聊需要将接收方设置为群ID

        // 把messgage加到conversation中
        conversation.addMessage(emMessage);

        sendButton.setEnabled(true);
        inputText.setText(null);
        chatAdapter.refreshAndScroll();
    }

    /**
     * Events may be delivered off the UI thread, so the adapter is always touched on the UI
     * thread.
     */
    private void refreshMessages() {
        // 在UI线程中刷新消息列表
        runOnUiThread(new Runnable() {
            public void run() {
                chatAdapter.refreshAndScroll();
            }
        });
    }

    private void refreshReadStatus() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                chatAdapter.scheduleRefresh();
            }
        });
    }

    private void hideKeyboard() {
        // 收键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides the keyboard when the input method reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Exposes the inner ListView held by the pull-to-refresh wrapper.
     */
    public ListView getListView() {
        return messageList.getRefreshableView();
    }

    @Override
    public void onClick(View v) {
        // Compares view identity, since the title buttons are created in code without ids.
        if (v == backButton) {
            onBackPressed();
        } else if (v == groupButton) {
            Intent groupIntent = new Intent(this, MassGroupInfoActivity.class);
            groupIntent.putExtra(MassInfoModel.class.getName(), groupInfo);
            startActivity(groupIntent);
        } else if (v == sendButton) {
            sendMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mass_chat);

        // Guards against a missing intent or extras; both cases end in finish below.
        if (getIntent() != null && getIntent().getExtras() != null) {
            groupInfo = (MassInfoModel) getIntent().getExtras().getSerializable(MassInfoModel.class.getName());
        }
        if (groupInfo == null) {
            finish();
            return;
        }

        initTitle();
        initList();

        loadConversation();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                EMMessage message = (EMMessage) event.getData();

                // Routed by the recipient id. Only messages addressed to this group refresh the
                // page; all others go to the general new-message notifier.
                if (message.getTo().equals(groupInfo.getEaseMobGroupId())) {// 当前群收到新消息，刷新页面
                    refreshMessages();
                    BaseChatHelper.getInstance().getNotifier().notifyCurrentChat(message);
                } else {// 非当前群收到新消息
                    BaseChatHelper.getInstance().getNotifier().notifyNewMessage(message);
                }

                break;
            }
            // All three event types only change delivery or read marks, so a scheduled refresh is
            // enough.
            case EventDeliveryAck: // 发送成功
            case EventReadAck: // 消息被阅读
            case EventOfflineMessage: // 离线消息
                refreshReadStatus();
                break;
            default:// 不会执行到这里的
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MassChatActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MassChatActivity");

        // 刷新消息列表
        chatAdapter.scheduleRefresh();

        // 注册接收消息事件
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
    }

    @Override
    protected void onStop() {
        // Paired with the registration in onResume, so no events reach this activity once it is no
        // longer visible.
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                hideKeyboard();

                break;

            default:
                break;
        }
        // Returns false so the list still scrolls and the pull gesture still works after the
        // keyboard is hidden.
        return false;
    }
}
