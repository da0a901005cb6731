/*
 * Supplies the cells of a member grid, each showing one member's header image in a round image
 * view, loaded from the URL in the list passed in. Cells are recycled, and each keeps its image
 * view in a holder stored as the view's tag.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.MassMemberModel;
import com.norrotix.view.CircularImageView;

import java.util.List;

public class MassMemberAdapter extends BaseAdapter {
	private Context context;
	private List<MassMemberModel> members;
	
	public MassMemberAdapter(Context context,List<MassMemberModel> members){
		this.context = context;
		this.members = members;
	}
	
	@Override
	public int getCount() {
		// A null member list counts as empty.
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
		MassMemberViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mass_member_grid, null);
			holder = new MassMemberViewHolder();
			holder.imageView = (CircularImageView)convertView.findViewById(R.id.mass_member_image_view);
			convertView.setTag(holder);
		}else{
			holder = (MassMemberViewHolder)convertView.getTag();
		}
		MassMemberModel member = members.get(position);
		// The image is requested on every bind, so a recycled cell replaces the previous member's
		// picture with this one's.
		BaseApp.imageLoader.displayImage(member.getMemberHeaderUrl(), holder.imageView, BaseApp.exactRgbImageOptions);
		return convertView;
	}
	
	final class MassMemberViewHolder{
		ImageView imageView;
	}

}
