/*
 * Holds fixed display labels, sample image URLs and storage paths. Every directory is built under
 * a Fingertip folder at the root of external storage, and each path is fixed once, when the class
 * is initialized.
 */
package com.norrotix.util;

import android.os.Environment;

/**
 * 常量
 *
 */
public final class AppConstants {

	public final static String[] COURSE_TYPE_NAMES = { "在学课程", "历史课程" };

	public final static String[] TERM_NAMES = { "当前学期", "以往学期" };

	public final static String[] COURSE_LIST_TYPES = { "在学课程", "以往课程" };

	public final static String FINGERTIP_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/Fingertip";// 应用存放目录

	public final static String CACHE_IMAGE_DIR = FINGERTIP_DIR
			+ "/Cache/images";// 图片缓存路径

	public final static String FAVOURITE_DIR = FINGERTIP_DIR + "/my_favourite";

	public final static String APK_DIR = FINGERTIP_DIR + "/apk";

	public final static String VIDEO_DOWNLOAD_DIR = FINGERTIP_DIR
			+ "/download/videos";

	public final static String[] SAMPLE_IMAGE_URLS = new String[] {
			"http://ys.rili.com.cn/images/image/201401/0111174780.jpg",
			"http://ys.rili.com.cn/images/image/201401/01111959pp.jpg",
			"http://ys.rili.com.cn/images/image/201401/011121360w.jpg",
			"http://ys.rili.com.cn/images/image/201401/01112258p9.jpg",
			"http://ys.rili.com.cn/images/image/201401/01112527zp.jpg" };

}
