/*
 * Shows download entries for course chapters, each with a title, size, progress bar, state icon
 * and an optional selection checkbox. Each row looks up the live entry from
 * BaseApp.downloadService and binds it to a ViewHolder. It then hooks a DownloadCallback onto the
 * entry's HTTP handler, holding a weak reference to that holder, so download events redraw the row
 * while the holder exists. toggleDownload pauses or resumes through the same service based on the
 * entry's state. In selection mode, checkbox ticks are written to the catalog's selected flag and
 * reported to the CatalogListener.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrotix.download.CatalogDownloader;
import com.norrotix.listener.CatalogListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.CatalogModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class DownloadCatalogAdapter extends BaseAdapter {

	private Context context;
	private List<CatalogModel> catalogs;
	private boolean selectionMode = false;
	private CatalogListener selectionListener;
	
	public DownloadCatalogAdapter(Context context, List<CatalogModel> catalogs) {
		this.context = context;
		this.catalogs = catalogs;
	}
	
	public void setSelectionListener(CatalogListener selectionListener) {
		this.selectionListener = selectionListener;
	}
	
	/**
	 * Active states (waiting, loading, started) pause the download. Cancelled or failed entries
	 * resume with a fresh DownloadCallback. Finished entries are left alone.
	 */
	public void toggleDownload(CatalogModel catalog) {
		HttpHandler.State state = catalog.getState();
		switch (state) {
		case WAITING:
		case LOADING:
		case STARTED:
			BaseApp.downloadService.pauseDownload(catalog);
			break;
		case CANCELLED:
		case FAILURE:
			BaseApp.downloadService.resumeDownload(catalog, new DownloadCallback());
			break;
		case SUCCESS:
			break;
		}
	}
	
	public void setCatalogs(List<CatalogModel> catalogs) {
		this.catalogs = catalogs;
		super.notifyDataSetChanged();
	}

	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
		if (selectionMode) { // 重置所有选择
			// Entering selection mode clears every catalog's selected flag; leaving it keeps the
			// flags. Either way the redraw shows or hides the checkboxes.
			for (CatalogModel catalog : catalogs) {
				catalog.setSelected(false);
			}
		}
		super.notifyDataSetChanged();
	}
	
	public boolean isSelectionMode() {
		return selectionMode;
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
		// 从下载队列中取出对应的章节
		CatalogModel catalog = BaseApp.downloadService.findCatalog(catalogs.get(position));
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_download_catalog, null);
			
			// A holder is built only together with a new row view. Its checkbox listener reads the
			// model from the checkbox tag, so it updates the correct catalog after the view is
			// recycled.
			holder = new ViewHolder(catalog, position);
			ViewUtils.inject(holder, convertView);
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CheckBox checkBox = (CheckBox)v;
					// The click has already toggled the box, so setting it to its own state
					// changes nothing. That new value is what gets copied into the model and
					// passed to the listener.
					checkBox.setChecked(checkBox.isChecked());
					CatalogModel tag = (CatalogModel)holder.checkBox.getTag();
					tag.setSelected(checkBox.isChecked());
					if (selectionListener != null) {
						selectionListener.onCatalogSelected(checkBox.isChecked(), tag);
					}
				}
			});
			convertView.setTag(holder);
			// New rows draw from the catalog given to the constructor. Recycled rows go through
			// bind instead, which swaps in the catalog and redraws.
			holder.refresh(); // 设置状态
		}
		else {  
			holder = (ViewHolder) convertView.getTag();
			holder.bind(catalog);
		}
		
		holder.checkBox.setTag(catalog); // 用于点击CheckBox时取回CatalogModel, CheckBox的状态由CatalogModel的isSelected属性控制
		
		// Only entries with a live handler get progress callbacks attached.
		HttpHandler<File> handler = catalog.getHandler();
		if (handler != null) {
			RequestCallBack<File> callback = handler.getRequestCallBack();
			if (callback instanceof CatalogDownloader.DownloadCallback) {
				CatalogDownloader.DownloadCallback downloadCallback = (CatalogDownloader.DownloadCallback) callback;
				// When the handler's callback is the downloader's own callback, this adapter's
				// DownloadCallback is installed as its delegate once; an existing delegate is
				// kept.
				if (downloadCallback.getDelegate() == null) { // 委托
					downloadCallback.setDelegate(new DownloadCallback());
				}
			}
			// The weak reference points the callback at whichever holder last bound this entry. A
			// recycled holder is retargeted this way, and a discarded one can be
			// garbage-collected.
			callback.setUserTag(new WeakReference<ViewHolder>(holder));
		}
		return convertView;
	}

	final class ViewHolder {
		@ViewInject(R.id.it_download_catalog_check_box)
		CheckBox checkBox;                    ///< 选择框
		@ViewInject(R.id.it_download_catalog_state_img)
		ImageView stateImage;                 ///< 状态按钮
		@ViewInject(R.id.it_download_catalog_title)
		TextView titleText;                   ///< 章节标题
		@ViewInject(R.id.it_download_catalog_size_tv)
		TextView sizeText;                    ///< 视频大小
		@ViewInject(R.id.it_download_catalog_progressbar)
		ProgressBar progressBar;              ///< 下载进度
		
		/**
		 * Catalog currently drawn by this holder; bind replaces it when the row view is recycled.
		 */
		private CatalogModel catalog;
		private int position;                 ///< 位置
		
		public ViewHolder(CatalogModel catalog, int position) {
			this.catalog = catalog;
			this.position = position;
		}
		
		/**
		 * Redraws every widget from the current catalog, so it can run on any download event or
		 * rebind.
		 */
		public void refresh() {
			long current = catalog.getProgress();
			long total = catalog.getFileSize();
			
			if (selectionMode) {
				checkBox.setVisibility(View.VISIBLE);
			}
			else {
				checkBox.setVisibility(View.GONE);
			}
			checkBox.setChecked(catalog.isSelected());
			
			titleText.setText(catalog.getNodeName());
			progressBar.setVisibility(View.VISIBLE);
			stateImage.setVisibility(View.VISIBLE);
			// While incomplete, both current and total are shown (for example, 12 MB of 48 MB).
			// Once progress reaches or passes the total, only the total is shown.
			if (total > current) {// 总大小和进度
				sizeText.setText(FileUtil.formatMegabytes(current) + "/" + FileUtil.formatMegabytes(total));
			} else {
				sizeText.setText(FileUtil.formatMegabytes(total));
			}
			if (catalog.getFileSize() > 0) {
				// The product is computed in long before the cast. For example, 12,582,912 of
				// 50,331,648 bytes gives 1,258,291,200 / 50,331,648 = 25, with no int overflow on
				// large files.
				int percent = (int)(current * 100 /total);
				progressBar.setProgress(percent);
			}
			else {// 文件大小未知时进度置0
				progressBar.setProgress(0);
			}
			
			HttpHandler.State state = catalog.getState();
			LogUtils.i(catalog.getNodeName() + "-状态：" + state);
			switch (state) {
			case WAITING: 
				stateImage.setImageResource(R.drawable.ic_waiting);
				break;
			case STARTED: // 开始下载
				stateImage.setImageResource(R.drawable.ic_downloading);
				break;
			case LOADING:
				stateImage.setImageResource(R.drawable.ic_downloading);
				// A loading entry with no handler has no task behind it. It is drawn as paused and
				// its state is rewritten to CANCELLED, which also lets toggleDownload resume it.
				if (catalog.getHandler() == null) { // 没有下载任务时视为暂停
					stateImage.setImageResource(R.drawable.ic_pause);
					catalog.setState(HttpHandler.State.CANCELLED);
				}
				break;
			case CANCELLED:
			case FAILURE:
				stateImage.setImageResource(R.drawable.ic_pause);
				break;
			case SUCCESS:
				// Finished downloads hide both the state icon and the progress bar.
				stateImage.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				break;
			}
		}
		
		public void bind(CatalogModel catalog) {
			this.catalog = catalog;
			refresh();
		}
	}
	
	/**
	 * 下载进度回调
	 */
	private class DownloadCallback extends RequestCallBack<File> {
		
		@SuppressWarnings("unchecked")
		private void refreshHolder() {
			if (userTag == null) {
				return;
			}
			WeakReference<ViewHolder> tag = (WeakReference<ViewHolder>) userTag;
			ViewHolder holder = tag.get();
			if (holder != null) {
				holder.refresh();
			}
		}
		
		/**
		 * Every download event only triggers a redraw; the holder works out the display from the
		 * catalog's own state and progress.
		 */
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
			LogUtils.i(current + "/" + total);
			refreshHolder();
		}

		@Override
		public void onStart() {
			refreshHolder();
		}

		@Override
		public void onSuccess(ResponseInfo<File> response) {
			refreshHolder();
		}
	}
}
