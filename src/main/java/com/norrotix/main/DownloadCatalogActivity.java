/*
 * Lists the downloaded or downloading lessons (CatalogModel) of one course passed in the intent.
 * The user can play finished lessons, toggle unfinished ones, or enter a selection mode to select
 * all entries and delete them. The list comes from BaseApp.downloadService and is shared with
 * DownloadCatalogAdapter. selectedList tracks the chosen entries through the adapter's selection
 * callback and the select-all button, and the delete button works on it. The title bar's edit
 * button switches selection mode and the bottom bar with it; the bottom bar also shows SD card
 * usage.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrotix.adapter.DownloadCatalogAdapter;
import com.norrotix.listener.CatalogListener;
import com.norrotix.listener.LifecycleAdapter;
import com.norrotix.model.CatalogModel;
import com.norrotix.model.CourseModel;
import com.norrotix.ui.TitleView;
import com.norrotix.util.FileUtil;
import com.norrotix.util.StorageUtil;
import com.lidroid.xutils.http.HttpHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DownloadCatalogActivity extends Activity implements View.OnClickListener {
    private Context context;

    private CourseModel course;
    private ListView listView;
    private DownloadCatalogAdapter adapter;
    private List<CatalogModel> catalogList;

    private View bottomLayout;
    private Button selectAllButton;
    private Button deleteButton;
    private ProgressBar storageProgress;
    private TextView storageInfo;

    /**
     * Entries picked for deletion. It is filled by selectionListener and by select-all, and
     * cleared when selection mode is entered and after a delete.
     */
    private List<CatalogModel> selectedList = new ArrayList<CatalogModel>();

    /**
     * Called from the title view; it flips the adapter's selection mode, relabels the button, and
     * shows the bottom bar only while selecting. Entering the mode empties selectedList, but
     * leaving it does not.
     */
    LifecycleAdapter titleViewListener = new LifecycleAdapter() {
        @Override
        public void onAttach(View title) {
            boolean selectionMode = adapter.isSelectionMode();
            if (!selectionMode) {
                ((Button) title).setText("取消");
                selectedList.clear();
            } else {
                ((Button) title).setText("编辑");
            }
            adapter.setSelectionMode(!selectionMode);
            setBottomBarVisible(!selectionMode);
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes catalogList directly, so it must be the same list the adapter
            // shows.
            CatalogModel catalog = catalogList.get(position);
            // 已下载成功，开始播放
            if (catalog.getState().equals(HttpHandler.State.SUCCESS)) {
                // The handler is cleared before the catalog goes into the bundle, so the player
                // receives it without one.
                catalog.setHandler(null);
                Intent intent = new Intent(context, LocalPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.norrotix.model.CatalogModel", catalog);
                intent.putExtras(bundle);
                startActivity(intent);
            } else { // 继续下载
                // Any state other than SUCCESS toggles the download through the adapter and then
                // redraws the rows.
                adapter.toggleDownload(catalog);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void setBottomBarVisible(boolean visible) {
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        initTitleBar();

        listView = (ListView) findViewById(R.id.download_catalog_lv);
        // catalogList is still unset here, because loadCatalogs runs after initViews and only then
        // hands the list to the adapter with setCatalogs.
        adapter = new DownloadCatalogAdapter(this, catalogList);
        adapter.setSelectionListener(selectionListener);
        listView.setAdapter(adapter);

        bottomLayout = findViewById(R.id.download_catalog_bottom_ly);
        selectAllButton = (Button) findViewById(R.id.download_catalog_select_all_btn);
        deleteButton = (Button) findViewById(R.id.download_catalog_delete_btn);
        storageProgress = (ProgressBar) findViewById(R.id.storge_space_progressbar);
        storageInfo = (TextView) findViewById(R.id.storge_space_info_tv);

        listView.setOnItemClickListener(itemClickListener);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        updateStorageInfo();
    }

    private void initTitleBar() {
        String title = course.getCourseName();
        TitleView titleView = new TitleView(this);
        titleView.setTitle(title);
        titleView.setEditBtnEanbled(true);
        titleView.setOnTitleViewListener(titleViewListener);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(titleView);
    }

    private void loadCatalogs() {
        catalogList = BaseApp.downloadService.getCatalogsByCourse(course);
        adapter.setCatalogs(catalogList);
    }

    /**
     * 更新存储空间信息
     */
    public void updateStorageInfo() {
        long totalSize = StorageUtil.getSdCardTotalSize();
        long availableSize = StorageUtil.getSdCardAvailableSize();
        long usedSize = totalSize - availableSize;
        // Gives the used share of the card as a whole percent, truncated. For example, 32 GB total
        // and 8 GB free give 24 GB used and a progress of 75.
        int progress = (int) ((usedSize * 100) / totalSize);
        storageProgress.setProgress(progress);
        // 更新文本信息
        storageInfo.setText(String.format("占用空间 %1$s，可用空间 %2$s",
                FileUtil.formatGigabytes(usedSize), FileUtil.formatGigabytes(availableSize)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_catalog_select_all_btn://全选
                // Clearing first keeps select-all from adding an entry twice when some entries
                // were already selected.
                selectedList.clear();
                for (CatalogModel catalog : catalogList) {
                    catalog.setSelected(true);
                    selectedList.add(catalog);
                }
                adapter.setCatalogs(catalogList);
                break;
            case R.id.download_catalog_delete_btn://删除
                // Each selected entry is deleted through the service and removed from the shared
                // list; the adapter is then refreshed once.
                for (CatalogModel catalog : selectedList) {
                    BaseApp.downloadService.deleteDownload(catalog);
                    catalogList.remove(catalog);
                }
                adapter.setCatalogs(catalogList);
                selectedList.clear();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the adapter's per-row selection changes and mirrors them into selectedList.
     */
    CatalogListener selectionListener = new CatalogListener() {
        @Override
        public void onCatalogSelected(boolean isSelected, CatalogModel catalog) {
            if (isSelected) {
                selectedList.add(catalog);
            } else {
                selectedList.remove(catalog);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_download_catalog);

        // A course must arrive under this key; without it the activity closes before views or
        // catalogs are loaded.
        course = (CourseModel) getIntent().getExtras().getSerializable("com.norrotix.model.CourseModel");
        if (course == null) {
            finish();
            return;
        }

        context = this;
        initViews();
        loadCatalogs();
    }

    @Override
    public void onDestroy() {
        // adapter is null only when onCreate ended early, so saving is skipped in that case.
        if (adapter != null) {
            if (BaseApp.downloadService != null) {
                BaseApp.downloadService.saveAll();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng analytics session and page tracking for this screen, paired with the calls in
        // onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("DownloadCatalogScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows whenever the screen comes back, so download state changes made while it
        // was hidden show up.
        adapter.notifyDataSetChanged();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("DownloadCatalogScreen");
    }
}
