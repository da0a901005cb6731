/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.exception.DbException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Internal (not called by the project): the table layout of an entity class. Columns are the
 * non-static, non-@Transient fields of the class and its superclasses whose type is String,
 * int, long, boolean, float, double (or their wrappers) or has a registered ColumnConverter;
 * fields of other types are not stored. The primary key is the field named "id" or "_id"; it
 * auto-increments when it is int/long.
 */
public class TableInfo {
    public final String tableName;
    private final Class<?> entityType;
    /** The stored fields; the id field is first. */
    private final List<Field> fields = new ArrayList<Field>();
    private Field id;

    private TableInfo(Class<?> entityType) throws DbException {
        this.entityType = entityType;
        this.tableName = tableName(entityType);
        List<String> seen = new ArrayList<String>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Transient.class)
                        || seen.contains(f.getName()) || dbType(f.getType()) == null) {
                    continue;
                }
                seen.add(f.getName());
                f.setAccessible(true);
                // Here only the field name picks the primary key, unlike xUtils, which first takes
                // a field annotated @Id and only then falls back to one named id or _id.
                if (id == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                    id = f;
                    fields.add(0, f);
                } else {
                    fields.add(f);
                }
            }
        }
        if (id == null) {
            throw new DbException("entity " + entityType.getName() + " has no field named id or _id");
        }
    }

    /**
     * Builds a new TableInfo on every call, unlike xUtils, which keeps one per database and entity
     * class in a cache and takes a DbUtils as well as the class.
     */
    public static TableInfo get(Class<?> entityType) throws DbException {
        return new TableInfo(entityType);
    }

    public static String tableName(Class<?> entityType) {
        Table table = entityType.getAnnotation(Table.class);
        return table != null && table.name().length() > 0 ? table.name() : entityType.getName().replace('.', '_');
    }

    /**
     * Without a registered converter only String, int, long, boolean, float, double and their
     * wrappers get a column here, unlike xUtils, which also has built-in converters for types such
     * as byte, short, char, byte[] and java.util.Date.
     */
    private static ColumnDbType dbType(Class<?> t) {
        ColumnConverter converter = ColumnConverterFactory.getColumnConverter(t);
        if (converter != null) {
            return converter.getColumnDbType();
        } else if (t == String.class) {
            return ColumnDbType.TEXT;
        } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return ColumnDbType.INTEGER;
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return ColumnDbType.REAL;
        }
        return null;
    }

    public boolean isAutoIncrement() {
        Class<?> t = id.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    public String createTableSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName).append("\" (\"")
                .append(id.getName()).append("\" ")
                .append(isAutoIncrement() ? "INTEGER PRIMARY KEY AUTOINCREMENT" : dbType(id.getType()) + " PRIMARY KEY");
        for (Field f : fields.subList(1, fields.size())) {
            sb.append(", \"").append(f.getName()).append("\" ").append(dbType(f.getType()));
        }
        return sb.append(")").toString();
    }

    public String getIdName() { return id.getName(); }

    /** The id as stored, or null when the entity has none yet (null, or 0 for an auto-increment id). */
    public Object getIdValue(Object entity) throws DbException {
        Object value = toBindValue(read(id, entity));
        return value instanceof Number && isAutoIncrement() && ((Number) value).longValue() == 0 ? null : value;
    }

    public void setAutoId(Object entity, long rowId) throws DbException {
        Class<?> t = id.getType();
        try {
            if (t == int.class || t == Integer.class) {
                id.set(entity, Integer.valueOf((int) rowId));
            } else {
                id.set(entity, Long.valueOf(rowId));
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public ContentValues toContentValues(Object entity, boolean withId) throws DbException {
        ContentValues values = new ContentValues();
        for (Field f : withId ? fields : fields.subList(1, fields.size())) {
            Object v = toBindValue(read(f, entity));
            if (v == null) {
                values.putNull(f.getName());
            } else if (v instanceof Float || v instanceof Double) {
                values.put(f.getName(), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(f.getName(), ((Number) v).longValue());
            } else {
                values.put(f.getName(), v.toString());
            }
        }
        return values;
    }

    /** A Java value as stored or compared in SQLite (booleans as 1/0, converters applied). */
    @SuppressWarnings("unchecked")
    public static Object toBindValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        ColumnConverter converter = value == null ? null : ColumnConverterFactory.getColumnConverter(value.getClass());
        return converter != null ? converter.fieldValue2ColumnValue(value) : value;
    }

    private static Object read(Field f, Object entity) throws DbException {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** A new entity (no-argument constructor) filled from the cursor's current row. */
    public Object newEntity(Cursor cursor) throws DbException {
        try {
            Constructor<?> ctor = entityType.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object entity = ctor.newInstance();
            for (Field f : fields) {
                int i = cursor.getColumnIndex(f.getName());
                Class<?> t = f.getType();
                if (i < 0 || (cursor.isNull(i) && t.isPrimitive())) {
                    continue;
                }
                ColumnConverter converter = ColumnConverterFactory.getColumnConverter(t);
                Object v;
                if (cursor.isNull(i)) {
                    v = null;
                } else if (converter != null) {
                    v = converter.getFieldValue(cursor, i);
                } else if (t == int.class || t == Integer.class) {
                    v = cursor.getInt(i);
                } else if (t == long.class || t == Long.class) {
                    v = cursor.getLong(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    v = cursor.getInt(i) != 0;
                } else if (t == float.class || t == Float.class) {
                    v = cursor.getFloat(i);
                } else if (t == double.class || t == Double.class) {
                    v = cursor.getDouble(i);
                } else {
                    v = cursor.getString(i);
                }
                if (v != null || !t.isPrimitive()) {
                    f.set(entity, v);
                }
            }
            return entity;
        } catch (Exception e) {
            throw new DbException("cannot read a " + entityType.getName() + " row", e);
        }
    }
}
