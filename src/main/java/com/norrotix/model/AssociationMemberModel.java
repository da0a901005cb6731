/*
 * Describes one member of a group, built either from explicit values or from a four-element JSON
 * array read by position.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class AssociationMemberModel implements Serializable {
	private String memberId;// 用户ID
	private String memberName;// 用户名称
	private String memberIconLink;// 用户图标连接
	private int memberStatus;// 用户状态

	public AssociationMemberModel() {
	}

	public AssociationMemberModel(String memberId, String memberName, String memberIconLink, int memberStatus) {
		super();
		this.memberId = memberId;
		this.memberName = memberName;
		this.memberIconLink = memberIconLink;
		this.memberStatus = memberStatus;
	}

	/**
	 * Reads id, name, icon link and an integer status from indexes 0 to 3, then replaces the icon
	 * link with a fixed drawable reference. getMemberIconLink therefore returns that reference
	 * whatever index 2 held. Index 2 is still read, so the array needs at least four elements, and
	 * errors propagate to the caller.
	 */
	public AssociationMemberModel(JSONArray jArray) throws JSONException {
		this.memberId = jArray.getString(0);
		this.memberName = jArray.getString(1);
		this.memberIconLink = jArray.getString(2);
		this.memberStatus = jArray.getInt(3);
		this.memberIconLink = "drawable://2131034144";
	}

	public String getMemberIconLink() {
		return memberIconLink;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	public void setMemberIconLink(String memberIconLink) {
		this.memberIconLink = memberIconLink;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}
}
