/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.db.table;

import java.util.HashMap;

/** One row of a free-form query: column label to string value (null for SQL NULL). */
public class DbModel {
    private final HashMap<String, String> dataMap = new HashMap<String, String>();

    /** Internal: used by DbUtils while reading a row. */
    public void add(String columnName, String value) { dataMap.put(columnName, value); }
    public HashMap<String, String> getDataMap() { return dataMap; }
}
