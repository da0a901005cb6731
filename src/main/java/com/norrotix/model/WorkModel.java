/*
 * Describes one course entry: id, name and code, semester name and code, credit, requirement and
 * exam type, image URL, teacher name, and the show-detail fields with their hint. It can be built
 * empty and filled by setters, or all at once by the thirteen-argument constructor. There is no
 * JSON parsing here, so the code that builds it must map the source data onto these fields itself.
 */
package com.norrotix.model;

import java.io.Serializable;

public class WorkModel implements Serializable {

	private String courseId;
	private String courseName;
	private String courseCode;
	private String semesterName;
	private String semesterCode;
	private String credit;
	private String requireType;
	private String examType;
	private String courseImageUrl;
	private String teacherName;
	/**
	 * flagLearningCourse and allowShowDetail are held as strings, not booleans, so any yes/no test
	 * on them is a string comparison done by the caller.
	 */
	private String flagLearningCourse;
	private String allowShowDetail;
	/**
	 * Only stored and returned; nothing in this class links it to allowShowDetail.
	 */
	private String unallowedHint;
	
	/**
	 * Leaves all thirteen fields null until setters run.
	 */
	public WorkModel() {
		super();
	}
	
	/**
	 * Arguments are assigned strictly by position, and because all thirteen are String the
	 * compiler cannot catch two that are swapped. For example, passing semesterCode where
	 * semesterName belongs stores each value in the other's field with no error.
	 */
	public WorkModel(String courseId, String courseName, String courseCode,
			String semesterName, String semesterCode, String credit,
			String requireType, String examType, String courseImageUrl,
			String teacherName, String flagLearningCourse,
			String allowShowDetail, String unallowedHint) {
		super();
		this.courseId = courseId;
		this.courseName = courseName;
		this.courseCode = courseCode;
		this.semesterName = semesterName;
		this.semesterCode = semesterCode;
		this.credit = credit;
		this.requireType = requireType;
		this.examType = examType;
		this.courseImageUrl = courseImageUrl;
		this.teacherName = teacherName;
		this.flagLearningCourse = flagLearningCourse;
		this.allowShowDetail = allowShowDetail;
		this.unallowedHint = unallowedHint;
	}

	public String getAllowShowDetail() {
		return allowShowDetail;
	}

	public String getCourseCode() {
		return courseCode;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseImageUrl() {
		return courseImageUrl;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCredit() {
		return credit;
	}

	public String getExamType() {
		return examType;
	}

	public String getFlagLearningCourse() {
		return flagLearningCourse;
	}

	public String getRequireType() {
		return requireType;
	}

	public String getSemesterCode() {
		return semesterCode;
	}

	public String getSemesterName() {
		return semesterName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getUnallowedHint() {
		return unallowedHint;
	}

	public void setAllowShowDetail(String allowShowDetail) {
		this.allowShowDetail = allowShowDetail;
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseImageUrl(String courseImageUrl) {
		this.courseImageUrl = courseImageUrl;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public void setFlagLearningCourse(String flagLearningCourse) {
		this.flagLearningCourse = flagLearningCourse;
	}

	public void setRequireType(String requireType) {
		this.requireType = requireType;
	}

	public void setSemesterCode(String semesterCode) {
		this.semesterCode = semesterCode;
	}

	public void setSemesterName(String semesterName) {
		this.semesterName = semesterName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setUnallowedHint(String unallowedHint) {
		this.unallowedHint = unallowedHint;
	}
	
}
