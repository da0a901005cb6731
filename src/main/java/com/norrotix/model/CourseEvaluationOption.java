/*
 * Holds one answer choice of an evaluation: an id, its display text and its score.
 */
package com.norrotix.model;

public class CourseEvaluationOption {

    private String optionId;
    private String optionContent;
    private String optionScore;

    public CourseEvaluationOption() {
    }

    public CourseEvaluationOption(String optionId, String optionContent, String optionScore) {
        super();
        this.optionId = optionId;
        this.optionContent = optionContent;
        this.optionScore = optionScore;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public String getOptionId() {
        return optionId;
    }

    /**
     * The score is kept as a String, so any arithmetic on it needs a parse by the caller, and that
     * parse fails on text that is not a number.
     */
    public String getOptionScore() {
        return optionScore;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOptionScore(String optionScore) {
        this.optionScore = optionScore;
    }

}
