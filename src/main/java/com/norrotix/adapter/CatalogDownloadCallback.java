/*
 * Refreshes the catalog row bound to a download on each download event: start, progress, success,
 * failure and cancel.
 */
package com.norrotix.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 更新目录下载相关属性的回调
 *
 */
class CatalogDownloadCallback extends RequestCallBack<File> {
	final CatalogAdapter2 adapter;
		
	CatalogDownloadCallback(CatalogAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * The adapter's getView sets userTag to a weak reference to the row holder; if it is unset or
	 * the holder is gone, nothing is refreshed.
	 */
	private void refreshHolder() {
		if (userTag != null) {
			WeakReference<CatalogItemHolder> tag = (WeakReference<CatalogItemHolder>) userTag;
			CatalogItemHolder holder = tag.get();
			if (holder != null) {
				holder.refresh();
			}
		}
	}

	@Override
	public void onCancelled() {
		refreshHolder();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		refreshHolder();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Logs progress as current/total, for example 512/2048.
		LogUtils.i(current + "/" + total);
		refreshHolder();
	}

	@Override
	public void onStart() {
		refreshHolder();
	}

	@Override
	public void onSuccess(ResponseInfo<File> arg0) {
		refreshHolder();
	}
}
