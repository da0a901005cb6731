package com.norrotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.main.AnnouncesDetailActivity;
import com.norrotix.main.BaseApp;

import java.io.Serializable;

class AnnounceItemClickListener implements AdapterView.OnItemClickListener {

	final NoticeAnnouncesFragment fragment;

	AnnounceItemClickListener(NoticeAnnouncesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		if (BaseApp.getInstance().platform == 0) {
			Intent intent = new Intent(this.fragment.context, AnnouncesDetailActivity.class);
			Bundle bundle = new Bundle();
			// The position indexes the static list directly, so it must match the rows on screen;
			// the cast throws if the element is not Serializable.
			bundle.putSerializable("com.norrotix.model.AnnouncesModel", (Serializable) BaseApp.noticeList.get(position));
			intent.putExtras(bundle);
			fragment.a(intent);
		} else if (BaseApp.getInstance().platform == 1) {
			Intent intent = new Intent(this.fragment.context, AnnouncesDetailActivity.class);
			Bundle bundle = new Bundle();
			// The announces list is the one AnnounceListResponseHandler stores and passes to the
			// adapter, so positions line up with rows.
			bundle.putSerializable("com.norrotix.model.AnnouncesModelCJ", (Serializable) this.fragment.announces.get(position));
			intent.putExtras(bundle);
			fragment.a(intent);
		}
	}
}
