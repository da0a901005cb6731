/*
 * Plain holder for a course's work requirements: two counts, a completion rule string and a list
 * of Item entries, each with its own durations and status. Nothing is parsed or validated here.
 * Values are exactly what callers pass to the constructor or setters.
 */
package com.norrotix.model;

import java.util.List;

/**
 * 课程作业信息model
 *
 */
public class CourseWorkModel {

    /**
     * Boxed Integer, so the value can be null when unset. A caller that unboxes it then throws
     * NullPointerException.
     */
    private Integer needCount;// 完成数量
    private Integer effectCount;// 有效数量
    private String completeRule;// 完成规则
    /**
     * Kept as the reference the caller passed; no copy is made.
     */
    private List<Item> itemList;

    public CourseWorkModel() {
    }

    public CourseWorkModel(Integer needCount, Integer effectCount,
                           String completeRule, List<Item> itemList) {
        super();
        this.needCount = needCount;
        this.effectCount = effectCount;
        this.completeRule = completeRule;
        this.itemList = itemList;
    }

    public String getCompleteRule() {
        return completeRule;
    }

    public Integer getEffectCount() {
        return effectCount;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public Integer getNeedCount() {
        return needCount;
    }

    public void setCompleteRule(String completeRule) {
        this.completeRule = completeRule;
    }

    public void setEffectCount(Integer effectCount) {
        this.effectCount = effectCount;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    public void setNeedCount(Integer needCount) {
        this.needCount = needCount;
    }

    /**
     * Static nested class, so it can be built without an outer instance, as new
     * CourseWorkModel.Item().
     */
    public static class Item {
        private String itemId;
        private String itemName;
        /**
         * itemDuration and studyDuration are separate boxed values. No relation between them, such
         * as one never exceeding the other, is enforced here.
         */
        private Integer itemDuration;//总时长
        private Integer studyDuration;
        private String status;//完成状态

        public Item() {
        }

        public Item(String itemId, String itemName, Integer itemDuration,
                    Integer studyDuration, String status) {
            super();
            this.itemId = itemId;
            this.itemName = itemName;
            this.itemDuration = itemDuration;
            this.studyDuration = studyDuration;
            this.status = status;
        }

        public Integer getItemDuration() {
            return itemDuration;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getStatus() {
            return status;
        }

        public Integer getStudyDuration() {
            return studyDuration;
        }

        public void setItemDuration(Integer itemDuration) {
            this.itemDuration = itemDuration;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStudyDuration(Integer studyDuration) {
            this.studyDuration = studyDuration;
        }

    }
}
