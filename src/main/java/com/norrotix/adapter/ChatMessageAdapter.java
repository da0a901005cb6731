/*
 * Backs a chat list with the messages of one chat-library conversation, loaded from it and
 * refreshed through a Handler queue. Each text row shows an optional timestamp and the sender's
 * avatar; incoming rows also show the sender's name, and outgoing rows show sending progress or a
 * failure icon. Sender profiles are fetched from the app server once per username and cached in
 * memory. Binding an outgoing message whose status is not yet settled starts sending it, and a
 * sent text message is then recorded on the app server. Scrolling happens only when the context is
 * a MassChatActivity, whose list view gets setSelection.
 */
package com.norrotix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.norrotix.main.BaseApp;
import com.norrotix.main.MassChatActivity;
import com.norrotix.main.R;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.norrotix.view.CircularImageView;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ChatMessageAdapter extends BaseAdapter {

	private Context context;

	private Activity activity;

	private List<EMMessage> messages;

	private EMConversation conversation;

	/**
	 * Maps a chat username to its fetched profile. Entries are added only on a successful server
	 * reply and are never removed, so a failed fetch is tried again on the next bind.
	 */
	private Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();

	/**
	 * The context must be an Activity because it is cast for runOnUiThread. The list starts empty
	 * until a reload replaces it with the conversation's messages.
	 */
	public ChatMessageAdapter(Context context, String toChatUsername) {
		this.activity = (Activity) context;
		this.context = context;
		this.messages = new ArrayList<EMMessage>();
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
	}

	/**
	 * Timestamp shown above a message, or null when it falls in the same minute as the previous one.
	 */
	private String formatTimestamp(Context context, EMMessage prevMsg, EMMessage msg) {
		if (msg == null) {
			return null;
		}
		// The first message has nothing to compare with, so it always shows a date and time, with
		// the year added only when it is not the current year.
		if (prevMsg == null) {
			Calendar now = Calendar.getInstance();
			Calendar msgTime = Calendar.getInstance();
			msgTime.setTimeInMillis(msg.getMsgTime());
			if (msgTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
				return DateUtils.formatDateTime(context, msgTime.getTimeInMillis(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
			}
			return DateUtils.formatDateTime(context, msgTime.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
		}
		Calendar prevMsgTime = Calendar.getInstance();
		prevMsgTime.setTimeInMillis(prevMsg.getMsgTime());
		Calendar msgTime = Calendar.getInstance();
		msgTime.setTimeInMillis(msg.getMsgTime());
		// Example: previous at 10:05 and this one at 10:05:40 on the same day gives null; this one
		// at 10:07 gives the time only. The next day in the same year gives date and time, and a
		// different year adds the year. Seconds are never compared.
		if (msgTime.get(Calendar.YEAR) == prevMsgTime.get(Calendar.YEAR)) {
			if (msgTime.get(Calendar.MONTH) == prevMsgTime.get(Calendar.MONTH)
					&& msgTime.get(Calendar.DAY_OF_MONTH) == prevMsgTime.get(Calendar.DAY_OF_MONTH)) {
				if (msgTime.get(Calendar.HOUR_OF_DAY) == prevMsgTime.get(Calendar.HOUR_OF_DAY)
						&& msgTime.get(Calendar.MINUTE) == prevMsgTime.get(Calendar.MINUTE)) {
					return null;
				}
				return DateUtils.formatDateTime(context, msgTime.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
			}
			return DateUtils.formatDateTime(context, msgTime.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_SHOW_TIME);
		}
		return DateUtils.formatDateTime(context, msgTime.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
	}

	/**
	 * bind userInfo, from the cache or fetched from the server
	 * 
	 * @param easeMobUsername
	 * @param avatar may be null
	 * @param nickname may be null
	 */
	private void bindUser(final String easeMobUsername, final ImageView avatar, final TextView nickname) {
		// Tags each view with the username so that a late server reply can check the view still
		// shows that user. A recycled view rebound to someone else carries a different tag.
		if (avatar != null) {
			avatar.setTag(easeMobUsername);
		}
		if (nickname != null) {
			nickname.setTag(easeMobUsername);
		}
		if (userInfoCache.containsKey(easeMobUsername)) {
			UserInfo userInfo = userInfoCache.get(easeMobUsername);
			if (avatar != null) {
				BaseApp.imageLoader.displayImage(userInfo.avatarUrl, avatar);
			}
			if (nickname != null) {
				nickname.setText(userInfo.userName);
			}
		} else {
			// Cleared first so that a recycled view does not show the previous user's avatar or
			// name while the fetch runs.
			if (avatar != null) {
				BaseApp.imageLoader.displayImage(null, avatar);
			}
			if (nickname != null) {
				nickname.setText("");
			}
			ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.EASEMOB_USERINFO);
			params.put("easeMobUsername", easeMobUsername);
			String urlTemplate = "functionCode=${functionCode}&easeMobUsername=%1$s";
			ApiUtil.sendTemplatedPostRequest(params, String.format(urlTemplate, easeMobUsername),
					new JsonHttpResponseHandler() {

						// A failure stores nothing, so the next bind for this user sends the
						// request again.
						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable,
								JSONObject errorResponse) {

						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

							try {
								String returnCode = response.getString("returnCode");
								// Only the return code "000000" counts as success; any other code
								// leaves both the views and the cache unchanged.
								if (returnCode.equals("000000")) {
									JSONObject record = response.getJSONObject("record");
									String avatarUrl = record.getString("userHeaderUrl");
									String userName = record.getString("userName");
									// Applied only while the view's tag still equals this user;
									// otherwise the reply is only cached.
									if (avatar != null && easeMobUsername.equals(avatar.getTag())) {
										BaseApp.imageLoader.displayImage(avatarUrl, avatar);
									}
									if (nickname != null && easeMobUsername.equals(nickname.getTag())) {
										nickname.setText(userName);
									}
									UserInfo userInfo = new UserInfo();
									userInfo.avatarUrl = avatarUrl;
									userInfo.userName = userName;
									userInfoCache.put(easeMobUsername, userInfo);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * update the delivery status
	 * 
	 * @param message
	 */
	private void updateDeliveryStatus(final EMMessage message, final ViewHolder holder) {
		// Only outgoing messages show a delivery state; for received messages this does nothing.
		if (message.direct == EMMessage.Direct.SEND) {
			switch (message.status) {
			case SUCCESS:
				holder.sendingProgress.setVisibility(View.GONE);
				holder.deliverStatusIcon.setVisibility(View.GONE);
				break;
			case FAIL:
				holder.sendingProgress.setVisibility(View.GONE);
				holder.deliverStatusIcon.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				holder.sendingProgress.setVisibility(View.VISIBLE);
				holder.deliverStatusIcon.setVisibility(View.GONE);
				break;
			// Any other status starts the send, so binding the row for such a message is what
			// sends it.
			default:
				sendMessage(message, holder);
			}
		}
	}

	/**
	 * notify the refresh of list UI.
	 * 
	 * @param message
	 * @param holder
	 */
	private void notifySendStatus(final EMMessage message, final ViewHolder holder) {
		// Posted to the UI thread because the send callbacks are not assumed to run there. The
		// redraw rebinds the row, and updateDeliveryStatus then shows the final state.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (message.status == EMMessage.Status.FAIL) {
					FileUtil.showToast(context, "消息发送失败，请检查网络");
				}
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * load more messages.
	 */
	public void loadMoreMessages() {
		// The count is taken before loading so that growth afterwards shows whether anything
		// arrived. The message at index 0 is taken as the earliest and passed as the anchor, with
		// a page size of 10.
		int startOffset = getCount();
		String earliestMsgId = null;
		if (messages != null && messages.size() > 0) {
			earliestMsgId = messages.get(0).getMsgId();
		}
		if (conversation.isGroup()) {
			conversation.loadMoreGroupMsgFromDB(earliestMsgId, 10);
		} else {
			conversation.loadMoreMsgFromDB(earliestMsgId, 10);
		}
		// The count rises only if the messages list grew through the load; otherwise the user is
		// told there is no more history.
		boolean hasMessageAdded = getCount() > startOffset;
		if (hasMessageAdded) {
			notifyDataSetChanged();
		} else {
			FileUtil.showToast(context, "没有可加载的聊天记录！");
		}
	}

	/**
	 * send message
	 * 
	 * @param message
	 */
	public void sendMessage(final EMMessage message, final ViewHolder holder) {
		// Shows progress at once; the callbacks below later trigger a redraw that settles the
		// icons.
		holder.deliverStatusIcon.setVisibility(View.GONE);
		holder.sendingProgress.setVisibility(View.VISIBLE);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {// 设置消息发送监听

					@Override
					public void onSuccess() {
						// Refreshes first, then posts the server record on the UI thread; only
						// text messages are recorded.
						notifySendStatus(message, holder);
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (message.getType() == EMMessage.Type.TXT) {
									TextMessageBody body = (TextMessageBody) message.getBody();
									ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(
											ApiCodeEnum.MASS_ADDEASEMOBMESSAGE);
									// The message's recipient is sent as the group id and its
									// sender as the username, and both also fill the URL template.
									params.put("easeMobGroupId", message.getTo());
									params.put("easeMobUsername", message.getFrom());
									params.put("messageContent", body.getMessage());
									String urlTemplate = "functionCode=${functionCode}&easeMobGroupId=%1$s&easeMobUsername=%2$s";
									ApiUtil.sendTemplatedPostRequest(params,
											String.format(urlTemplate, message.getTo(), message.getFrom()),
											new JsonHttpResponseHandler() {

												@Override
												public void onFailure(int statusCode, Header[] headers,
														Throwable throwable, JSONObject errorResponse) {
													FileUtil.showToast(context, "服务器接收消息记录失败！");
												}

												@Override
												public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
													try {
														String returnCode = response.getString("returnCode");
														// A non-success return code shows the server's
														// returnMessage; a parse error is only logged.
														if (!returnCode.equals("000000")) {
															FileUtil.showToast(context,
																	response.getString("returnMessage"));
														}
													} catch (JSONException e) {
														e.printStackTrace();
													}
												}
											});
								}
							}
						});
					}

					@Override
					public void onProgress(int progress, String status) {

					}

					@Override
					public void onError(int code, String error) {
						// The redraw shows the result through the message status, with a toast
						// when that status is FAIL.
						notifySendStatus(message, holder);
					}
				});
	}

	/**
	 * refresh
	 */
	public void scheduleRefresh() {
		// Merges refreshes: if a reload is already queued, no second one is added.
		if (handler.hasMessages(0)) {
			return;
		}
		Message message = handler.obtainMessage(0);
		handler.sendMessage(message);
	}

	/**
	 * refresh and scroll to the last message
	 */
	public void refreshAndScroll() {
		// Both messages go onto the same queue in this order, so the scroll runs after the reload
		// and uses the new message count.
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
	}

	/**
	 * Built without a Looper, so it handles messages on the looper of the thread that creates the
	 * adapter. What 0 reloads every message, what 1 scrolls to the last one, and what 2 scrolls to
	 * the position in arg1.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				reloadMessages();
				break;
			case 1:
				Context context = ChatMessageAdapter.this.context;
				if (context instanceof MassChatActivity) {
					ListView listView = ((MassChatActivity) context).getListView();
					if (messages.size() > 0) {
						// Example: with 25 messages the list scrolls to position 24, the last row;
						// an empty list is not scrolled.
						listView.setSelection(messages.size() - 1);
					}
				}
				break;
			case 2:
				int position = msg.arg1;
				if (ChatMessageAdapter.this.context instanceof MassChatActivity) {
					ListView listView = ((MassChatActivity) ChatMessageAdapter.this.context).getListView();
					listView.setSelection(position);
				}
				break;
			}
		}

		private void reloadMessages() {
			// Replaces the list with every message of the conversation and redraws, so getCount
			// and getView reflect the new list.
			messages = conversation.getAllMessages();
			notifyDataSetChanged();
		}
	};

	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ly_chat_message, null);
			holder = new ViewHolder();
			holder.timestampText = (TextView) convertView.findViewById(R.id.timestamp);
			holder.fromContainer = convertView.findViewById(R.id.chat_message_text_from);
			holder.fromAvatar = (CircularImageView) convertView.findViewById(R.id.from_user_iv);
			holder.fromNameText = (TextView) convertView.findViewById(R.id.from_user_tv);
			holder.fromMessageText = (TextView) convertView.findViewById(R.id.from_message_tv);
			holder.fromMessageText.setMovementMethod(LinkMovementMethod.getInstance());
			holder.toContainer = convertView.findViewById(R.id.chat_message_text_to);
			holder.toAvatar = (CircularImageView) convertView.findViewById(R.id.to_user_iv);
			holder.toNameText = (TextView) convertView.findViewById(R.id.to_user_tv);
			holder.toMessageText = (TextView) convertView.findViewById(R.id.to_message_tv);
			holder.toMessageText.setMovementMethod(LinkMovementMethod.getInstance());
			holder.deliverStatusIcon = (ImageView) convertView.findViewById(R.id.deliver_status);
			holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.progress_sending);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final EMMessage message = messages.get(position);

		// time
		String timestamp = formatTimestamp(context, (position > 0 ? messages.get(position - 1) : null), message);
		if (timestamp == null) {
			holder.timestampText.setVisibility(View.GONE);
		} else {
			holder.timestampText.setVisibility(View.VISIBLE);
		}
		// Set even when null so that a recycled row's old timestamp is cleared.
		holder.timestampText.setText(timestamp);

		switch (message.getType()) {
		case TXT:
			final TextMessageBody txtBody = (TextMessageBody) message.getBody();
			// Outgoing messages use the "to" views and incoming ones use the "from" views. Each
			// branch hides the other container, so a recycled row shows only one side.
			if (message.direct == EMMessage.Direct.SEND) {
				holder.fromContainer.setVisibility(View.GONE);
				holder.toContainer.setVisibility(View.VISIBLE);
				holder.toMessageText.setText(txtBody.getMessage());
				holder.toNameText.setText("我");
				// Only the avatar is bound here, since the name is set to a fixed text just above.
				bindUser(message.getFrom(), holder.toAvatar, null);
			} else if (message.direct == EMMessage.Direct.RECEIVE) {
				holder.fromContainer.setVisibility(View.VISIBLE);
				holder.toContainer.setVisibility(View.GONE);
				holder.fromMessageText.setText(txtBody.getMessage());
				bindUser(message.getFrom(), holder.fromAvatar, holder.fromNameText);
			}
			updateDeliveryStatus(message, holder);
			break;
		default:
		}
		return convertView;
	}

	final class ViewHolder {

		TextView timestampText;

		View fromContainer;
		CircularImageView fromAvatar;
		TextView fromNameText;
		TextView fromMessageText;

		View toContainer;
		CircularImageView toAvatar;
		TextView toNameText;
		TextView toMessageText;
		ImageView deliverStatusIcon;
		ProgressBar sendingProgress;
	}

	/**
	 * Cached profile for one chat user: the display name and avatar URL taken from the server
	 * reply.
	 */
	final class UserInfo {

		String userName;
		String avatarUrl;
	}
}
