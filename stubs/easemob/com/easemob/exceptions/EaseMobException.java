/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    private static final long serialVersionUID = 1L;

    public EaseMobException() {
        super();
    }

    public EaseMobException(String message) {
        super(message);
    }
}
