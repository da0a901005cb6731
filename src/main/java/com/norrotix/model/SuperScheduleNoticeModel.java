/*
 * Holds one notice item with an id, a title, content, a creation date and a read flag. It is built
 * directly or from a JSON object whose keys match the field names, and it is Serializable like the
 * other schedule models.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperScheduleNoticeModel implements Serializable {
	private String itemId;
	private String itemTitle;
	private String itemContent;
	private String itemCreateDate;
	private boolean isRead;
	
	public SuperScheduleNoticeModel(){}
	
	public SuperScheduleNoticeModel(String itemId, String itemTitle, String itemContent, String itemCreateDate, boolean isRead){
		this.itemId = itemId;
		this.itemTitle = itemTitle;
		this.itemContent = itemContent;
		this.itemCreateDate = itemCreateDate;
		this.isRead = isRead;
	}
	
	/**
	 * Every key, isRead included, is read with getString. Any missing key therefore throws a
	 * JSONException, and no partly filled notice reaches the caller.
	 */
	public SuperScheduleNoticeModel(JSONObject object) throws JSONException {
		this.itemId = object.getString("itemId");
		this.itemTitle = object.getString("itemTitle");
		this.itemContent = object.getString("itemContent");
		this.itemCreateDate = object.getString("itemCreateDate");
		// Only the exact string "1" marks the notice as read; "0", "true" or any other text gives
		// false.
		this.isRead = "1".equals(object.getString("isRead"))?true:false;
	}

	public String getItemContent() {
		return itemContent;
	}

	public String getItemCreateDate() {
		return itemCreateDate;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setItemContent(String itemContent) {
		this.itemContent = itemContent;
	}

	public void setItemCreateDate(String itemCreateDate) {
		this.itemCreateDate = itemCreateDate;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
}
