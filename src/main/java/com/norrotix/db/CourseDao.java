/*
 * Stores and lists CourseModel rows through the DbUtils shared by DbHelper. saveIfAbsent inserts a
 * course only when exists finds no row with the same loginId, courseCode and semesterCode.
 * getCourses returns the courses of one loginId and falls back to an empty list when the query
 * gives null. Each DbException is logged, not thrown.
 */
package com.norrotix.db;

import android.content.Context;

import com.norrotix.model.CourseModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 课程数据存取
 */
public class CourseDao {
	private DbUtils dbUtils;

	public CourseDao(Context context) {
		dbUtils = DbHelper.getDbUtils(context);
	}

	private CourseModel cachedCourse;

	private boolean exists(CourseModel course) {
		try {
			// A course's identity here is the triple loginId, courseCode and semesterCode.
			cachedCourse = dbUtils.findFirst(Selector
					.from(CourseModel.class)
					.where("loginId", "=", course.getLoginId())
					.and("courseCode", "=", course.getCourseCode())
					.and("semesterCode", "=", course.getSemesterCode()));

		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}

		return cachedCourse != null;
	}

	private List courses;

	public List getCourses(String loginId) {
		try {
			courses = dbUtils.findAll(Selector.from(CourseModel.class).where("loginId", "=", loginId));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}

		if (courses == null) {
			courses = new ArrayList();
		}

		return courses;
	}

	public void saveIfAbsent(CourseModel course) {
		try {
			if (!exists(course))
				dbUtils.saveBindingId(course);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

}
