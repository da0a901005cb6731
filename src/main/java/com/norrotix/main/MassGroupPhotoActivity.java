/*
 * Shows the albums of one group, passed in as a serialized MassInfoModel extra, in a GridView.
 * onCreate closes the screen when the extra is missing. Otherwise it sets the custom title, looks
 * up the grid and starts one POST request. On success the callback fills albumList, builds the
 * adapter and only then attaches the click listener. Tapping a cell opens that album's photo
 * screen with the album as an extra, without waiting for a result.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrotix.adapter.MassAlbumAdapter;
import com.norrotix.model.MassAlbumModel;
import com.norrotix.model.MassInfoModel;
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

public class MassGroupPhotoActivity extends Activity {
	
	private MassInfoModel massInfo;
	private GridView photoGrid;
	private MassAlbumAdapter albumAdapter;
	/**
	 * Replaced on each successful load; grid positions index straight into it.
	 */
	private List<MassAlbumModel> albumList;

	private void setupActionBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle("相册列表");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}
	
	private void initGridView() {
		photoGrid = (GridView) findViewById(R.id.mass_photo_grid_view);
	}
	
	private void loadAlbums() {
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.MASS_ALBUMLIST);
		params.put("massId", massInfo.getMassId());
		// Only massId is sent; the template's ${functionCode} placeholder is not filled here.
		ApiUtil.sendTemplatedPostRequest(params, String.format("functionCode=${functionCode}&massId=%1$s", massInfo.getMassId()), new JsonHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				FileUtil.showToast(MassGroupPhotoActivity.this, getString(R.string.net_failure));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				LogUtils.i(response.toString());
				try {
					String returnCode = response.getString("returnCode");
					// Other return codes only toast returnMessage; a missing key throws
					// JSONException, caught below, and the grid stays empty.
					if (returnCode.equals("000000")) {
						JSONObject record = response.getJSONObject("record");
						JSONArray albumArray = record.getJSONArray("albumList");
						albumList = new ArrayList<MassAlbumModel>();
						for (int i = 0; i < albumArray.length(); i++) {
							MassAlbumModel item = new MassAlbumModel(albumArray.getJSONObject(i));
							albumList.add(item);
						}
						albumAdapter = new MassAlbumAdapter(MassGroupPhotoActivity.this, albumList);
						photoGrid.setAdapter(albumAdapter);
						// The listener is attached only once albumList exists, so a tap cannot
						// index a null list.
						photoGrid.setOnItemClickListener(onItemClickListener);
					} else {
						String message = response.getString("returnMessage");
						FileUtil.showToast(MassGroupPhotoActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}
		});
	}
	
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			MassAlbumModel item = albumList.get(position);
			Intent intent = new Intent(MassGroupPhotoActivity.this, MassGroupPhotoDetailActivity.class);
			// Sent under the class name, the key MassGroupPhotoDetailActivity reads in onCreate.
			intent.putExtra(MassAlbumModel.class.getName(), item);
			startActivity(intent);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mass_group_photo);
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			massInfo = (MassInfoModel) getIntent().getExtras().getSerializable(MassInfoModel.class.getName());
		}
		// With no group extra, the screen closes before any request reads massInfo.
		if (massInfo == null) {
			finish();
		} else {
			setupActionBar();
			initGridView();
			loadAlbums();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The page name matches the one in onResume, so start and end mark the same page.
		MobclickAgent.onPageEnd("MassGroupPhotoActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MassGroupPhotoActivity");
	}
}
