/*
 * Holds a group member's ID, name, avatar URL and type, together with two extra strings: a
 * comparison string and a pinyin form of the name. The four base values come either from a
 * MassMemberModel or from explicit arguments. Neither constructor sets the two name-derived
 * strings, so they stay null until setMemberNameCompareStr and setMemberNamePinyin are called.
 */
package com.norrotix.model;

import java.io.Serializable;

/**
 * 群成员列表Model
 *
 */
public class MassMemberOrderedModel implements Serializable{
    /**
     * 人员ID
     */
    private String memberId;
    /**
     * 人员名称
     */
    private String memberName;
    /**
     * 名称的比较用字符串
     */
    private String memberNameCompareStr;
    /**
     * 名称的拼音
     */
    private String memberNamePinyin;
    /**
     * 人员头像URL
     */
    private String memberHeaderUrl;
    /**
     * 人员类型
     */
    private String memberType;

    public MassMemberOrderedModel() {
        super();
    }
    
    /**
     * Copies four values from the given MassMemberModel through its getters; a null argument
     * throws NullPointerException. The compare string and pinyin are not derived here, so a caller
     * that sorts by them must fill them first.
     */
    public MassMemberOrderedModel(MassMemberModel massMember) {
        super();
        
        memberId = massMember.getMemberId();
        memberName = massMember.getMemberName();
        memberHeaderUrl = massMember.getMemberHeaderUrl();
        memberType = massMember.getMemberType();
    }
    
    /**
     * Takes the same four fields as the copying constructor, in the order ID, name, avatar URL,
     * type.
     */
    public MassMemberOrderedModel(String memberId, String memberName,
            String memberHeaderUrl, String memberType) {
        super();
        this.memberId = memberId;
        this.memberName = memberName;
        this.memberHeaderUrl = memberHeaderUrl;
        this.memberType = memberType;
    }

    /**
     * @return the memberId
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * @param memberId the memberId to set
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * @return the memberName
     */
    public String getMemberName() {
        return memberName;
    }

    /** 
     * @param memberName the memberName to set
     */
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * @return the memberNameCompareStr
     */
    public String getMemberNameCompareStr() {
        // Returns null unless setMemberNameCompareStr was called, since neither constructor
        // assigns this field.
        return memberNameCompareStr;
    }

    /** 
     * @param memberNameCompareStr the memberNameCompareStr to set
     */
    public void setMemberNameCompareStr(String memberNameCompareStr) {
        this.memberNameCompareStr = memberNameCompareStr;
    }

    /**
     * @return the memberNamePinyin
     */
    public String getMemberNamePinyin() {
        // This value is also null until it is set explicitly.
        return memberNamePinyin;
    }

    /** 
     * @param memberNamePinyin the memberNamePinyin to set
     */
    public void setMemberNamePinyin(String memberNamePinyin) {
        this.memberNamePinyin = memberNamePinyin;
    }

    /**
     * @return the memberHeaderUrl
     */
    public String getMemberHeaderUrl() {
        return memberHeaderUrl;
    }

    /** 
     * @param memberHeaderUrl the memberHeaderUrl to set
     */
    public void setMemberHeaderUrl(String memberHeaderUrl) {
        this.memberHeaderUrl = memberHeaderUrl;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
    
}
