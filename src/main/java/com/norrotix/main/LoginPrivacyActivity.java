/*
 * Shows the bundled privacy policy page from the app assets in a WebView with JavaScript, file
 * access and password saving turned off, under a custom action bar title.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norrotix.ui.TitleView;

/**
 * 内置隐私政策页面
 */
public class LoginPrivacyActivity extends Activity {
    private WebView webView;

    private void initWebView() {
        initTitle();

        webView = (WebView) findViewById(R.id.content);

        // A color value of 0 makes the WebView background transparent.
        webView.setBackgroundColor(0);// 关闭白底
        // 移除系统默认注入的js接口
        try {
            // Wrapped in a catch of Throwable so that a failure here is only logged and the page
            // still loads.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(false);// 禁止js
        ws.setAllowFileAccess(false);// 禁止file类型文件
        ws.setSavePassword(false);// 不保存密码
        // The page is an asset URL, so it still loads with file access turned off.
        webView.loadUrl("file:///android_asset/login/privacy.html");
    }

    private void initTitle() {
        TitleView tv = new TitleView(this);
        tv.setTitle("云桥学苑隐私政策");

        ActionBar ab = getActionBar();
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setCustomView(tv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login_privacy);

        initWebView();
    }

}
