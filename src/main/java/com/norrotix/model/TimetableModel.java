/*
 * Holds one timetable row as ten string properties, each with a getter and setter, so fastjson can
 * fill an instance by matching JSON keys to property names.
 */
package com.norrotix.model;

/**
 * One row of the class timetable from record.courseTimetableList; a fastjson bean with the JSON
 * keys as its properties.
 */
public class TimetableModel {

	/**
	 * Every field is a String, including credit, week and section; values are kept as text and
	 * none are parsed here.
	 */
	private String courseName;
	private String courseCode;
	private String credit;
	private String weekTime;
	private String week;
	private String section;
	private String teacherName;
	private String teachLocation;
	private String teachMode;
	private String examType;

	/**
	 * Accessors follow the getX/setX pattern fastjson binds by, so renaming one breaks the match
	 * with its JSON key.
	 */
	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseCode() {
		return courseCode;
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getWeekTime() {
		return weekTime;
	}

	public void setWeekTime(String weekTime) {
		this.weekTime = weekTime;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeachLocation() {
		return teachLocation;
	}

	public void setTeachLocation(String teachLocation) {
		this.teachLocation = teachLocation;
	}

	public String getTeachMode() {
		return teachMode;
	}

	public void setTeachMode(String teachMode) {
		this.teachMode = teachMode;
	}

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}
}
