/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import org.apache.http.HttpEntity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request, run on a background thread by HttpUtils. Callbacks are posted to the main looper
 * and the state changes on the main thread just before the matching callback. cancel() stops the
 * transfer and calls onCancelled() at once; nothing else is delivered after it.
 */
public class HttpHandler<T> implements Runnable {
    public enum State {
        WAITING(0), STARTED(1), LOADING(2), FAILURE(3), CANCELLED(4), SUCCESS(5);

        private final int value;

        State(int value) { this.value = value; }
        public int value() { return value; }

        /** The state with this value; unknown values read as FAILURE. */
        public static State valueOf(int value) {
            for (State s : values()) {
                if (s.value == value) {
                    return s;
                }
            }
            return FAILURE;
        }
    }

    private static final long LOADING_RATE_MS = 1000;
    private static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";]+)", Pattern.CASE_INSENSITIVE);

    private final String method;
    private final String url;
    private final HttpEntity entity;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final int timeout;
    private final RequestCallBack<T> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile State state = State.WAITING;
    private volatile boolean cancelled;
    private long lastLoading;

    /** Internal: built by HttpUtils; a non-null target means a download into that file. */
    public HttpHandler(String method, String url, HttpEntity entity, String target, boolean autoResume,
                       boolean autoRename, int timeout, RequestCallBack<T> callback) {
        this.method = method;
        this.url = url;
        this.entity = entity;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.timeout = timeout;
        this.callback = callback;
    }

    public State getState() { return state; }
    public boolean isCancelled() { return cancelled; }
    public RequestCallBack<T> getRequestCallBack() { return callback; }

    /** Stops the request unless it already succeeded; calls onCancelled() on the calling thread. */
    public void cancel() {
        synchronized (this) {
            if (cancelled || state == State.SUCCESS) {
                return;
            }
            cancelled = true;
            state = State.CANCELLED;
        }
        if (callback != null) {
            callback.onCancelled();
        }
    }

    private synchronized boolean moveTo(State next) {
        if (!cancelled) {
            state = next;
        }
        return !cancelled;
    }

    /** Posts the state change and, unless cancelled by then, the call: 0 start, 1 loading, 2 success, 3 failure. */
    private void deliver(final State next, final int what, final long total, final long current, final Object result) {
        mainHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                if (!moveTo(next) || callback == null) {
                    return;
                }
                switch (what) {
                    case 0:
                        callback.onStart();
                        break;
                    case 1:
                        // Upload progress is never reported in this stub, so isUploading is always
                        // false, unlike xUtils, which also calls onLoading with true while it
                        // sends an uploadable body.
                        callback.onLoading(total, current, false);
                        break;
                    case 2:
                        // The response is passed as null and fromCache is always false, unlike
                        // xUtils, whose ResponseInfo carries the reply's status and headers and
                        // whose GET replies can come from its HttpCache.
                        callback.onSuccess(new ResponseInfo<T>(null, (T) result, false));
                        break;
                    default:
                        callback.onFailure((HttpException) result, ((HttpException) result).getMessage());
                }
            }
        });
    }

    private void loading(long total, long current, boolean force) {
        long now = System.currentTimeMillis();
        if (force || now - lastLoading >= LOADING_RATE_MS) {
            lastLoading = now;
            deliver(State.LOADING, 1, total, current, null);
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        deliver(State.STARTED, 0, 0, 0, null);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            Object result = target != null ? download(conn) : send(conn);
            if (!cancelled) {
                deliver(State.SUCCESS, 2, 0, 0, result);
            }
        } catch (Throwable e) {
            if (!cancelled) {
                deliver(State.FAILURE, 3, 0, 0, e instanceof HttpException ? e : new HttpException(e));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** GET into the target file, appending on a 206 reply to a Range request. */
    private File download(HttpURLConnection conn) throws IOException, HttpException {
        File file = new File(target);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        long existing = autoResume && file.isFile() ? file.length() : 0;
        conn.setRequestMethod("GET");
        if (existing > 0) {
            conn.setRequestProperty("RANGE", "bytes=" + existing + "-");
        }
        checkStatus(conn);
        long current = existing > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? existing : 0;
        long length = conn.getContentLengthLong();
        long total = length < 0 ? -1 : current + length;
        loading(total, current, true);
        current = copy(conn.getInputStream(), new FileOutputStream(file, current > 0), total, current, true);
        if (cancelled) {
            return null;
        }
        loading(total < 0 ? current : total, current, true);
        String disposition = conn.getHeaderField("Content-Disposition");
        Matcher m = FILENAME.matcher(disposition == null ? "" : disposition);
        if (autoRename && m.find()) {
            File renamed = new File(file.getParentFile(), new File(m.group(1).trim()).getName());
            if (!renamed.exists() && file.renameTo(renamed)) {
                file = renamed;
            }
        }
        return file;
    }

    /** Sends the entity (if any) and returns the reply body as a String. */
    private String send(HttpURLConnection conn) throws IOException, HttpException {
        conn.setRequestMethod(method);
        if (entity != null && !"GET".equals(method)) {
            conn.setDoOutput(true);
            if (entity.getContentType() != null) {
                conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
            }
            if (entity.getContentLength() >= 0) {
                conn.setFixedLengthStreamingMode(entity.getContentLength());
            } else {
                conn.setChunkedStreamingMode(0);
            }
            OutputStream out = conn.getOutputStream();
            try {
                entity.writeTo(out);
            } finally {
                out.close();
            }
        }
        checkStatus(conn);
        String type = conn.getContentType();
        int i = type == null ? -1 : type.toLowerCase().indexOf("charset=");
        String charset = i < 0 ? "UTF-8" : type.substring(i + 8).replace("\"", "").split(";")[0].trim();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(conn.getInputStream(), bytes, 0, 0, false);
        return bytes.toString(charset);
    }

    /** Copies until the end or a cancel, closing both streams; returns current plus the bytes copied. */
    private long copy(InputStream in, OutputStream out, long total, long current, boolean progress) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while (!cancelled && (n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                if (progress) {
                    loading(total, current, false);
                }
            }
            return current;
        } finally {
            out.close();
            in.close();
        }
    }

    private static void checkStatus(HttpURLConnection conn) throws IOException, HttpException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code, conn.getResponseMessage());
        }
    }
}
