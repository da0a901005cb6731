/*
 * Course record mapped to the "CourseModel" table through the xUtils @Table annotation and
 * DBBaseModel. It is filled from positional JSON arrays whose layout depends on the source. The
 * array constructor and the three set...Data methods each read a fixed index order and overwrite
 * only the fields that layout carries. One instance can therefore be topped up from several
 * layouts in turn. A JSONException, such as an array shorter than its layout, is printed and
 * swallowed. Fields read before the failing index keep their new values, and later ones keep their
 * old values. videoUrl and courseVideoNodeId come only from setters.
 */
package com.norrotix.model;

import com.lidroid.xutils.db.annotation.Table;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 课程信息
 */
@Table(name = "CourseModel")
public class CourseModel extends DBBaseModel {

    /**
     * 标志类型
     */
    private String flagType;
    /**
     * Filled only by setRelatedData, setWorkData or setPtcId; the array constructor does not read
     * it.
     */
    private String ptcId;
    private String courseName;
    private String courseCode;
    private String semesterName;
    private String semesterCode;
    private String requireType; // 必修类型
    private String credit;
    private String mainTeacherName;
    private String assistTeacherName;
    private String examType;//考试类型
    private String courseImageUrl;
    private String courseImageSmallUrl;
    private String videoUrl; // 课程介绍视频地址
    private String courseValidType;//课程有效性
    private String courseVideoNodeId;// 课程视频节点ID

    public CourseModel() {
        super();
    }

    /**
     * Needs at least seven elements (indexes 0 to 6); index 7 is optional. With exactly seven
     * elements, courseValidType stays null.
     */
    public CourseModel(JSONArray data) {
        super();
        try {// index：[课程名称,课程代码,学期名称,学期代码,图片地址,主讲,小图片地址,有效性]
            this.courseName = data.getString(0);
            this.courseCode = data.getString(1);
            this.semesterName = data.getString(2);
            this.semesterCode = data.getString(3);
            this.courseImageUrl = data.getString(4);
            this.mainTeacherName = data.getString(5);
            this.courseImageSmallUrl = data.getString(6);
            // The length check keeps a seven-element array from reaching data.get(7), which would
            // throw and be swallowed below.
            if (data.length() > 7) {//课程有效性为可选项
                // get() accepts any element type, and toString turns it into text. For example, a
                // numeric 1 is stored as "1".
                Object o = data.get(7);
                this.courseValidType = null != o ? o.toString() : null;
            }

        } catch (JSONException e) {
            // Swallowed, so the caller gets a partly filled object and no error. With a
            // five-element array, for example, the name, code, both semester fields and the image
            // URL are set, and the rest stay null.
            e.printStackTrace();
        }
    }

    public String getAssistTeacherName() {
        return assistTeacherName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseImageSmallUrl() {
        return courseImageSmallUrl;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseValidType() {
        return courseValidType;
    }

    public String getCourseVideoNodeId() {
        return courseVideoNodeId;
    }

    public String getCredit() {
        return credit;
    }

    public String getExamType() {
        return examType;
    }

    public String getFlagType() {
        return flagType;
    }

    public String getMainTeacherName() {
        return mainTeacherName;
    }

    public String getPtcId() {
        return ptcId;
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

    public String getVideoUrl() {
        return videoUrl;
    }


    public void setAssistTeacherName(String assistTeacherName) {
        this.assistTeacherName = assistTeacherName;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setCourseImageSmallUrl(String courseImageSmallUrl) {
        this.courseImageSmallUrl = courseImageSmallUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseValidType(String courseValidType) {
        this.courseValidType = courseValidType;
    }

    public void setCourseVideoNodeId(String courseVideoNodeId) {
        this.courseVideoNodeId = courseVideoNodeId;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setFlagType(String flagType) {
        this.flagType = flagType;
    }

    public void setMainTeacherName(String mainTeacherName) {
        this.mainTeacherName = mainTeacherName;
    }

    /**
     * Uses a different layout from the constructor: credit, requireType and examType sit at
     * indexes 3 to 5, and semesterCode and the image URLs are not read. Needs eight elements. On
     * failure, the fields before the bad index are already overwritten.
     */
    public void setProgramData(JSONArray data) {
        try {// index:[课程名称,课程代码,学期名称,学分,必修类型,考试类型,主讲,助教]
            this.courseName = data.getString(0);
            this.courseCode = data.getString(1);
            this.semesterName = data.getString(2);
            this.credit = data.getString(3);
            this.requireType = data.getString(4);
            this.examType = data.getString(5);
            this.mainTeacherName = data.getString(6);
            this.assistTeacherName = data.getString(7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPtcId(String ptcId) {
        this.ptcId = ptcId;
    }

    /**
     * Five-element layout and the only path that sets flagType. Fields outside these five, such as
     * courseCode, keep their previous values.
     */
    public void setRelatedData(JSONArray data) {
        try {// index:[标志类型,课程ptcId,课程名称,课程图片地址,
            // 课程图片小尺寸地址]
            this.flagType = data.getString(0);
            this.ptcId = data.getString(1);
            this.courseName = data.getString(2);
            this.courseImageUrl = data.getString(3);
            this.courseImageSmallUrl = data.getString(4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Nine-element layout that starts with ptcId. courseName moves to index 1 and semesterName to
     * index 6, so it cannot share index handling with setProgramData.
     */
    public void setWorkData(JSONArray data) {
        try {// index:[ptcId,课程名称,课程代码,学分,必修类型,考试类型，学期名称，课程图片地址，主讲]
            this.ptcId = data.getString(0);
            this.courseName = data.getString(1);
            this.courseCode = data.getString(2);
            this.credit = data.getString(3);
            this.requireType = data.getString(4);
            this.examType = data.getString(5);
            this.semesterName = data.getString(6);
            this.courseImageUrl = data.getString(7);
            this.mainTeacherName = data.getString(8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
