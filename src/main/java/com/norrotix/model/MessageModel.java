/*
 * Holds one message row (id, title, creator, unread count and send date, all strings), built from
 * either a positional JSON array or a keyed JSON object. Both constructors catch JSONException and
 * only print its stack trace, so construction never throws and any field not read stays null.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageModel implements Serializable {

	private static final long serialVersionUID = -8379147337225816051L;
	
	private String messageId;
	private String title;
	private String creater;
	private String unreadCount;
	private String sendDate;
	
	/**
	 * Reads entries 0 to 4 in that order, so a short array fills fields up to the failing index.
	 * For example, a three-entry array fills messageId, title and creater but leaves unreadCount
	 * and sendDate null.
	 */
	public MessageModel(JSONArray array) {
		super();
		try {
			this.messageId = array.getString(0);
			this.title = array.getString(1);
			this.creater = array.getString(2);
			this.unreadCount = array.getString(3);
			this.sendDate = array.getString(4);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only messageID and messageTitle are read, with a capital ID in the first key. After this
	 * constructor creater, unreadCount and sendDate are always null.
	 */
	public MessageModel(JSONObject jsonObject) {
		super();
		try {
			if (jsonObject.has("messageID")) {
				this.messageId = jsonObject.getString("messageID");
			}
			if (jsonObject.has("messageTitle")) {
				this.title = jsonObject.getString("messageTitle");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCreater() {
		return creater;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getSendDate() {
		return sendDate;
	}

	public String getTitle() {
		return title;
	}

	public String getUnreadCount() {
		return unreadCount;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnreadCount(String unreadCount) {
		this.unreadCount = unreadCount;
	}
	
}
