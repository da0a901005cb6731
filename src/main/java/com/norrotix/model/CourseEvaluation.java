/*
 * Holds one course evaluation form: identifying text, the limit on advice length, the items to
 * rate and the answer options offered. Nothing here parses or validates data; callers fill it
 * through the full constructor or through setters. Each CourseEvaluationItem records its own
 * chosen CourseEvaluationOption and score.
 */
package com.norrotix.model;

import java.util.List;

public class CourseEvaluation {

    private String evaluationId;
    /** 评估对象名称即被评估课程名称 */
    private String courseName;
    /** 被评教师名称 */
    private String teacherNames;
    /** 课程类型 */
    private String type;
    /** 最大意见字数 */
    private Integer adviceMaxLength;
    
    /**
     * Items of the form, each with its own maximum score and sub-title lines. The list is stored
     * by reference, so changes made through the getter's result change this form.
     */
    private List<CourseEvaluationItem> evaluationItemList;
    
    private List<CourseEvaluationOption> evaluationOptionList;
    
    public CourseEvaluation() {
    }

    /**
     * Assigns all seven fields exactly as given, with no copying or checks, so null lists and a
     * null adviceMaxLength are kept. adviceMaxLength is an Integer, so a caller unboxing it must
     * handle null or get a NullPointerException.
     */
    public CourseEvaluation(String evaluationId, String courseName, String teacherNames, String type,
            Integer adviceMaxLength, List<CourseEvaluationItem> evaluationItemList,
            List<CourseEvaluationOption> evaluationOptionList) {
        super();
        this.evaluationId = evaluationId;
        this.courseName = courseName;
        this.teacherNames = teacherNames;
        this.type = type;
        this.adviceMaxLength = adviceMaxLength;
        this.evaluationItemList = evaluationItemList;
        this.evaluationOptionList = evaluationOptionList;
    }

    public Integer getAdviceMaxLength() {
        return adviceMaxLength;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public List<CourseEvaluationItem> getEvaluationItemList() {
        return evaluationItemList;
    }

    public List<CourseEvaluationOption> getEvaluationOptionList() {
        return evaluationOptionList;
    }

    public String getTeacherNames() {
        return teacherNames;
    }

    public String getType() {
        return type;
    }

    public void setAdviceMaxLength(Integer adviceMaxLength) {
        this.adviceMaxLength = adviceMaxLength;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setEvaluationItemList(List<CourseEvaluationItem> evaluationItemList) {
        this.evaluationItemList = evaluationItemList;
    }

    public void setEvaluationOptionList(List<CourseEvaluationOption> evaluationOptionList) {
        this.evaluationOptionList = evaluationOptionList;
    }

    public void setTeacherNames(String teacherNames) {
        this.teacherNames = teacherNames;
    }

    public void setType(String type) {
        this.type = type;
    }

}
