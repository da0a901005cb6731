/*
 * Database row, mapped through the xUtils Table annotation to DBTimeRecordModel, that pairs a node
 * id with an integer count and a float current time.
 */
package com.norrotix.model;

import com.lidroid.xutils.db.annotation.Table;

@Table(name = "DBTimeRecordModel")
public class DBTimeRecordModel extends DBBaseModel {

	/**
	 * Until the setters run, nodeId is null and both numbers are zero.
	 */
	private String nodeId;
	private int countTime;
	private float curTime;
	
	public int getCountTime() {
		return countTime;
	}

	public float getCurTime() {
		return curTime;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setCountTime(int countTime) {
		this.countTime = countTime;
	}

	public void setCurTime(float curTime) {
		this.curTime = curTime;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
}
