/*
 * Lists catalog entries and keeps each row's download state and checkbox in step with the shared
 * download helper. Before binding, each row swaps the list item for the helper's matching download
 * model, so rows show that model's state. When that model has a download handler, the handler's
 * callback gets a weak reference to the row holder, and CatalogDownloadCallback uses it to refresh
 * the row as the download moves on. Entering select mode clears every selection and redraws, and
 * CatalogCheckClickListener writes later checks back to the models.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrotix.R;
import com.norrotix.callback.CatalogCheckListener;
import com.norrotix.download.DownloadCallBack;
import com.norrotix.main.BaseApp;
import com.norrotix.model.CatalogModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * 目录信息的适配器
 */
public class CatalogAdapter2 extends BaseAdapter {
	private Context context;
	private List catalogs;
	// 选择监听器
	CatalogCheckListener selectListener;
	// 是否为选择模式
	boolean selectMode = false;
	
	public CatalogAdapter2(Context context, List catalogs) {
		this.context = context;
		this.catalogs = catalogs;
	}
	
	public void setSelectListener(CatalogCheckListener selectListener) {
		this.selectListener = selectListener;
	}
	
	/**
	 * Waiting, started or loading tasks are stopped, and failed or cancelled ones resume with a
	 * callback that refreshes rows. Any other state, such as success, matches no case and nothing
	 * happens.
	 */
	public void toggleDownload(CatalogModel model) {
		HttpHandler.State state = model.getState();
		switch (state) {
		// 下载中的任务，停止下载
		case WAITING:
		case STARTED:
		case LOADING:
			BaseApp.downloadHelper.stopDownload(model);
			break;
		// 重新开始下载
		case FAILURE:
		case CANCELLED:
			BaseApp.downloadHelper.resumeDownload(model, new CatalogDownloadCallback(this));
			break;
		
		}
	}
	
	public void setCatalogs(List models) {
		catalogs = models;
		super.notifyDataSetChanged();
	}
	
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
		if (selectMode) {	// 进入选择模式时，取消所有的选择
			for (Iterator iter = catalogs.iterator(); iter.hasNext(); ) {
				CatalogModel catalog = (CatalogModel) iter.next();
				catalog.setSelected(false);
			}
		}
		super.notifyDataSetChanged();
	}
	
	public boolean isSelectMode() {
		return selectMode;
	}

	@Override
	public int getCount() {
		return catalogs == null ? 0 : catalogs.size();
	}

	@Override
	public Object getItem(int position) {
		return catalogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CatalogItemHolder holder;
		CatalogModel originalModel = (CatalogModel) catalogs.get(position);
		// The row binds the helper's matching download model rather than the raw list item, so its
		// handler and state come from the helper.
		CatalogModel model = BaseApp.downloadHelper.findDownloadModel(originalModel);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_catalog2, null);
			holder = new CatalogItemHolder(this, model, position);
			ViewUtils.inject(holder, convertView);
			holder.checkBox.setOnClickListener(new CatalogCheckClickListener(this, holder));
			convertView.setTag(holder);
			holder.refresh();
		} else {
			holder = (CatalogItemHolder) convertView.getTag();
			holder.setModel(model);
		}

		// The check listener reads its model from this tag, so the tag is reset on every bind,
		// including recycled views.
		holder.checkBox.setTag(model);
		HttpHandler httpHandler = model.getHandler();
		if (httpHandler != null) {
			RequestCallBack<File> callBack = httpHandler.getRequestCallBack();
			if (callBack instanceof DownloadCallBack) {
				DownloadCallBack downloadCallBack = (DownloadCallBack) callBack;
				if (downloadCallBack.getListener() == null) {
					downloadCallBack.setListener(new CatalogDownloadCallback(this));
				}
			}
			// The weak reference lets the callback refresh whichever holder last bound this model
			// without keeping that row alive.
			callBack.setUserTag(new WeakReference<CatalogItemHolder>(holder));
		}

		return convertView;
	}
}
