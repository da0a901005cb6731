/*
 * Shows catalog nodes as list rows, each with a learning-status icon, a title, a play icon and an
 * optional selection checkbox. One row, chosen by position, is highlighted as the current one. In
 * edit mode, checkboxes appear only for nodes the download service does not find, and ticking one
 * writes the choice into the model and reports it to an optional listener. The setters for the
 * list, the selection and the edit mode each redraw the list.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.listener.CatalogListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.CatalogModel;

import java.util.List;

public class CatalogAdapter extends BaseAdapter {

	private Context context;

	private List<CatalogModel> catalogList;

	/**
	 * Position of the highlighted row; -1 matches no position, so nothing is highlighted until
	 * setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	/**
	 * Optional; when it is null, checkbox clicks still update the model but nothing is reported.
	 */
	private CatalogListener checkListener;

    private boolean editMode = false;
	
	public CatalogAdapter(Context context, List<CatalogModel> catalogList) {
		this.context = context;
		this.catalogList = catalogList;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		super.notifyDataSetChanged();
	}

	public void setCheckListener(CatalogListener checkListener) {
		this.checkListener = checkListener;
	}

	public void setCatalogList(List<CatalogModel> catalogList) {
		this.catalogList = catalogList;
		super.notifyDataSetChanged();
	}

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        super.notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return this.editMode;
    }

	@Override
	public int getCount() {
		return catalogList == null ? 0 : catalogList.size();
	}

	@Override
	public Object getItem(int position) {
		return catalogList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		CatalogModel model = catalogList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_catalog, null);
			holder = new ViewHolder();
			holder.rootView = convertView;
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.it_catalog_check_box);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.it_catalog_status);
			holder.titleText = (TextView)convertView.findViewById(R.id.it_catalog_title_tv);
			holder.playIcon = (ImageView)convertView.findViewById(R.id.it_catalog_play);
			// The listener is made once per inflated view, so it reads the model from the checkbox
			// tag at click time. Capturing the model bound at inflation would break once the row
			// is recycled for another node.
			final ViewHolder clickHolder = holder;
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CheckBox checkBox = (CheckBox)v;
					checkBox.setChecked(checkBox.isChecked());
					CatalogModel model = (CatalogModel)clickHolder.checkBox.getTag();
					// Stores the choice in the model itself; getView reads it back to restore the
					// checkbox on whichever row later shows this node.
					model.setSelected(checkBox.isChecked());
					if (checkListener != null) {
						checkListener.onCatalogSelected(checkBox.isChecked(), model);
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Re-tagged on every bind so that the shared click listener acts on the model this row
		// currently shows.
		holder.checkBox.setTag(model);
        // For example, in edit mode a node the download service finds gets no checkbox, while one
        // it does not find gets one. Outside edit mode, no row shows a checkbox.
        holder.checkBox.setVisibility(editMode && BaseApp.downloadService.findCatalog(model) == null ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(model.isSelected());
		holder.titleText.setText(model.getNodeName());
		// The status strings "0", "1" and "2" each pick their own icon; any other value leaves the
		// icon as it was.
		if ("0".equals(model.getStatus())) {
			holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_learn_status_0));
		} else if ("1".equals(model.getStatus())) {
			holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_learn_status_1));
		} else if ("2".equals(model.getStatus())) {
			holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_learn_status_2));
		}
		// Both branches set the background, the title colour and the play icon, so a recycled row
		// never keeps the highlight from another position.
		if (position == selectedPosition) {
			holder.rootView.setBackgroundResource(R.color.apply_item_bg);
			holder.titleText.setTextColor(context.getResources().getColor(R.color.app_green));
			holder.playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_learn_video_playing));
		} else {
			holder.rootView.setBackgroundResource(R.color.transparent);
			holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
			holder.playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_learn_video_play));
		}
		return convertView;
	}

	final class ViewHolder {

		View rootView;
		CheckBox checkBox;
		ImageView statusIcon;
		ImageView playIcon;
		TextView titleText;
	}
}
