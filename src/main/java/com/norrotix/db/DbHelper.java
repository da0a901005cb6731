/*
 * Lazily creates one DbUtils for the FingerTipDHU_DB database at version 1, shared by every DAO
 * here, with DbUpgradeLogger as its upgrade listener.
 */
package com.norrotix.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class DbHelper {
	private static DbUtils instance;
	static DbUtils.DbUpgradeListener upgradeListener = new DbUpgradeLogger();

	public static DbUtils getDbUtils(Context context) {

		if (instance == null) {
			instance = DbUtils.create(context, "FingerTipDHU_DB", 1,
					upgradeListener);
		}
		instance.configAllowTransaction(true);

		return instance;
	}

}
