/*
 * Holds one notice row, parsed either from a JSON object keyed by name or from a JSON array read
 * by position. Both constructors swallow parse errors, so the result may be only partly filled.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncesModel implements Serializable {

	private static final long serialVersionUID = -8379147337225816051L;
	/** 通知Id */
	private String pcnId;
	/** 课程名称 */
	private String courseName;
	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** 是否已读，默认为1 */
	private String isRead;
	
	/**
	 * informId and informTitle are required. If informId is missing, getString throws before title
	 * or isRead is set, so all three stay null and even the default of "1" is not applied.
	 * courseName and content are never read here.
	 */
	public AnnouncesModel(JSONObject jArray) {
		try {
			
			pcnId = jArray.getString("informId");
			title = jArray.getString("informTitle");
			isRead = jArray.has("isRead")?jArray.getString("isRead"):"1";
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Positions are fixed: 0 is the id, 1 the course name, 2 the title, 3 the content and 4 the
	 * read flag. An array shorter than five leaves the later fields null.
	 */
	public AnnouncesModel(JSONArray jArray) {
		try {
			
			pcnId = jArray.getString(0);
			courseName = jArray.getString(1);
			title = jArray.getString(2);
			content = jArray.getString(3);
			isRead = jArray.getString(4);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	public String getContent() {
		return content;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getPcnId() {
		return pcnId;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setPcnId(String pcnId) {
		this.pcnId = pcnId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
