/*
 * Shows a list of education items as single text rows, each holding the item's title. setEduList
 * replaces the list and refreshes the attached view; a null list shows no rows.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.EduModel;

import java.util.List;

public class EduAdapter extends BaseAdapter {

	private Context context;
	private List<EduModel> eduList;

	public EduAdapter(Context context, List<EduModel> eduList) {
		this.context = context;
		this.eduList = eduList;
	}

	public void setEduList(List<EduModel> eduList) {
		this.eduList = eduList;
		// notifyDataSetChanged makes the attached view read getCount again and rebind its visible
		// rows from the new list.
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return eduList == null ? 0 : eduList.size();
	}

	@Override
	public Object getItem(int position) {
		return eduList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EduHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_edu, null);
			holder = new EduHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.it_edu_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (EduHolder) convertView.getTag();
		}

		EduModel edu = eduList.get(position);
		holder.titleView.setText(edu.getTitle());
		return convertView;
	}

	final class EduHolder {
		TextView titleView;
	}

}
