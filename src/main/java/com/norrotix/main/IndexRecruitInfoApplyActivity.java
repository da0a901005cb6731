/*
 * Collects an application form for the enrollment or recruitment item passed in by intent and
 * posts it to the server. onCreate reads the IndexModuleInfo and a default image URL from the
 * intent, closes the page if the info is missing, and otherwise builds the title bar and views.
 * The info's runtime type decides whether the ID number, level and major rows are shown and
 * checked. Tapping the level field opens a bottom popup whose two choices write their text back
 * into that field. Tapping apply validates the fields in order, builds both a parameter set and a
 * templated query string, and sends them behind a loading dialog that each response callback
 * dismisses.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrotix.model.IndexEnrollInfoModel;
import com.norrotix.model.IndexModuleInfo;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招生招聘报名申请页
 */
public class IndexRecruitInfoApplyActivity extends Activity implements View.OnClickListener {

    private TitleView titleView;
    private ImageView titleImage;
    private TextView titleText;
    private ViewGroup cardNumberGroup;// 身份证号码布局
    private ViewGroup gradationGroup;// 报考层次布局
    private ViewGroup majorGroup;// 所报专业布局
    private EditText usernameEdit;
    private EditText phoneNumberEdit;
    private EditText cardNumberEdit;
    private EditText gradationEdit;
    private EditText majorEdit;
    private Button applyButton;

    /**
     * Read from the intent extra, so it is null when the extra is absent; resolveImageUrl returns
     * it for every title image.
     */
    private String defaultImageUrl;// 默认图片地址
    /**
     * Set once in onCreate and read by initViews and the apply branch; a null value ends the page
     * before any view is built. If it is an IndexEnrollInfoModel, the form switches to the
     * enrollment variant.
     */
    private IndexModuleInfo moduleInfo;// 招生招聘信息
    private ViewGroup container;// 整个布局的容器
    private View popupView;
    /**
     * Created on the first open and reused afterwards; it stays null until then, which onClick
     * checks before dismissing.
     */
    private PopupWindow gradationPopup;// 选择报考层次的弹出框

    /**
     * 处理图片路径，始终使用默认图片地址
     */
    private String resolveImageUrl(String imageUrl) {
        return defaultImageUrl;
    }

    /**
     * 初始化 TitleView
     */
    private void initActionBar() {
        titleView = new TitleView(this);
        titleView.setTitle("报名申请");

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // The built-in title is hidden so only the custom TitleView text shows.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(titleView);
    }

    /**
     * 初始化指向的视图
     */
    private void initViews() {
        container = (ViewGroup) findViewById(R.id.container);
        titleImage = (ImageView) findViewById(R.id.title_img);
        titleText = (TextView) findViewById(R.id.title_text);
        cardNumberGroup = (ViewGroup) findViewById(R.id.card_number_group);
        gradationGroup = (ViewGroup) findViewById(R.id.gradation_group);
        majorGroup = (ViewGroup) findViewById(R.id.major_group);
        usernameEdit = (EditText) findViewById(R.id.username_edit);
        phoneNumberEdit = (EditText) findViewById(R.id.phone_number_edit);
        cardNumberEdit = (EditText) findViewById(R.id.card_number_edit);
        gradationEdit = (EditText) findViewById(R.id.gradation_edit);
        majorEdit = (EditText) findViewById(R.id.major_edit);
        applyButton = (Button) findViewById(R.id.apply_button);

        // Enrollment items show three extra rows; recruitment items leave them as the layout
        // declares. Only here does the level field get a click listener, so the popup can open
        // only for enrollment.
        if (moduleInfo instanceof IndexEnrollInfoModel) {// 招生
            cardNumberGroup.setVisibility(View.VISIBLE);
            gradationGroup.setVisibility(View.VISIBLE);
            majorGroup.setVisibility(View.VISIBLE);

            gradationEdit.setOnClickListener(this);
        }

        applyButton.setOnClickListener(this);

        // 设置图片和标题
        BaseApp.imageLoader.displayImage(resolveImageUrl(moduleInfo.getModuleImageUrl()),
                titleImage, BaseApp.roundedEightImageOptions);
        // The title text comes from the module info, while the image above uses defaultImageUrl
        // because resolveImageUrl returns it.
        titleText.setText(moduleInfo.getModuleTitle());
    }

