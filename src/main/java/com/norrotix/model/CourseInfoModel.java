/*
 * Holds one course entry's display and access data, filled by the positional constructor, key by
 * key from a JSON object, or through setters. The JSON constructor copies only the keys that are
 * present, so absent keys leave fields null or false. courseCanLearn is derived from a "1" string
 * flag, and isGoLearningCourse defaults to "1" when its key is missing. jzType and prevNodeId are
 * set by neither constructor and are reached only through their setters. CourseSemesterModel
 * builds one instance per courseList entry and then backfills its semester code and name.
 */
package com.norrotix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程信息
 *
 */
public class CourseInfoModel {
//courseName 课程名称
//courseCode 课程代码
//semesterName 学期名称
//semesterCode 学期代码
//courseType  课程类型
//courseCanLearn  课程是否可以学习
//courseCanLearnMessage 课程不允许学习时的提示
//courseImageUrl 课程图片地址url
//courseLecturer 讲师
//ISGoLearningCourse，课程是否可进入
    private String courseName;
    private String courseCode;
    private String semesterName;
    private String semesterCode;
    private String courseType;//课程类型
    private boolean courseCanLearn;
    private String courseCanLearnMessage;
    private String courseImageUrl;
    private String smallCourseImageUrl;
    private String courseLecturer;

    /**
     * Not a parameter of either constructor, so it stays false until setJzType is called.
     */
    private boolean jzType;
    private String prevNodeId;

    /**
     * Kept as a string flag, not a boolean. Only the JSON constructor applies the "1" default; the
     * other two constructors leave whatever was passed, or null.
     */
    private String isGoLearningCourse;//课程是否可进入

    public CourseInfoModel() {
    }

    /**
     * The parameter order differs from the field order: the image URLs and lecturer come before
     * courseType. Callers must match it by position. jzType and prevNodeId are not taken here.
     */
    public CourseInfoModel(String courseName, String courseCode,
                           String semesterName, String semesterCode,
                           String courseImageUrl, String smallCourseImageUrl, String courseLecturer,
                           String courseType,
                           boolean courseCanLearn, String courseCanLearnMessage, String isGoLearningCourse) {
        super();
        this.courseName = courseName;
        this.courseCode = courseCode;
        this.semesterName = semesterName;
        this.semesterCode = semesterCode;
        this.courseImageUrl = courseImageUrl;
        this.smallCourseImageUrl = smallCourseImageUrl;
        this.courseLecturer = courseLecturer;
        this.courseType = courseType;
        this.courseCanLearn = courseCanLearn;
        this.courseCanLearnMessage = courseCanLearnMessage;
        this.isGoLearningCourse = isGoLearningCourse;
    }

    /**
     * Every read is guarded by has(), so a missing key leaves the field at its Java default
     * instead of failing the whole parse. All values are read with getString.
     */
    public CourseInfoModel(JSONObject object) throws JSONException {
        if (object.has("courseName"))
            this.courseName = object.getString("courseName");
        if (object.has("courseCode"))
            this.courseCode = object.getString("courseCode");
        if (object.has("semesterName"))
            this.semesterName = object.getString("semesterName");
        if (object.has("semesterCode"))
            this.semesterCode = object.getString("semesterCode");
        if (object.has("courseImageUrl"))
            this.courseImageUrl = object.getString("courseImageUrl");
        if (object.has("smallCourseImageUrl"))
            this.smallCourseImageUrl = object.getString("smallCourseImageUrl");
        if (object.has("courseLecturer"))
            this.courseLecturer = object.getString("courseLecturer");
        if (object.has("courseType"))
            this.courseType = object.getString("courseType");

        // Only the exact text "1" gives true; "0", "true" or any other text gives false. A missing
        // key also leaves false.
        if (object.has("courseCanLearn"))
            this.courseCanLearn = "1".equals(object.getString("courseCanLearn"));
        if (object.has("courseCanLearnMessage"))
            this.courseCanLearnMessage = object.getString("courseCanLearnMessage");
        // When the key is absent this falls back to "1". A JSON object with no isGoLearningCourse
        // key therefore reports "1", never null.
        if (object.has("isGoLearningCourse"))
            this.isGoLearningCourse = object.getString("isGoLearningCourse");
        else
            this.isGoLearningCourse = "1";
    }

    public String getCourseCanLearnMessage() {
        return courseCanLearnMessage;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public String getCourseLecturer() {
        return courseLecturer;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getIsGoLearningCourse() {
        return isGoLearningCourse;
    }

    /**
     * Null unless setPrevNodeId was called, because no constructor assigns it.
     */
    public String getPrevNodeId() {
        return prevNodeId;
    }

    public String getSemesterCode() {
        return semesterCode;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public String getSmallCourseImageUrl() {
        return smallCourseImageUrl;
    }

    public boolean isCourseCanLearn() {
        return courseCanLearn;
    }

    public boolean isJzType() {
        return jzType;
    }

    public void setCourseCanLearn(boolean courseCanLearn) {
        this.courseCanLearn = courseCanLearn;
    }

    public void setCourseCanLearnMessage(String courseCanLearnMessage) {
        this.courseCanLearnMessage = courseCanLearnMessage;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public void setCourseLecturer(String courseLecturer) {
        this.courseLecturer = courseLecturer;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setIsGoLearningCourse(String isGoLearningCourse) {
        this.isGoLearningCourse = isGoLearningCourse;
    }

    public void setJzType(boolean jzType) {
        this.jzType = jzType;
    }

    public void setPrevNodeId(String prevNodeId) {
        this.prevNodeId = prevNodeId;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }

    public void setSmallCourseImageUrl(String smallCourseImageUrl) {
        this.smallCourseImageUrl = smallCourseImageUrl;
    }
}
