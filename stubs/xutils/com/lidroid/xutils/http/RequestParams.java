/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

/** Request parameters; the project only sets a ready-made body entity. */
public class RequestParams {
    private HttpEntity bodyEntity;

    public void setBodyEntity(HttpEntity bodyEntity) { this.bodyEntity = bodyEntity; }

    /** Internal: the body sent by HttpUtils.send, or null. */
    public HttpEntity getEntity() { return bodyEntity; }
}
