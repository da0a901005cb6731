/*
 * One rateable item of an evaluation: its id, text, maximum score and sub-title lines, plus the
 * answer state, markScore and selectedOption, which is set after construction. SubTitle is a
 * nested holder for one line of text under the item.
 */
package com.norrotix.model;

import java.util.List;

public class CourseEvaluationItem {

    private String itemId;
    private String itemContent;
    private Integer maxScore;
    private List<SubTitle> subTitleList;
    private Integer markScore;

    private CourseEvaluationOption selectedOption;

    public CourseEvaluationItem() {
    }

    /**
     * Leaves markScore and selectedOption null, so an item starts unanswered until setters record
     * a score or a chosen option.
     */
    public CourseEvaluationItem(String itemId, String itemContent, Integer maxScore, List<SubTitle> subTitleList) {
        super();
        this.itemId = itemId;
        this.itemContent = itemContent;
        this.maxScore = maxScore;
        this.subTitleList = subTitleList;
    }

    public String getItemContent() {
        return itemContent;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * markScore is an Integer rather than an int, so null means no score has been set. Unboxing it
     * before setMarkScore has been called throws NullPointerException.
     */
    public Integer getMarkScore() {
        return markScore;
    }

    public Integer getMaxScore() {
        return maxScore;
    }

    /**
     * Returns the option picked for this item, or null while none has been chosen.
     */
    public CourseEvaluationOption getSelectedOption() {
        return selectedOption;
    }

    public List<SubTitle> getSubTitleList() {
        return subTitleList;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMarkScore(Integer markScore) {
        this.markScore = markScore;
    }

    public void setMaxScore(Integer maxScore) {
        this.maxScore = maxScore;
    }

    public void setSelectedOption(CourseEvaluationOption selectedOption) {
        this.selectedOption = selectedOption;
    }

    public void setSubTitleList(List<SubTitle> subTitleList) {
        this.subTitleList = subTitleList;
    }

    // subTitle data model class
    public static class SubTitle {
        private String content;

        public SubTitle() {
        }

        public SubTitle(String content) {
            super();
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

}
