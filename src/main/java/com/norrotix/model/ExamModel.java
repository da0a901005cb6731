/*
 * Holds one exam schedule entry parsed from an eight-element positional array. Two helpers cut the
 * start and end times down to their first five characters. Parse errors are printed and swallowed,
 * so a short array leaves the trailing fields null.
 */
package com.norrotix.model;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 考试信息
 *
 */
public class ExamModel {

    private String courseName; // 考试课程名称
    private String courseCode;
    private String examType; // 考试类别
    private String examNumber;// 考试场次
    private String examDate; //考试日期
    private String startTime; // 考试开始时间
    private String endTime; // 考试结束时间
    private String place; // 考试地点

    /**
     * Index order: course name, code, exam type, session number, date, start time, end time,
     * place. A failure at any index keeps the fields already read.
     */
    public ExamModel(JSONArray data) {
        super();
        try {
            this.courseName = data.getString(0);
            this.courseCode = data.getString(1);
            this.examType = data.getString(2);
            this.examNumber = data.getString(3);
            this.examDate = data.getString(4);
            this.startTime = data.getString(5);
            this.endTime = data.getString(6);
            this.place = data.getString(7);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the first five characters, for example "09:30:00" gives "09:30". Null or text
     * shorter than five characters is returned unchanged, so the result can still be null.
     */
    public String getEndTimeToMin() {
        if (endTime != null && endTime.length() >= 5)
            return endTime.substring(0, 5);
        else
            return endTime;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getExamNumber() {
        return examNumber;
    }

    public String getExamType() {
        return examType;
    }

    public String getPlace() {
        return place;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Same five-character rule as getEndTimeToMin, applied to startTime. Note the method name's
     * spelling, TOMin, when calling it.
     */
    public String getStartTimeTOMin() {
        if (startTime != null && startTime.length() >= 5)
            return startTime.substring(0, 5);
        else
            return startTime;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public void setExamNumber(String examNumber) {
        this.examNumber = examNumber;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
