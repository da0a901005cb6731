/*
 * Upgrade listener for DbHelper's database that only logs the old and new version numbers and
 * changes no schema.
 */
package com.norrotix.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.util.LogUtils;

class DbUpgradeLogger implements DbUtils.DbUpgradeListener {

	@Override
	public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
		LogUtils.i("oldVersion=" + oldVersion);
		LogUtils.i("newVersion=" + newVersion);
	}

}
