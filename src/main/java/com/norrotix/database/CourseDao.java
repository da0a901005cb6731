/*
 * Reads and saves course rows per login through the shared DbUtils handle from DbManager, logging
 * and swallowing every database error. Results pass through the courses and found fields, which
 * are reset at the start of each method.
 */
package com.norrotix.database;

import android.content.Context;

import com.norrotix.model.CourseModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: CourseDao
 * @Description: Course数据库操作实现
 * 
 */
public class CourseDao {

	private DbUtils db;
	private List<CourseModel> courses;
	private CourseModel found;

	public CourseDao(Context context) {
		db = DbManager.getDb(context);
	}

	/**
	 * A course counts as the same when login id, course code and semester code all match; a failed
	 * query counts as not found.
	 */
	private boolean exists(CourseModel model) {
		found = null;
		try {
			found = db.findFirst(Selector.from(CourseModel.class)
					.where("loginId", "=", model.getLoginId())
					.and("courseCode", "=", model.getCourseCode())
					.and("semesterCode", "=", model.getSemesterCode()));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		return found != null;
	}

	public List<CourseModel> findAllByLogin(String loginId) {
		courses = null;
		try {
			courses = db.findAll(Selector.from(CourseModel.class).where(
					"loginId", "=", loginId));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		// A failed query gives an empty list, never null.
		if(courses ==null){
			courses = new ArrayList<CourseModel>();
		}
		return courses;
	}

	public void saveIfAbsent(CourseModel model) {
		try {
			// Because a failed lookup reads as absent, it leads to an insert attempt.
			if(!exists(model))
				db.saveBindingId(model);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}
}
