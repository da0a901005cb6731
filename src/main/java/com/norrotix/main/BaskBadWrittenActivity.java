/*
 * Shows a list of four note categories and keeps each row's short list of recent titles current.
 * Each row is a model with an image, a title and a title list. onCreate sets the content view and
 * custom title bar, binds the list, then calls loadData. loadData builds the four models in a
 * fixed order, shows them at once, and sends one request whose response fills each row's titles by
 * position. Tapping a row opens BaskBadWrittenInfoActivity with that row's model and a record type
 * from "4" to "7", and the title list it returns replaces that row's list; row order, record type
 * and response key must stay aligned.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norrotix.adapter.BaskBadWrittenAdapter;
import com.norrotix.model.BaskBadWrittenModel;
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

public class BaskBadWrittenActivity extends Activity implements AdapterView.OnItemClickListener {

	private ListView listView;

	/**
	 * Index 0 to 3 is exam info, course notes, course resources and question bank; the response
	 * handler and onActivityResult address rows only by these indexes.
	 */
	private List<BaskBadWrittenModel> models;
	private BaskBadWrittenAdapter adapter;

	/**
	 * Replaces the action bar's icon and title with a TitleView carrying this screen's title.
	 */
	private void setupTitleBar() {
		TitleView v = new TitleView(this);
		v.setTitle("晒晒烂笔头");

		ActionBar bar = getActionBar();
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		bar.setCustomView(v);
	}

	/**
	 * 装填模型中的新闻列表
	 * 
	 * @param model
	 */
	private void fillNewsList(BaskBadWrittenModel model, JSONArray jsonArray) {

		// A null or empty array leaves the model's current list untouched. If reading one entry
		// throws, the catch keeps the titles read so far, so a failure at entry 2 of 5 still
		// stores the first two titles.
		if (jsonArray != null && jsonArray.length() > 0) {
			List<String> titles = new ArrayList<String>();
			try {
				for (int i = 0; i < jsonArray.length(); i++) {
					titles.add(jsonArray.getJSONObject(i).getString("recordTitle"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			model.setBaskNewsList(titles);
		}
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.bask_bad_written_list);
	}

	private void loadData() {
		// The rows are built before the request is sent, so titles and images show at once and the
		// response only adds their title lists.
		models = new ArrayList<BaskBadWrittenModel>();
		models.add(createExamItem());
		models.add(createCourseNoteItem());
		models.add(createCourseResourceItem());
		models.add(createQuestionBankItem());

		adapter = new BaskBadWrittenAdapter(this, models);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.SELECT_SHARENOTELIST);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		String url = String.format("functionCode=${functionCode}", BaseApp.getInstance().getLoginId());
		ApiUtil.sendTemplatedPostRequest(params, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null)
					LogUtils.i(errorResponse.toString());

				FileUtil.showToast(BaskBadWrittenActivity.this, getString(R.string.net_failure));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtils.i(response.toString());

				try {
					// Only returnCode "000000" counts as success; any other code shows the
					// server's returnMessage instead. A missing array under record throws, and
					// then no row is filled.
					if (response.getString("returnCode").equals("000000")) {
						JSONObject record = response.getJSONObject("record");
						JSONArray ksxxList = record.getJSONArray("ksxx");
						JSONArray kcbjList = record.getJSONArray("kcbj");
						JSONArray kczyList = record.getJSONArray("kczy");
						JSONArray tkList = record.getJSONArray("tk");
						// 装填新闻列表
						if (models.size() > 0) {
							fillNewsList(models.get(0), ksxxList);
						}
						if (models.size() > 1) {
							fillNewsList(models.get(1), kcbjList);
						}
						if (models.size() > 2) {
							fillNewsList(models.get(2), kczyList);
						}
						if (models.size() > 3) {
							fillNewsList(models.get(3), tkList);
						}
						adapter.notifyDataSetChanged();
					} else {
						FileUtil.showToast(BaskBadWrittenActivity.this, response.getString("returnMessage"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}

		});

	}

	/**
	 * Each factory makes one row with a drawable-scheme image string and a title, and no title
	 * list until the response fills it.
	 */
	private BaskBadWrittenModel createExamItem() {
		BaskBadWrittenModel model = new BaskBadWrittenModel();
		model.setBaskImageUrl("drawable://2131034281");
		model.setBaskTitle("考试信息");
		return model;
	}

	private BaskBadWrittenModel createCourseNoteItem() {
		BaskBadWrittenModel model = new BaskBadWrittenModel();
		model.setBaskImageUrl("drawable://2131034279");
		model.setBaskTitle("课程笔记");
		return model;
	}

	private BaskBadWrittenModel createCourseResourceItem() {
		BaskBadWrittenModel model = new BaskBadWrittenModel();
		model.setBaskImageUrl("drawable://2131034280");
		model.setBaskTitle("课程资源");
		return model;
	}

	private BaskBadWrittenModel createQuestionBankItem() {
		BaskBadWrittenModel model = new BaskBadWrittenModel();
		model.setBaskImageUrl("drawable://2131034284");
		model.setBaskTitle("题库");
		return model;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_bask_bad_written);
		setupTitleBar();
		bindViews();
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
		// A logged-out user only gets a login prompt and nothing opens.
		if (!BaseApp.loggedIn) {
			FileUtil.showToast(this, "请先登录！");
			return;
		}

		String type = null;
		// Maps the row position to its record type, so tapping row 1 sends "5". Positions outside
		// 0 to 3 leave type null and nothing opens.
		switch (position) {
		case 0:
			type = "4";
			break;

		case 1:
			type = "5";
			break;

		case 2:
			type = "6";
			break;

		case 3:
			type = "7";
			break;
		}
		if (type != null) {
			BaskBadWrittenModel model = models.get(position);
			Intent intent = new Intent(this, BaskBadWrittenInfoActivity.class);
			// The model travels under its class name as key, which BaskBadWrittenInfoActivity
			// reads back and also uses for its result.
			intent.putExtra(BaskBadWrittenModel.class.getName(), model);
			intent.putExtra("recordType", type);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The type sent back picks the row, the reverse of onItemClick's mapping, so "6" updates
		// row 2. Results that are missing the model or the type change nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				BaskBadWrittenModel result = (BaskBadWrittenModel) data.getSerializableExtra(BaskBadWrittenModel.class.getName());
				String recordType = data.getStringExtra("recordType");

				if (result != null && recordType != null && models != null) {
					if ("4".equals(recordType)) {
						if (models.size() > 0) {
							models.get(0).setBaskNewsList(result.getBaskNewsList());
						}
					} else if ("5".equals(recordType)) {
						if (models.size() > 1) {
							models.get(1).setBaskNewsList(result.getBaskNewsList());
						}
					} else if ("6".equals(recordType)) {
						if (models.size() > 2) {
							models.get(2).setBaskNewsList(result.getBaskNewsList());
						}
					} else if ("7".equals(recordType)) {
						if (models.size() > 3) {
							models.get(3).setBaskNewsList(result.getBaskNewsList());
						}
					}
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("BaskBadWrittenActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("BaskBadWrittenActivity");
	}

}
