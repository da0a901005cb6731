/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.db.table.TableInfo;
import com.lidroid.xutils.exception.DbException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Object storage in an SQLite database file under the context's database path. An entity's
 * table is created from its class (see TableInfo) when an entity is first saved; reads from a
 * table that does not exist yet return null. SQL errors are thrown as DbException.
 */
public class DbUtils {
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final Context context;
    private final String dbName;
    private final int dbVersion;
    private final DbUpgradeListener upgradeListener;
    private SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.dbName = dbName;
        this.dbVersion = dbVersion;
        this.upgradeListener = listener;
    }

    /** Opens (creating if needed) the file; a changed non-zero stored version is reported to the listener. */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener dbUpgradeListener) {
        DbUtils db = new DbUtils(context, dbName, dbVersion, dbUpgradeListener);
        db.getDatabase();
        return db;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    /** The open database; reopened if it was closed. */
    private synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            int oldVersion = database.getVersion();
            if (oldVersion != dbVersion) {
                if (oldVersion != 0 && upgradeListener != null) {
                    upgradeListener.onUpgrade(this, oldVersion, dbVersion);
                }
                database.setVersion(dbVersion);
            }
        }
        return database;
    }

    private boolean tableExists(String tableName) {
        Cursor c = getDatabase().rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{tableName});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    /** First matching row as an entity, or null when none matches or the table does not exist. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<?> rows = query(selector, selector.toSql("*", 1), true);
        return rows == null || rows.isEmpty() ? null : (T) rows.get(0);
    }

    /** All matching rows as entities; null when the table does not exist. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, selector.toSql("*", 0), true);
    }

    /** Rows of a column-expression query as string maps; null when the table does not exist. */
    @SuppressWarnings("unchecked")
    public synchronized List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        return (List<DbModel>) query(selector.getSelector(), selector.toSql(), false);
    }

    private List<?> query(Selector selector, String sql, boolean asEntities) throws DbException {
        try {
            TableInfo table = asEntities ? TableInfo.get(selector.getEntityType()) : null;
            if (!tableExists(TableInfo.tableName(selector.getEntityType()))) {
                return null;
            }
            Cursor c = getDatabase().rawQuery(sql, selector.getBindArgs());
            try {
                List<Object> result = new ArrayList<Object>();
                while (c.moveToNext()) {
                    if (table != null) {
                        result.add(table.newEntity(c));
                        continue;
                    }
                    DbModel model = new DbModel();
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        model.add(c.getColumnName(i), c.isNull(i) ? null : c.getString(i));
                    }
                    result.add(model);
                }
                return result;
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Inserts the entity and, for an auto-increment id, writes the new id into it. */
    public synchronized boolean saveBindingId(Object entity) throws DbException {
        return write(Collections.singletonList(entity), false);
    }

    /** Inserts (binding the id) when the entity has no id yet, otherwise replaces the row with its id. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        write(Collections.singletonList(entity), true);
    }

    /** saveOrUpdate for each entity, in one transaction when transactions are allowed. */
    public synchronized void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities != null && !entities.isEmpty()) {
            write(entities, true);
        }
    }

    private boolean write(List<?> entities, boolean orUpdate) throws DbException {
        SQLiteDatabase db = getDatabase();
        boolean ok = true;
        if (allowTransaction) {
            db.beginTransaction();
        }
        try {
            for (Object entity : entities) {
                TableInfo table = TableInfo.get(entity.getClass());
                db.execSQL(table.createTableSql());
                String name = "\"" + table.tableName + "\"";
                Object id = table.getIdValue(entity);
                if (orUpdate && id != null) {
                    db.replaceOrThrow(name, null, table.toContentValues(entity, true));
                } else if (table.isAutoIncrement()) {
                    long rowId = db.insertOrThrow(name, null, table.toContentValues(entity, false));
                    table.setAutoId(entity, rowId);
                    ok &= rowId != -1;
                } else if (id == null) {
                    throw new DbException("id of " + entity.getClass().getName() + " is null");
                } else {
                    ok &= db.insertOrThrow(name, null, table.toContentValues(entity, true)) != -1;
                }
            }
            if (allowTransaction) {
                db.setTransactionSuccessful();
            }
            return ok;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (allowTransaction) {
                db.endTransaction();
            }
        }
    }

    /** Deletes the entity's row by its id; does nothing when the table does not exist. */
    public synchronized void delete(Object entity) throws DbException {
        try {
            TableInfo table = TableInfo.get(entity.getClass());
            if (!tableExists(table.tableName)) {
                return;
            }
            Object id = table.getIdValue(entity);
            if (id == null) {
                throw new DbException("id of " + entity.getClass().getName() + " is null");
            }
            getDatabase().delete("\"" + table.tableName + "\"", "\"" + table.getIdName() + "\"=?",
                    new String[]{String.valueOf(id)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
