/*
 * Stub API server, the class forum and the shared notes (main/FingertipChat*, BaskBadWritten*):
 * posts with their images, praises and comments in "forumRecords" (seed-forum.json, newest
 * first), paged as the screens ask (loadType "1" newer than the anchor, "0" older).
 */
package com.norrotix.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class StubForumApi {

    static final int PAGE = 5;
    /** The shared notes' record types, in the keys select_shareNoteList answers with. */
    static final String[][] NOTE_KEYS = {{"ksxx", "4"}, {"kcbj", "5"}, {"kczy", "6"}, {"tk", "7"}};

    private StubForumApi() {
    }

    static void register(StubApiServer s) {
        s.handle("select_record", req -> {
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject r : s.list("forumRecords")) {
                if (r.getString("recordType").equals(req.get("recordType"))) {
                    records.add(r);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject r : page(records, "recordId", req.get("currentRecordId"), req.get("loadType"))) {
                list.add(item(s, r));
            }
            return StubApiServer.ok("查询成功", new JSONObject().fluentPut("recordList", list));
        });
        s.handle("praise_record", req -> {
            JSONObject r = record(s, req.get("recordId"));
            if (r == null || s.findUser(req.get("loginId"), req.get("platformCode")) == null) {
                return StubApiServer.error(StubApiServer.FAIL, r == null ? "记录不存在" : "请先登录");
            }
            JSONArray praisedBy = r.getJSONArray("praisedBy");
            if (praisedBy.contains(req.get("loginId"))) {
                return StubApiServer.error(StubApiServer.FAIL, "您已经赞过了");
            }
            praisedBy.add(req.get("loginId"));
            return StubApiServer.ok("点赞成功", null);
        });
        s.handle("reply_record", req -> {
            JSONObject r = record(s, req.get("recordId"));
            if (r == null) {
                return StubApiServer.error(StubApiServer.FAIL, "记录不存在");
            }
            JSONArray list = new JSONArray();
            for (JSONObject reply : page(r.getJSONArray("replies").toJavaList(JSONObject.class), "replyId",
                    req.get("currentReplyId"), req.get("loadType"))) {
                list.add(reply(s, reply));
            }
            JSONObject item = item(s, r);
            return StubApiServer.ok("查询成功", new JSONObject(true).fluentPut("replyList", list)
                    .fluentPut("lastReplyDate", item.get("lastReplyDate"))
                    .fluentPut("pariseCount", item.get("pariseCount"))
                    .fluentPut("replyCount", item.get("replyCount")));
        });
        s.handle("comment_record", req -> {
            JSONObject r = record(s, req.get("recordId"));
            String content = req.get("replyContent");
            if (r == null || s.findUser(req.get("loginId"), req.get("platformCode")) == null) {
                return StubApiServer.error(StubApiServer.FAIL, r == null ? "记录不存在" : "请先登录");
            }
            if (content == null || content.isEmpty()) {
                return StubApiServer.error(StubApiServer.FAIL, "评论内容不能为空");
            }
            JSONArray replies = r.getJSONArray("replies");
            JSONObject reply = new JSONObject(true).fluentPut("replyId", r.getString("recordId") + "-" + (replies.size() + 1))
                    .fluentPut("replyUserLoginId", req.get("loginId")).fluentPut("replyContent", content)
                    .fluentPut("replyDate", now());
            replies.add(0, reply);
            return StubApiServer.ok("评论成功", reply(s, reply));
        });
        s.handle("add_record", req -> {
            if (s.findUser(req.get("loginId"), req.get("platformCode")) == null) {
                return StubApiServer.error(StubApiServer.FAIL, "请先登录");
            }
            if (StubApiServer.isEmpty(req.get("recordType")) || StubApiServer.isEmpty(req.get("recordTitle")) || StubApiServer.isEmpty(req.get("recordContent"))) {
                return StubApiServer.error(StubApiServer.FAIL, "标题和内容不能为空");
            }
            JSONArray records = s.data().getJSONArray("forumRecords");
            int id = 1000;
            for (int i = 0; i < records.size(); i++) {
                id = Math.max(id, Integer.parseInt(records.getJSONObject(i).getString("recordId")));
            }
            String recordId = String.valueOf(id + 1);
            JSONArray images = new JSONArray();
            for (StubRequest.Part part : req.files("upload")) {
                byte[] d = part.data();
                boolean jpeg = d.length > 1 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8;
                String path = "files/upload/forum-" + recordId + "-" + (images.size() + 1) + (jpeg ? ".jpg" : ".png");
                s.keepUpload(path, d);
                images.add(path);
            }
            records.add(0, new JSONObject(true).fluentPut("recordId", recordId)
                    .fluentPut("recordType", req.get("recordType"))
                    .fluentPut("createUserLoginId", req.get("loginId")).fluentPut("createDate", now())
                    .fluentPut("recordTitle", req.get("recordTitle")).fluentPut("recordContent", req.get("recordContent"))
                    .fluentPut("images", images).fluentPut("praisedBy", new JSONArray())
                    .fluentPut("replies", new JSONArray()));
            return StubApiServer.ok("发布成功", new JSONObject().fluentPut("recordId", recordId));
        });
        s.handle("select_shareNoteList", req -> {
            JSONObject record = new JSONObject(true);
            for (String[] key : NOTE_KEYS) {
                JSONArray titles = new JSONArray();
                for (JSONObject r : s.list("forumRecords")) {
                    if (r.getString("recordType").equals(key[1]) && titles.size() < 4) {
                        titles.add(new JSONObject().fluentPut("recordTitle", r.getString("recordTitle")));
                    }
                }
                record.put(key[0], titles);
            }
            return StubApiServer.ok("查询成功", record);
        });
    }

    /** One page of a newest-first list: the newest without an anchor, else next to it. */
    static List<JSONObject> page(List<JSONObject> all, String idKey, String anchorId, String loadType) {
        if (StubApiServer.isEmpty(anchorId)) {
            return all.subList(0, Math.min(PAGE, all.size()));
        }
        int at = -1;
        for (int i = 0; i < all.size() && at < 0; i++) {
            at = all.get(i).getString(idKey).equals(anchorId) ? i : -1;
        }
        if (at < 0) {
            return List.of();
        }
        return "1".equals(loadType) ? all.subList(Math.max(0, at - PAGE), at)
                : all.subList(at + 1, Math.min(at + 1 + PAGE, all.size()));
    }

    static JSONObject record(StubApiServer s, String recordId) {
        JSONArray records = s.data().getJSONArray("forumRecords");
        for (int i = 0; i < records.size(); i++) {
            if (records.getJSONObject(i).getString("recordId").equals(recordId)) {
                return records.getJSONObject(i);
            }
        }
        return null;
    }

    /** A post as the list reads it (model/FingertipChatItem), with its newest two replies. */
    static JSONObject item(StubApiServer s, JSONObject r) {
        JSONObject profile = s.findUser(r.getString("createUserLoginId"), null).getJSONObject("profile");
        List<JSONObject> replies = r.getJSONArray("replies").toJavaList(JSONObject.class);
        JSONArray images = new JSONArray();
        for (Object path : r.getJSONArray("images")) {
            images.add(new JSONObject().fluentPut("imageUrl", s.url((String) path)));
        }
        JSONArray preview = new JSONArray();
        for (JSONObject reply : replies.subList(0, Math.min(2, replies.size()))) {
            preview.add(reply(s, reply));
        }
        return new JSONObject(true).fluentPut("recordId", r.getString("recordId"))
                .fluentPut("createUserLoginId", r.getString("createUserLoginId"))
                .fluentPut("createUserName", profile.getString("studentName"))
                .fluentPut("createUserPhotoUrl", s.url(profile.getString("studentPhotoLink")))
                .fluentPut("lastReplyDate", replies.isEmpty() ? r.getString("createDate") : replies.get(0).getString("replyDate"))
                .fluentPut("recordTitle", r.getString("recordTitle"))
                .fluentPut("recordContent", r.getString("recordContent"))
                .fluentPut("pariseCount", String.valueOf(r.getJSONArray("praisedBy").size()))
                .fluentPut("replyCount", String.valueOf(replies.size()))
                .fluentPut("createDate", r.getString("createDate"))
                .fluentPut("recordImages", images).fluentPut("replyRecordList", preview);
    }

    /** A reply as model/FingertipChatReplyItem reads it. */
    static JSONObject reply(StubApiServer s, JSONObject reply) {
        JSONObject profile = s.findUser(reply.getString("replyUserLoginId"), null).getJSONObject("profile");
        return new JSONObject(true).fluentPut("replyId", reply.getString("replyId"))
                .fluentPut("replyUserLoginId", reply.getString("replyUserLoginId"))
                .fluentPut("replyUserName", profile.getString("studentName"))
                .fluentPut("replyUserPhotoUrl", s.url(profile.getString("studentPhotoLink")))
                .fluentPut("replyContent", reply.getString("replyContent"))
                .fluentPut("replyDate", reply.getString("replyDate"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
