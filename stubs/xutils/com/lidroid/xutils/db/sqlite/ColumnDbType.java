/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.db.sqlite;

/** SQLite storage class of a column. */
public enum ColumnDbType {
    INTEGER, REAL, TEXT, BLOB
}
