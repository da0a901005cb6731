/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.http.client;

/** Holder of the request method names used with HttpUtils.send. */
public final class HttpRequest {
    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }
}
