/*
 * Lazily builds one CatalogDownloader from the first caller's Context and returns that same
 * instance to every later caller.
 */
package com.norrotix.download;

import android.content.Context;

/**
 * 全局唯一的课程下载器
 */
public class DownloadService {

	private static CatalogDownloader downloader;

	public static CatalogDownloader getDownloader(Context context) {
		if (downloader == null) {
			downloader = new CatalogDownloader(context);
		}
		return downloader;
	}
}
