/*
 * Holds one process-wide DbUtils handle. The first getDb call creates the database at version 1
 * with the listener below, and later calls return the same handle with transactions enabled again.
 */
package com.norrotix.database;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.util.LogUtils;

public class DbManager {

	private static DbUtils dbInstance;

	public static DbUtils getDb(Context context) {
		if (dbInstance == null) {
			dbInstance = DbUtils.create(context, "FingerTipDHU_DB", 1,
					upgradeListener);
		}
		dbInstance.configAllowTransaction(true);
		return dbInstance;
	}

	static DbUtils.DbUpgradeListener upgradeListener = new DbUtils.DbUpgradeListener() {
		@Override
		public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
			// An upgrade only logs the two version numbers; no table is changed.
			LogUtils.i("oldVersion=" + oldVersion);
			LogUtils.i("newVersion=" + newVersion);
		}
	};

}
