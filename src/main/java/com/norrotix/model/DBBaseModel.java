/*
 * Holds a private id and a loginId string; only loginId is read and written through accessors.
 */
package com.norrotix.model;

import java.io.Serializable;

/**
 * 数据库记录基类：自增主键id和所属登录账号loginId
 */
public class DBBaseModel implements Serializable {

	private int id;

	private String loginId;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
}
