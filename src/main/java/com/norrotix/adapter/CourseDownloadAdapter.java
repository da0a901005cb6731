/*
 * Shows one row per course in a downloads list, with its cover, name, semester, how many of its
 * catalogs are downloaded, and the combined size of those downloads. For each row, the course is
 * first passed to the download service's prepareCourse, then its catalogs are fetched from the
 * same service and scanned. Only catalogs whose state is SUCCESS are counted and have their sizes
 * added. An empty course image URL falls back to a fixed drawable URI.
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
import com.norrotix.model.CourseModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.http.HttpHandler;

import java.util.List;

public class CourseDownloadAdapter extends BaseAdapter {

	private Context context;
	private List<CourseModel> courses;

	public CourseDownloadAdapter(Context context, List<CourseModel> courses) {
		this.context = context;
		this.courses = courses;
	}

	@Override
	public int getCount() {
		return courses == null ? 0 : courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseDownloadHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_download_course, null);
			holder = new CourseDownloadHolder();
			holder.coverView = (ImageView) convertView.findViewById(R.id.it_download_course_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.it_download_course_name_tv);
			holder.semesterView = (TextView) convertView.findViewById(R.id.it_download_course_semester_tv);
			holder.infoView = (TextView) convertView.findViewById(R.id.it_download_catalog_info_tv);
			holder.sizeView = (TextView) convertView.findViewById(R.id.it_download_size_tv);
			convertView.setTag(holder);
		} else {
			holder = (CourseDownloadHolder) convertView.getTag();
		}
		
		CourseModel course = courses.get(position);
		// Called on each bind, before getCatalogsByCourse reads the catalogs for the same course.
		BaseApp.downloadService.prepareCourse(course);
		holder.nameView.setText(course.getCourseName());
		holder.semesterView.setText(course.getSemesterName());
		List<CatalogModel> catalogs = BaseApp.downloadService.getCatalogsByCourse(course);
		long totalSize = 0;
		int downedNum = 0;
		for (int i = 0; i < catalogs.size(); i++) {
			CatalogModel catalog = catalogs.get(i);
			// Only finished downloads count: e.g. three catalogs, two of them in SUCCESS with
			// sizes 10 and 5, give downedNum 2 and totalSize 15 before formatting.
			if (catalog.getState().equals(HttpHandler.State.SUCCESS)) {
				downedNum++;
				totalSize = totalSize + catalog.getFileSize();
			}
		}
		String fileSize = FileUtil.formatMegabytes(totalSize);
		// Renders as "已下载N节" (N sections downloaded), and the size line as "共" (total) followed by
		// the formatted size.
		holder.infoView.setText(String.format("已下载%s节", downedNum));
		holder.sizeView.setText(String.format("共%s", fileSize));
		String imgUrl = "";
		// isEmpty treats null and empty URLs alike.
		if (TextUtils.isEmpty(course.getCourseImageUrl())) {
			imgUrl = "drawable://2131034145";
		} else {
			imgUrl = course.getCourseImageUrl();
		}
		BaseApp.imageLoader.displayImage(imgUrl, holder.coverView, BaseApp.exactImageOptions);
		return convertView;
	}

	final class CourseDownloadHolder {
		ImageView coverView;
		TextView nameView;
		TextView semesterView;
		TextView infoView;
		TextView sizeView;
	}

}
