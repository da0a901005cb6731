/*
 * Fills a grid with course cards, each showing a cover, name, lecturer and a badge image. The list
 * comes from the constructor or from setCourses, which also redraws. getView reuses cards through
 * a ViewHolder and dims courses that cannot be learned. Both images are requested from the
 * app-wide image loader on every bind.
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
import com.norrotix.model.CourseInfoModel;

import java.util.List;

public class CourseGridAdapter extends BaseAdapter {

	private Context context;
	private List<CourseInfoModel> courses;
	
	public CourseGridAdapter(Context context, List<CourseInfoModel> courses) {
		this.context = context;
		this.courses = courses;
	}

	public void setCourses(List<CourseInfoModel> courses) {
		this.courses = courses;
		super.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list, as passed by CourseSemesterAdapter on creation, shows an empty grid.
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
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_course_grid, null);
			holder = new ViewHolder();
			holder.coverImage = (ImageView)convertView.findViewById(R.id.item_grid_course_cover_img);
			holder.nameText = (TextView)convertView.findViewById(R.id.item_grid_course_name_tv);
			holder.teacherText = (TextView)convertView.findViewById(R.id.it_grid_course_main_teacher_tv);
			holder.jzImage = (ImageView)convertView.findViewById(R.id.jz_course_iv);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CourseInfoModel course = courses.get(position);
		// Unavailable courses are drawn at half opacity. The alpha is set on every bind because a
		// recycled card may have been dimmed for a different course.
		convertView.setAlpha(course.isCourseCanLearn() ? 1.0f : 0.5f);
		
		holder.nameText.setText(course.getCourseName());
		holder.teacherText.setText(course.getCourseLecturer());
		// GONE hides the badge without leaving a gap for non-jz courses. Its image is still loaded
		// below either way.
		holder.jzImage.setVisibility(course.isJzType() ? View.VISIBLE : View.GONE);
		
		String coverUrl = TextUtils.isEmpty(course.getSmallCourseImageUrl()) ? "drawable://2131034145" : course.getSmallCourseImageUrl();
		BaseApp.imageLoader.displayImage(coverUrl, holder.coverImage, BaseApp.defaultImageOptions);
		// The badge source is a fixed bundled drawable, loaded with BaseApp's rounded image
		// options.
		BaseApp.imageLoader.displayImage("drawable://2131034173", holder.jzImage, BaseApp.roundedFifteenImageOptions);
		
		return convertView;
	}

	final class ViewHolder {
		ImageView coverImage;
		TextView nameText;
		TextView teacherText;
		ImageView jzImage;
	}
}
