package com.norrotix.main;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity{
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.a(this);
		MobclickAgent.b("SplashScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.b(this);
		MobclickAgent.a("SplashScreen");
	}
}
