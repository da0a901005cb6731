/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.db.sqlite;

/** A Selector with an explicit column list (expressions such as "count(x) as count"). */
public class DbModelSelector {
    private final Selector selector;
    private final String[] columnExpressions;

    DbModelSelector(Selector selector, String[] columnExpressions) {
        this.selector = selector;
        this.columnExpressions = columnExpressions;
    }

    /** Internal: the underlying selector. */
    public Selector getSelector() { return selector; }

    /** Internal: the SELECT statement. */
    public String toSql() {
        StringBuilder cols = new StringBuilder();
        for (String column : columnExpressions) {
            cols.append(cols.length() > 0 ? ", " : "").append(column);
        }
        return selector.toSql(cols.length() > 0 ? cols.toString() : "*", 0);
    }
}
