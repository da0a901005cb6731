/*
 * Holds a reminder's type and text read from JSON; only the note has a getter.
 */
package com.norrotix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒对象
 */
public class ReminderModel {
	/**
	 * 提醒类型
	 */
	String warn_type;
	
	/**
	 * 提醒内容
	 */
	String note;

	/**
	 * JSON errors are only printed, so a missing key leaves that field and any later ones null.
	 */
	public ReminderModel(JSONObject json) {
		try {
			note = json.getString("note");
			warn_type = json.getString("warnType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}
}
