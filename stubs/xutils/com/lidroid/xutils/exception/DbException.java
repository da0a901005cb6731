/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.exception;

/** Checked exception thrown by DbUtils when a database operation fails. */
public class DbException extends Exception {
    private static final long serialVersionUID = 1L;

    public DbException(String message) { super(message); }
    public DbException(Throwable cause) { super(cause == null ? null : cause.getMessage(), cause); }
    public DbException(String message, Throwable cause) { super(message, cause); }
}
