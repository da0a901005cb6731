/*
 * Binds catalog nodes as chapter rows that show a title and an image, reusing row views through a
 * holder kept in the view's tag. One image URL, set for the whole adapter, is shown on every row,
 * and the row at the selected position gets a green title.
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
import com.norrotix.main.R;
import com.norrotix.model.CatalogModel;

import java.util.List;

public class ChapterAdapter extends BaseAdapter {

	private Context context;

	private List<CatalogModel> chapterList;
	
	/**
	 * Starts at -1, which matches no position, so no title is green unless this field changes.
	 */
	private int selectedPosition = -1;

    private String imageUrl;

    private boolean enabled = false;
	
	public ChapterAdapter(Context context, List<CatalogModel> chapterList) {
		this.context = context;
		this.chapterList = chapterList;
	}

    /**
     * Does not redraw. Rows bound after the call use the new URL; rows already on screen keep
     * their old image until they are rebound.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

	public void setChapterList(List<CatalogModel> chapterList) {
		this.chapterList = chapterList;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chapterList == null ? 0 : chapterList.size();
	}

	@Override
	public Object getItem(int position) {
		return chapterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		CatalogModel model = chapterList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter, null);
			holder = new ViewHolder();
			holder.iconView = (ImageView)convertView.findViewById(R.id.it_chapter_img);
			holder.titleText = (TextView)convertView.findViewById(R.id.it_chapter_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleText.setText(model.getNodeName());
        String imgUrl = TextUtils.isEmpty(imageUrl) ? "drawable://2131034145" : imageUrl;
        BaseApp.imageLoader.displayImage(imgUrl, holder.iconView, BaseApp.defaultImageOptions);
		// Both branches set the colour, so a recycled row does not keep the green from another
		// position.
		if (position == selectedPosition) {
			holder.titleText.setTextColor(context.getResources().getColor(R.color.app_green));
		} else {
			holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}

	final class ViewHolder {

		ImageView iconView;
		TextView titleText;
	}
}
