/*
 * Lists semesters for a sticky-headers list: each semester's name is a header, with its courses
 * shown as a non-scrolling grid beneath it. Header and body share the same position in the
 * semesters list. Each body row owns a CourseGridAdapter that is created once and refilled through
 * setCourses on every bind. The click listener passed to the constructor is attached to each grid,
 * so course taps go straight to the caller.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.CourseSemesterModel;
import com.norrotix.ui.NoScrollBarGridView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

public class CourseSemesterAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
	private Context context;
	private List<CourseSemesterModel> semesters;
	private AdapterView.OnItemClickListener itemClickListener;
	
	public CourseSemesterAdapter(Context context, AdapterView.OnItemClickListener itemClickListener)
	{
		this.context = context;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public long getHeaderId(int position)
	{
		// Using the position as the header id gives every semester its own header; positions
		// sharing an id would be grouped under one header.
		return position;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		HeaderHolder headerHolder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.course_semester_list_header, null);
			headerHolder = new HeaderHolder();
			headerHolder.semesterText = (TextView)convertView.findViewById(R.id.semester_text);
			convertView.setTag(headerHolder);
		}
		else
		{
			headerHolder = (HeaderHolder) convertView.getTag();
		}
		
		// Header and body read the same semesters entry, so both need setSemesters to have
		// supplied a list that covers the position.
		CourseSemesterModel semester = semesters.get(position);
		headerHolder.semesterText.setText(semester.getSemesterName());
		
		return convertView;
	}

	public void setSemesters(List<CourseSemesterModel> semesters)
	{
		this.semesters = semesters;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return semesters != null ? semesters.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return semesters.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GridHolder gridHolder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.course_semester_list, null);
			gridHolder = new GridHolder();
			gridHolder.gridView = (NoScrollBarGridView)convertView.findViewById(R.id.course_grid);
			// The grid's adapter starts with a null list and is filled on each bind, so a recycled
			// row simply swaps in the next semester's courses.
			gridHolder.adapter = new CourseGridAdapter(context, null);
			gridHolder.gridView.setAdapter(gridHolder.adapter);
			convertView.setTag(gridHolder);
			// The listener is attached once, when the row view is created. With a null listener,
			// grid taps go unhandled.
			if (itemClickListener != null)
				gridHolder.gridView.setOnItemClickListener(itemClickListener);
		}
		else
		{
			gridHolder = (GridHolder) convertView.getTag();
		}
		
		CourseSemesterModel semester = semesters.get(position);
		gridHolder.adapter.setCourses(semester.getCourseList());

		return convertView;
	}

	final class HeaderHolder
	{
		TextView semesterText; // 学期
	}
	
	final class GridHolder
	{
		NoScrollBarGridView gridView;
		CourseGridAdapter adapter;
	}
}
