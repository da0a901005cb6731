package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社团成员Model, one element of the MASS_MEMBERS reply's memberList
 *
 */
public class MassMemberModel implements Serializable{
    /**
     * 人员ID
     */
    private String memberId;
    /**
     * 人员名称
     */
    private String memberName;
    /**
     * 人员头像URL
     */
    private String memberHeaderUrl;
    /**
     * 人员类型: "0" and "1" are ordinary members, any other value an admin
     */
    private String memberType;

    public MassMemberModel(JSONObject json) throws JSONException {
        super();
        // Every key is required; a missing one throws JSONException.
        this.memberId = json.getString("memberId");
        this.memberName = json.getString("memberName");
        this.memberHeaderUrl = json.getString("memberHeaderUrl");
        this.memberType = json.getString("memberType");
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberHeaderUrl() {
        return memberHeaderUrl;
    }

    public String getMemberType() {
        return memberType;
    }
}
