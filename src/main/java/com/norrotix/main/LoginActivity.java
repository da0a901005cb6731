/*
 * Signs a user in and reports the outcome to the caller. onCreate reads an optional forward index,
 * builds the title bar and views, and prefills the saved account. The login button checks the
 * name, password and privacy checkbox, then posts the id with an MD5 form of the password. On
 * success the returned user record is stored, and so are the credentials and platform when
 * remembering is on, before onLoginSuccess sets the result and closes the page. The course strip
 * opens a course detail page whose OK result also closes this page, and the platform label opens a
 * selection dialog.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norrotix.adapter.IndexCourseAdapter;
import com.norrotix.model.UserModel;
import com.norrotix.ui.PlatformSelectDialog;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.norrotix.util.Md5Util;
import com.norrotix.view.HorizontalListView;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录页
 */
public class LoginActivity extends Activity implements View.OnClickListener
{

    private EditText nameEdit;// 登录账号
    private EditText passwordEdit;// 登录密码
    private Button loginButton;// 登录
    private TextView platformText;// 平台
    private UserModel user;// 用户
    private TextView privacyTrigger;// 隐私保护相关
    private TextView privacyOpener;// 查看隐私条款
    private CheckBox privacyCheck;// 隐私
    private ImageView headImage;
    private HorizontalListView courseListView;
    private IndexCourseAdapter courseAdapter;// 课程适配器
    /**
     * Set to true and never changed in this class, so saved credentials are always prefilled and
     * stored.
     */
    private boolean rememberAccount = true;// 记住账号
    /**
     * Read from the intent's forward extra; a value above 0 is handed back in the result intent,
     * and 0 means no target.
     */
    private int forwardIndex;// 登录后跳转目标
    private PlatformSelectDialog platformDialog;

    private void initActionBar()
    {
        TitleView titleView = new TitleView(this);
        titleView.clearLogoBackground();
        titleView.setBackIconDown();

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(titleView);
    }

    private void initViews()
    {
        headImage = (ImageView) findViewById(R.id.lg_head_img);
        nameEdit = (EditText) findViewById(R.id.lg_name_et);
        passwordEdit = (EditText) findViewById(R.id.lg_password_tv);
        loginButton = (Button) findViewById(R.id.lg_login_btn);
        platformText = (TextView) findViewById(R.id.platform_tv);

        privacyCheck = (CheckBox) findViewById(R.id.lg_privacy_check);
        privacyTrigger = (TextView) findViewById(R.id.lg_privacy_trigger);
        privacyOpener = (TextView) findViewById(R.id.lg_privacy_opener);
        privacyOpener.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        courseListView = (HorizontalListView) findViewById(R.id.lg_szwy_lv);
        // The adapter and the item click listener both index BaseApp.courseList, so a tapped
        // position maps to the course shown there.
        courseAdapter = new IndexCourseAdapter(this, BaseApp.courseList);
        courseAdapter.setHighlightMode(1);
        courseListView.setAdapter(courseAdapter);
        courseListView.setOnItemClickListener(courseItemClickListener);

        privacyTrigger.setOnClickListener(this);
        privacyOpener.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        platformText.setOnClickListener(this);
    }

    /**
     * 填充记住的登录名和密码
     */
    private void fillSavedLogin()
    {
        // The saved password is the stored MD5 form, which login() recognizes and sends without
        // hashing it again.
        if (rememberAccount)
        {
            nameEdit.setText(BaseApp.getInstance().getLoginId());
            passwordEdit.setText(BaseApp.getInstance().getPassword());
            setPlatform(BaseApp.getInstance().getPlatform());
        }
        // After an explicit logout the password is cleared even when the account is remembered, so
        // the user must type it again.
        if (BaseApp.getInstance().isLoginOut())
        {
            passwordEdit.setText("");
        }
    }

    /**
     * 用户登录
     */
    private void login()
    {
        // Both inputs are trimmed, so surrounding spaces never reach the hash or the server.
        final String loginId = nameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        // The checks run in order: name, password, privacy consent; only the first failure is
        // shown.
        if (loginId.isEmpty())
        {
            FileUtil.showToast(LoginActivity.this, "登录名不能为空！");
            return;
        }
        else if (password.isEmpty())
        {
            FileUtil.showToast(LoginActivity.this, "密码不能为空！");
            return;
        }
        else if (!privacyCheck.isChecked())
        {
            FileUtil.showToast(LoginActivity.this, "请阅读并同意“掌上学堂隐私政策”");
            return;
        }
        // 对密码进行加密处理
        final String passworMD5 = password.equals(BaseApp.getInstance().getPassword()) ? password : Md5Util.md5(password);

        // The value sent is the saved password itself when the field still holds it, since that is
        // already the stored MD5; other input is hashed first. A prefilled field sends the saved
        // hash unchanged, and a freshly typed password sends its MD5.
        ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.USER_LOGIN);
        params.put("loginId", loginId);
        params.put("password", passworMD5);

        // The ${...} markers stay literal for sendTemplatedPostRequest; the password here is the
        // same possibly hashed value put into params.
        String data = String
                .format("functionCode=${functionCode}&loginId=%1$s&password=%2$s&platformCodeKey=${platformCodeKey}",
                        loginId, passworMD5);

