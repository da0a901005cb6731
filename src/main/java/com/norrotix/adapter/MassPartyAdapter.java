/*
 * Lists parties, each row showing an image loaded through the shared image loader on BaseApp
 * beside title, location, date and member count. Rows are recycled through a holder kept in the
 * view tag, and a null list shows no rows.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.MassPartyModel;

import java.util.List;

public class MassPartyAdapter extends BaseAdapter {
	private Context context;
	private List<MassPartyModel> parties;

	public MassPartyAdapter(Context context,List<MassPartyModel> parties) {
		this.context = context;
		this.parties = parties;
	}
	@Override
	public int getCount() {
		if (parties == null)
			return 0;
		return parties.size();
	}
	

	@Override
	public Object getItem(int position) {
		return parties.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MassPartyViewHolder holder = null;
		// Each inflated row looks up its five child views once and stores them in its tag.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mass_party_list,null);
			holder = new MassPartyViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.mass_party_image_view);
			holder.titleView = (TextView) convertView.findViewById(R.id.mass_party_title);
			holder.locationView = (TextView) convertView.findViewById(R.id.mass_party_location);
			holder.timeView = (TextView) convertView.findViewById(R.id.mass_party_time);
			holder.countView = (TextView) convertView.findViewById(R.id.mass_party_count);
			convertView.setTag(holder);
		}else{
			holder = (MassPartyViewHolder) convertView.getTag();
		}
		MassPartyModel party = parties.get(position);
		// The image load starts on every bind, so a recycled row is pointed at the current party's
		// image.
		BaseApp.imageLoader.displayImage(party.getPartyImageUrl(), holder.imageView, 
				BaseApp.exactRgbImageOptions);
		// Every text field is reset on each bind, so recycled rows hold no values from an earlier
		// party.
		holder.titleView.setText(party.getPartyTitle());
		holder.locationView.setText(party.getPartyLocation());
		holder.timeView.setText(party.getPartyDate());
		holder.countView.setText(party.getPartyMemberCount());
		return convertView;
	}
	
	
	final class MassPartyViewHolder{
		ImageView imageView;
		TextView titleView;
		TextView locationView;
		TextView timeView;
		TextView countView;
	}
}
