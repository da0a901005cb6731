/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs requests with java.net.HttpURLConnection on one thread pool shared by all instances
 * (queued requests stay WAITING); callbacks arrive on the main looper.
 */
public class HttpUtils {
    private static final int DEFAULT_TIMEOUT = 15000;
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                private int count;

                public synchronized Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "xutils-http-" + (++count));
                    t.setDaemon(true);
                    return t;
                }
            });

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private final int timeout;

    public HttpUtils() { this(DEFAULT_TIMEOUT); }
    public HttpUtils(int connTimeout) { this.timeout = connTimeout; }

    /** Sets how many requests of the shared pool run at the same time. */
    public HttpUtils configRequestThreadPoolSize(int threadPoolSize) {
        if (threadPoolSize > 0) {
            synchronized (EXECUTOR) {
                if (threadPoolSize > EXECUTOR.getMaximumPoolSize()) {
                    EXECUTOR.setMaximumPoolSize(threadPoolSize);
                    EXECUTOR.setCorePoolSize(threadPoolSize);
                } else {
                    EXECUTOR.setCorePoolSize(threadPoolSize);
                    EXECUTOR.setMaximumPoolSize(threadPoolSize);
                }
            }
        }
        return this;
    }

    /**
     * GETs url into the file target (parent folders are created). With autoResume and an
     * existing file, only the missing tail is asked for ("RANGE: bytes=N-") and appended when
     * the server answers 206. With autoRename the finished file takes the Content-Disposition
     * file name when no file of that name exists. A status of 300 or more (e.g. 416 for an
     * already complete file) ends in onFailure with that code.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>("GET", url, null, target, autoResume, autoRename,
                timeout, callback);
        EXECUTOR.execute(handler);
        return handler;
    }

    /** Sends the params' body entity (if any) and delivers the reply body as a String result. */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<T>(method.name(), url, params == null ? null : params.getEntity(),
                null, false, false, timeout, callBack);
        EXECUTOR.execute(handler);
        return handler;
    }
}
