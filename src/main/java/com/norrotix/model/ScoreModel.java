/*
 * Carries one course score record: course and semester codes and names, exam number and status,
 * evaluation fields, a hint message, the score and the study type. It has only the implicit
 * no-argument constructor plus getters and setters, so every field starts null and is filled one
 * setter at a time.
 */
package com.norrotix.model;

import java.io.Serializable;

/**
 * Every field is a String, so the score and each status value are held as text exactly as set. Any
 * comparison or arithmetic on them is left to the caller.
 */
public class ScoreModel implements Serializable {

	private String courseCode;
	private String courseName;
	private String evaluationStatus;
	private String examNumber;
	private String examStatus;
	private String hintMessage;
	private String needEvaluation; 
	private String score;
	private String semesterCode;
	private String semesterName;
	private String studyType ;
	
	public String getCourseCode() {
		return courseCode;
	}
	public String getCourseName() {
		return courseName;
	}
	public String getEvaluationStatus() {
		return evaluationStatus;
	}
	public String getExamNumber() {
		return examNumber;
	}
	public String getExamStatus() {
		return examStatus;
	}
	public String getHintMessage() {
		return hintMessage;
	}
	public String getNeedEvaluation() {
		return needEvaluation;
	}
	public String getScore() {
		return score;
	}
	public String getSemesterCode() {
		return semesterCode;
	}
	public String getSemesterName() {
		return semesterName;
	}
	public String getStudyType() {
		return studyType;
	}
	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public void setEvaluationStatus(String evaluationStatus) {
		this.evaluationStatus = evaluationStatus;
	}
	public void setExamNumber(String examNumber) {
		this.examNumber = examNumber;
	}
	public void setExamStatus(String examStatus) {
		this.examStatus = examStatus;
	}
	public void setHintMessage(String hintMessage) {
		this.hintMessage = hintMessage;
	}
	public void setNeedEvaluation(String needEvaluation) {
		this.needEvaluation = needEvaluation;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSemesterCode(String semesterCode) {
		this.semesterCode = semesterCode;
	}
	public void setSemesterName(String semesterName) {
		this.semesterName = semesterName;
	}
	public void setStudyType(String studyType) {
		this.studyType = studyType;
	}
}
