/*
 * Splash screen that restores the session, waits one second, then opens HomeActivity if the stored
 * version code matches the installed one. On a mismatch it stores the new code, empties the image
 * cache and opens GuideActivity. Extras from the launching intent are passed to the next screen.
 */
package com.norrotix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norrotix.util.AppConstants;
import com.norrotix.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends Activity {

	/**
	 * onDestroy clears its callbacks so the delayed launch never runs after this activity is gone.
	 */
	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_welcome);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setSessionContinueMillis(30L);
		BaseApp.getInstance().restoreSession();
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent;
				int versionCode = FileUtil.getVersionCode(WelcomeActivity.this);
				// 版本变化时清理缓存并进入引导页
				if (versionCode == BaseApp.getInstance().getVersionCode()) {
					intent = new Intent(WelcomeActivity.this, HomeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} else {
					BaseApp.getInstance().saveVersionCode(versionCode);
					FileUtil.deleteFolderContents(AppConstants.CACHE_IMAGE_DIR);
					intent = new Intent(WelcomeActivity.this, GuideActivity.class);
				}
				// Forwards the launching intent's extras to the next screen.
				intent.putExtras(getIntent());
				startActivity(intent);
				finish();
			}
		}, 1000);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SplashScreen");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SplashScreen");
	}
	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
