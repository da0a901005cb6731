/*
 * Binds one CatalogModel download entry to a list row: refresh copies the model's name, selection,
 * size, progress and HttpHandler State into views that xUtils fills through the ViewInject fields,
 * so injection has to run before the first refresh. setModel swaps in another model and redraws
 * the row at once. The checkbox shows only while the owning adapter's selectMode is on. Refresh
 * can also change the model, marking a LOADING item with no handler as CANCELLED.
 */
package com.norrotix.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.model.CatalogModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.http.HttpHandler.State;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

final class CatalogItemHolder {

    final CatalogAdapter2 adapter;
    private CatalogModel model;
    private int position;

    @ViewInject(R.id.down_item_check)
    CheckBox checkBox;
    @ViewInject(R.id.down_item_status)
    ImageView statusIcon;
    @ViewInject(R.id.down_item_name)
    TextView nameView;
    @ViewInject(R.id.down_item_process_num)
    TextView sizeView;
    @ViewInject(R.id.down_item_process)
    ProgressBar progressBar;
    
    public CatalogItemHolder(CatalogAdapter2 adapter, CatalogModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    public void refresh() {
        long progress = model.getProgress(); // 完成的进度
        long fileSize = model.getFileSize();
        if(adapter.selectMode){
            //说明在选择模式，显示选择框
            checkBox.setVisibility(View.VISIBLE);
        }else{
            checkBox.setVisibility(View.GONE);
        }
        checkBox.setChecked(model.isSelected());
        nameView.setText(model.getNodeName());
        // Both views are made visible on every refresh because the SUCCESS case hides them, and a
        // reused row would otherwise stay hidden.
        progressBar.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        
        // While progress is below fileSize, both formatted values are shown with a slash between
        // them; once progress reaches or passes fileSize, only the total is shown.
        if (fileSize > progress) {
            sizeView.setText(FileUtil.formatSizeMb(progress) + "/"
                    + FileUtil.formatSizeMb(fileSize));
        } else {
            sizeView.setText(FileUtil.formatSizeMb(fileSize));
        }
        // A size of zero or less shows 0 instead of dividing by zero. The percentage is computed
        // in long before the int cast, so 3,000,000 of 12,000,000 gives 25.
        if (model.getFileSize() > 0)
            progressBar.setProgress((int) (progress * 100 / fileSize));
        else
            progressBar.setProgress(0);

        State state = model.getState();
        LogUtils.i(model.getNodeName() + "-状态：" + state);

        switch (state) {
            case WAITING:
                statusIcon.setImageResource(R.drawable.startdown);
                break;
            case STARTED:
                statusIcon.setImageResource(R.drawable.icon_pause);
                break;
            // A LOADING item with no handler gets the download icon, and its state is rewritten to
            // CANCELLED so later refreshes take the CANCELLED case.
            case LOADING:
                statusIcon.setImageResource(R.drawable.icon_pause);
                // 当前状态正在下载，如果下载任务不存在，则状态设置为已取消
                if (model.getHandler() == null) {
                    statusIcon.setImageResource(R.drawable.download);
                    model.setState(State.CANCELLED);
                }
                break;
            case FAILURE:
                statusIcon.setImageResource(R.drawable.download);
                break;
            case CANCELLED:
                statusIcon.setImageResource(R.drawable.download);
                break;
            case SUCCESS:
                statusIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            // Any other state keeps whatever icon the row last showed.
            default:
                break;
        }
    }

    /**
     * Every displayed value is read again from the new model, so a recycled holder shows nothing
     * of the previous item.
     */
    public void setModel(CatalogModel model) {
        this.model = model;
        refresh();
    }
}
