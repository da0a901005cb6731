/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A multipart/form-data body. Parts are written in the order added; a name may be used more
 * than once. Header lines are written in UTF-8.
 */
public class MultipartEntity implements HttpEntity {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] CRLF = {'\r', '\n'};

    private final String boundary = "----xUtilsStandIn" + Long.toHexString(new Random().nextLong() & Long.MAX_VALUE);
    private final List<String> names = new ArrayList<String>();
    private final List<ContentBody> bodies = new ArrayList<ContentBody>();

    public void addPart(String name, ContentBody contentBody) {
        names.add(name);
        bodies.add(contentBody);
    }

    private byte[] partHeader(int i) {
        ContentBody body = bodies.get(i);
        StringBuilder sb = new StringBuilder("--").append(boundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
        if (body.getFilename() != null) {
            sb.append("; filename=\"").append(body.getFilename()).append('"');
        }
        sb.append("\r\nContent-Type: ").append(body.getContentType()).append("\r\n\r\n");
        return sb.toString().getBytes(UTF8);
    }

    private byte[] closing() { return ("--" + boundary + "--\r\n").getBytes(UTF8); }

    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < bodies.size(); i++) {
            out.write(partHeader(i));
            bodies.get(i).writeTo(out);
            out.write(CRLF);
        }
        out.write(closing());
        out.flush();
    }

    public long getContentLength() {
        long length = 0;
        for (int i = 0; i < bodies.size(); i++) {
            long part = bodies.get(i).getContentLength();
            if (part < 0) {
                return -1;
            }
            length += partHeader(i).length + part + CRLF.length;
        }
        return length + closing().length;
    }

    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public Header getContentEncoding() { return null; }
    /**
     * Always reports repeatable and never chunked, unlike xUtils, where a part of unknown length
     * makes the entity non-repeatable and chunked.
     */
    public boolean isRepeatable() { return true; }
    public boolean isChunked() { return false; }
    public boolean isStreaming() { return false; }

    /**
     * Buffers the whole body in memory and returns it as a stream, unlike xUtils, whose multipart
     * entity throws UnsupportedOperationException here.
     */
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeTo(bytes);
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    @Deprecated
    public void consumeContent() throws IOException {
    }
}
