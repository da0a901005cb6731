/*
 * Stub API server written for this project: it stands in for the app's own server, which
 * cannot be had. This class reads one request's parameters from the query string, a url-encoded
 * form body or a multipart/form-data body.
 */
package com.norrotix.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The parameters and uploaded files of one request. A name may occur more than once. */
public final class StubRequest {

    /** One file part of a multipart body. */
    public record Part(String name, String filename, String contentType, byte[] data) {
    }

    private static final Pattern HEADER_PARAM =
            Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]+))");

    public final String method;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();

    private StubRequest(String method) {
        this.method = method;
    }

    static StubRequest read(HttpExchange ex) throws IOException {
        StubRequest r = new StubRequest(ex.getRequestMethod());
        r.addForm(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            String boundary = headerParam(type, "boundary");
            if (boundary == null) {
                throw new IOException("multipart body without a boundary");
            }
            r.addMultipart(body, boundary);
        } else if (body.length > 0
                && (lower.isEmpty() || lower.startsWith("application/x-www-form-urlencoded"))) {
            Charset cs = charset(type);
            r.addForm(new String(body, cs), cs);
        }
        return r;
    }

    /** The first value of a parameter, or null. */
    public String get(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<String> all(String name) {
        return params.getOrDefault(name, List.of());
    }

    /** The first file part with this name, or null. */
    public Part file(String name) {
        return files.stream().filter(p -> p.name().equals(name)).findFirst().orElse(null);
    }

    /** Every file part with this name, in order. */
    public List<Part> files(String name) {
        return files.stream().filter(p -> p.name().equals(name)).toList();
    }

    /** A summary for the request log: method, parameters and file parts (name, size). */
    public JSONObject toJson() {
        JSONObject o = new JSONObject(true);
        o.put("method", method);
        JSONObject p = new JSONObject(true);
        params.forEach((k, v) -> p.put(k, v.size() == 1 ? v.get(0) : v));
        o.put("params", p);
        JSONObject f = new JSONObject(true);
        for (Part part : files) {
            f.put(part.name(), part.data().length);
        }
        o.put("files", f);
        return o;
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void addForm(String text, Charset cs) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!pair.isEmpty()) {
                add(URLDecoder.decode(name, cs), URLDecoder.decode(value, cs));
            }
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int start = pos + first.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return; // closing delimiter
            }
            int lineEnd = indexOf(body, new byte[] {'\r', '\n'}, start);
            int end = lineEnd < 0 ? -1 : indexOf(body, next, lineEnd);
            if (end < 0) {
                return;
            }
            addPart(body, lineEnd + 2, end);
            pos = end + 2;
        }
    }

    private void addPart(byte[] body, int from, int to) {
        int headerEnd = indexOf(body, new byte[] {'\r', '\n', '\r', '\n'}, from);
        if (headerEnd < 0 || headerEnd > to) {
            return;
        }
        String name = null, filename = null, type = null;
        String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                name = headerParam(value, "name");
                filename = headerParam(value, "filename");
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) {
            return;
        }
        int dataStart = headerEnd + 4;
        byte[] data = Arrays.copyOfRange(body, Math.min(dataStart, to), to);
        boolean isFile = filename != null
                || (type != null && !type.toLowerCase(Locale.ROOT).startsWith("text/"));
        if (isFile) {
            files.add(new Part(name, filename, type, data));
        } else {
            add(name, new String(data, charset(type)));
        }
    }

    /** A parameter of a header value such as {@code form-data; name="x"}, or null. */
    static String headerParam(String header, String param) {
        if (header == null) {
            return null;
        }
        Matcher m = HEADER_PARAM.matcher(header);
        while (m.find()) {
            if (m.group(1).equalsIgnoreCase(param)) {
                return m.group(2) != null ? m.group(2) : m.group(3);
            }
        }
        return null;
    }

    private static Charset charset(String contentType) {
        String name = headerParam(contentType, "charset");
        try {
            return name == null ? StandardCharsets.UTF_8 : Charset.forName(name);
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
