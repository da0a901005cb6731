/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request run on a background thread by HttpUtils. Callbacks are posted to the main looper;
 * the state is updated on the main thread just before the matching callback runs. cancel() stops
 * the transfer and calls onCancelled() at once; nothing is delivered after that.
 */
public class HttpHandler<T> implements Runnable {

    public enum State {
        WAITING(0), STARTED(1), LOADING(2), FAILURE(3), CANCELLED(4), SUCCESS(5);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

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
    private static final Pattern FILENAME = Pattern.compile("filename\\*?=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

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

    /** Internal: built by HttpUtils. target != null means a download to that file. */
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

    public State getState() {
        return state;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callback;
    }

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
        if (cancelled) {
            return false;
        }
        state = next;
        return true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        deliver(State.STARTED, new Runnable() {
            public void run() {
                callback.onStart();
            }
        });
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (target != null) {
                download(conn);
            } else {
                send(conn);
            }
        } catch (HttpException e) {
            fail(e);
        } catch (Throwable e) {
            fail(new HttpException(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void download(HttpURLConnection conn) throws IOException, HttpException {
        File file = new File(target);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long existing = autoResume && file.isFile() ? file.length() : 0;
        conn.setRequestMethod("GET");
        if (existing > 0) {
            conn.setRequestProperty("RANGE", "bytes=" + existing + "-");
        }
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code, conn.getResponseMessage());
        }
        boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
        long current = append ? existing : 0;
        long length = conn.getContentLengthLong();
        long total = length < 0 ? -1 : current + length;
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file, append);
        try {
            loading(total, current, false, true);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                if (cancelled) {
                    return;
                }
                out.write(buf, 0, n);
                current += n;
                loading(total, current, false, false);
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        if (cancelled) {
            return;
        }
        loading(total < 0 ? current : total, current, false, true);
        if (autoRename) {
            File renamed = renamedFile(file, conn.getHeaderField("Content-Disposition"));
            if (renamed != null && file.renameTo(renamed)) {
                file = renamed;
            }
        }
        succeed(file);
    }

    private static File renamedFile(File file, String disposition) {
        if (disposition == null) {
            return null;
        }
        Matcher m = FILENAME.matcher(disposition);
        if (!m.find()) {
            return null;
        }
        String name = new File(m.group(1).trim()).getName();
        File renamed = new File(file.getParentFile(), name);
        return name.length() == 0 || renamed.exists() ? null : renamed;
    }

    private void send(HttpURLConnection conn) throws IOException, HttpException {
        conn.setRequestMethod(method);
        if (entity != null && !"GET".equals(method)) {
            conn.setDoOutput(true);
            Header type = entity.getContentType();
            if (type != null) {
                conn.setRequestProperty("Content-Type", type.getValue());
            }
            final long total = entity.getContentLength();
            if (total >= 0) {
                conn.setFixedLengthStreamingMode(total);
            } else {
                conn.setChunkedStreamingMode(0);
            }
            OutputStream body = new FilterOutputStream(conn.getOutputStream()) {
                private long written;

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                    written += len;
                    loading(total, written, true, written == total);
                }
            };
            try {
                entity.writeTo(body);
                body.flush();
            } finally {
                body.close();
            }
        }
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code, conn.getResponseMessage());
        }
        String body = readString(conn.getInputStream(), charsetOf(conn.getContentType()));
        if (!cancelled) {
            succeed(body);
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            int i = contentType.toLowerCase().indexOf("charset=");
            if (i >= 0) {
                return contentType.substring(i + 8).replace("\"", "").split(";")[0].trim();
            }
        }
        return "UTF-8";
    }

    private static String readString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString(charset);
        } finally {
            in.close();
        }
    }

    private void loading(final long total, final long current, final boolean uploading, boolean force) {
        long now = System.currentTimeMillis();
        if (!force && now - lastLoading < LOADING_RATE_MS) {
            return;
        }
        lastLoading = now;
        deliver(State.LOADING, new Runnable() {
            public void run() {
                callback.onLoading(total, current, uploading);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void succeed(final Object result) {
        deliver(State.SUCCESS, new Runnable() {
            public void run() {
                callback.onSuccess(new ResponseInfo<T>(null, (T) result, false));
            }
        });
    }

    private void fail(final HttpException error) {
        if (cancelled) {
            return;
        }
        deliver(State.FAILURE, new Runnable() {
            public void run() {
                callback.onFailure(error, error.getMessage());
            }
        });
    }

    private void deliver(final State next, final Runnable call) {
        mainHandler.post(new Runnable() {
            public void run() {
                if (moveTo(next) && callback != null) {
                    call.run();
                }
            }
        });
    }
}
