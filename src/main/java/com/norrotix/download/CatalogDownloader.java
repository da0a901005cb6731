/*
 * Keeps an in-memory list of video download records for one login, starts, resumes, pauses and
 * deletes their HTTP downloads, and saves each state change to the catalog store. Records for the
 * startup login are loaded in the constructor, and prepareCourse reloads them when a course from
 * another login is opened. Each download gets a DownloadCallback that copies the handler's state
 * and progress into its record, saves it, and then passes the event on to the caller's callback.
 * saveAll and cancelAll only reach records held in the list, and startDownload is what adds them.
 */
package com.norrotix.download;

import android.content.Context;
import android.database.Cursor;

import com.norrotix.database.CatalogDao;
import com.norrotix.database.CourseDao;
import com.norrotix.main.BaseApp;
import com.norrotix.model.CatalogModel;
import com.norrotix.model.CourseModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CatalogDownloader {

    private CourseDao courseStore;
    private CatalogDao catalogStore;
    private List<CatalogModel> catalogs;
    /**
     * prepareCourse compares a course's login with this value to decide whether to reload the
     * list.
     */
    private String loginId; // 内存中下载记录所属的账号

    // 同时只允许一个下载任务
    private int threadPoolSize = 1;

    /**
     * Stores a download state as its integer value() in an INTEGER column and reads it back with
     * valueOf on that integer. The string form goes through parseState, which returns null for
     * null.
     */
    private class StateConverter implements ColumnConverter {

        public HttpHandler.State readState(Cursor cursor, int index) {
            return HttpHandler.State.valueOf(cursor.getInt(index));
        }

        public HttpHandler.State parseState(String s) {
            if(s == null) return null;
            return HttpHandler.State.valueOf(s);
        }

        public Object toColumnValue(HttpHandler.State value) {
            return value.value();
        }

        @Override
        public Object fieldValue2ColumnValue(Object fieldValue) {
            return toColumnValue((HttpHandler.State) fieldValue);
        }

        @Override
        public ColumnDbType getColumnDbType() {
            return ColumnDbType.INTEGER;
        }

        @Override
        public Object getFieldValue(Cursor cursor, int index) {
            return readState(cursor, index);
        }

        @Override
        public Object getFieldValue(String fieldStringValue) {
            return parseState(fieldStringValue);
        }

    }

    /**
     * Before the event reaches the delegate, each callback refreshes catalog's state from its
     * handler and saves the record. The delegate may be null.
     */
    public class DownloadCallback extends RequestCallBack<File> {
        private RequestCallBack<File> delegate;
        private CatalogModel catalog;
        private int retryCount = -1;

        private DownloadCallback(CatalogModel catalog, RequestCallBack<File> delegate) {
            this.delegate = delegate;
            this.catalog = catalog;
        }

        public RequestCallBack<File> getDelegate() {
            return delegate;
        }

        public void setDelegate(RequestCallBack<File> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object getUserTag() {
            if(delegate == null) return null;
            return delegate.getUserTag();
        }

        @Override
        public void onCancelled() {
            HttpHandler<File> httpHandler = catalog.getHandler();
            if(httpHandler != null) {
                catalog.setState(httpHandler.getState());
            }

            catalogStore.saveOrUpdate(catalog);

            if(delegate != null) delegate.onCancelled();
        }

        @Override
        public void onFailure(HttpException e, String msg) {
            HttpHandler<File> httpHandler = catalog.getHandler();
            if(httpHandler != null) {
                catalog.setState(httpHandler.getState());
            }

            // 416: 请求范围无效，本地文件已完整下载
            if(e.getExceptionCode() == 416 && FileUtil.fileExists(catalog.getFileSavePath())) {
                long filesize = FileUtil.getFileSize(catalog.getFileSavePath());
                catalog.setFileSize(filesize);
                catalog.setProgress(filesize);
                catalog.setState(HttpHandler.State.SUCCESS);

                catalogStore.saveOrUpdate(catalog);
                if(delegate != null) {
                    delegate.onSuccess(new ResponseInfo<File>(null, null, true));
                }

                return;
            }

            catalogStore.saveOrUpdate(catalog);

            if(delegate != null) delegate.onFailure(e, msg);
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            LogUtils.i(current + "/" + total);

            HttpHandler<File> httpHandler = catalog.getHandler();
            if(httpHandler != null) {
                catalog.setState(httpHandler.getState());
            }

            // progress divided by fileSize gives the fraction done. The record is saved on every
            // progress call.
            catalog.setFileSize(total);
            catalog.setProgress(current);

            catalogStore.saveOrUpdate(catalog);

            if(delegate != null) delegate.onLoading(total, current, isUploading);
        }

        @Override
        public void onStart() {
            HttpHandler<File> httpHandler = catalog.getHandler();
            if(httpHandler != null) {
                catalog.setState(httpHandler.getState());
            }

            catalogStore.saveOrUpdate(catalog);

            if(delegate != null) delegate.onStart();
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            HttpHandler<File> httpHandler = catalog.getHandler();

            if(httpHandler != null) catalog.setState(httpHandler.getState());

            catalogStore.saveOrUpdate(catalog);

            if(delegate != null) delegate.onSuccess(responseInfo);
        }

        @Override
        public void setUserTag(Object userTag) {
            if(delegate == null) return;
            delegate.setUserTag(userTag);
        }

    }

    /**
     * The state converter is registered before the first query, so stored State columns are read
     * through it.
     */
    CatalogDownloader(Context context) {
        // 文件状态自定义转换器
        ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class, new StateConverter());

        // 课程，课程节点数据存储
        courseStore = new CourseDao(context);
        catalogStore = new CatalogDao(context);

        // 加载已保存的下载记录到内存
        loginId = BaseApp.getInstance().getLoginId();
        catalogs = catalogStore.findAllByLogin(loginId);
    }

    /**
     * 读取课程的下载记录前调用：记录属于另一个账号时（启动后换了账号登录），改为加载该课程账号的记录，
     * 本账号已在内存中的记录（带着下载任务）保留
     */
    public void prepareCourse(CourseModel course) {
        // For the same login the list, with its live handlers, stays as it is.
        if (course.getLoginId().equals(loginId)) return;
        loginId = course.getLoginId();
        List<CatalogModel> loaded = new ArrayList<>();
        // Each stored record is matched by node id against the list still held for the previous
        // login. The in-memory object, which carries the handler, is kept only if it also belongs
        // to the new login; otherwise the freshly loaded record is used.
        for (CatalogModel stored : catalogStore.findAllByLogin(loginId)) {
            CatalogModel live = findCatalog(stored);
            loaded.add(live != null && loginId.equals(live.getLoginId()) ? live : stored);
        }
        catalogs = loaded;
    }

    /**
     * Linear search on node id only: the first match wins, whatever its course or login. Returns
     * null when nothing matches.
     */
    public CatalogModel findCatalog(CatalogModel catalog) {
        for(CatalogModel c : catalogs) {
            if(c.getNodeId().equals(catalog.getNodeId()))
                return c;
        }

        return null;
    }

    public HashMap<String, String> loadCourseSettings(CourseModel course) {
        return catalogStore.getCourseFileStats(course.getLoginId(), course.getCourseCode(), course.getSemesterCode());
    }

    public List<CourseModel> loadCourses(String login) {
        return courseStore.findAllByLogin(login);
    }

    /**
     *  重置当前所有下载任务状态为“停止”
     */
    public void cancelAll() {
        // A running handler is only asked to cancel, and its onCancelled callback then records the
        // state. Records with no handler, or an already cancelled one, are marked CANCELLED here.
        // The whole list is then saved in one call.
        for(CatalogModel catalogModel : catalogs) {
            HttpHandler<File> httpHandler = catalogModel.getHandler();
            if(httpHandler != null && !httpHandler.isCancelled()) {
                httpHandler.cancel();
            } else {
                catalogModel.setState(HttpHandler.State.CANCELLED);
            }
        }

        catalogStore.saveOrUpdateList(catalogs);
    }

    /**
     * 启动一个下载任务
     *
     * @param catalog catalogModel
     * @param course courseModel
     * @param autoResume 是否支持断点续传
     * @param autoRename 是否支持自动命名
     * @param callback DownloadCallback
     */
    public void startDownload(CatalogModel catalog, CourseModel course, boolean autoResume, boolean autoRename,
                        RequestCallBack<File> callback) {

        // The path is derived from the video URL and kept on the record so resumeDownload can
        // reuse it.
        String fileSavePath = FileUtil.getVideoFilePath(catalog.getVideoUrl());
        catalog.setFileSavePath(fileSavePath);

        catalog.setAutoRename(autoRename);
        catalog.setAutoResume(autoResume);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configRequestThreadPoolSize(threadPoolSize);

        HttpHandler<File> handler = httpUtils.download(
                catalog.getVideoUrl(), fileSavePath, autoResume, autoRename,
                new DownloadCallback(catalog, callback)
        );

        // Callbacks that fire before the handler is set find none and keep the record's current
        // state.
        catalog.setHandler(handler);
        catalog.setState(handler.getState());

        // Adding the record to the list lets saveAll, cancelAll and getCatalogsByCourse reach it.
        // saveIfAbsent writes the record and its course only if they are not stored yet.
        catalogs.add(catalog);

        catalogStore.saveIfAbsent(catalog);
        courseStore.saveIfAbsent(course);
    }

    /**
     * 断点续传指定的下载任务
     *
     * @param catalog catalogModel
     * @param callback DownloadCallback
     */
    public void resumeDownload(CatalogModel catalog, RequestCallBack<File> callback) {
        // Reuses the path and the resume and rename flags that startDownload saved. The record is
        // not added to catalogs here, so pass one already held there, such as a record from
        // findCatalog or getCatalogsByCourse.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configRequestThreadPoolSize(threadPoolSize);

        HttpHandler<File> handler = httpUtils.download(
                catalog.getVideoUrl(),
                catalog.getFileSavePath(),
                catalog.isAutoResume(),
                catalog.isAutoRename(),
                new DownloadCallback(catalog, callback)
        );

        catalog.setHandler(handler);
        catalog.setState(handler.getState());

        catalogStore.saveOrUpdate(catalog);
    }

    public List<CatalogModel> getCatalogsByCourse(CourseModel course) {
        List<CatalogModel> catalogModels = new ArrayList<>();

        // A record matches only when both its course code and its semester code match the course,
        // so the same course code in another semester is left out. The list is new, but it holds
        // the same record objects.
        for (CatalogModel catalog : catalogs) {
            if(catalog.getParentCourseCode().equals(course.getCourseCode())
                    && catalog.getParentSemesterCode().equals(course.getSemesterCode())) {
                catalogModels.add(catalog);
            }
        }

        return catalogModels;
    }

    /**
     * 持久化
     */
    public void saveAll() {
        // Each live handler's state is copied into its record first, so downloads that are still
        // running are saved as they stand.
        for(CatalogModel catalogModel : catalogs) {
            HttpHandler<File> httpHandler = catalogModel.getHandler();

            if(httpHandler != null)
                catalogModel.setState(httpHandler.getState());
        }

        catalogStore.saveOrUpdateList(catalogs);
    }

    /**
     * 删除指定的下载任务，如果文件不再被引用了，则同时删除文件
     *
     * @param catalog catalogModel
     */
    public void deleteDownload(CatalogModel catalog) {
        HttpHandler<File> handler = catalog.getHandler();

        // The download is cancelled before the record is dropped from memory and from the store.
        if(handler != null && !handler.isCancelled()) {
            handler.cancel();
        }

        catalogs.remove(catalog);

        catalogStore.delete(catalog);

        // The file is deleted asynchronously, and only when the store holds no other record for
        // this node after the delete.
        if(!catalogStore.existsByNode(catalog)) {
            FileUtil.deleteFileAsync(catalog.getFileSavePath());
        }
    }

    /**
     * 停止一个下载任务，并保存其状态
     *
     * @param catalog catalogModel
     */
    public void pauseDownload(CatalogModel catalog) {
        HttpHandler<File> handler = catalog.getHandler();

        // With no live handler there is no callback to update the record, so it is marked
        // CANCELLED directly. Otherwise cancel() runs and the record is saved with the state it
        // has at this point.
        if(handler == null || handler.isCancelled()){
            catalog.setState(HttpHandler.State.CANCELLED);
        } else {
            handler.cancel();
        }

        catalogStore.saveOrUpdate(catalog);
    }

}
