package com.norrotix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动成员Model, one element of the MASS_PARTYMEMBERLIST reply's memberList, or the JOIN_MASSPARTY
 * reply's record
 *
 */
public class MassPartyMemberModel {
    /**
     * 人员名称
     */
    private String memberName;
    /**
     * 人员头像URL
     */
    private String memberHeaderUrl;

    public MassPartyMemberModel(JSONObject json) throws JSONException {
        super();
        // Both keys are required; a missing one throws JSONException.
        this.memberName = json.getString("memberName");
        this.memberHeaderUrl = json.getString("memberHeaderUrl");
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberHeaderUrl() {
        return memberHeaderUrl;
    }
}
