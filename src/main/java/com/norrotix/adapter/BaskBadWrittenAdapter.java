/*
 * Fills list rows with an image, a title and up to four news lines for each model, reusing row
 * views through a holder kept in the view's tag. The image is loaded asynchronously through the
 * app-wide image loader, and the news entries map one to one onto four fixed text views.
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
import com.norrotix.model.BaskBadWrittenModel;

import java.util.List;

public class BaskBadWrittenAdapter extends BaseAdapter {

	private Context context;
	
	private List<BaskBadWrittenModel> baskList;
	
	public BaskBadWrittenAdapter(Context context, List<BaskBadWrittenModel> baskList) {
		this.context = context;
		this.baskList = baskList;
	}

	@Override
	public int getCount() {
		return baskList != null ? baskList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return baskList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bask_bad_written, null);
			holder = new ViewHolder();
			holder.iconImage = (ImageView) convertView.findViewById(R.id.bask_icon_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.bask_title_text);
			holder.newsOneText = (TextView) convertView.findViewById(R.id.bask_news_one_text);
			holder.newsTwoText = (TextView) convertView.findViewById(R.id.bask_news_two_text);
			holder.newsThreeText = (TextView) convertView.findViewById(R.id.bask_news_three_text);
			holder.newsFourText = (TextView) convertView.findViewById(R.id.bask_news_four_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BaskBadWrittenModel model = baskList.get(position);
		// Loaded asynchronously by the app-wide image loader into this row's image view, using the
		// shared exactRgbImageOptions.
		BaseApp.imageLoader.displayImage(model.getBaskImageUrl(), holder.iconImage, BaseApp.exactRgbImageOptions);
		holder.titleText.setText(model.getBaskTitle());
		// Only the first four entries are shown. For example, a list of six leaves entries 4 and 5
		// unseen, while a list of two fills slots one and two and clears slots three and four.
		List<String> baskNewsList = model.getBaskNewsList();
		if (baskNewsList != null) {
			if (baskNewsList.size() > 0) {
				holder.newsOneText.setText(baskNewsList.get(0));
			} else {
				// Each missing slot is set to null so that a recycled row does not keep text from
				// the model it showed before.
				holder.newsOneText.setText(null);
			}
			if (baskNewsList.size() > 1) {
				holder.newsTwoText.setText(baskNewsList.get(1));
			} else {
				holder.newsTwoText.setText(null);
			}
			if (baskNewsList.size() > 2) {
				holder.newsThreeText.setText(baskNewsList.get(2));
			} else {
				holder.newsThreeText.setText(null);
			}
			if (baskNewsList.size() > 3) {
				holder.newsFourText.setText(baskNewsList.get(3));
			} else {
				holder.newsFourText.setText(null);
			}
			
		} else {
			// A null news list is handled like an empty one, so all four slots are cleared.
			holder.newsOneText.setText(null);
			holder.newsTwoText.setText(null);
			holder.newsThreeText.setText(null);
			holder.newsFourText.setText(null);
		}
		return convertView;
	}

	final class ViewHolder {

		ImageView iconImage;//展示图片
		TextView titleText;//标题
		TextView newsOneText;//新闻信息
		TextView newsTwoText;//新闻信息
		TextView newsThreeText;//新闻信息
		TextView newsFourText;//新闻信息
	}
}
