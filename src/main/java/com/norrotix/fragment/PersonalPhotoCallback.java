/*
 * Handles the server's reply after a profile photo change in PersonalFragment. It has no loading
 * view to update: failure only toasts a network error, and success with returnCode "000000" toasts
 * returnMessage, stores record.userPhotoLink through BaseApp.updatePhotoLink and reloads
 * fragment.avatarView from that link.
 */
package com.norrotix.fragment;

import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalPhotoCallback extends JsonHttpResponseHandler {
	final PersonalFragment fragment;

	PersonalPhotoCallback(PersonalFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if (errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		FileUtil.showToast(fragment.context, fragment.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		try {
			String returnCode = response.getString("returnCode");
			if (returnCode.equals("000000")) {
				FileUtil.showToast(fragment.context, response.getString("returnMessage"));
				JSONObject jsonObj = response.getJSONObject("record");
				String photoLink = jsonObj.getString("userPhotoLink");
				// The link is saved app-wide before the image is requested, so the stored value
				// changes even if the image then fails to load.
				BaseApp.getInstance().updatePhotoLink(photoLink);
				// Clearing the bitmap first drops the old photo from the view before the new one
				// is requested.
				fragment.avatarView.setImageBitmap(null);
				BaseApp.imageLoader.displayImage(photoLink, fragment.avatarView, BaseApp.bitmapOptions);
			} else {
				FileUtil.showToast(fragment.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(fragment.getString(R.string.json_parse_error));
		}

	}
}
