/*
 * Reads and writes CatalogModel rows through the DbUtils shared by DbHelper, mostly scoped by
 * loginId. findCached and exists both store their lookup in cachedCatalog, and saveIfAbsent relies
 * on findCached to skip duplicates. Every DbException is logged through LogUtils and swallowed, so
 * callers never see an exception.
 */
package com.norrotix.db;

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

public class CatalogDao {
	private DbUtils dbUtils;

	public CatalogDao(Context context) {
		dbUtils = DbHelper.getDbUtils(context);
	}

	private CatalogModel cachedCatalog;

	/**
	 * Looks for the first row with this catalog's loginId and nodeId; null means no such row.
	 */
	private CatalogModel findCached(CatalogModel catalog) {
		try {
			cachedCatalog = dbUtils.findFirst(Selector
					.from(CatalogModel.class).where("loginId", "=", catalog.getLoginId())
					.and("nodeId", "=", catalog.getNodeId()));

		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		return cachedCatalog;
	}

	private List catalogs;

	/*
	 * 获取指定课程下所有的目录信息的下载概述（文件大小和数量）
	 */
	public HashMap getCountSummary(String loginId, String parentCourseCode, String parentSemesterCode) {
		List catalogs = null;
		try {
			// The select makes this an aggregate query: it yields one row where count is the
			// number of matching catalogs and countSize is the sum of their fileSize.
			catalogs = dbUtils.findDbModelAll(Selector
					.from(CatalogModel.class).where("loginId", "=", loginId).and("parentCourseCode", "=", parentCourseCode).and("parentSemesterCode", "=", parentSemesterCode).select("count(parentCourseCode) as count", "sum(fileSize) as countSize"));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}

		// A null result after a logged failure yields null; otherwise the first row's column map,
		// keyed by count and countSize, is returned.
		if (catalogs != null)
			return (HashMap) ((DbModel) catalogs.get(0)).getDataMap();
		return null;
	}

	/*
	 * 获取所有目录信息
	 */
	public List getCatalogs(String loginId) {
		try {
			catalogs = dbUtils.findAll(Selector.from(CatalogModel.class).where("loginId", "=", loginId));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}

		if (catalogs == null) {
			catalogs = new ArrayList();
		}

		return catalogs;
	}

	/*
	 * 保存目录对象 (不存在时才保存)
	 */
	public void saveIfAbsent(CatalogModel catalog) {
		try {
			// Insertion happens only when no row shares this loginId and nodeId, so repeated calls
			// add no duplicates.
			if (findCached(catalog) == null)
				dbUtils.saveBindingId(catalog);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}
	
	public void saveAll(List data){
		try {
			dbUtils.saveOrUpdateAll(data);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	/*
	 * 保存或更新记录
	 */
	public void saveOrUpdate(CatalogModel catalog) {
		try {
			dbUtils.saveOrUpdate(catalog);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	/*
	 * 删除记录
	 */
	public void delete(CatalogModel catalog) {
		try {
			dbUtils.delete(catalog);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	/*
	 * 查看目录是否已存在
	 */
	public boolean exists(CatalogModel catalog) {
		boolean result = false;

		try {
			// Unlike findCached, only nodeId is matched, so a row stored under any loginId makes
			// this true.
			cachedCatalog = dbUtils.findFirst(Selector
					.from(CatalogModel.class).where("nodeId", "=", catalog.getNodeId()));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		if (cachedCatalog == null) {
			result = false;
		} else {
			result = true;
		}

		return result;
	}

}
