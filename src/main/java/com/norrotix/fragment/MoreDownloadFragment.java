/*
 * Lists the courses that the download service holds for the current login id and opens
 * DownloadCatalogActivity for the tapped course. The courses are read once, before the adapter is
 * built, each time the view is created, so the list is a snapshot from that moment.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norrotix.adapter.CourseDownloadAdapter;
import com.norrotix.main.BaseApp;
import com.norrotix.main.DownloadCatalogActivity;
import com.norrotix.main.R;
import com.norrotix.model.CourseModel;

import java.util.List;

public class MoreDownloadFragment extends BaseFragment {

	private Context context;

	private View rootView;

	private ListView courseListView;
	private CourseDownloadAdapter courseAdapter;
	private List<CourseModel> courses;

	private void initList() {
		courseListView = (ListView) rootView.findViewById(R.id.download_course_lv);

		courseAdapter = new CourseDownloadAdapter(context, courses);
		courseListView.setAdapter(courseAdapter);

		courseListView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * 加载课程信息
	 */
	private void loadCourses() {
		// Keyed by the current login id; it runs synchronously, before initList hands the result
		// to the adapter.
		courses = BaseApp.downloadService.loadCourses(BaseApp.getInstance().getLoginId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.frg_more_download, container, false);

		context = getActivity();

		loadCourses();

		initList();

		return rootView;
	}

	// item 点击监听器
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(context, DownloadCatalogActivity.class);
			Bundle bundle = new Bundle();
			// position indexes the same list the adapter was built with, and the chosen course is
			// passed as a Serializable keyed by CourseModel's class name.
			bundle.putSerializable(CourseModel.class.getName(), courses.get(position));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
