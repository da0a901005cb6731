/*
 * Lets a logged-in user evaluate one course: it takes the ScoreModel passed in the launching
 * intent, fetches that course's evaluation form from the server, shows it, checks the user's
 * answers and posts them back. The form comes in two kinds, chosen by the evaluation's type:
 * "input", where each item gets a score, and "select", where each item gets one of a shared set of
 * options. Each kind has its own layout, adapter and advice box. The fetched CourseEvaluation is
 * kept in the evaluation field and read again on submit, so nothing can be submitted until the
 * load has succeeded. After a successful submit the ScoreModel is updated and a success dialog is
 * shown; closing that dialog returns the model to the caller and ends the activity.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotix.adapter.CourseEvaluationItemAdapter;
import com.norrotix.adapter.CourseEvaluationOptionAdapter;
import com.norrotix.model.CourseEvaluation;
import com.norrotix.model.CourseEvaluationItem;
import com.norrotix.model.ScoreModel;
import com.norrotix.ui.NoScrollBarListView;
import com.norrotix.ui.TitleView;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseEvaluationActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate and used by the network callbacks and the click listener to
     * show toasts and dialogs.
     */
    private Context context;

    /**
     * Course passed in by the caller. Its course and semester codes key both requests, and it is
     * updated after a successful submit and sent back as the result.
     */
    private ScoreModel scoreModel;
    /**
     * Stays null until the load succeeds, and the submit listener refuses to send anything while
     * it is null.
     */
    private CourseEvaluation evaluation;
    // 整页输入型
    private View inputLayout;
    private TextView inputCourseName;
    private TextView inputCourseTeacher;
    private NoScrollBarListView inputItemList;
    private EditText inputAdvice;
    // 单项选择型
    private View selectLayout;
    private TextView selectCourseName;
    private TextView selectCourseTeacher;
    private NoScrollBarListView selectOptionList;
    private EditText selectAdvice;

    private Button submitButton;

    private CourseEvaluationItemAdapter inputAdapter;
    private CourseEvaluationOptionAdapter selectAdapter;

    private ViewLoading loadingView;

    /**
     * Replaces the action bar's icon and title with a custom TitleView that carries the fixed page
     * title.
     */
    private void initTitleBar() {
        String title = "课程评教";
        TitleView titleView = new TitleView(this);
        titleView.setTitle(title);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(titleView);
    }

    /**
     * Binds the widgets of both layouts up front, because which layout is used is known only after
     * the load. The adapters start empty and are filled by showEvaluation.
     */
    private void initViews() {
        initTitleBar();

        inputLayout = findViewById(R.id.course_evaluation_input_layout);
        inputCourseName = (TextView) findViewById(R.id.evaluation_input_course_name);
        inputCourseTeacher = (TextView) findViewById(R.id.evaluation_input_course_teacher);
        inputItemList = (NoScrollBarListView) findViewById(R.id.evaluation_input_item_list);
        inputAdvice = (EditText) findViewById(R.id.evaluation_input_advice);

        selectLayout = findViewById(R.id.course_evaluation_select_layout);
        selectCourseName = (TextView) findViewById(R.id.evaluation_select_course_name);
        selectCourseTeacher = (TextView) findViewById(R.id.evaluation_select_course_teacher);
        selectOptionList = (NoScrollBarListView) findViewById(R.id.evaluation_select_option_list);
        selectAdvice = (EditText) findViewById(R.id.evaluation_select_advice);

        submitButton = (Button) findViewById(R.id.course_evaluation_submit_btn);
        submitButton.setOnClickListener(submitListener);

        inputAdapter = new CourseEvaluationItemAdapter(this);
        inputItemList.setAdapter(inputAdapter);

        selectAdapter = new CourseEvaluationOptionAdapter(this);
        selectOptionList.setAdapter(selectAdapter);

        loadingView = (ViewLoading) findViewById(R.id.course_evaluation_loading);
    }

    /**
     * 加载课程评教信息
     */
    private void loadEvaluation() {
        // When not logged in it returns before the loading view is shown, which leaves evaluation
        // null, so pressing submit only shows the missing-info toast.
        if (!BaseApp.loggedIn) {
            return;
        }

        loadingView.showLoading();

        ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.USER_COURSE_EVALUATION);
        params.put("loginId", BaseApp.getInstance().getLoginId());
        params.put("courseCode", scoreModel.getCourseCode());
        params.put("semesterCode", scoreModel.getSemesterCode());

        // String.format fills only the %1$s to %3$s slots. The ${...} tokens contain no % sign, so
        // they pass through unchanged to sendTemplatedPostRequest.
        String postParams = String.format(
                "functionCode=${functionCode}&loginId=%1$s&courseCode=%2$s&semesterCode=%3$s&platformCodeKey=${platformCodeKey}&date=${date}",
                BaseApp.getInstance().getLoginId(),
                scoreModel.getCourseCode(),
                scoreModel.getSemesterCode());
        ApiUtil.sendTemplatedPostRequest(params, postParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (errorResponse != null) {
                    LogUtils.i(errorResponse.toString());
                }

                // On network failure the loading view switches to its failure state and evaluation
                // stays null.
                loadingView.showFailure();
                FileUtil.showToast(context, getString(R.string.net_failure));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.i(response.toString());

                // 评教信息已加载完成
                loadingView.reset();

                try {
                    String returnCode = response.getString("returnCode");
                    // Only returnCode "000000" counts as success. Any other code shows the
                    // server's returnMessage and leaves evaluation unset.
                    if (returnCode.equals("000000")) {
                        JSONObject record = response.getJSONObject("record");
                        // 解析数据
                        evaluation = com.alibaba.fastjson.JSONObject.parseObject(record.toString(), CourseEvaluation.class);

                        showEvaluation();
                    } else {
                        FileUtil.showToast(context, response.getString("returnMessage"));
                    }
                } catch (JSONException e) {
                    // A missing returnCode, record or returnMessage ends up here. The error is
                    // only logged, so the page stays empty and no toast is shown.
                    e.printStackTrace();
                    LogUtils.i(getString(R.string.tip_json));
                }
            }

        });
    }

    /**
     * Makes visible only the layout that matches the type and fills its labels and adapter; any
     * other type leaves both layouts as they are. The early return on a null adviceMaxLength only
     * skips the hint, because setting the hint is the last step of each branch.
     */
    private void showEvaluation() {
        if (evaluation == null) return;
        if ("input".equals(evaluation.getType())) {
            inputLayout.setVisibility(View.VISIBLE);
            inputCourseName.setText("课程名称：" + evaluation.getCourseName());
            inputCourseTeacher.setText("授课教师：" + evaluation.getTeacherNames());
            inputAdapter.setItems(evaluation.getEvaluationItemList());
            if (evaluation.getAdviceMaxLength() == null) return;
            inputAdvice.setHint("填写您的意见或是建议（最多填写" + evaluation.getAdviceMaxLength() + "字）");
        } else if ("select".equals(evaluation.getType())) {
            selectLayout.setVisibility(View.VISIBLE);
            selectCourseName.setText("课程名称：" + evaluation.getCourseName());
            selectCourseTeacher.setText("授课教师：" + evaluation.getTeacherNames());
            // The select adapter gets both the items and the option list they are chosen from.
            selectAdapter.setData(evaluation.getEvaluationItemList(), evaluation.getEvaluationOptionList());
            if (evaluation.getAdviceMaxLength() == null) return;
            selectAdvice.setHint("填写您的意见或是建议（最多填写" + evaluation.getAdviceMaxLength() + "字）");
        }
    }

    /**
     * 提交评教信息，课程评教成功弹窗
     */
    private View.OnClickListener submitListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Until a load has succeeded there is nothing to submit against.
            if (evaluation == null) {
                FileUtil.showToast(context, "课程评教信息缺失");
                return;
            }
            try {
                String type = evaluation.getType();
                JSONArray userJsonArray = null;
                String advice = null;
                // Input form: every item must already have a markScore. The items are read through
                // getEvaluationItemList, the same getter whose result was handed to inputAdapter.
                if ("input".equals(type)) {
                    List<CourseEvaluationItem> itemList = evaluation.getEvaluationItemList();
                    if (itemList == null) {
                        FileUtil.showToast(context, "评教信息不完整");
                        return;
                    }
                    // Stops at the first unscored item and names it in the toast.
                    for (CourseEvaluationItem item : itemList) {
                        if (item.getMarkScore() == null) {
                            FileUtil.showToast(context, "评教项【" + item.getItemContent() + "】未评分");
                            return;
                        }
                    }
                    // Advice is required, and because it is trimmed, text made only of whitespace
                    // counts as empty.
                    advice = inputAdvice.getText().toString().trim();
                    if (advice.length() == 0) {
                        FileUtil.showToast(context, "请填写意见或是建议");
                        return;
                    }
                    // The limit is adviceMaxLength, or 500 when the server sent none. For example,
                    // with no limit given, 500 characters pass and 501 are rejected.
                    if (advice.length() > (evaluation.getAdviceMaxLength() != null ? evaluation.getAdviceMaxLength() : 500)) {
                        FileUtil.showToast(context, "意见或是建议超过字数限制");
                        return;
                    }

                    // Builds one {itemId, score} object per item, in list order.
                    userJsonArray = new JSONArray();
                    for (CourseEvaluationItem item : itemList) {
                        JSONObject obj = new JSONObject();
                        obj.put("itemId", item.getItemId());
                        obj.put("score", item.getMarkScore());
                        userJsonArray.put(obj);
                    }
                } else if ("select".equals(evaluation.getType())) {
                    List<CourseEvaluationItem> itemList = evaluation.getEvaluationItemList();
                    if (itemList == null) {
                        FileUtil.showToast(context, "评教信息不完整");
                        return;
                    }
                    for (CourseEvaluationItem item : itemList) {
                        if (item.getSelectedOption() == null) {
                            FileUtil.showToast(context, "评教项【" + item.getItemContent() + "】未选择");
                            return;
                        }
                    }
                    advice = selectAdvice.getText().toString().trim();
                    if (advice.length() == 0) {
                        FileUtil.showToast(context, "请填写意见或是建议");
                        return;
                    }
                    if (advice.length() > (evaluation.getAdviceMaxLength() != null ? evaluation.getAdviceMaxLength() : 500)) {
                        FileUtil.showToast(context, "意见或是建议超过字数限制");
                        return;
                    }

                    userJsonArray = new JSONArray();
                    for (CourseEvaluationItem item : itemList) {
                        JSONObject obj = new JSONObject();
                        obj.put("itemId", item.getItemId());
                        // Sends only the id of the chosen option; the check above ensures
                        // getSelectedOption is not null.
                        obj.put("optionId", item.getSelectedOption().getOptionId());
                        userJsonArray.put(obj);
                    }
                }

                // Reached when the type is neither "input" nor "select", since only those two
                // branches build the array.
                if (userJsonArray == null) {
                    FileUtil.showToast(context, "用户课程评教数据缺失");
                    return;
                }

                // 显示加载弹窗
                final Dialog dialog = CommonUtil.showLoadingDialog(context, "评教数据提交中...", false);

                ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.USER_SUBMIT_COURSE_EVALUATION);
                params.put("loginId", BaseApp.getInstance().getLoginId());
                params.put("courseCode", scoreModel.getCourseCode());
                params.put("semesterCode", scoreModel.getSemesterCode());
                params.put("evaluationId", evaluation.getEvaluationId());
                // The answers and the advice travel only in params. postParams below lists the
                // keys and evaluationId, but not userJsonData or advice.
                params.put("userJsonData", userJsonArray.toString());
                params.put("advice", advice);
                String postParams = String.format(
                        "functionCode=${functionCode}&loginId=%1$s&courseCode=%2$s&semesterCode=%3$s&evaluationId=%4$s&platformCodeKey=${platformCodeKey}&date=${date}",
                        BaseApp.getInstance().getLoginId(),
                        scoreModel.getCourseCode(),
                        scoreModel.getSemesterCode(),
                        evaluation.getEvaluationId());
                ApiUtil.sendTemplatedPostRequest(params, postParams, new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        dialog.dismiss();
                        if (errorResponse != null) {
                            LogUtils.i(errorResponse.toString());
                        }

                        FileUtil.showToast(context, getString(R.string.net_failure));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        dialog.dismiss();
                        LogUtils.i(response.toString());

                        try {
                            String returnCode = response.getString("returnCode");
                            if (returnCode.equals("000000")) {
                                JSONObject record = response.getJSONObject("record");
                                // 解析数据
                                if (record.has("score")) {
                                    // score and examStatus are copied only when the server
                                    // includes them; otherwise the model keeps its old values.
                                    scoreModel.setScore(record.getString("score"));
                                }
                                if (record.has("examStatus")) {
                                    scoreModel.setExamStatus(record.getString("examStatus"));
                                }
                                // The evaluation status is set to "2" on every successful submit,
                                // whatever the record contains.
                                scoreModel.setEvaluationStatus("2");

                                showSuccessDialog();
                            } else {
                                FileUtil.showToast(context, response.getString("returnMessage"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.i(getString(R.string.tip_json));
                        }
                    }
                });
            } catch (Exception e) {
                // Catches anything thrown while checking answers or building the request,
                // including a JSONException from JSONObject.put, and shows one generic failure
                // toast.
                FileUtil.showToast(context, "提交课程评教信息失败");
            }
        }
    };

    /**
     * Any way of dismissing the dialog, by the close button or otherwise, runs the dismiss
     * listener. That listener returns the updated scoreModel with RESULT_OK and finishes the
     * activity.
     */
    private void showSuccessDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_CustomDialogTheme);
        dialog.setContentView(R.layout.layout_course_evaluation_success);

        Button closeBtn = (Button) dialog.findViewById(R.id.course_evaluation_success_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 将评教信息返回到调用页面
                if (evaluation != null) {
                    Intent intent = new Intent();
                    // The model is stored under its class name, the same key onCreate uses to read
                    // it.
                    intent.putExtra(ScoreModel.class.getName(), scoreModel);
                    CourseEvaluationActivity.this.setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_course_evaluation);

        // The caller must pass a ScoreModel under its class name; without one the activity closes
        // before any view is bound.
        scoreModel = (ScoreModel) getIntent().getExtras().getSerializable(ScoreModel.class.getName());
        if (scoreModel == null) {
            finish();
            return;
        }

        context = this;
        initViews();
        loadEvaluation();
    }
}
