/*
 * Lists notices, one row each with title, creator name, creation date and content, all taken as
 * text from the model. Rows are recycled through a holder kept in the view tag, and a null list
 * shows no rows.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.MassNoticeModel;

import java.util.List;

public class MassNoticeAdapter extends BaseAdapter {
	private Context context;
	private List<MassNoticeModel> notices;

	public MassNoticeAdapter(Context context,List<MassNoticeModel> notices) {
		this.context = context;
		this.notices = notices;
	}
	@Override
	public int getCount() {
		if (notices == null)
			return 0;
		return notices.size();
	}
	

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MassNoticeViewHolder holder = null;
		// The four text views are looked up once, when a row is inflated; recycled rows reuse them
		// from the tag.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mass_notice_list,null);
			holder = new MassNoticeViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.mass_notice_title);
			holder.createUserView = (TextView) convertView.findViewById(R.id.mass_notice_create_user);
			holder.createDateView = (TextView) convertView.findViewById(R.id.mass_notice_create_date);
			holder.descView = (TextView) convertView.findViewById(R.id.mass_notice_desc);
			convertView.setTag(holder);
		}else{
			holder = (MassNoticeViewHolder) convertView.getTag();
		}
		MassNoticeModel notice = notices.get(position);
		// All four fields are overwritten on every bind, so a recycled row never keeps the text of
		// the item it showed before.
		holder.titleView.setText(notice.getNoticeTitle());
		holder.createUserView.setText(notice.getNoticeCreateUsername());
		holder.createDateView.setText(notice.getNoticeCreateDate());
		holder.descView.setText(notice.getNoticeContent());
		return convertView;
	}
	
	
	final class MassNoticeViewHolder{
		TextView titleView;
		TextView createUserView;
		TextView createDateView;
		TextView descView;
	}
}
