/*
 * Stub API server written for this project: it stands in for the app's own server
 * (newMobileAPI.action), which cannot be had. It reads its data from stubs/server/seed.json,
 * keeps what requests change in memory, computes every reply from that data and the request,
 * and serves the files the data names from stubs/server/files/.
 */
package com.norrotix.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubApiServer {

    /** Computes the reply to one function code. */
    public interface Handler {
        JSONObject handle(StubRequest req) throws Exception;
    }

    public static final String API_PATH = "/learning/newMobileAPI.action";
    public static final String OK = "000000";
    public static final String FAIL = "000001";
    public static final String UNKNOWN_CODE = "999999";

    /** Profile fields of user_login's record and of user_center's record. */
    static final String[] LOGIN_FIELDS = {"studentName", "studentPhotoLink", "studentSignature",
            "studentSite", "studentEdutype", "studentGrade", "studentOrient",
            "studentMobilephone", "studentBanji"};
    static final String[] CENTER_FIELDS = {"studentSignature", "studentSite", "studentEdutype",
            "studentGrade", "studentOrient", "studentMobilephone", "studentBanji"};

    private static final Map<String, String> MIME_TYPES = Map.of("png", "image/png",
            "jpg", "image/jpeg", "gif", "image/gif", "mp4", "video/mp4", "flv", "video/x-flv",
            "mp3", "audio/mpeg", "apk", "application/vnd.android.package-archive",
            "pdf", "application/pdf", "html", "text/html; charset=UTF-8",
            "txt", "text/plain; charset=UTF-8");
    private static final Pattern RANGE = Pattern.compile("\\s*bytes=\\s*(\\d{0,18})\\s*-\\s*(\\d{0,18})\\s*(,.*)?");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path filesDir;
    private final JSONObject data;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final List<JSONObject> requestLog = new ArrayList<>();
    private int uploadCount;

    private StubApiServer(int port, Path seed) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8),
                Feature.OrderedField);
        // each part of the app keeps its data in a seed-PART.json beside seed.json
        try (DirectoryStream<Path> parts = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
            for (Path part : parts) {
                data.putAll(JSON.parseObject(new String(Files.readAllBytes(part), StandardCharsets.UTF_8), Feature.OrderedField));
            }
        }
        filesDir = seed.toAbsolutePath().getParent().resolve("files").normalize();
        handlers.put("user_login", this::userLogin);
        handlers.put("user_deviceInfo", this::userDeviceInfo);
        handlers.put("user_center", this::userCenter);
        handlers.put("user_uploadHeadPortrait", this::userUploadHeadPortrait);
        handlers.put("app_version", this::appVersion);
        // each part's function codes, in a class of its own
        StubForumApi.register(this);
        StubIndexApi.register(this);
        StubServerApi.register(this);
        StubMassApi.register(this);
        StubNoticeApi.register(this);
        StubCourseApi.register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true); // a test that forgets stop() does not keep the JVM alive
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::route);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the seed named by stubserver.seed. */
    public static StubApiServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")));
    }

    public static StubApiServer start(int port, Path seed) throws IOException {
        return new StubApiServer(port, seed);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String apiUrl() {
        return baseUrl() + API_PATH;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Answers a function code with this handler (each part's class registers its own). */
    void handle(String code, Handler handler) {
        handlers.put(code, handler);
    }

    /** Keeps an uploaded file in memory; the server sends it under that path (files/upload/...). */
    synchronized void keepUpload(String path, byte[] d) {
        uploads.put(path, d);
    }

    /** The in-memory data (the seed plus the changes requests made). */
    public JSONObject data() {
        return data;
    }

    /** Every API request received so far: {functionCode, method, params, files}. */
    public synchronized List<JSONObject> requests() {
        return new ArrayList<>(requestLog);
    }

    /** The API requests received so far with this function code, in order. */
    public synchronized List<JSONObject> requests(String functionCode) {
        return requestLog.stream().filter(r -> functionCode.equals(r.getString("functionCode"))).collect(Collectors.toList());
    }

    /** Full URL of a path the data names; absolute URLs are kept as they are. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.matches("(?i)https?://.*")) {
            return path;
        }
        return baseUrl() + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The first object of a top-level array of the data whose key holds this value, or null. */
    public synchronized JSONObject find(String kind, String key, String value) {
        return list(kind).stream().filter(o -> o.getString(key).equals(value)).findFirst().orElse(null);
    }

    /** The user with this loginId (and platformCode, when one is given), or null. */
    public synchronized JSONObject findUser(String loginId, String platformCode) {
        return list("users").stream().filter(u -> u.getString("loginId").equals(loginId)
                        && (platformCode == null || platformCode.equals(u.getString("platformCode"))))
                .findFirst().orElse(null);
    }

    /** The objects of a top-level array of the data ("users", ...); empty if there is none. */
    public synchronized List<JSONObject> list(String kind) {
        JSONArray a = data.getJSONArray(kind);
        return a == null ? List.of() : a.toJavaList(JSONObject.class);
    }

    // ---- replies ----

    public static JSONObject ok(String message, Object record) {
        return error(OK, message).fluentPut("record", record == null ? new JSONObject() : record);
    }

    public static JSONObject error(String code, String message) {
        return new JSONObject(true).fluentPut("returnCode", code).fluentPut("returnMessage", message);
    }

    /** Copies the named fields of a user's profile, turning studentPhotoLink into a URL. */
    private JSONObject profile(JSONObject user, String... fields) {
        JSONObject profile = user.getJSONObject("profile");
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            String v = profile.getString(f);
            o.put(f, v == null ? "" : f.equals("studentPhotoLink") ? url(v) : v);
        }
        return o;
    }

    // ---- function codes ----

    private JSONObject userLogin(StubRequest req) {
        String loginId = req.get("loginId");
        String password = req.get("password");
        if (isBlank(loginId) || isBlank(password)) {
            return error(FAIL, "用户名或密码不能为空");
        }
        JSONObject user = findUser(loginId, req.get("platformCode"));
        if (user == null || !password.equalsIgnoreCase(user.getString("password"))) {
            return error(FAIL, "用户名或密码错误");
        }
        return ok("登录成功", profile(user, LOGIN_FIELDS));
    }

    private JSONObject userDeviceInfo(StubRequest req) {
        JSONObject user = findUser(req.get("loginId"), req.get("platformCode"));
        if (user == null) {
            return error(FAIL, "用户不存在");
        }
        JSONObject device = new JSONObject(true);
        for (String key : new String[] {"type", "mobileType", "mobileSystem", "mobileName"}) {
            device.put(key, req.get(key));
        }
        user.put("device", device);
        return ok("设备信息已保存", device);
    }

    private JSONObject userCenter(StubRequest req) {
        JSONObject user = findUser(req.get("loginId"), req.get("platformCode"));
        return user == null ? error(FAIL, "用户不存在") : ok("查询成功", profile(user, CENTER_FIELDS));
    }

    private JSONObject userUploadHeadPortrait(StubRequest req) {
        String loginId = req.get("loginId");
        JSONObject user = findUser(loginId, req.get("platformCode"));
        if (user == null) {
            return error(FAIL, "用户不存在");
        }
        StubRequest.Part upload = req.file("upload");
        if (upload == null || upload.data().length == 0) {
            return error(FAIL, "没有收到头像图片");
        }
        byte[] d = upload.data();
        boolean jpeg = d.length > 1 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8;
        String path = "files/upload/" + loginId.replaceAll("[^A-Za-z0-9_-]", "_") + "-"
                + (++uploadCount) + (jpeg ? ".jpg" : ".png");
        uploads.put(path, d);
        user.getJSONObject("profile").put("studentPhotoLink", path);
        return ok("上传成功", new JSONObject().fluentPut("userPhotoLink", url(path)));
    }

    /** The update check, in the pgyer-like shape main/AppVersionCheckHandler reads. */
    private JSONObject appVersion(StubRequest req) {
        JSONObject v = data.getJSONObject("appVersion");
        JSONArray list = new JSONArray();
        String have = req.get("versionCode");
        boolean upToDate = have != null && have.trim().matches("\\d{1,18}")
                && v != null && Long.parseLong(have.trim()) >= v.getLongValue("appVersionNo");
        if (v != null && !upToDate) {
            JSONObject entry = new JSONObject(true).fluentPut("appIsLastest", "1");
            for (String key : new String[] {"appName", "appVersion", "appVersionNo", "appUpdateDescription", "appKey"}) {
                entry.put(key, v.getString(key));
            }
            list.add(entry.fluentPut("downloadURL", url(v.getString("apk"))));
        }
        return new JSONObject(true).fluentPut("code", "0").fluentPut("data", list);
    }

    // ---- HTTP ----

    private void route(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals(API_PATH)) {
                api(ex);
            } else if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(1));
            } else if (path.equals("/apiv1/app/install")) {
                String key = StubRequest.read(ex).get("aKey");
                JSONObject v = data.getJSONObject("appVersion");
                if (v != null && key != null && key.equals(v.getString("appKey"))) {
                    serveFile(ex, v.getString("apk"));
                } else {
                    send(ex, 404, "no app for aKey " + key);
                }
            } else {
                send(ex, 404, "not found: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, error("999998", "服务器内部错误: " + e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws Exception {
        StubRequest req = StubRequest.read(ex);
        String code = req.get("functionCode");
        JSONObject reply;
        synchronized (this) {
            requestLog.add(new JSONObject(true).fluentPut("functionCode", code).fluentPutAll(req.toJson()));
            Handler handler = code == null ? null : handlers.get(code);
            reply = handler != null ? handler.handle(req)
                    : error(UNKNOWN_CODE, code == null ? "缺少 functionCode 参数" : "未知的接口代码: " + code);
        }
        send(ex, 200, reply);
    }

    /** Sends files/... from an upload or from the files folder, honouring a Range header. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] uploaded;
        synchronized (this) {
            uploaded = uploads.get(path);
        }
        Path file = filesDir.getParent().resolve(path).normalize();
        long total;
        if (uploaded != null) {
            total = uploaded.length;
        } else if (file.startsWith(filesDir) && Files.isRegularFile(file)) {
            total = Files.size(file);
        } else {
            send(ex, 404, "no such file: " + path);
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        ex.getResponseHeaders().set("Content-Type", MIME_TYPES.getOrDefault(ext, "application/octet-stream"));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long start = 0, end = total - 1;
        int status = 200;
        // "bytes=a-b", "bytes=a-" or "bytes=-n"; only the first range is served, a malformed one is ignored
        Matcher m = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                start = Math.max(0, total - Long.parseLong(m.group(2)));
            } else {
                start = Long.parseLong(m.group(1));
                end = m.group(2).isEmpty() ? end : Math.min(end, Long.parseLong(m.group(2)));
            }
            if (start >= total || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
        }
        long length = end - start + 1;
        if (ex.getRequestMethod().equals("HEAD") || length <= 0) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(Math.max(0, length)));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length);
        try (InputStream in = uploaded != null ? new ByteArrayInputStream(uploaded) : Files.newInputStream(file);
                OutputStream out = ex.getResponseBody()) {
            in.skipNBytes(start);
            // files go out at data's "fileBytesPerSecond" when it is set, as over a slow network
            long rate = data.getLongValue("fileBytesPerSecond");
            byte[] buf = new byte[rate > 0 ? (int) Math.min(64 * 1024, rate / 10 + 1) : 64 * 1024];
            for (int n; length > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, length))) > 0; length -= n) {
                out.write(buf, 0, n);
                if (rate > 0) {
                    out.flush();
                    java.util.concurrent.locks.LockSupport.parkNanos(n * 1_000_000_000L / rate);
                }
            }
        }
    }

    /** Sends a JSONObject as JSON, anything else as plain text. */
    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        boolean json = body instanceof JSONObject;
        byte[] bytes = (json ? ((JSONObject) body).toJSONString() : body.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", json ? "application/json;charset=UTF-8" : "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Starts the server on the port given as argument (default: a free port) and prints its URL. */
    public static void main(String[] args) throws IOException {
        StubApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub API server: " + server.apiUrl() + "  (files under " + server.baseUrl() + "/files/)");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
}
