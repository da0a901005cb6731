/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/** A text field encoded with the given charset (UTF-8 when null). */
public class StringBody implements ContentBody {
    private final byte[] content;
    private final Charset charset;

    public StringBody(String text, Charset charset) throws UnsupportedEncodingException {
        if (text == null) {
            throw new IllegalArgumentException("text may not be null");
        }
        this.charset = charset != null ? charset : Charset.forName("UTF-8");
        this.content = text.getBytes(this.charset);
    }

    public String getFilename() { return null; }

    public String getContentType() {
        return "text/plain; charset=" + charset.name();
    }

    public long getContentLength() { return content.length; }

    public void writeTo(OutputStream out) throws IOException { out.write(content); }
}
