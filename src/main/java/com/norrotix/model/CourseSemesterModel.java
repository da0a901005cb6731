/*
 * Groups courses under one semester, built directly or from a JSON object whose courseList array
 * becomes CourseInfoModel entries. Each entry that lacks its own semester code or name inherits
 * the semester's values. Code reading one course from the list thus sees semester data without
 * going back to its parent.
 */
package com.norrotix.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程学期model
 *
 */
public class CourseSemesterModel {

//	semesterName  学期名称
//	semesterCode  学期代码
//	courseList 课程列表   Array
//	Map内容:
//courseName 课程名称
//courseCode 课程代码
//courseCanLearn  课程是否可以学习
//courseCanLearnMessage 课程不允许学习时的提示
//courseImageUrl 课程图片地址url
//courseLecturer 讲师

    private String semesterName;
    private String semesterCode;

    private List<CourseInfoModel> courseList;

    public CourseSemesterModel() {
    }

    public CourseSemesterModel(String semesterName, String semesterCode,
                               List<CourseInfoModel> courseList) {
        super();
        this.semesterName = semesterName;
        this.semesterCode = semesterCode;
        // Stores the caller's list reference; later changes to that list show up here.
        this.courseList = courseList;
    }

    /**
     * Missing keys leave fields null. Without a courseList key the list stays null rather than
     * empty, so readers must check for null.
     */
    public CourseSemesterModel(JSONObject object) throws JSONException {
        if (object.has("semesterName"))
            this.semesterName = object.getString("semesterName");
        if (object.has("semesterCode"))
            this.semesterCode = object.getString("semesterCode");
        // The semester fields are read before this loop on purpose. Reading them after it would
        // make the backfill below copy nulls.
        if (object.has("courseList")) {
            courseList = new ArrayList<CourseInfoModel>();
            JSONArray array = object.getJSONArray("courseList");
            for (int i = 0; i < array.length(); i++) {
                CourseInfoModel model = new CourseInfoModel(array
                        .getJSONObject(i));
                // Backfill happens only for null. A course that arrives with an empty string keeps
                // it and does not inherit the semester value.
                if (null == model.getSemesterCode())
                    model.setSemesterCode(semesterCode);
                if (null == model.getSemesterName())
                    model.setSemesterName(semesterName);
                courseList.add(model);
            }
        }
    }

    public List<CourseInfoModel> getCourseList() {
        return courseList;
    }

    public String getSemesterCode() {
        return semesterCode;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public void setCourseList(List<CourseInfoModel> courseList) {
        this.courseList = courseList;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }
}
