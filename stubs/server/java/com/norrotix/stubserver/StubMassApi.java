/*
 * Stub API server written for this project (see StubApiServer): the function codes of the clubs
 * ("mass") and of their group chat's records. Its data is seed-mass.json: clubs with their
 * members, people, join requests, notices, albums, parties with their sign-ups, and the chat
 * messages the app records. A member is named by its chat user name, loginId_platformCode.
 */
package com.norrotix.stubserver;

import static com.norrotix.stubserver.StubApiServer.FAIL;
import static com.norrotix.stubserver.StubApiServer.error;
import static com.norrotix.stubserver.StubApiServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class StubMassApi {

    private StubMassApi() {
    }

    static void register(StubApiServer s) {
        s.handle("mass_list", req -> massList(s, req));
        s.handle("apply_joinMass", req -> applyJoin(s, req));
        s.handle("mass_members", req -> members(s, req));
        s.handle("mass_noticeList", req -> ok("查询成功", new JSONObject().fluentPut("noticeList",
                rows(s, "massNotices", "massId", req.get("massId"), "noticeId", "noticeTitle",
                        "noticeCreateUsername", "noticeCreateDate", "noticeContent", "isTop"))));
        s.handle("mass_albumList", req -> albums(s, req));
        s.handle("mass_albumDetail", req -> albumDetail(s, req));
        s.handle("mass_partyList", req -> parties(s, req));
        s.handle("mass_partyMemberList", req -> partyMembers(s, req));
        s.handle("join_massParty", req -> joinParty(s, req));
        s.handle("easeMob_userInfo", req -> userInfo(s, req));
        s.handle("mass_addEaseMobMessage", req -> addMessage(s, req));
    }

    /** The chat user name of the requesting user. */
    private static String me(StubRequest req) {
        return req.get("loginId") + "_" + req.get("platformCode");
    }

    /** {memberName, memberHeaderUrl} of a person: an app user's profile, else massPeople; or null. */
    private static JSONObject person(StubApiServer s, String memberId) {
        int cut = memberId == null ? -1 : memberId.lastIndexOf('_');
        JSONObject user = cut < 0 ? null : s.findUser(memberId.substring(0, cut), memberId.substring(cut + 1));
        if (user != null) {
            JSONObject profile = user.getJSONObject("profile");
            return new JSONObject(true).fluentPut("memberName", profile.getString("studentName"))
                    .fluentPut("memberHeaderUrl", s.url(profile.getString("studentPhotoLink")));
        }
        JSONObject p = s.find("massPeople", "memberId", memberId);
        return p == null ? null : new JSONObject(true).fluentPut("memberName", p.getString("memberName"))
                .fluentPut("memberHeaderUrl", s.url(p.getString("memberHeaderUrl")));
    }

    private static boolean isMember(JSONObject club, String memberId) {
        return club.getJSONArray("members").stream().anyMatch(m -> ((JSONObject) m).getString("memberId").equals(memberId));
    }

    private static boolean hasApplied(StubApiServer s, String massId, String memberId) {
        return s.list("massJoinRequests").stream().anyMatch(r -> r.getString("massId").equals(massId)
                && r.getString("memberId").equals(memberId));
    }

    /** The rows of a list whose key has that value, with the named fields only. */
    private static JSONArray rows(StubApiServer s, String kind, String key, String value, String... fields) {
        JSONArray out = new JSONArray();
        for (JSONObject o : s.list(kind)) {
            if (o.getString(key).equals(value)) {
                JSONObject row = new JSONObject(true);
                for (String f : fields) {
                    row.put(f, f.endsWith("Url") ? s.url(o.getString(f)) : o.getString(f));
                }
                out.add(row);
            }
        }
        return out;
    }

    private static JSONObject massList(StubApiServer s, StubRequest req) {
        JSONArray list = new JSONArray();
        for (JSONObject club : s.list("massClubs")) {
            String status = isMember(club, me(req)) ? "2" : hasApplied(s, club.getString("massId"), me(req)) ? "1" : "0";
            list.add(new JSONObject(true).fluentPut("massId", club.getString("massId"))
                    .fluentPut("massIconImageUrl", s.url(club.getString("massIconImageUrl")))
                    .fluentPut("massBackgroudImageUrl", s.url(club.getString("massBackgroudImageUrl")))
                    .fluentPut("massName", club.getString("massName")).fluentPut("applyStatusCode", status)
                    .fluentPut("easeMobGroupId", club.getString("easeMobGroupId")));
        }
        return ok("查询成功", new JSONObject().fluentPut("massList", list));
    }

    private static JSONObject applyJoin(StubApiServer s, StubRequest req) {
        String massId = req.get("massId");
        JSONObject club = s.find("massClubs", "massId", massId);
        if (club == null) {
            return error(FAIL, "社团不存在");
        } else if (isMember(club, me(req))) {
            return error(FAIL, "您已是该社团成员");
        } else if (hasApplied(s, massId, me(req))) {
            return error(FAIL, "您已提交过申请，请等待审核");
        }
        s.data().getJSONArray("massJoinRequests").add(new JSONObject(true).fluentPut("massId", massId).fluentPut("memberId", me(req)));
        return ok("申请已提交，请等待社团审核", null);
    }

    private static JSONObject members(StubApiServer s, StubRequest req) {
        JSONObject club = s.find("massClubs", "massId", req.get("massId"));
        if (club == null) {
            return error(FAIL, "社团不存在");
        }
        JSONArray list = new JSONArray();
        for (Object o : club.getJSONArray("members")) {
            JSONObject m = (JSONObject) o;
            list.add(new JSONObject(true).fluentPut("memberId", m.getString("memberId"))
                    .fluentPutAll(person(s, m.getString("memberId"))).fluentPut("memberType", m.getString("memberType")));
        }
        return ok("查询成功", new JSONObject().fluentPut("memberList", list));
    }

    private static JSONObject albums(StubApiServer s, StubRequest req) {
        JSONArray list = rows(s, "massAlbums", "massId", req.get("massId"), "albumId", "albumCoverImageUrl",
                "albumName", "albumCreateDate");
        for (Object o : list) {
            JSONObject album = (JSONObject) o;
            album.put("albumPhotoCount", String.valueOf(s.find("massAlbums", "albumId", album.getString("albumId"))
                    .getJSONArray("photos").size()));
        }
        return ok("查询成功", new JSONObject().fluentPut("albumList", list));
    }

    /** The album's photos grouped by their day, in the album's order. */
    private static JSONObject albumDetail(StubApiServer s, StubRequest req) {
        JSONObject album = s.find("massAlbums", "albumId", req.get("albumId"));
        if (album == null) {
            return error(FAIL, "相册不存在");
        }
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (Object o : album.getJSONArray("photos")) {
            JSONObject p = (JSONObject) o;
            days.computeIfAbsent(p.getString("photoCreateDate"), d -> new JSONArray()).add(new JSONObject(true)
                    .fluentPut("photoId", p.getString("photoId")).fluentPut("photoUrl", s.url(p.getString("photoUrl"))));
        }
        JSONArray groups = new JSONArray();
        days.forEach((day, photos) -> groups.add(new JSONObject(true).fluentPut("photoCreateDate", day).fluentPut("photoList", photos)));
        return ok("查询成功", new JSONObject().fluentPut("photoGroupList", groups));
    }

    private static JSONObject parties(StubApiServer s, StubRequest req) {
        JSONArray list = rows(s, "massParties", "massId", req.get("massId"), "partyId", "partyImageUrl", "partyTitle",
                "partyLocation", "partyDate", "partyIntroduce");
        for (Object o : list) {
            JSONObject party = (JSONObject) o;
            JSONArray signups = s.find("massParties", "partyId", party.getString("partyId")).getJSONArray("signups");
            party.put("partyMemberCount", String.valueOf(signups.size()));
            party.put("isJoin", signups.contains(me(req)) ? "1" : "0");
        }
        return ok("查询成功", new JSONObject().fluentPut("partyList", list));
    }

    private static JSONObject partyMembers(StubApiServer s, StubRequest req) {
        JSONObject party = s.find("massParties", "partyId", req.get("partyId"));
        if (party == null) {
            return error(FAIL, "活动不存在");
        }
        JSONArray list = new JSONArray();
        for (Object memberId : party.getJSONArray("signups")) {
            list.add(person(s, (String) memberId));
        }
        return ok("查询成功", new JSONObject().fluentPut("memberList", list));
    }

    /** Signs the user up (newest first); a second sign-up of one party is refused. */
    private static JSONObject joinParty(StubApiServer s, StubRequest req) {
        JSONObject party = s.find("massParties", "partyId", req.get("partyId"));
        JSONObject me = person(s, me(req));
        if (party == null || me == null) {
            return error(FAIL, party == null ? "活动不存在" : "用户不存在");
        } else if (party.getJSONArray("signups").contains(me(req))) {
            return error(FAIL, "您已报名该活动，请勿重复报名");
        }
        party.getJSONArray("signups").add(0, me(req));
        return ok("报名成功", me);
    }

    private static JSONObject userInfo(StubApiServer s, StubRequest req) {
        JSONObject p = person(s, req.get("easeMobUsername"));
        return p == null ? error(FAIL, "用户不存在") : ok("查询成功", new JSONObject(true)
                .fluentPut("userName", p.getString("memberName")).fluentPut("userHeaderUrl", p.getString("memberHeaderUrl")));
    }

    /** Records a message of a club's group chat, sent by a member of that club. */
    private static JSONObject addMessage(StubApiServer s, StubRequest req) {
        JSONObject club = s.find("massClubs", "easeMobGroupId", req.get("easeMobGroupId"));
        if (club == null || !isMember(club, req.get("easeMobUsername"))) {
            return error(FAIL, club == null ? "群组不存在" : "不是该社团成员");
        }
        JSONObject record = new JSONObject(true).fluentPut("easeMobGroupId", req.get("easeMobGroupId"))
                .fluentPut("easeMobUsername", req.get("easeMobUsername")).fluentPut("messageContent", req.get("messageContent"));
        s.data().getJSONArray("massChatRecords").add(record);
        return ok("消息已记录", record);
    }
}
