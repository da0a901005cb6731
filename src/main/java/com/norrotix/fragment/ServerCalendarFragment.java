/*
 * Shows a single calendar image. It picks one of two drawable URIs depending on whether
 * FileUtil.isLargeScreen reports a large screen, and displays it through BaseApp.imageLoader when
 * the view is created.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.util.FileUtil;

public class ServerCalendarFragment extends BaseFragment {

	private View rootView;

	private Context context;

	private ImageView calendarImg;

	private String defaultImageUri = "drawable://2131034338";
	private String alternateImageUri = "drawable://2131034339";

	private void loadCalendarImage() {
		// Must run after rootView is inflated, which onCreateView ensures by calling this after
		// inflate.
		calendarImg = (ImageView) rootView.findViewById(R.id.school_calendar_img);

		String imageUri = defaultImageUri;
		if (FileUtil.isLargeScreen(getActivity())) {
			imageUri = alternateImageUri;
		}
		BaseApp.imageLoader.displayImage(imageUri, calendarImg, BaseApp.plainRgbImageOptions);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_server_calendar, container, false);

		context = getActivity();

		loadCalendarImage();

		return rootView;
	}
}
