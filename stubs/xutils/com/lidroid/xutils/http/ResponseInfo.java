/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.http;

import org.apache.http.HttpResponse;

/** Result of a finished request: the downloaded File or the reply body as a String. */
public final class ResponseInfo<T> {
    public T result;

    /** The response and cache flag are accepted for the callers' sake and not kept. */
    public ResponseInfo(HttpResponse response, T result, boolean fromCache) { this.result = result; }
}
