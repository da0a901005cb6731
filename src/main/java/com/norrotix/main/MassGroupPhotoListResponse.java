/*
 * Handles the JSON reply to the group album request. On a success code it replaces activity.albums
 * with the entries of record.albumList, binds a new album adapter to the photo grid, and then
 * attaches the grid's item click listener. A non-success code shows returnMessage. An HTTP failure
 * shows a string resource toast, and malformed JSON is logged.
 */
package com.norrotix.main;

import com.norrotix.adapter.AlbumAdapter;
import com.norrotix.model.MassAlbumModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MassGroupPhotoListResponse extends JsonHttpResponseHandler {
	
	final MassGroupPhotoActivity activity;
	
	MassGroupPhotoListResponse(MassGroupPhotoActivity activity) {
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
			// Only "000000" counts as success; a missing record or albumList throws JSONException
			// and is caught below.
			if (response.getString("returnCode").equals(
					"000000")) {
				JSONArray albums = response.getJSONObject("record")
						.getJSONArray("albumList");
				// A fresh list replaces the old one each time; the grid's click listener indexes
				// into this field by position.
				this.activity.albums = new ArrayList<MassAlbumModel>();
				MassAlbumModel album = null;

				for (int i = 0; i < albums.length(); i++) {
					album = new MassAlbumModel(albums.getJSONObject(i));
					this.activity.albums.add(album);
				}

				this.activity.photoAdapter = new AlbumAdapter(this.activity,
						this.activity.albums);
				this.activity.photoGrid.setAdapter(this.activity.photoAdapter);
				// The listener is attached after the adapter, and only on success, so clicks
				// resolve against the albums just loaded.
				this.activity.photoGrid
						.setOnItemClickListener(this.activity.itemClickListener);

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
