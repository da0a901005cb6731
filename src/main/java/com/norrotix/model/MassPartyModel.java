/*
 * Describes one group event: its ID, image URL, title, location, time, member count and
 * introduction as strings, plus a flag telling whether the current user has joined. It is filled
 * from explicit arguments, from a JSON object, or through setters. Only the joined flag is
 * converted, from its JSON text form into a boolean.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群活动Model
 *
 */
public class MassPartyModel implements Serializable{
    /**
     * 	活动ID
     */
    private String partyId;
    /**
     * 	活动图片URL
     */
    private String partyImageUrl;
    /**
     * 	活动名称
     */
    private String partyTitle;
    /**
     * 	活动地点
     */
    private String partyLocation;
    /**
     * 	活动时间
     */
    private String partyDate;
    /**
     * 	活动人数
     */
    private String partyMemberCount;
    /**
     * 	活动简介
     */
    private String partyIntroduce;
    /**
     * 	当前用户是否参加
     */
    private boolean isJoin;

    public MassPartyModel() {
        super();
    }

    /**
     * Parameters follow the field order, with the introduction seventh and the boolean join flag
     * last.
     */
    public MassPartyModel(String partyId, String partyImageUrl,
            String partyTitle, String partyLocation, String partyDate,
            String partyMemberCount, String partyIntroduce, boolean isJoin) {
        super();
        this.partyId = partyId;
        this.partyImageUrl = partyImageUrl;
        this.partyTitle = partyTitle;
        this.partyLocation = partyLocation;
        this.partyDate = partyDate;
        this.partyMemberCount = partyMemberCount;
        this.partyIntroduce = partyIntroduce;
        this.isJoin = isJoin;
    }

    /**
     * All eight keys are read with getString, so any absent key throws JSONException and no event
     * object results.
     */
    public MassPartyModel(JSONObject json) throws JSONException {
        super();
        this.partyId = json.getString("partyId");
        this.partyImageUrl = json.getString("partyImageUrl");
        this.partyTitle = json.getString("partyTitle");
        this.partyLocation = json.getString("partyLocation");
        this.partyDate = json.getString("partyDate");
        this.partyMemberCount = json.getString("partyMemberCount");
        this.partyIntroduce = json.getString("partyIntroduce");
        // Only the exact string "1" yields true; for example "0", "true" and "01" all give false,
        // so a joined state must arrive as 1.
        this.isJoin = "1".equals(json.getString("isJoin"));
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyImageUrl() {
        return partyImageUrl;
    }

    public void setPartyImageUrl(String partyImageUrl) {
        this.partyImageUrl = partyImageUrl;
    }

    public String getPartyTitle() {
        return partyTitle;
    }

    public void setPartyTitle(String partyTitle) {
        this.partyTitle = partyTitle;
    }

    public String getPartyLocation() {
        return partyLocation;
    }

    public void setPartyLocation(String partyLocation) {
        this.partyLocation = partyLocation;
    }

    public String getPartyDate() {
        return partyDate;
    }

    public void setPartyDate(String partyDate) {
        this.partyDate = partyDate;
    }

    /**
     * The member count stays a string exactly as received; parse it before comparing or adding.
     */
    public String getPartyMemberCount() {
        return partyMemberCount;
    }

    public void setPartyMemberCount(String partyMemberCount) {
        this.partyMemberCount = partyMemberCount;
    }

    /**
     * Boolean accessor named isJoin, with setJoin as its setter, following the JavaBeans
     * convention for booleans.
     */
    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public String getPartyIntroduce() {
        return partyIntroduce;
    }

    public void setPartyIntroduce(String partyIntroduce) {
        this.partyIntroduce = partyIntroduce;
    }
}
