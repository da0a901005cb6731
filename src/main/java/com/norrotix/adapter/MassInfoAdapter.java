/*
 * Supplies list rows, each with a round icon, a name and a status button whose label and colour
 * follow the item's apply status code. The icon loads through the shared image loader and falls
 * back to a bundled default if loading fails. Taps on the button are reported with the row's
 * position to an optional IndexListener, which decides the action.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.listener.IndexListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.MassInfoModel;
import com.norrotix.view.CircularImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class MassInfoAdapter extends BaseAdapter {
	private Context context;
	private List<MassInfoModel> items;
	/**
	 * May be null; then this adapter sets no click listener on the status button.
	 */
	private IndexListener listener;
	
	public MassInfoAdapter(Context context,List<MassInfoModel> items,IndexListener listener){
		this.context = context;
		this.items = items;
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		MassInfoViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mass_info_list, null);
			holder = new MassInfoViewHolder();
			holder.iconView = (CircularImageView)convertView.findViewById(R.id.mass_icon_image);
			holder.nameText = (TextView)convertView.findViewById(R.id.mass_name_text);
			holder.statusButton = (Button)convertView.findViewById(R.id.mass_status_btn);
			convertView.setTag(holder);
		}else{
			holder = (MassInfoViewHolder)convertView.getTag();
		}
		MassInfoModel massInfo = items.get(position);
		// Only the failure callback does anything here, swapping in the default icon; the other
		// three are empty.
		BaseApp.imageLoader.displayImage(massInfo.getMassIconImageUrl(), holder.iconView, BaseApp.exactRgbImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (view != null && view instanceof ImageView) {
                    ((ImageView) view).setImageResource(R.drawable.ic_default_mass);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

        });
		holder.nameText.setText(massInfo.getMassName());
		// Putting the literal first keeps a null code from throwing, so it falls to the last
		// branch. "0" gives a red apply-to-join label, "1" a dark yellow pending-review label and
		// "2" a green enter label.
		if("0".equals(massInfo.getApplyStatusCode())){
			holder.statusButton.setText("申请入社");
			holder.statusButton.setBackgroundColor(context.getResources().getColor(R.color.red));
		}else if("1".equals(massInfo.getApplyStatusCode())){
			holder.statusButton.setText("待审核");
			holder.statusButton.setBackgroundColor(context.getResources().getColor(R.color.dark_yellow));
		}else if("2".equals(massInfo.getApplyStatusCode())){
			holder.statusButton.setText("进入社团");
			holder.statusButton.setBackgroundColor(context.getResources().getColor(R.color.app_green));
		}else{
			// Any other code leaves the button with empty text on a transparent background.
			holder.statusButton.setText("");
			holder.statusButton.setBackgroundColor(Color.TRANSPARENT);
		}
		if(listener != null){
			// A new listener on each bind captures this row's position, so a recycled button
			// reports the right index.
			holder.statusButton.setOnClickListener(new View.OnClickListener() {  
			    @Override  
			    public void onClick(View v) {  
			    	listener.onIndexChanged(position);
			    }  
			});
		}
		return convertView;
	}
	
	final class MassInfoViewHolder{
		CircularImageView iconView;
		TextView nameText;
		Button statusButton;
	}

}
