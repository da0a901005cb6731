package com.norrotix.model;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 消息发送记录对象
 */
public class MessageRecordModel {
	/**
	 * 主键
	 */
	private String recordId;

	/**
	 * 消息ID
	 */
	private String ssoID;
	
	/**
	 * 标题
	 */
	private String title;
	
	/**
	 * 发送人
	 */
	private String sendPersonName;
	
	/**
	 * 内容
	 */
	private String content;
	
	/**
	 * 发送日期
	 */
	private String sendDate;
	
	/**
	 * 是否已读
	 */
	private String isRead;
	
	/**
	 * 发送人的登陆名
	 */
	private String sendPersonLoginId;

	/**
	 * 发送类型
	 */
	private String sendType;
	
	/**
	 * Fields are read by position 0–8, so reordering the server array silently swaps values.
	 */
	public MessageRecordModel(JSONArray array) {
		try {
			recordId = array.getString(0);
			ssoID = array.getString(1);
			title = array.getString(2);
			sendPersonName = array.getString(3);
			content = array.getString(4);
			sendDate = array.getString(5);
			// isRead is stored as the raw string and not converted to a boolean.
			isRead = array.getString(6);
			sendPersonLoginId = array.getString(7);
			sendType = array.getString(8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @return the recordId
	 */
	public String getRecordId() {
		return recordId;
	}

	/**
	 * @param recordId the recordId to set
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	/**
	 * @return the ssoID
	 */
	public String getSsoID() {
		return ssoID;
	}

	/**
	 * @param ssoID the ssoID to set
	 */
	public void setSsoID(String ssoID) {
		this.ssoID = ssoID;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the sendPersonName
	 */
	public String getSendPersonName() {
		return sendPersonName;
	}

	/**
	 * @param sendPersonName the sendPersonName to set
	 */
	public void setSendPersonName(String sendPersonName) {
		this.sendPersonName = sendPersonName;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the sendDate
	 */
	public String getSendDate() {
		return sendDate;
	}

	/**
	 * @param sendDate the sendDate to set
	 */
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	/**
	 * @return the isRead
	 */
	public String getIsRead() {
		return isRead;
	}

	/**
	 * @param isRead the isRead to set
	 */
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	/**
	 * @return the sendPersonLoginId
	 */
	public String getSendPersonLoginId() {
		return sendPersonLoginId;
	}

	/**
	 * @param sendPersonLoginId the sendPersonLoginId to set
	 */
	public void setSendPersonLoginId(String sendPersonLoginId) {
		this.sendPersonLoginId = sendPersonLoginId;
	}

	/**
	 * @return the sendType
	 */
	public String getSendType() {
		return sendType;
	}

	/**
	 * @param sendType the sendType to set
	 */
	public void setSendType(String sendType) {
		this.sendType = sendType;
	}
	
	
}
