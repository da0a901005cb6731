/*
 * Renders a list of announcements, one row per AnnouncesModel, reusing recycled rows through a
 * view holder stored in each row's tag. An unread item shows a red state icon with its read label
 * and content text, while any other item shows a green icon and its title only.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.AnnouncesModel;

import java.util.List;

public class AnnouncesAdapter extends BaseAdapter {
	private Context context;
	private List<AnnouncesModel> announces;

	public AnnouncesAdapter(Context context,List<AnnouncesModel> announces) {
		this.context = context;
		this.announces = announces;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		if (announces == null)
			return 0;
		return announces.size();
	}
	

	@Override
	public Object getItem(int position) {
		return announces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnnouncesViewHolder holder = null;
		// The child views are looked up once, when a row is first built, and cached in its tag;
		// recycled rows read them back.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_announces,null);
			holder = new AnnouncesViewHolder();
			holder.stateImage = (ImageView) convertView.findViewById(R.id.it_announces_state_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.it_announces_title_tv);
			holder.readView = (TextView) convertView.findViewById(R.id.it_announces_read_tv);
			holder.contentView = (TextView) convertView.findViewById(R.id.it_announces_content_tv);
			convertView.setTag(holder);
		}else{
			holder = (AnnouncesViewHolder) convertView.getTag();
		}
		AnnouncesModel announce = announces.get(position);
		// Only the flag value "0" counts as unread. Both branches set the icon and both
		// visibilities because a recycled row may still carry the state of another item.
		if(announce.getIsRead().equals("0")){
			holder.stateImage.setImageResource(R.drawable.ic_state_red);
			holder.readView.setVisibility(View.VISIBLE);
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(announce.getContent());
		}else{
			holder.stateImage.setImageResource(R.drawable.ic_state_green);
			holder.readView.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.GONE);
		}
		holder.titleView.setText(announce.getTitle());
		return convertView;
	}
	
	
	final class AnnouncesViewHolder{
		ImageView stateImage;
		TextView titleView;
		TextView readView;
		TextView contentView;
	}
}
