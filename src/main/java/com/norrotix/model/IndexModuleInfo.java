/*
 * Holds one module's id, image URL, title and content text as strings. The fields can be filled
 * through the four-argument constructor, through setters, or from a JSON object whose key names
 * match the field names.
 */
package com.norrotix.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页模块信息
 */
public class IndexModuleInfo implements Serializable {

	/**
	 * Declared explicitly so that edits to the class body do not change the serial version. A
	 * stream written with a different value fails to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String moduleId;
	private String moduleImageUrl;
	private String moduleTitle;
	private String moduleContent;
	
	public IndexModuleInfo() {
		super();
	}

	public IndexModuleInfo(String moduleId, String moduleImageUrl,
			String moduleTitle, String moduleContent) {
		super();
		this.moduleId = moduleId;
		this.moduleImageUrl = moduleImageUrl;
		this.moduleTitle = moduleTitle;
		this.moduleContent = moduleContent;
	}

	/**
	 * Each key is read only when it is present, so a missing key leaves its field null instead of
	 * throwing. A key that is present but whose value getString cannot return still throws
	 * JSONException to the caller.
	 */
	public IndexModuleInfo(JSONObject jsonObject) throws JSONException {
		super();
		if (jsonObject.has("moduleId")) {
			this.moduleId = jsonObject.getString("moduleId");
		}
		if (jsonObject.has("moduleImageUrl")) {
			this.moduleImageUrl = jsonObject.getString("moduleImageUrl");
		}
		if (jsonObject.has("moduleTitle")) {
			this.moduleTitle = jsonObject.getString("moduleTitle");
		}
		if (jsonObject.has("moduleContent")) {
			this.moduleContent = jsonObject.getString("moduleContent");
		}
	}

	public String getModuleContent() {
		return moduleContent;
	}

	public String getModuleId() {
		return moduleId;
	}

	public String getModuleImageUrl() {
		return moduleImageUrl;
	}

	public String getModuleTitle() {
		return moduleTitle;
	}

	public void setModuleContent(String moduleContent) {
		this.moduleContent = moduleContent;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setModuleImageUrl(String moduleImageUrl) {
		this.moduleImageUrl = moduleImageUrl;
	}

	public void setModuleTitle(String moduleTitle) {
		this.moduleTitle = moduleTitle;
	}
}
