/*
 * Reads a version-list reply and builds an AppVersionModel on HomeActivity from the entry flagged
 * as latest, then asks the activity to check for an update. The first entry in data whose
 * appIsLastest equals "1" wins. If no entry has that flag, or code is not "0", nothing happens.
 * Failures, and any exception while parsing, are ignored without a message.
 */
package com.norrotix.main;

import com.norrotix.model.AppVersionModel;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class AppVersionCheckHandler extends JsonHttpResponseHandler {
	/** 安装包下载地址，测试时指向本机 */
	static String installUrl = "https://www.pgyer.com/apiv1/app/install";

	final HomeActivity activity;

	AppVersionCheckHandler(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
		try {
			if (response.has("code") && "0".equals(response.getString("code"))) {
				JSONArray array = response.getJSONArray("data");
				JSONObject object = null;
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					if (obj.has("appIsLastest")) {
						String appStatus = obj.getString("appIsLastest");
						if("1".equals(appStatus)) {
							object = obj;
							break;
						}
					}
				}
				
				if(object != null) {
					activity.appVersionModel = new AppVersionModel();
					activity.appVersionModel.setAppName(object.getString("appName"));
					activity.appVersionModel.setAppVersion(object.getString("appVersion"));
					activity.appVersionModel.setBuildVersion(object.getString("appVersionNo"));
					activity.appVersionModel.setBuildUpdateDescription(object.getString("appUpdateDescription"));
					// The download URL is the install endpoint with the chosen entry's appKey
					// added as the aKey query parameter.
					activity.appVersionModel.setDownloadURL(installUrl + "?aKey=" + object.getString("appKey") + "&_api_key=YOUR_PGYER_API_KEY");
					// Called only after every field of appVersionModel has been set above.
					activity.checkForUpdate();
				}
			}
		} catch (Exception e) {
		}
	}

}
