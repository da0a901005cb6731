/*
 * Backs a ListView of announcements: updateItems swaps in the whole list and asks for a redraw,
 * while getView builds each row from the item_notice layout. The row's view holder is kept in its
 * tag, so recycled rows skip the findViewById lookups. Every row shows the same icon and only the
 * AnnounceModel_CJ title, with the content and date views hidden.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.model.AnnounceModel_CJ;

import java.util.List;

public class AnnounceAdapter extends BaseAdapter {

	final NoticeAnnouncesFragment fragment;

	private Context context;

	/**
	 * A raw List: getView casts each element to AnnounceModel_CJ, so an element of any other type
	 * throws ClassCastException when its row is drawn.
	 */
	private List items;

	public AnnounceAdapter(NoticeAnnouncesFragment fragment, Context context, List items) {
		this.fragment = fragment;
		this.context = context;
		this.items = items;
	}

	/**
	 * Keeps the given reference as is, then notifies so the ListView calls getCount and getView
	 * again.
	 */
	public void updateItems(List items) {
		this.items = items;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be built before any data arrives;
		// getItem and getView are not called at zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so ids change meaning whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		NoticeItemViewHolder holder = null;
		if (null == convertView) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflating with a null parent means the root's layout_ attributes from the XML are
			// not applied.
			view = inflater.inflate(R.layout.item_notice, null);

			holder = new NoticeItemViewHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.iv_notice_icon);
			holder.titleView = (TextView) view.findViewById(R.id.tv_notice_title);
			holder.subtitleView = (TextView) view.findViewById(R.id.tv_notice_content);
			holder.dateView = (TextView) view.findViewById(R.id.tv_notice_date);

			// The holder is stored in the tag so the recycle branch below can read it back.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NoticeItemViewHolder) view.getTag();
		}
		AnnounceModel_CJ announce = (AnnounceModel_CJ) items.get(position);

		holder.icon.setImageResource(R.drawable.icon_notice_buje);
		holder.subtitleView.setVisibility(View.GONE);
		holder.dateView.setVisibility(View.GONE);
		holder.titleView.setText(announce.getInformTitle());

		return view;
	}
}
