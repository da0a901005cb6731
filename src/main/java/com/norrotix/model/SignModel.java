/*
 * Holds one sign-in record built from a positional JSON array: the course name sits at index 0,
 * the courseware name at index 1 and the sign date at index 2.
 */
package com.norrotix.model;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 签到记录实体类
 *
 */
public class SignModel {
	private String courseName;
	private String coursewareName;
	private String signDate;
	
	
	public SignModel(JSONArray arr) {
		// Fields are set in index order, so a JSONException, for example from a two-element array,
		// stops at index 2. The stack trace is printed and signDate stays null while the first two
		// fields stay set, and the constructor does not throw.
		try {
			setCourseName(arr.getString(0));
			setCoursewareName(arr.getString(1));
			setSignDate(arr.getString(2));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getCourseName() {
		return courseName;
	}
	public String getCoursewareName() {
		return coursewareName;
	}
	public String getSignDate() {
		return signDate;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public void setCoursewareName(String coursewareName) {
		this.coursewareName = coursewareName;
	}
	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}
}
