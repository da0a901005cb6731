/*
 * Runs the welcome screen's redirect. If the installed version code equals the one BaseApp saved,
 * it opens HomeActivity. Otherwise it saves the new code, empties the cached image directory and
 * opens GuideActivity. The welcome activity finishes in either case.
 */
package com.norrotix.main;

import com.norrotix.util.AppConstants;
import com.norrotix.util.FileUtil;

/**
 * 重定向任务
 */

class WelcomeRedirectTask implements Runnable{
	final WelcomeActivity activity;
	WelcomeRedirectTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int currentVersion = FileUtil.getVersionCode(activity);
		int savedVersion = BaseApp.getInstance().getVersionCode();
		//1.版本未变化，直接进入主页
		if(currentVersion==savedVersion){
			FileUtil.startActivity(activity, HomeActivity.class);
		}else{
			//保存当前版本号.删除原缓存图片
			BaseApp.getInstance().saveVersionCode(currentVersion);
			//2.清空原图片缓存
			FileUtil.deleteDirContents(AppConstants.cacheImageDir);
			//3.跳转到引导界面，第一次显示引导页面
			FileUtil.startActivity(activity, GuideActivity.class);
		}
		activity.finish();
	}
}
