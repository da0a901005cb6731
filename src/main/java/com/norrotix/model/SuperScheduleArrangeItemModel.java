/*
 * Holds one schedule slot: course content, a custom id and custom content. It is filled either
 * through its constructors and setters or from a JSON object, and it is Serializable.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperScheduleArrangeItemModel implements Serializable {
	private String scheduleCourseContent;
	private String scheduleCustomId;
	private String scheduleCustomContent;
	
	/**
	 * Leaves all three fields null until the setters fill them.
	 */
	public SuperScheduleArrangeItemModel(){}
	
	public SuperScheduleArrangeItemModel(String scheduleCourseContent, String scheduleCustomId, String scheduleCustomContent){
		this.scheduleCourseContent = scheduleCourseContent;
		this.scheduleCustomId = scheduleCustomId;
		this.scheduleCustomContent = scheduleCustomContent;
	}
	
	/**
	 * The JSON keys match the field names. scheduleCourseContent is optional and stays null when
	 * its key is absent. scheduleCustomId and scheduleCustomContent are required, so a missing key
	 * makes getString throw a JSONException to the caller.
	 */
	public SuperScheduleArrangeItemModel(JSONObject object) throws JSONException {
		if (object.has("scheduleCourseContent")) {
			this.scheduleCourseContent = object.getString("scheduleCourseContent");
		}
		this.scheduleCustomId = object.getString("scheduleCustomId");
		this.scheduleCustomContent = object.getString("scheduleCustomContent");
	}

	public String getScheduleCourseContent() {
		return scheduleCourseContent;
	}

	public String getScheduleCustomContent() {
		return scheduleCustomContent;
	}

	public String getScheduleCustomId() {
		return scheduleCustomId;
	}

	public void setScheduleCourseContent(String scheduleCourseContent) {
		this.scheduleCourseContent = scheduleCourseContent;
	}

	public void setScheduleCustomContent(String scheduleCustomContent) {
		this.scheduleCustomContent = scheduleCustomContent;
	}

	public void setScheduleCustomId(String scheduleCustomId) {
		this.scheduleCustomId = scheduleCustomId;
	}
}
