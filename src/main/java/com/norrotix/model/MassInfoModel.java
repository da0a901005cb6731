/*
 * Carries one group's descriptive data, all stored as strings: its ID, icon and background image
 * URLs, name, the current user's apply status code and the easeMobGroupId. An instance is built
 * from explicit values, from a JSON object whose keys equal the field names, or empty and then
 * filled through setters. The class holds no logic beyond storing and returning these values.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群信息Model
 *
 */
public class MassInfoModel implements Serializable{
    /**
     * 	群ID
     */
    private String massId;
    /**
     * 	群头像URL
     */
    private String massIconImageUrl;
    /**
     * 	群背景图片URL
     */
    private String massBackgroudImageUrl;
    /**
     * 	群名称
     */
    private String massName;
    /**
     * 	当前用户审核状态
     */
    private String applyStatusCode;
    /**
     * 	环信群ID
     */
    private String easeMobGroupId;

    /**
     * All six fields start null, and nothing here checks that they are set before use.
     */
    public MassInfoModel() {
        super();
    }
    
    /**
     * Takes the six values in field order, with applyStatusCode fifth and easeMobGroupId last;
     * swapping two adjacent String arguments still compiles, so argument order must be checked by
     * eye.
     */
    public MassInfoModel(String massId, String massIconImageUrl,
            String massBackgroudImageUrl, String massName,
            String applyStatusCode, String easeMobGroupId) {
        super();
        this.massId = massId;
        this.massIconImageUrl = massIconImageUrl;
        this.massBackgroudImageUrl = massBackgroudImageUrl;
        this.massName = massName;
        this.applyStatusCode = applyStatusCode;
        this.easeMobGroupId = easeMobGroupId;
    }

    /**
     * Requires every one of the six keys; a missing key throws JSONException before later fields
     * are read, and the partly filled object is discarded along with the exception. The background
     * key is spelled "massBackgroudImageUrl", matching the field, so renaming one without the
     * other breaks parsing.
     */
    public MassInfoModel(JSONObject json) throws JSONException {
        super();
        
        this.massId = json.getString("massId");
        this.massIconImageUrl = json.getString("massIconImageUrl");
        this.massBackgroudImageUrl = json.getString("massBackgroudImageUrl");
        this.massName = json.getString("massName");
        this.applyStatusCode = json.getString("applyStatusCode");
        this.easeMobGroupId = json.getString("easeMobGroupId");
    }

    /**
     * @return the massId
     */
    public String getMassId() {
        return massId;
    }

    /**
     * @param massId the massId to set
     */
    public void setMassId(String massId) {
        this.massId = massId;
    }

    /**
     * @return the massIconImageUrl
     */
    public String getMassIconImageUrl() {
        return massIconImageUrl;
    }

    /** 
     * @param massIconImageUrl the massIconImageUrl to set
     */
    public void setMassIconImageUrl(String massIconImageUrl) {
        this.massIconImageUrl = massIconImageUrl;
    }

    /**
     * @return the massBackgroudImageUrl
     */
    public String getMassBackgroudImageUrl() {
        return massBackgroudImageUrl;
    }

    /** 
     * @param massBackgroudImageUrl the massBackgroudImageUrl to set
     */
    public void setMassBackgroudImageUrl(String massBackgroudImageUrl) {
        this.massBackgroudImageUrl = massBackgroudImageUrl;
    }

    /**
     * @return the massName
     */
    public String getMassName() {
        return massName;
    }

    /** 
     * @param massName the massName to set
     */
    public void setMassName(String massName) {
        this.massName = massName;
    }

    /**
     * @return the applyStatusCode
     */
    public String getApplyStatusCode() {
        // Returns the status code unmapped, exactly as stored; any meaning of its values is
        // decided by callers.
        return applyStatusCode;
    }

    /** 
     * @param applyStatusCode the applyStatusCode to set
     */
    public void setApplyStatusCode(String applyStatusCode) {
        this.applyStatusCode = applyStatusCode;
    }

    /**
     * @return the easeMobGroupId
     */
    public String getEaseMobGroupId() {
        return easeMobGroupId;
    }

    /** 
     * @param easeMobGroupId the easeMobGroupId to set
     */
    public void setEaseMobGroupId(String easeMobGroupId) {
        this.easeMobGroupId = easeMobGroupId;
    }
}
