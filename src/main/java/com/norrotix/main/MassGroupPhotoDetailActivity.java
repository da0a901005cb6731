/*
 * Shows the photos of one album, passed in as a serialized MassAlbumModel extra, under a title
 * taken from the album's name. onCreate closes the screen when the extra is missing. Otherwise it
 * builds the title, looks up the list view and fetches the album's entries with one POST request.
 * On success each element of photoGroupList becomes one row. Other return codes and JSON errors
 * only toast or log, leaving the list empty.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.norrotix.adapter.MassAlbumPhotoListAdapter;
import com.norrotix.model.MassAlbumModel;
import com.norrotix.model.MassAlbumPhotoModel;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MassGroupPhotoDetailActivity extends Activity {
	
	private MassAlbumModel album;
	/**
	 * Package-private and filled only by the success callback; no click listener is attached to
	 * the rows.
	 */
	ListView photoListView;
	List<MassAlbumPhotoModel> photoList;
	MassAlbumPhotoListAdapter photoAdapter;

	private void setupActionBar() {
		TitleView titleView = new TitleView(this);
		// The title is read from album, so this must run after onCreate has checked album for
		// null.
		titleView.setTitle(album.getAlbumName());
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}
	
	private void initListView() {
		photoListView = (ListView) findViewById(R.id.mass_album_photo_list_view);
	}
	
	private void loadPhotos() {
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.MASS_ALBUMDETAIL);
		params.put("albumId", album.getAlbumId());
		// Only albumId is sent; the template's ${functionCode} placeholder is not filled here.
		ApiUtil.sendTemplatedPostRequest(params, String.format("functionCode=${functionCode}&albumId=%1$s", album.getAlbumId()), new JsonHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				FileUtil.showToast(MassGroupPhotoDetailActivity.this, getString(R.string.net_failure));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				LogUtils.i(response.toString());
				try {
					String returnCode = response.getString("returnCode");
					// Any other return code is shown to the user through returnMessage; no rows
					// are added.
					if (returnCode.equals("000000")) {
						JSONObject record = response.getJSONObject("record");
						JSONArray photoArray = record.getJSONArray("photoGroupList");
						// A fresh list is built per response, so a repeated load replaces the rows
						// rather than appending to them.
						photoList = new ArrayList<MassAlbumPhotoModel>();
						for (int i = 0; i < photoArray.length(); i++) {
							MassAlbumPhotoModel item = new MassAlbumPhotoModel(photoArray.getJSONObject(i));
							photoList.add(item);
						}
						photoAdapter = new MassAlbumPhotoListAdapter(MassGroupPhotoDetailActivity.this, photoList);
						photoListView.setAdapter(photoAdapter);
					} else {
						String message = response.getString("returnMessage");
						FileUtil.showToast(MassGroupPhotoDetailActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mass_group_photo_detail);
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			album = (MassAlbumModel) getIntent().getExtras().getSerializable(MassAlbumModel.class.getName());
		}
		// With no album extra, the screen closes before setupActionBar can read the null model.
		if (album == null) {
			finish();
		} else {
			setupActionBar();
			initListView();
			loadPhotos();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MassGroupPhotoDetailActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MassGroupPhotoDetailActivity");
	}
}
