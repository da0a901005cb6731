/*
 * Builds an announcement record from a JSON object by copying five string keys into fields when
 * they are present, and exposes them through getters and setters. The no-argument constructor
 * leaves every field null for callers that fill it through setters.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnounceModel_CJ implements Serializable {
	
	private String informId;
	
	private String informTitle;
	
	private String informType;
	
	private String publishTime;
	
	private String isTop;
	
	/**
	 * Each key is read only when the object has it, so an absent key leaves its field null instead
	 * of failing. If a read throws, the exception is printed and swallowed: fields after the
	 * failing key stay null, and the caller still gets an object.
	 */
	public AnnounceModel_CJ(JSONObject announceObject) {
		try {
			if (announceObject.has("informId")) {
				informId = announceObject.getString("informId");
			}
			if (announceObject.has("informTitle")) {
				informTitle = announceObject.getString("informTitle");
			}
			if (announceObject.has("informType")) {
				informType = announceObject.getString("informType");
			}
			if (announceObject.has("publishTime")) {
				publishTime = announceObject.getString("publishTime");
			}
			if (announceObject.has("isTop")) {
				isTop = announceObject.getString("isTop");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public AnnounceModel_CJ() {
		
	}

	public String getInformId() {
		return informId;
	}

	public String getInformTitle() {
		return informTitle;
	}

	public String getInformType() {
		return informType;
	}

	public String getIsTop() {
		return isTop;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setInformId(String informId) {
		this.informId = informId;
	}

	public void setInformTitle(String informTitle) {
		this.informTitle = informTitle;
	}

	public void setInformType(String informType) {
		this.informType = informType;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

}
