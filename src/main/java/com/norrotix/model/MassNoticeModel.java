package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群公告Model
 *
 */
public class MassNoticeModel implements Serializable{
    /**
     * 公告ID
     */
    private String noticeId;
    /**
     * 公告标题
     */
    private String noticeTitle;
    /**
     * 公告创建人
     */
    private String noticeCreateUsername;
    /**
     * 公告创建时间
     */
    private String noticeCreateDate;
    /**
     * 公告内容
     */
    private String noticeContent;
    /**
     * 是否置顶
     */
    private boolean isTop;

    public MassNoticeModel() {
        super();
    }
    
    public MassNoticeModel(String noticeId, String noticeTitle,
            String noticeCreateUsername, String noticeCreateDate,
            String noticeContent, boolean isTop) {
        super();
        this.noticeId = noticeId;
        this.noticeTitle = noticeTitle;
        this.noticeCreateUsername = noticeCreateUsername;
        this.noticeCreateDate = noticeCreateDate;
        this.noticeContent = noticeContent;
        this.isTop = isTop;
    }
    
    public MassNoticeModel(JSONObject json) throws JSONException {
        super();
        
        // All keys are required; any missing key throws JSONException.
        this.noticeId = json.getString("noticeId");
        this.noticeTitle = json.getString("noticeTitle");
        this.noticeCreateUsername = json.getString("noticeCreateUsername");
        this.noticeCreateDate = json.getString("noticeCreateDate");
        this.noticeContent = json.getString("noticeContent");
        // Only the exact string "1" counts as pinned; "0", "true", " 1" or any other value gives
        // false. getString still throws if the key is absent.
        this.isTop = "1".equals(json.getString("isTop"));
    }

    /**
     * @return the noticeId
     */
    public String getNoticeId() {
        return noticeId;
    }

    /**
     * @param noticeId the noticeId to set
     */
    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    /**
     * @return the noticeTitle
     */
    public String getNoticeTitle() {
        return noticeTitle;
    }

    /** 
     * @param noticeTitle the noticeTitle to set
     */
    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    /**
     * @return the noticeCreateUsername
     */
    public String getNoticeCreateUsername() {
        return noticeCreateUsername;
    }

    /** 
     * @param noticeCreateUsername the noticeCreateUsername to set
     */
    public void setNoticeCreateUsername(String noticeCreateUsername) {
        this.noticeCreateUsername = noticeCreateUsername;
    }

    /**
     * @return the noticeCreateDate
     */
    public String getNoticeCreateDate() {
        return noticeCreateDate;
    }

    /** 
     * @param noticeCreateDate the noticeCreateDate to set
     */
    public void setNoticeCreateDate(String noticeCreateDate) {
        this.noticeCreateDate = noticeCreateDate;
    }

    /**
     * @return the noticeContent
     */
    public String getNoticeContent() {
        return noticeContent;
    }

    /** 
     * @param noticeContent the noticeContent to set
     */
    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    /**
     * @return the isTop
     */
    public boolean isTop() {
        return isTop;
    }

    /** 
     * @param isTop the isTop to set
     */
    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }
}