        final Dialog loadingDialog = CommonUtil.showLoadingDialog(this, "用户登录中...", false);

        ApiUtil.sendTemplatedPostRequest(params, data,
                new JsonHttpResponseHandler()
                {

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, Throwable throwable,
                                          JSONObject errorResponse)
                    {
                        loadingDialog.dismiss();
                        // errorResponse is null when the failure carries no JSON body, so it is
                        // logged only when present.
                        if (errorResponse != null)
                        {
                            LogUtils.i(errorResponse.toString());
                        }
                        FileUtil.showToast(LoginActivity.this, "登录失败！");
                    }

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, JSONObject response)
                    {
                        loadingDialog.dismiss();
                        LogUtils.i(response.toString());

                        try
                        {
                            // Return code 000000 counts as success; any other code shows the
                            // server's returnMessage and leaves the form open.
                            if (response.getString("returnCode").equals("000000"))
                            {
                                // The raw record JSON is saved as the current user and also parsed
                                // into the user field.
                                String userJson = response.getJSONObject("record").toString();
                                user = JSON.parseObject(userJson, UserModel.class);
                                BaseApp.getInstance().saveCurrentUser(userJson);
                                // The remember flag is saved on every success. Credentials and
                                // platform are saved only when it is on, with the hashed password
                                // that fillSavedLogin later prefills.
                                BaseApp.getInstance().saveRemindState(rememberAccount);
                                if (rememberAccount)
                                {
                                    BaseApp.getInstance().saveLoginId(loginId);
                                    BaseApp.getInstance().savePassword(passworMD5);
                                    BaseApp.getInstance().savePlatform();
                                }
                                onLoginSuccess();
                            }
                            else
                            {
                                FileUtil.showToast(LoginActivity.this, response.getString("returnMessage"));
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            LogUtils.i(getString(R.string.tip_json));
                        }
                    }
                });

    }

    /**
     * 登录成功
     */
    private void onLoginSuccess()
    {

        FileUtil.showToast(this, "登录成功!");
        // Marks the session as logged in and clears the logout flag that fillSavedLogin checks on
        // the next visit.
        BaseApp.loggedIn = true;
        BaseApp.getInstance().saveLoginOut(false);
        // A positive forward index is returned under the forward key for the caller to act on;
        // otherwise only RESULT_OK is set.
        if (forwardIndex > 0)
        {
            Intent data = new Intent();
            data.putExtra("forward", forwardIndex);
            setResult(RESULT_OK, data);
        }
        else
        {
            setResult(RESULT_OK);
        }
        // finish does not end this method, so the device upload and reminder login still run after
        // the page is marked finishing.
        finish();

        BaseApp.getInstance().uploadDeviceInfo();
        BaseApp.reminderManager.login();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);

        // Without extras, forwardIndex stays 0, meaning there is no follow-up target.
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            forwardIndex = getIntent().getExtras().getInt("forward", 0);
        }

        // fillSavedLogin has to run after initViews because it writes into the edit fields and the
        // platform label.
        initActionBar();
        initViews();
        fillSavedLogin();
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
            case R.id.lg_privacy_trigger:
                // Tapping the consent text flips the checkbox the same way as tapping the box
                // itself.
                privacyCheck.setChecked(!privacyCheck.isChecked());
                break;
            case R.id.lg_privacy_opener:
                intent = new Intent(this, LoginPrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.platform_tv:
                showPlatformDialog();
                break;
            case R.id.lg_login_btn:
                login();
                break;
            default:
                break;
        }
    }

    AdapterView.OnItemClickListener courseItemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
        {
            // The id check ties this listener to the course strip. The tapped course is passed
            // under the CourseModel class-name key, and request code 0 links the result to
            // onActivityResult.
            if (adapterView.getId() == R.id.lg_szwy_lv)
            {
                Intent intent = new Intent(LoginActivity.this, LoginCourseDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.norrotix.model.CourseModel", BaseApp.courseList.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result for request code 0, from the course detail page, closes the login
        // page; other results keep it open.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 0)
            {
                finish();
            }
        }
    }

    private void showPlatformDialog()
    {
        // A new dialog is built on each tap rather than reused.
        platformDialog = new PlatformSelectDialog(this, R.style.transparent_dlg);
        platformDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = platformDialog.getWindow();
        // Not-touch-modal lets touches outside the dialog reach the activity, and clearing the dim
        // flag keeps the background at full brightness.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width and content height; the attributes are passed to both the dialog callback and
        // the window.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        platformDialog.onWindowAttributesChanged(attributes);
        window.setAttributes(attributes);

        platformDialog.show();
    }

    public void setPlatform(int platform)
    {
        // The choice is stored and persisted before the label changes. Values other than 0, 1 or 2
        // are still saved but leave the label text as it was.
        BaseApp.getInstance().platform = platform;
        BaseApp.getInstance().savePlatform();
        switch (platform)
        {
            case 0:
                platformText.setText("网院平台");
                break;
            case 1:
                platformText.setText("成教平台");
                break;
            case 2:
                platformText.setText("培训平台");
                break;
        }
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // The session and page end reported here pair with the start calls in onResume and use the
        // same page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LoginActivity");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LoginActivity");
    }
}
