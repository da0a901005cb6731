/*
 * Carries version-check data parsed from a JSON object, copying each of four keys only if present.
 * appName is never read from JSON, so it stays null unless setAppName is called.
 */
package com.norrotix.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionModel {
	private String appName;
	private String appVersion;
	private String buildUpdateDescription;
	private String buildVersion;
	private String downloadURL;
	public AppVersionModel() {
	}

	/**
	 * A JSONException is not caught here but passed to the caller. A failed read therefore yields
	 * no object at all, not a partly filled one.
	 */
	public AppVersionModel(JSONObject jObj) throws JSONException {
		if (jObj.has("appVersion")) {
			this.appVersion = jObj.getString("appVersion");
		}
		if (jObj.has("buildUpdateDescription")) {
			this.buildUpdateDescription = jObj.getString("buildUpdateDescription");
		}
		if (jObj.has("buildVersion")) {
			this.buildVersion = jObj.getString("buildVersion");
		}
		if (jObj.has("downloadURL")) {
			this.downloadURL = jObj.getString("downloadURL");
		}
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getBuildUpdateDescription() {
		return buildUpdateDescription;
	}
	public String getBuildVersion() {
		return buildVersion;
	}
	public String getDownloadURL() {
		return downloadURL;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public void setBuildUpdateDescription(String buildUpdateDescription) {
		this.buildUpdateDescription = buildUpdateDescription;
	}
	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}
	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}
}
