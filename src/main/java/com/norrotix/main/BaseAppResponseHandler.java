/*
 * Receives JSON replies for requests made through the application object. On success it only reads
 * returnCode, and logs the app's parse-error string when that key is absent. On failure it logs
 * the error body whenever the server sent one.
 */
package com.norrotix.main;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BaseAppResponseHandler extends JsonHttpResponseHandler{
	/**
	 * Used only as the source of string resources for log messages.
	 */
	final BaseApp app;
	
	BaseAppResponseHandler(BaseApp app) {
		this.app = app;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		
		try {
			String strReturnCode = response.getString("returnCode");
			if (strReturnCode.equals("000000")) {
				
			} else {
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(app.getString(R.string.error_json_parse_error));
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject response) {
		if(response!=null){
			LogUtils.i(response.toString());
		}
		
	}

}
