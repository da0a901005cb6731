/*
 * Lists members grouped under a label taken from each member's compare string, and loads each
 * avatar through the shared image loader on BaseApp. Each row checks its neighbours to decide
 * whether it starts a group, which shows the label, and whether the group continues into the next
 * row, which shows the split line. Members with the same compare string must sit next to each
 * other to share one label.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.MassMemberOrderedModel;
import com.norrotix.view.CircularImageView;

import java.util.List;

public class MassMemberOrderedAdapter extends BaseAdapter {
	private Context context;
	private List<MassMemberOrderedModel> members;

	public MassMemberOrderedAdapter(Context context,List<MassMemberOrderedModel> models) {
		super();
		this.context = context;
		this.members = models;
	}

	@Override
	public int getCount() {
		return members != null ? members.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MassMemberOrderedViewHolder holder = null;
		// Child views are looked up once per inflated row and cached in its tag for recycled rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_mass_member_ordered_list, null);
			holder = new MassMemberOrderedViewHolder();
			holder.topView = convertView.findViewById(R.id.mass_member_top_view);
			holder.labelView = convertView.findViewById(R.id.mass_member_label_view);
			holder.labelText = (TextView) convertView
					.findViewById(R.id.mass_member_label);
			holder.memberImage = (CircularImageView) convertView.findViewById(R.id.mass_member_image_view);
			holder.nameText = (TextView) convertView.findViewById(R.id.mass_member_name);
			holder.splitLine = convertView.findViewById(R.id.list_split_line);
			convertView.setTag(holder);
		} else {
			holder = (MassMemberOrderedViewHolder) convertView.getTag();
		}
		
		MassMemberOrderedModel member = members.get(position);
		// The label text is set on every row, even when the label is hidden, so it is correct
		// whenever a recycled row shows it.
		holder.labelText.setText(member.getMemberNameCompareStr());
		BaseApp.imageLoader.displayImage(member.getMemberHeaderUrl(), holder.memberImage, 
				BaseApp.exactRgbImageOptions);
		holder.nameText.setText(member.getMemberName());
		
		// A row starts a group when its string is null or differs from the previous row's. With
		// strings A, A, B the first row shows its label without topView, the second hides both,
		// and the third shows both.
		if (position != 0) {
			MassMemberOrderedModel oldModel = members.get(position - 1);
			if (member.getMemberNameCompareStr() != null && member.getMemberNameCompareStr().equals(
					oldModel.getMemberNameCompareStr())) {
				holder.topView.setVisibility(View.GONE);
				holder.labelView.setVisibility(View.GONE);
			} else {
				holder.topView.setVisibility(View.VISIBLE);
				holder.labelView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.topView.setVisibility(View.GONE);
			holder.labelView.setVisibility(View.VISIBLE);
		}
		
		// The split line shows only when the next row has the same non-null string, so it
		// separates members within a group. For A, A, B only the first row shows it, and the last
		// row never does.
		if (position < getCount() - 1) {
			MassMemberOrderedModel nextModel = members.get(position + 1);
			if (member.getMemberNameCompareStr() != null && member.getMemberNameCompareStr().equals(
					nextModel.getMemberNameCompareStr())) {
				holder.splitLine.setVisibility(View.VISIBLE);
			} else {
				holder.splitLine.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.splitLine.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	final class MassMemberOrderedViewHolder {
		View topView;
		View labelView;
		TextView labelText;
		CircularImageView memberImage;
		TextView nameText;
		View splitLine;
	}
	
}
