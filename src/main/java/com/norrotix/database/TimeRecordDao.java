/*
 * Stores time records keyed by login id and node id through the shared DbUtils handle, logging and
 * swallowing every database error. Lookups return null or an empty list on failure, and results
 * pass through the found and records fields.
 */
package com.norrotix.database;

import android.content.Context;

import com.norrotix.model.DBTimeRecordModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
  * @ClassName: TimeRecordDao 
  * @Description: DBTimeRecord数据库操作实现
  *
 */
public class TimeRecordDao {
	
	private DbUtils db;
	private List<DBTimeRecordModel> records;
	private DBTimeRecordModel found;

	public TimeRecordDao(Context context) {
		db = DbManager.getDb(context);
	}
	
	public DBTimeRecordModel findByLoginAndNode(String loginId,String nodeId){
		found = null;
		try {
			// Returns the first row matching both ids, or null when none matches or the query
			// fails.
			found = db.findFirst(Selector.from(DBTimeRecordModel.class).where(
					"loginId", "=", loginId).and("nodeId", "=", nodeId));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		return found;
	}
	
	public List<DBTimeRecordModel> findAll() {
		records = null;
		try {
			records = db.findAll(Selector.from(DBTimeRecordModel.class));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		if (records == null) {
			records = new ArrayList<DBTimeRecordModel>();
		}
		return records;
	}

	public void save(DBTimeRecordModel model) {
		try {
			// Inserts without looking for an existing record and binds the new row id to the
			// model.
			db.saveBindingId(model);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}
	
	public void saveOrUpdate(DBTimeRecordModel model) {
		try {
			db.saveOrUpdate(model);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}
	
	public void delete(DBTimeRecordModel model) {
		try {
			db.delete(model);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

}
