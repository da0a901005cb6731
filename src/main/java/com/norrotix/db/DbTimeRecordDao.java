/*
 * Reads and writes DBTimeRecordModel rows through the DbUtils shared by DbHelper. findRecord looks
 * up one record by loginId and nodeId, and getRecords lists every record regardless of login.
 * save, saveOrUpdate and delete pass a record straight to DbUtils. Each DbException is logged and
 * swallowed.
 */
package com.norrotix.db;

import android.content.Context;

import com.norrotix.model.DBTimeRecordModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DbTimeRecordDao {
	private DbUtils dbUtils;

	public DbTimeRecordDao(Context context) {
		dbUtils = DbHelper.getDbUtils(context);
	}

	private DBTimeRecordModel cachedRecord;

	public DBTimeRecordModel findRecord(String loginId, String nodeId) {
		try {
			// Gives null when no row matches; the result is also kept in cachedRecord.
			cachedRecord = dbUtils.findFirst(Selector
					.from(DBTimeRecordModel.class)
					.where("loginId", "=", loginId)
					.and("nodeId", "=", nodeId));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}

		return cachedRecord;
	}

	private List records;

	public List getRecords() {
		try {
			records = dbUtils.findAll(Selector.from(DBTimeRecordModel.class));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}

		if (records == null) {
			records = new ArrayList();
		}

		return records;
	}

	public void save(DBTimeRecordModel record) {
		try {
			// saveBindingId inserts the record and writes the generated id back into it.
			dbUtils.saveBindingId(record);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	public void saveOrUpdate(DBTimeRecordModel record) {
		try {
			dbUtils.saveOrUpdate(record);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	public void delete(DBTimeRecordModel record) {
		try {
			dbUtils.delete(record);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}
}
