/*
 * Stub API server written for this project: the student services' function codes (scores,
 * attendance, program, exams, applications, timetable, super schedule, QR scan), answered from
 * seed-server.json for the logged-in user; what requests change is kept in memory.
 */
package com.norrotix.stubserver;

import static com.norrotix.stubserver.StubApiServer.FAIL;
import static com.norrotix.stubserver.StubApiServer.error;
import static com.norrotix.stubserver.StubApiServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class StubServerApi {

    private static final String[] PERIODS = {"morningSchedule", "nooningSchedule", "eveningSchedule"};

    private StubServerApi() {
    }

    static void register(StubApiServer s) {
        s.handle("user_score", req -> withUser(s, req, u -> ok("查询成功", new JSONObject()
                .fluentPut("scoreList", ofTerm(u.getJSONArray("scores"), req.get("semesterFlag"))))));
        s.handle("vs_userWorkList", req -> withUser(s, req, u -> ok("查询成功", new JSONObject()
                .fluentPut("itemList", ofTerm(u.getJSONArray("works"), req.get("semesterFlag"))))));
        s.handle("work_detail", req -> withUser(s, req, u -> {
            // platform 0 names the course by ptcId, platform 1 by its code and semester
            String key = req.get("ptcId") != null ? req.get("ptcId") : req.get("ptcCode") + "|" + req.get("ptcSemester");
            JSONObject sign = u.getJSONObject("signs").getJSONObject(key);
            return sign == null ? error(FAIL, "没有该课程的考勤记录") : ok("查询成功", sign);
        }));
        s.handle("vs_learningWorkDetail", req -> withUser(s, req, u -> {
            JSONObject record = u.getJSONObject("learning").getJSONObject(req.get("courseCode"));
            return record == null ? error(FAIL, "没有该课程的学习记录") : ok("查询成功", record);
        }));
        s.handle("user_program", req -> withUser(s, req, u -> list("programList", u.getJSONArray("program"))));
        s.handle("user_exam", req -> withUser(s, req, u -> list("examList", u.getJSONArray("exams"))));
        s.handle("user_apply", req -> withUser(s, req, u -> list("applyList", u.getJSONArray("applies"))));
        s.handle("user_courseTimetable", req -> withUser(s, req, u -> list("courseTimetableList", u.getJSONArray("timetable"))));
        s.handle("super_schedule", req -> withUser(s, req, u -> ok("查询成功", u.getJSONObject("schedule"))));
        s.handle("schedule_itemIsRead", req -> withUser(s, req, u -> {
            JSONArray notices = u.getJSONObject("schedule").getJSONArray("itemList");
            for (int i = 0; notices != null && i < notices.size(); i++) {
                if (notices.getJSONObject(i).getString("itemId").equals(req.get("itemId"))) {
                    notices.getJSONObject(i).put("isRead", "1");
                    return ok("已读", null);
                }
            }
            return error(FAIL, "通知不存在");
        }));
        s.handle("schedule_saveCustomContent", req -> withUser(s, req, u -> saveCustomContent(u, req)));
        s.handle("qrCode_scan", req -> withUser(s, req, u -> scan(s, "qrText", req.get("qrText"), null)));
        s.handle("user_qrcodeScan", req -> withUser(s, req, u -> scan(s, "token", req.get("token"), req)));
    }

    interface UserReply {
        JSONObject reply(JSONObject services);
    }

    /** Replies for the user of loginId and platformCode; an unknown user gets a refusal. */
    private static JSONObject withUser(StubApiServer s, StubRequest req, UserReply reply) {
        JSONObject services = s.data().getJSONObject("serverUsers").getJSONObject(String.valueOf(req.get("loginId")));
        if (s.findUser(req.get("loginId"), req.get("platformCode")) == null || services == null) {
            return error(FAIL, "用户不存在");
        }
        return reply.reply(services);
    }

    /** The rows of one term (semesterFlag 1 = this term, 0 = earlier), without the flag. */
    private static JSONArray ofTerm(JSONArray rows, String semesterFlag) {
        JSONArray out = new JSONArray();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject row = (JSONObject) rows.getJSONObject(i).clone();
            if (String.valueOf(row.remove("semesterFlag")).equals(semesterFlag)) {
                out.add(row);
            }
        }
        return out;
    }

    private static JSONObject list(String key, JSONArray rows) {
        return ok("查询成功", new JSONObject().fluentPut(key, rows == null ? new JSONArray() : rows));
    }

    /** Updates the entry of scheduleCustomId, or creates one in the period (tag 0/1/2) of scheduleDate. */
    private static JSONObject saveCustomContent(JSONObject services, StubRequest req) {
        String content = req.get("customContent");
        if (content == null || content.isEmpty()) {
            return error(FAIL, "内容不能为空");
        }
        String id = req.get("scheduleCustomId");
        JSONArray days = services.getJSONObject("schedule").getJSONArray("scheduleList");
        int count = 0;
        JSONObject target = null;
        for (int i = 0; i < days.size(); i++) {
            for (int k = 0; k < PERIODS.length; k++) {
                JSONObject cell = days.getJSONObject(i).getJSONObject(PERIODS[k]);
                if (!cell.getString("scheduleCustomId").isEmpty()) {
                    count++;
                }
                boolean match = id != null ? id.equals(cell.getString("scheduleCustomId"))
                        : days.getJSONObject(i).getString("scheduleDate").equals(req.get("scheduleDate"))
                                && String.valueOf(k).equals(req.get("tag"));
                if (match) {
                    target = cell;
                }
            }
        }
        if (target == null) {
            return error(FAIL, "日程不存在");
        }
        if (id == null) {
            target.put("scheduleCustomId", "c" + (count + 1));
        }
        target.put("scheduleCustomContent", content);
        return ok("保存成功", new JSONObject().fluentPut("scheduleModel", target));
    }

    /** A QR text the server knows gets its message; token codes must also match date, secret and type. */
    private static JSONObject scan(StubApiServer s, String key, String value, StubRequest req) {
        for (JSONObject code : s.list("serverQrcodes")) {
            if (value != null && value.equals(code.getString(key)) && (req == null
                    || (req.get("date").equals(code.getString("date")) && req.get("secret").equals(code.getString("secret"))
                            && req.get("type").equals(code.getString("type"))))) {
                return ok(code.getString("message"), null);
            }
        }
        return error(FAIL, "无效的二维码");
    }
}
