/*
 * Fills IndexFragment's home page from the index data reply. Failure puts the loading view into
 * its failure state and shows a connection toast. On a "000000" returnCode all five arrays are
 * read from record first, so a missing key aborts before any list changes. Banner images are
 * parsed with fastjson into bannerItems for the top pager. The four course arrays go through
 * parseCourses with the tags "1" to "4" into firstItems through fourthItems and their adapters,
 * and firstItems is also published as BaseApp.courseList.
 */
package com.norrotix.fragment;

import com.alibaba.fastjson.JSON;
import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.model.IndexImageModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页信息回调
 */
class IndexDataResponseHandler extends JsonHttpResponseHandler {

	final IndexFragment fragment;

	IndexDataResponseHandler(IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject json) {
		if (null != json) {
			LogUtils.i(json.toString());
		}
		fragment.loadingView.showFailure();

		FileUtil.showToast(this.fragment.context, fragment.a(R.string.prompt_connection_error));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int arg0, Header[] arg1, JSONObject response) {
		LogUtils.i(response.toString());

		// Dismissed before parsing, so the page shows even when the code does not match.
		fragment.loadingView.dismiss();
		try {
			String resultCode = response.getString("returnCode");
			if (resultCode.equals("000000")) {
				JSONObject record = response.getJSONObject("record");

				// 顶部滚动图片
				JSONArray indexIndexImages = record.getJSONArray("indexSCImages");
				JSONArray szwy = record.getJSONArray("szwy");
				JSONArray wxyk = record.getJSONArray("wxyk");
				JSONArray jxbl = record.getJSONArray("jxbl");
				JSONArray jcfx = record.getJSONArray("jcfx");

				// 顶部滑动图片
				if (indexIndexImages.length() != 0) {
					IndexImageModel indexImage = null;
					// Cleared before filling, so a reload does not repeat images.
					fragment.bannerItems.clear();
					for (int i = 0; i < indexIndexImages.length(); i++) {
						JSONObject jsonObject = indexIndexImages.getJSONObject(i);
						indexImage = JSON.parseObject(jsonObject.toString(), IndexImageModel.class);
						fragment.bannerItems.add(indexImage);
					}
					// topPagerListener receives taps on these banner images.
					fragment.topPager.setImages(fragment.bannerItems, fragment.topPagerListener);
				}

				// IndexItemClickListener indexes firstItems and secondItems by position, so these
				// lists must match the grids.
				fragment.firstItems = fragment.parseCourses(szwy, "1");
				fragment.firstAdapter.updateItems(fragment.firstItems);
				// 全局课程列表
				BaseApp.courseList = fragment.firstItems;
				fragment.secondItems = fragment.parseCourses(wxyk, "2");
				fragment.secondAdapter.updateItems(fragment.secondItems);
				fragment.thirdItems = fragment.parseCourses(jxbl, "3");
				fragment.thirdAdapter.updateItems(fragment.thirdItems);
				fragment.fourthItems = fragment.parseCourses(jcfx, "4");
				fragment.fourthAdapter.updateItems(fragment.fourthItems);
			} else {
				FileUtil.showToast(this.fragment.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(fragment.a(R.string.prompt_integration_error));
		}
	}
}
