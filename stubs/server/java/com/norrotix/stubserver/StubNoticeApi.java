/*
 * Stub API server written for this project: the function codes of the notices (announcements,
 * education notices, in-site messages, reminders) for the logged-in user, from seed-notice.json.
 * Opening an announcement marks it read for that user, opening a message marks its records read;
 * replies and new messages are kept in memory.
 */
package com.norrotix.stubserver;

import static com.norrotix.stubserver.StubApiServer.FAIL;
import static com.norrotix.stubserver.StubApiServer.error;
import static com.norrotix.stubserver.StubApiServer.isEmpty;
import static com.norrotix.stubserver.StubApiServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class StubNoticeApi {

    private final StubApiServer s;

    private StubNoticeApi(StubApiServer s) {
        this.s = s;
    }

    static void register(StubApiServer s) {
        StubNoticeApi api = new StubNoticeApi(s);
        // one code for both platforms: dhwy reads {informId, informTitle, isRead}, dhcj the CJ fields
        s.handle("notice_informList", api::informList);
        s.handle("inform_detail", api::informDetail);
        s.handle("notice_eduList", api::eduList);
        s.handle("edu_detail", api::eduDetail);
        s.handle("notice_messageList", api::messageList);
        s.handle("message_detail", api::messageDetail);
        s.handle("message_reply", api::messageReply);
        s.handle("message_creat", api::messageCreat);
        s.handle("notice_warnList", api::warnList);
    }

    private JSONObject informList(StubRequest req) {
        String loginId = req.get("loginId");
        if (s.findUser(loginId, req.get("platformCode")) == null) {
            return error(FAIL, "用户不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject inform : ofPlatform("noticeInforms", req)) {
            JSONObject o = new JSONObject(true).fluentPut("informId", inform.getString("informId"))
                    .fluentPut("informTitle", inform.getString("informTitle"));
            if ("dhcj".equals(req.get("platformCode"))) {
                for (String key : new String[] {"informType", "publishTime", "isTop"}) {
                    o.put(key, inform.getString(key));
                }
            } else {
                o.put("isRead", inform.getJSONArray("readBy").contains(loginId) ? "1" : "0");
            }
            list.add(o);
        }
        return ok("查询成功", new JSONObject().fluentPut("informList", list));
    }

    private JSONObject informDetail(StubRequest req) {
        String loginId = req.get("loginId");
        if (s.findUser(loginId, req.get("platformCode")) == null) {
            return error(FAIL, "用户不存在");
        }
        JSONObject inform = find(ofPlatform("noticeInforms", req), "informId", req.get("informId"));
        if (inform == null) {
            return error(FAIL, "公告不存在");
        }
        if (!inform.getJSONArray("readBy").contains(loginId)) {
            inform.getJSONArray("readBy").add(loginId);
        }
        return ok("查询成功", detail(inform.getString("informTitle"), inform.getString("publishTime"), inform));
    }

    private JSONObject eduList(StubRequest req) {
        if (s.findUser(req.get("loginId"), req.get("platformCode")) == null) {
            return error(FAIL, "用户不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject edu : ofPlatform("noticeEdus", req)) {
            list.add(row(edu, "eduId", "eduType", "title", "publishDate", "isTop"));
        }
        return ok("查询成功", new JSONObject().fluentPut("eduList", list));
    }

    private JSONObject eduDetail(StubRequest req) {
        if (s.findUser(req.get("loginId"), req.get("platformCode")) == null) {
            return error(FAIL, "用户不存在");
        }
        JSONObject edu = find(ofPlatform("noticeEdus", req), "eduId", req.get("eduId"));
        return edu == null ? error(FAIL, "教务信息不存在")
                : ok("查询成功", detail(edu.getString("title"), edu.getString("publishDate"), edu));
    }

    private JSONObject messageList(StubRequest req) {
        if (s.findUser(req.get("loginId"), req.get("platformCode")) == null) {
            return error(FAIL, "用户不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : ofUser("noticeMessages", req)) {
            long unread = m.getJSONArray("records").toJavaList(JSONObject.class).stream()
                    .filter(r -> "0".equals(r.getString("read")) && !"me".equals(r.getString("messageType"))).count();
            list.add(new JSONArray().fluentAdd(m.getString("messageId")).fluentAdd(m.getString("title"))
                    .fluentAdd(m.getString("creater")).fluentAdd(String.valueOf(unread)).fluentAdd(m.getString("sendDate")));
        }
        return ok("查询成功", new JSONObject().fluentPut("messageList", list));
    }

    private JSONObject messageDetail(StubRequest req) {
        JSONObject m = find(ofUser("noticeMessages", req), "messageId", req.get("messageId"));
        if (m == null) {
            return error(FAIL, "站内信不存在");
        }
        JSONArray items = new JSONArray();
        for (JSONObject r : m.getJSONArray("records").toJavaList(JSONObject.class)) {
            JSONObject item = record(m, r);
            items.add(new JSONArray(item.values().stream().toList()));
            r.put("read", "1");
        }
        return ok("查询成功", new JSONObject().fluentPut("itemList", items));
    }

    private JSONObject messageReply(StubRequest req) {
        JSONObject m = find(ofUser("noticeMessages", req), "messageId", req.get("documentId"));
        if (m == null) {
            return error(FAIL, "站内信不存在");
        }
        if (isEmpty(req.get("note"))) {
            return error(FAIL, "回复内容不能为空");
        }
        JSONObject r = myRecord(req, "r" + (count("noticeMessages", "records") + 1));
        m.getJSONArray("records").add(r);
        return ok("回复成功", record(m, r));
    }

    private JSONObject messageCreat(StubRequest req) {
        String loginId = req.get("loginId");
        JSONObject user = s.findUser(loginId, req.get("platformCode"));
        if (user == null) {
            return error(FAIL, "用户不存在");
        }
        if (isEmpty(req.get("title")) || isEmpty(req.get("note"))) {
            return error(FAIL, "标题和内容不能为空");
        }
        JSONObject r = myRecord(req, "r" + (count("noticeMessages", "records") + 1));
        JSONObject m = new JSONObject(true).fluentPut("messageId", "m" + (600 + s.list("noticeMessages").size()))
                .fluentPut("loginId", loginId).fluentPut("platformCode", req.get("platformCode"))
                .fluentPut("title", req.get("title")).fluentPut("creater", r.getString("sendUser"))
                .fluentPut("sendDate", r.getString("sendDate"))
                .fluentPut("records", new JSONArray().fluentAdd(r));
        s.data().getJSONArray("noticeMessages").add(0, m);
        return ok("发送成功", null);
    }

    private JSONObject warnList(StubRequest req) {
        if (s.findUser(req.get("loginId"), req.get("platformCode")) == null) {
            return error(FAIL, "用户不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject w : ofUser("noticeWarns", req)) {
            list.add(new JSONObject(true).fluentPut("note", w.getString("note")).fluentPut("warnType", w.getString("warnType")));
        }
        return ok("查询成功", new JSONObject().fluentPut("warnList", list));
    }

    // ---- data ----

    private List<JSONObject> ofPlatform(String kind, StubRequest req) {
        return s.list(kind).stream().filter(o -> o.getString("platformCode").equals(req.get("platformCode"))).toList();
    }

    private List<JSONObject> ofUser(String kind, StubRequest req) {
        return ofPlatform(kind, req).stream().filter(o -> o.getString("loginId").equals(req.get("loginId"))).toList();
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        return list.stream().filter(o -> o.getString(key).equals(value)).findFirst().orElse(null);
    }

    private static JSONArray row(JSONObject o, String... keys) {
        JSONArray a = new JSONArray();
        for (String key : keys) {
            a.add(o.getString(key));
        }
        return a;
    }

    private static JSONObject detail(String title, String date, JSONObject o) {
        return new JSONObject(true).fluentPut("title", title).fluentPut("publishDate", date)
                .fluentPut("note", o.getString("note"));
    }

    /** A record in the reply's key order (the itemList rows hold the same values in this order). */
    private static JSONObject record(JSONObject m, JSONObject r) {
        return new JSONObject(true).fluentPut("returnId", r.getString("recordId"))
                .fluentPut("ssoId", m.getString("loginId")).fluentPut("title", m.getString("title"))
                .fluentPut("sendUser", r.getString("sendUser")).fluentPut("note", r.getString("note"))
                .fluentPut("sendDate", r.getString("sendDate")).fluentPut("read", r.getString("read"))
                .fluentPut("sendLoginId", r.getString("sendLoginId")).fluentPut("messageType", r.getString("messageType"));
    }

    /** A record the logged-in student sends now. */
    private JSONObject myRecord(StubRequest req, String recordId) {
        JSONObject user = s.findUser(req.get("loginId"), req.get("platformCode"));
        return new JSONObject(true).fluentPut("recordId", recordId)
                .fluentPut("sendUser", user.getJSONObject("profile").getString("studentName"))
                .fluentPut("note", req.get("note"))
                .fluentPut("sendDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                .fluentPut("read", "1").fluentPut("sendLoginId", req.get("loginId")).fluentPut("messageType", "me");
    }

    private int count(String kind, String inner) {
        return s.list(kind).stream().mapToInt(o -> o.getJSONArray(inner).size()).sum();
    }
}
