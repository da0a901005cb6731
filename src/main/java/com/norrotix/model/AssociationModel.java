/*
 * Describes one topic group, built from explicit values or from a JSON array with the same
 * positional layout as AssociationMemberModel.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class AssociationModel implements Serializable {
	private String groupId;// 主题分组ID
	private String groupName;// 主题分组名称
	private String groupIconLink;// 主题分组图标连接
	private int groupStatus;// 主题状态

	public AssociationModel() {
	}

	public AssociationModel(String groupId, String groupName, String groupIconLink, int groupStatus) {
		super();
		this.groupId = groupId;
		this.groupName = groupName;
		this.groupIconLink = groupIconLink;
		this.groupStatus = groupStatus;
	}

	/**
	 * Index 3 must be readable as an int, or getInt throws to the caller. The icon read from index
	 * 2 is overwritten by a fixed drawable reference, so every array-built group shares one icon
	 * link.
	 */
	public AssociationModel(JSONArray jArray) throws JSONException {
		this.groupId = jArray.getString(0);
		this.groupName = jArray.getString(1);
		this.groupIconLink = jArray.getString(2);
		this.groupStatus = jArray.getInt(3);
		this.groupIconLink = "drawable://2131034194";
	}

	public String getGroupIconLink() {
		return groupIconLink;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getGroupStatus() {
		return groupStatus;
	}

	public void setGroupIconLink(String groupIconLink) {
		this.groupIconLink = groupIconLink;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setGroupStatus(int groupStatus) {
		this.groupStatus = groupStatus;
	}
}
