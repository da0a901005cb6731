/*
 * Reads and writes catalog rows through the shared DbUtils handle from DbManager, keyed by login
 * id and node id. Every database error is logged and swallowed, so callers get null, false, an
 * empty list or a skipped write instead of an exception. Query results pass through the found and
 * catalogs fields, which each method resets before use.
 */
package com.norrotix.database;

import android.content.Context;

import com.norrotix.model.CatalogModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
  * @ClassName: CatalogDao 
  * @Description: Catalog数据库操作实现
  *
 */
public class CatalogDao {

	private DbUtils db;
	private List<CatalogModel> catalogs;
	private CatalogModel found;

	public CatalogDao(Context context) {
		db = DbManager.getDb(context);
	}

	/**
	 * Matches on both login id and node id, and returns null when nothing matches or the query
	 * fails.
	 */
	private CatalogModel findCatalog(CatalogModel model) {
		found = null;
		try {
			found = db.findFirst(Selector.from(CatalogModel.class)
					.where("loginId", "=", model.getLoginId())
					.and("nodeId", "=", model.getNodeId()));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		return found;
	}

	/**
	 * File Count & File Size
	 */
	public HashMap<String, String> getCourseFileStats(String loginId, String pCourseCode, String pSemesterCode) {
	    // Runs one aggregate query over the login's catalog rows for a course and semester. With
	    // three matches of fileSize 100, 200 and 300, the first row's data map holds count 3 and
	    // countSize 600 under those alias keys. A failed query returns null.
	    HashMap<String, String> map = null;
        List<DbModel> dbModelList = null;

        try {
            dbModelList = db.findDbModelAll(Selector.from(CatalogModel.class)
                    .where("loginId", "=", loginId)
                    .and("parentCourseCode", "=", pCourseCode)
                    .and("parentSemesterCode", "=", pSemesterCode)
                    .select("count(parentCourseCode) as count", "sum(fileSize) as countSize"));
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        if (dbModelList != null)
            map = dbModelList.get(0).getDataMap();

        return map;
	}
	
	
	public List<CatalogModel> findAllByLogin(String loginId) {
		catalogs = null;
		try {
			catalogs = db.findAll(Selector.from(CatalogModel.class).where(
					"loginId", "=", loginId));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		// A failed query yields an empty list, so callers never get null.
		if (catalogs == null) {
			catalogs = new ArrayList<CatalogModel>();
		}
		return catalogs;
	}

	public void saveIfAbsent(CatalogModel model) {
		try {
			// Inserts only when no row has the same login id and node id; saveBindingId sets the
			// new row id on the model.
			if (findCatalog(model) == null)
				db.saveBindingId(model);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	public void saveOrUpdateList(List<CatalogModel> models) {
		try {
			db.saveOrUpdateAll(models);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	public void saveOrUpdate(CatalogModel model) {
		try {
			db.saveOrUpdate(model);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	public void delete(CatalogModel model) {
		try {
			db.delete(model);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}
	
	public boolean existsByNode(CatalogModel model) {
		found = null;
		try {
			// Unlike findCatalog, this matches the node id alone, across all logins.
			found = db.findFirst(Selector.from(CatalogModel.class).where(
					"nodeId", "=", model.getNodeId()));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		return found != null;
	}

}
