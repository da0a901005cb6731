/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;

/** One part of a multipart body. */
public interface ContentBody {
    /** File name for the Content-Disposition header, or null for a plain field. */
    String getFilename();

    /** Value of the part's Content-Type header. */
    String getContentType();

    /** Length in bytes, or -1 when unknown. */
    long getContentLength();

    void writeTo(OutputStream out) throws IOException;
}
