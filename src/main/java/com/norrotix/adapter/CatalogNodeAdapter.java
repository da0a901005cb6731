/*
 * Feeds a list of CatalogModel nodes to an AdapterView, with one row per node showing its name and
 * a shared icon. getView inflates a row only when no recycled view is given, and keeps that row's
 * views in a CatalogNodeViewHolder stored in the row tag. On every call it sets the text, icon and
 * text color again. setItems swaps the whole list and triggers a redraw.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.model.CatalogModel;

import java.util.List;

/**
 * 
 * 课件目录适配器
 */
public class CatalogNodeAdapter extends BaseAdapter {

	/** 上下文对象 */
	private Context context;
	/** 左边图标URL */
	private String imageUrl;
	/** 项目列表 */
	private List items;
	
	/** 记录当前点击的位置 */  
    private int selectedPosition = -1;
    /** 是否处于可编辑状态 */
    private boolean editable = false;
	
	public CatalogNodeAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Every row uses this one URL; a null or empty value falls back to a fixed drawable URI in
	 * getView.
	 */
	public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
	
	public void setItems(List items) {
		this.items = items;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still assume items is non-null and
		// position is in range.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CatalogNodeViewHolder holder = null;
		CatalogModel model = (CatalogModel) items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(2130903099, null);
			holder = new CatalogNodeViewHolder(this);
		    holder.iconView = (ImageView) convertView.findViewById(2131099931);
			holder.nameView = (TextView) convertView.findViewById(2131099932);
			convertView.setTag(holder);
		} else {
			holder = (CatalogNodeViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(model.getNodeName());
		
		String url = imageUrl;
        if (TextUtils.isEmpty(url)) {
            url = "drawable://2130837528";
        }
        BaseApp.imageLoader.a(url, holder.iconView, 
                BaseApp.userImageOptions);
		
        // Both branches set a color because a recycled row keeps its old one. While
        // selectedPosition is at its initial -1 no row matches, since positions start at 0.
        if (position == selectedPosition)
            holder.nameView.setTextColor(context.getResources().getColor(2131296256));
        else
            holder.nameView.setTextColor(context.getResources().getColor(2131296259));
		
		return convertView;
	}

}
