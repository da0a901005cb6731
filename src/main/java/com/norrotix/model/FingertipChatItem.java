/*
 * Serializable post in a chat list, carrying author details, counts and two nested lists of images
 * and replies. Unlike the lenient models beside it, the JSON constructor requires every key and
 * lets JSONException reach the caller. The two counts are parsed from strings. Each image and
 * reply object is handed to the FingertipChatImageItem or FingertipChatReplyItem constructor.
 */
package com.norrotix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指尖交流列表item
 *
 */
public class FingertipChatItem implements Serializable {

    private String recordId;
    private String createUserLoginId;
    private String createUserName;
    private String createUserPhotoUrl;
    private String lastReplyDate;
    private String recordTitle;
    private String recordContent;

    /**
     * Stored as a primitive, so the value is 0 when unset. The name pariseCount matches the JSON
     * key read below.
     */
    private int pariseCount;
    private int replyCount;
    private String createDate;

    private List<FingertipChatImageItem> recordImages;
    private List<FingertipChatReplyItem> replyRecords;

    /**
     * Leaves both lists null, unlike the JSON constructor.
     */
    public FingertipChatItem() {
    }

    public FingertipChatItem(String recordId, String createUserLoginId,
                             String createUserName, String createUserPhotoUrl,
                             String lastReplyDate, String recordTitle, String recordContent,
                             int pariseCount, int replyCount, String createDate,
                             List<FingertipChatImageItem> recordImages,
                             List<FingertipChatReplyItem> replyRecords) {
        super();
        this.recordId = recordId;
        this.createUserLoginId = createUserLoginId;
        this.createUserName = createUserName;
        this.createUserPhotoUrl = createUserPhotoUrl;
        this.lastReplyDate = lastReplyDate;
        this.recordTitle = recordTitle;
        this.recordContent = recordContent;
        this.pariseCount = pariseCount;
        this.replyCount = replyCount;
        this.createDate = createDate;
        this.recordImages = recordImages;
        this.replyRecords = replyRecords;
    }

    /**
     * Strict parse: a missing key makes getString or getJSONArray throw JSONException, and no
     * partial object is returned.
     */
    public FingertipChatItem(JSONObject object) throws JSONException {
        super();
        this.recordId = object.getString("recordId");
        this.createUserLoginId = object.getString("createUserLoginId");
        this.createUserName = object.getString("createUserName");
        this.createUserPhotoUrl = object.getString("createUserPhotoUrl");
        this.lastReplyDate = object.getString("lastReplyDate");
        this.recordTitle = object.getString("recordTitle");
        this.recordContent = object.getString("recordContent");
        // Integer.parseInt throws NumberFormatException, which is unchecked and not a
        // JSONException, for text such as "" or "1.0". For example, "12" becomes 12.
        this.pariseCount = Integer.parseInt(object.getString("pariseCount"));
        this.replyCount = Integer.parseInt(object.getString("replyCount"));
        this.createDate = object.getString("createDate");

        JSONArray recordImages = object.getJSONArray("recordImages");
        // After this constructor both lists are non-null. They are empty when the JSON arrays are
        // empty.
        this.recordImages = new ArrayList<FingertipChatImageItem>();
        for (int i = 0; i < recordImages.length(); i++) {
            this.recordImages.add(new FingertipChatImageItem(recordImages.getJSONObject(i)));
        }

        // The JSON key is "replyRecordList", while the field is named replyRecords.
        JSONArray replyRecordList = object.getJSONArray("replyRecordList");
        this.replyRecords = new ArrayList<FingertipChatReplyItem>();
        for (int i = 0; i < replyRecordList.length(); i++) {
            this.replyRecords.add(new FingertipChatReplyItem(replyRecordList
                    .getJSONObject(i)));
        }

    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateUserLoginId() {
        return createUserLoginId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserPhotoUrl() {
        return createUserPhotoUrl;
    }

    public String getLastReplyDate() {
        return lastReplyDate;
    }

    public int getPariseCount() {
        return pariseCount;
    }

    public String getRecordContent() {
        return recordContent;
    }

    public String getRecordId() {
        return recordId;
    }

    public List<FingertipChatImageItem> getRecordImages() {
        return recordImages;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<FingertipChatReplyItem> getReplyRecords() {
        return replyRecords;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUserLoginId(String createUserLoginId) {
        this.createUserLoginId = createUserLoginId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCreateUserPhotoUrl(String createUserPhotoUrl) {
        this.createUserPhotoUrl = createUserPhotoUrl;
    }

    public void setLastReplyDate(String lastReplyDate) {
        this.lastReplyDate = lastReplyDate;
    }

    public void setPariseCount(int pariseCount) {
        this.pariseCount = pariseCount;
    }

    public void setRecordContent(String recordContent) {
        this.recordContent = recordContent;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordImages(List<FingertipChatImageItem> recordImages) {
        this.recordImages = recordImages;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyRecords(List<FingertipChatReplyItem> replyRecords) {
        this.replyRecords = replyRecords;
    }
}