    /**
     * 显示报考层次的弹出框
     */
    private void showGradationPopup() {
        // The keyboard is hidden first so it does not stay over the popup shown at the bottom.
        CommonUtil.hideSoftKeyboard(this);

        // Built only on the first call; later calls show the same window with the same listeners.
        if (null == gradationPopup) {
            popupView = View.inflate(this, R.layout.layout_index_recruit_gradation, null);
            gradationPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 创建PopupWindow对象
            gradationPopup.setAnimationStyle(R.style.DefinedPopupWindowStyle);// 设置动画
            gradationPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));// 背景透明
            gradationPopup.setFocusable(true);// 设置popupWindow为获取焦点
            // Runs on every dismissal, whether from a selection or an outside touch, and undoes
            // the 0.5 dimming applied after showing.
            gradationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // 弹出框消失时恢复背景颜色的透明度
                    CommonUtil.setWindowAlpha(getWindow(), 1.0f);
                }
            });

            View bkView = popupView.findViewById(R.id.selection_bk);
            View zkView = popupView.findViewById(R.id.selection_zk);

            // Both choices route to this activity's onClick, which copies their text into the
            // level field.
            bkView.setOnClickListener(this);
            zkView.setOnClickListener(this);
        }

        // The container only supplies the window to attach to; BOTTOM gravity with zero offsets
        // pins the popup to the bottom edge.
        gradationPopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);// 显示在底部
        // Dims the activity window to half opacity while the popup is up; the dismiss listener
        // resets it to 1.0.
        CommonUtil.setWindowAlpha(getWindow(), 0.5f);// 背景颜色变深
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gradation_edit:
                showGradationPopup();
                break;
            case R.id.selection_bk:
            case R.id.selection_zk:
                // The cast requires both choice views to be TextViews; their shown text is stored
                // verbatim as the level value sent to the server.
                TextView selection = (TextView) v;
                gradationEdit.setText(selection.getText());

                // Guarded because this branch relies on showGradationPopup having created the
                // popup.
                if (null != gradationPopup) {
                    gradationPopup.dismiss();
                }
                break;
            case R.id.apply_button:
                // The name is not trimmed, so a name of only spaces passes the empty check.
                final String username = usernameEdit.getText().toString();
                if (username.isEmpty()) {
                    FileUtil.showToast(this, "请输入真实姓名！");
                    usernameEdit.requestFocus();
                    return;
                }

                final String phoneNumber = phoneNumberEdit.getText().toString();
                if (phoneNumber.isEmpty()) {
                    FileUtil.showToast(this, "请输入手机号！");
                    phoneNumberEdit.requestFocus();
                    return;
                } else if (!phoneNumber.matches("1\\d{10}")) {
                    FileUtil.showToast(this, "手机号输入不合法！");
                    phoneNumberEdit.requestFocus();
                    return;
                }

                // The common fields are added before the enrollment checks; if a later check fails
                // the method returns and this params object is dropped.
                ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.VT_RECRUIT_INFO_APPLY);
                params.add("moduleId", moduleInfo.getModuleId());
                params.add("username", username);
                params.add("phoneNumber", phoneNumber);

                String data = null;
                if (moduleInfo instanceof IndexEnrollInfoModel) {// 招生信息
                    final String cardNumber = cardNumberEdit.getText().toString();
                    if (cardNumber.isEmpty()) {
                        FileUtil.showToast(this, "请输入身份证号！");
                        cardNumberEdit.requestFocus();
                        return;
                    } else if (!cardNumber.matches("\\d{17}(\\d|X|x)")) {
                        FileUtil.showToast(this, "身份证号输入不合法！");
                        cardNumberEdit.requestFocus();
                        return;
                    }

                    final String gradation = gradationEdit.getText().toString();
                    // No focus is requested here, because this field is filled through the popup
                    // rather than typed.
                    if (gradation.isEmpty()) {
                        FileUtil.showToast(this, "请输入报考层次！");
                        return;
                    }

                    final String major = majorEdit.getText().toString();
                    if (major.isEmpty()) {
                        FileUtil.showToast(this, "请输入报考专业！");
                        majorEdit.requestFocus();
                        return;
                    }
                    // loginId goes into both the query string and params only when logged in, and
                    // the positional indexes in the two templates shift by one between the
                    // branches.
                    if (BaseApp.loggedIn) {
                        // The ${functionCode} and ${platformCodeKey} markers stay literal for
                        // sendTemplatedPostRequest, while %1$s to %7$s take login id, module id,
                        // name, phone, ID number, level and major in that order.
                        data = String
                                .format("functionCode=${functionCode}&loginId=%1$s&moduleId=%2$s&username=%3$s"
                                                + "&phoneNumber=%4$s&cardNumber=%5$s&gradation=%6$s&major=%7$s&platformCodeKey=${platformCodeKey}",
                                        BaseApp.getInstance().getLoginId(),
                                        moduleInfo.getModuleId(), username, phoneNumber,
                                        cardNumber, gradation, major);
                        params.add("loginId", BaseApp.getInstance().getLoginId());
                    } else {
                        data = String
                                .format("functionCode=${functionCode}&moduleId=%1$s&username=%2$s&phoneNumber=%3$s"
                                                + "&cardNumber=%4$s&gradation=%5$s&major=%6$s&platformCodeKey=${platformCodeKey}",
                                        moduleInfo.getModuleId(), username, phoneNumber, cardNumber, gradation, major);
                    }
                    params.add("cardNumber", cardNumber);
                    params.add("gradation", gradation);
                    params.add("major", major);

                } else {// 招聘信息
                    if (BaseApp.loggedIn) {
                        data = String.format(
                                "functionCode=${functionCode}&loginId=%1$s&moduleId=%2$s&username=%3$s&"
                                        + "phoneNumber=%4$s&platformCodeKey=${platformCodeKey}",
                                BaseApp.getInstance().getLoginId(), moduleInfo.getModuleId(),
                                username, phoneNumber);
                        params.add("loginId", BaseApp.getInstance().getLoginId());
                    } else {
                        data = String
                                .format("functionCode=${functionCode}&moduleId=%1$s&username=%2$s&phoneNumber=%3$s&platformCodeKey=${platformCodeKey}",
                                        moduleInfo.getModuleId(), username, phoneNumber);
                    }
                }
                // The loading dialog cannot be cancelled by the user; each callback below
                // dismisses it first.
                final Dialog loadingDialog = CommonUtil.showLoadingDialog(this, "申请提交中...", false);
                ApiUtil.sendTemplatedPostRequest(params, data,
                        new JsonHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers,
                                                  Throwable throwable, JSONObject errorResponse) {
                                loadingDialog.dismiss();

                                FileUtil.showToast(IndexRecruitInfoApplyActivity.this,
                                        getString(R.string.net_failure));
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  JSONObject response) {
                                loadingDialog.dismiss();
                                try {
                                    // Only return code 000000 closes the page; any other code
                                    // shows the server's returnMessage and keeps the form for
                                    // another try. A missing key throws JSONException, which is
                                    // logged and leaves the page open.
                                    if (response.getString("returnCode").equals("000000")) {
                                        FileUtil.showToast(IndexRecruitInfoApplyActivity.this,
                                                response.getString("returnMessage"));

                                        IndexRecruitInfoApplyActivity.this.finish();
                                    } else {
                                        FileUtil.showToast(IndexRecruitInfoApplyActivity.this,
                                                response.getString("returnMessage"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    LogUtils.i(getString(R.string.tip_json));
                                }
                            }
                        });
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_index_recruit_info_apply);

        // Both extras come from the launching intent; the module info is keyed by the
        // IndexModuleInfo class name.
        if (null != getIntent()) {
            moduleInfo = (IndexModuleInfo) getIntent().getSerializableExtra(
                    IndexModuleInfo.class.getName());
            defaultImageUrl = getIntent().getStringExtra("defaultImageUrl");
        }

        // initActionBar and initViews run only when module info exists, because initViews reads
        // its type, image and title.
        if (null != moduleInfo) {
            initActionBar();
            initViews();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The session and page end reported here pair with the start calls in onResume and use the
        // same page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("IndexRecruitInfoApplyActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("IndexRecruitInfoApplyActivity");
    }
}
