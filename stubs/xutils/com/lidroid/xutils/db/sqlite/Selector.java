/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * A query on one entity table: from(Class).where(col, op, value).and(col, op, value)...
 * Values are bound as parameters; a null value with "=" gives IS NULL, with "!=" / "<>" IS NOT NULL.
 */
public class Selector {
    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private Selector(Class<?> entityType) { this.entityType = entityType; }
    public static Selector from(Class<?> entityType) { return new Selector(entityType); }

    /** Starts the WHERE clause, replacing any earlier condition. */
    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        args.clear();
        return and(columnName, op, value);
    }

    public Selector and(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(columnName).append("\" ");
        String o = op.trim();
        if (value == null) {
            where.append("=".equals(o) ? "IS NULL" : "!=".equals(o) || "<>".equals(o) ? "IS NOT NULL" : o + " NULL");
        } else {
            where.append(o).append(" ?");
            args.add(String.valueOf(TableInfo.toBindValue(value)));
        }
        return this;
    }

    public DbModelSelector select(String... columnExpressions) {
        return new DbModelSelector(this, columnExpressions);
    }

    /** Internal: the queried entity class. */
    public Class<?> getEntityType() {
        return entityType;
    }

    /** Internal: the SELECT statement for the given column list; limit &lt;= 0 means no limit. */
    public String toSql(String columns, int limit) {
        StringBuilder sb = new StringBuilder("SELECT ").append(columns).append(" FROM \"")
                .append(TableInfo.tableName(entityType)).append('"');
        if (where.length() > 0) {
            sb.append(" WHERE ").append(where);
        }
        if (limit > 0) {
            sb.append(" LIMIT ").append(limit);
        }
        return sb.toString();
    }

    /** Internal: the values bound to the ? placeholders, in order. */
    public String[] getBindArgs() { return args.toArray(new String[args.size()]); }
}
