/*
 * Parses one application record from a positional JSON array whose layout depends on the platform
 * flag of the BaseApp singleton, and offers date-only views of the start and end times. Platform 0
 * fills start time, end time, type, title and status; platform 1 fills apply time, type, semester
 * and status.
 */
package com.norrotix.model;

import com.norrotix.main.BaseApp;

import org.json.JSONArray;
import org.json.JSONException;

public class ApplyModel {

	/** 开始时间 */
	private String startTime;
	/** 结束时间 */
	private String endTime;
	/** 申请类型 */
	private String applyType;
	/** 标题 */
	private String applyTitle;
	/** 审核状态 */
	private String applyStatus;
	/** 申请时间 */
	private String applyTime;
	/** 学期 */
	private String semester;

	/**
	 * The platform value is read once, at construction, so changing it later does not reparse
	 * existing objects. Any value other than 0 or 1 leaves every field null. A parse error is
	 * printed, and the fields after it stay null.
	 */
	@SuppressWarnings("deprecation")
	public ApplyModel(JSONArray applyModel) {
		try {
			
			// 数组的字段顺序取决于当前平台
			if (BaseApp.getInstance().platform == 0) {
				startTime = applyModel.getString(0);
				endTime = applyModel.getString(1);
				applyType = applyModel.getString(2);
				applyTitle = applyModel.getString(3);
				applyStatus = applyModel.getString(4);
			}else if (BaseApp.getInstance().platform == 1) {
				applyTime = applyModel.getString(0);
				applyType = applyModel.getString(1);
				semester = applyModel.getString(2);
				applyStatus = applyModel.getString(3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String getApplyStatus() {
		return applyStatus;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public String getApplyTitle() {
		return applyTitle;
	}
	public String getApplyType() {
		return applyType;
	}
	public String getEndTime() {
		return endTime;
	}
	
	/**
	 * Returns the first ten characters of endTime, or "" when it is null. A non-null value shorter
	 * than ten characters makes substring throw StringIndexOutOfBoundsException.
	 */
	public String getEndTimeDate() {
		if (endTime != null) {
			return endTime.substring(0,10);
		}
		return "";
	}
	
	public String getSemester() {
		return semester;
	}
	public String getStartTime() {
		return startTime;
	}
	
	/**
	 * Same ten-character cut as getEndTimeDate, applied to startTime. Under platform 1 startTime
	 * is never set, so this returns "".
	 */
	public String getStartTimeDate() {
		if (startTime != null) {
			return startTime.substring(0,10);
		}
		return "";
	}
	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public void setApplyTitle(String applyTitle) {
		this.applyTitle = applyTitle;
	}
	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setSemester(String semester) {
		this.semester = semester;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
