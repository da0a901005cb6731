/*
 * Handles the JSON reply to an album's photo request. On a success code it replaces
 * activity.photoList with the entries of record.photoGroupList and binds a new list adapter to the
 * photo list view. A non-success code shows returnMessage. An HTTP failure shows a string resource
 * toast, and malformed JSON is logged.
 */
package com.norrotix.main;

import com.norrotix.adapter.MassAlbumPhotoListAdapter;
import com.norrotix.model.MassAlbumPhotoModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MassGroupPhotoDetailResponse extends JsonHttpResponseHandler {
	
	final MassGroupPhotoDetailActivity activity;
	
	MassGroupPhotoDetailResponse(MassGroupPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// The error body is logged only when one was passed; the toast is shown either way.
		if (errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		FileUtil.showToast(this.activity,
				this.activity.getString(2131230756));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		LogUtils.i(response.toString());

		try {
			// Only "000000" counts as success; a missing record or photoGroupList throws
			// JSONException and is caught below.
			if (response.getString("returnCode").equals(
					"000000")) {
				JSONArray photos = response.getJSONObject("record")
						.getJSONArray("photoGroupList");
				// Each reply replaces the list. If an entry fails to parse, the field keeps the
				// entries parsed so far, but no adapter is built.
				this.activity.photoList = new ArrayList<MassAlbumPhotoModel>();
				MassAlbumPhotoModel photo = null;

				for (int i = 0; i < photos.length(); i++) {
					photo = new MassAlbumPhotoModel(photos.getJSONObject(i));
					this.activity.photoList.add(photo);
				}

				this.activity.photoAdapter = new MassAlbumPhotoListAdapter(this.activity,
						this.activity.photoList);
				// Unlike the album and party handlers, this one attaches no item click listener.
				this.activity.photoListView.setAdapter(this.activity.photoAdapter);

			} else {
				FileUtil.showToast(this.activity,
						response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(this.activity.getString(2131230755));
		}
	}

}
