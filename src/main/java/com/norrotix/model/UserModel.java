/*
 * Holds a student's profile as nine independent string properties, each with a plain getter and
 * setter. There is no constructor, validation or JSON parsing, so every field starts null until
 * its setter is called, and the getters return that null as is.
 */
package com.norrotix.model;

public class UserModel {
	private String studentBanji;
	private String studentEdutype;
	private String studentGrade;
	/**
	 * Stored exactly as given: nothing here checks the phone number's format or trims it.
	 */
	private String studentMobilephone;
	private String studentName;
	private String studentOrient;
	/**
	 * Holds whatever string is set; this class neither loads nor checks the photo link.
	 */
	private String studentPhotoLink;
	private String studentSignature;
	private String studentSite;
	/**
	 * Getters return the stored reference directly; since Strings are immutable, callers cannot
	 * change the model through the returned value.
	 */
	public String getStudentBanji() {
		return studentBanji;
	}
	public String getStudentEdutype() {
		return studentEdutype;
	}
	public String getStudentGrade() {
		return studentGrade;
	}
	public String getStudentMobilephone() {
		return studentMobilephone;
	}
	public String getStudentName() {
		return studentName;
	}
	public String getStudentOrient() {
		return studentOrient;
	}
	public String getStudentPhotoLink() {
		return studentPhotoLink;
	}
	public String getStudentSignature() {
		return studentSignature;
	}
	public String getStudentSite() {
		return studentSite;
	}
	public void setStudentBanji(String studentBanji) {
		this.studentBanji = studentBanji;
	}
	public void setStudentEdutype(String studentEdutype) {
		this.studentEdutype = studentEdutype;
	}
	public void setStudentGrade(String studentGrade) {
		this.studentGrade = studentGrade;
	}
	public void setStudentMobilephone(String studentMobilephone) {
		this.studentMobilephone = studentMobilephone;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public void setStudentOrient(String studentOrient) {
		this.studentOrient = studentOrient;
	}
	public void setStudentPhotoLink(String studentPhotoLink) {
		this.studentPhotoLink = studentPhotoLink;
	}
	public void setStudentSignature(String studentSignature) {
		this.studentSignature = studentSignature;
	}
	public void setStudentSite(String studentSite) {
		this.studentSite = studentSite;
	}
}
