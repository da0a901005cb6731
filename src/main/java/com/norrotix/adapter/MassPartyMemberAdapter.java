/*
 * Lists party members, each with a round avatar loaded through the shared image loader on BaseApp
 * and a name, and draws a split line under every row but the last. Rows are recycled through a
 * holder kept in the view tag, and a null list shows no rows.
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
import com.norrotix.model.MassPartyMemberModel;
import com.norrotix.view.CircularImageView;

import java.util.List;

public class MassPartyMemberAdapter extends BaseAdapter {
	
	private Context context;
	private List<MassPartyMemberModel> members;

	public MassPartyMemberAdapter(Context context,List<MassPartyMemberModel> members) {
		this.context = context;
		this.members = members;
	}
	@Override
	public int getCount() {
		if (members == null)
			return 0;
		return members.size();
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
		MassPartyMemberViewHolder holder = null;
		// Child views are found once per inflated row and kept in its tag.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mass_party_member_list,null);
			holder = new MassPartyMemberViewHolder();
			holder.imageView = (CircularImageView) convertView.findViewById(R.id.mass_party_member_image_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.mass_party_member_name);
			holder.splitLine = convertView.findViewById(R.id.list_split_line);
			convertView.setTag(holder);
		}else{
			holder = (MassPartyMemberViewHolder) convertView.getTag();
		}
		MassPartyMemberModel model = members.get(position);
		BaseApp.imageLoader.displayImage(model.getMemberHeaderUrl(), holder.imageView, 
				BaseApp.exactRgbImageOptions);
		holder.nameView.setText(model.getMemberName());
		// The last row hides its line with INVISIBLE, which keeps its space. With three members,
		// rows 0 and 1 show the line and row 2 hides it. Both cases are set because a recycled row
		// may come from either.
		if (position != getCount() - 1) {
			holder.splitLine.setVisibility(View.VISIBLE);
		} else {
			holder.splitLine.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	
	final class MassPartyMemberViewHolder{
		CircularImageView imageView;
		TextView nameView;
		View splitLine;
	}
}
