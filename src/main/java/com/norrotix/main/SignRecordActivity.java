/*
 * Shows a course's courseware sign-in record: onCreate takes the WorkModel extra, overlays a
 * loading view, binds the views and starts loadSignRecord. fastjson maps the response's record
 * object into a CourseWorkModel, which is stored in a field. bindCourseWork then copies its rule
 * text, counts and item list into the header views and the list adapter. The adapter is created
 * empty in initViews and receives items only after a successful load.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotix.adapter.CourseWareAdapter;
import com.norrotix.model.CourseWorkModel;
import com.norrotix.model.WorkModel;
import com.norrotix.ui.NoScrollBarListView;
import com.norrotix.ui.TitleView;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到记录
 */
public class SignRecordActivity extends BaseActivity {

	private WorkModel workModel;

	private ViewLoading loadingView;
	private Context context;

	private TextView tipText;
	private TextView finishCountText;
	private TextView needCountText;
	private TextView noteText;
	private NoScrollBarListView recordListView;
	private CourseWareAdapter recordAdapter;
	/**
	 * Null until a response with returnCode 000000 arrives; bindCourseWork does nothing while it
	 * is null.
	 */
	private CourseWorkModel courseWorkModel;

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		TitleView titleView = new TitleView(this);
		titleView.setTitle(workModel.getCourseName());
		actionBar.setCustomView(titleView);
	}

	private void initViews() {
		initActionBar();

		tipText = (TextView) findViewById(R.id.sign_tip_text);
		finishCountText = (TextView) findViewById(R.id.finish_course_ware_count);
		needCountText = (TextView) findViewById(R.id.need_course_ware_count);
		noteText = (TextView) findViewById(R.id.course_ware_sign_note);
		recordListView = (NoScrollBarListView) findViewById(R.id.sign_record_detail_list);
		recordAdapter = new CourseWareAdapter(this);
		recordListView.setAdapter(recordAdapter);
	}

	private void bindCourseWork() {
		if (courseWorkModel != null) {
			// A null completeRule falls back to a default tip string resource.
			tipText.setText(courseWorkModel.getCompleteRule() != null ? courseWorkModel.getCompleteRule() : getString(R.string.course_sign_record_tip));
			Integer effect = courseWorkModel.getEffectCount();
			Integer need = courseWorkModel.getNeedCount();
			// Counts are shown only when both are present; otherwise the count and note views keep
			// their layout text.
			if (effect != null && need != null) {
				finishCountText.setText(String.valueOf(effect));
				needCountText.setText(String.valueOf(need));
				// The remaining count is floored at zero: need 8 and effect 10 give 0, while need
				// 8 and effect 3 give 5.
				noteText.setText(String.format(getString(R.string.course_sign_need_label), Math.max(need - effect, 0)));
			}
			recordAdapter.setItems(courseWorkModel.getItemList());
		}
	}

	private void loadSignRecord() {
		if (!BaseApp.loggedIn)
			return;

		loadingView.showLoading();

		ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.VS_LEARNING_WORK_DETAIL);
		requestParams.put("loginId", BaseApp.getInstance().getLoginId());
		requestParams.put("courseCode", workModel.getCourseCode());
		requestParams.put("semesterCode", workModel.getSemesterCode());
		requestParams.put("flagLearningCourse", workModel.getFlagLearningCourse());

		// format fills only the four %n$s slots; the ${functionCode} and ${platformCodeKey} parts
		// stay as literal text for sendTemplatedPostRequest, and the field order matches the
		// params above.
		String message = String.format("functionCode=${functionCode}&platformCodeKey=${platformCodeKey}&loginId=%1$s&courseCode=%2$s&semesterCode=%3$s&flagLearningCourse=%4$s",
				BaseApp.getInstance().getLoginId(), workModel.getCourseCode(),
				workModel.getSemesterCode(), workModel.getFlagLearningCourse());
		ApiUtil.sendTemplatedPostRequest(requestParams, message, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
				if (jsonObject != null)
					LogUtils.i(jsonObject.toString());
				// Unlike SignActivity, a failure resets the loading view instead of showing a
				// failure state, so the empty layout stays visible along with a toast.
				loadingView.reset();
				FileUtil.showToast(context, getString(R.string.net_failure));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
				LogUtils.i(jsonObject.toString());
				loadingView.reset();
				try {
					if (jsonObject.getString("returnCode").equals("000000")) {
						JSONObject record = jsonObject.getJSONObject("record");
						// Re-serialised to text so fastjson can map it onto CourseWorkModel; the
						// result replaces any earlier model before binding.
						courseWorkModel = com.alibaba.fastjson.JSONObject.parseObject(record.toString(), CourseWorkModel.class);
						bindCourseWork();
					} else
						FileUtil.showToast(context, jsonObject.getString("returnMessage"));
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
		View contentView = LayoutInflater.from(this).inflate(R.layout.ac_sign_record, null);
		setContentView(contentView);
		if (getIntent() != null) {
			workModel = (WorkModel) getIntent().getSerializableExtra(
					WorkModel.class.getName());
		}

		// Without a WorkModel there is nothing to load, so the activity closes before any view or
		// request is set up.
		if (workModel == null) {
			finish();
			return;
		}

		loadingView = new ViewLoading(this);
		((RelativeLayout) contentView).addView(loadingView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		context = this;

		// initViews runs before loadSignRecord so the adapter and text views exist when the
		// callback binds the data.
		initViews();

		loadSignRecord();
	}
}
