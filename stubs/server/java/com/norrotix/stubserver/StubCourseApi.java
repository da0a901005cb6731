/*
 * Stub API server written for this project: the courses' function codes (my courses, a course's
 * catalog, node videos, watch time, the logged-out course introduction, course evaluation),
 * answered from seed-course.json; what requests change (watch time, the last node, evaluations)
 * is kept in memory.
 */
package com.norrotix.stubserver;

import static com.norrotix.stubserver.StubApiServer.FAIL;
import static com.norrotix.stubserver.StubApiServer.error;
import static com.norrotix.stubserver.StubApiServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class StubCourseApi {

    private static final String[] COURSE_FIELDS = {"courseName", "courseCode", "semesterName", "semesterCode",
            "courseImageUrl", "smallCourseImageUrl", "courseLecturer", "courseType", "courseCanLearn",
            "courseCanLearnMessage", "isGoLearningCourse"};

    private StubCourseApi() {
    }

    static void register(StubApiServer s) {
        s.handle("vs_userCourseList", req -> courseList(s, req.get("loginId"), "1".equals(req.get("semesterFlag"))));
        s.handle("vs_courseInfo", req -> {
            JSONObject course = userCourse(s, req.get("loginId"), req.get("courseCode"), req.get("semesterCode"));
            if (course == null) {
                return error(FAIL, "您没有选修这门课程");
            }
            JSONArray nodes = new JSONArray();
            for (JSONObject node : nodes(s, course.getString("courseCode"))) {
                nodes.add(nodeJson(s, node, req.get("loginId"), course.getBooleanValue("courseEnd")));
            }
            JSONObject record = new JSONObject(true).fluentPut("nodeList", nodes);
            return ok("查询成功", course.containsKey("prevNodeId") ? record.fluentPut("prevNodeId", course.getString("prevNodeId")) : record);
        });
        s.handle("vs_infoVideo", req -> {
            JSONObject node = node(s, req.get("nodeId"));
            if (node == null) {
                return error(FAIL, "视频不存在");
            }
            // the user's own course remembers the node as the last one watched
            for (JSONObject course : s.list("userCourses")) {
                if (course.getString("loginId").equals(req.get("loginId")) && course.getString("courseCode").equals(node.getString("courseCode"))) {
                    course.put("prevNodeId", node.getString("nodeId"));
                }
            }
            JSONObject watched = watchRecord(s, req.get("loginId"), node.getString("nodeId"));
            return ok("查询成功", new JSONObject(true).fluentPut("videoUrl", s.url(node.getString("video")))
                    .fluentPut("curTime", watched == null ? "0" : watched.getString("curTime")));
        });
        s.handle("vs_videoTimeRecord", req -> {
            JSONObject node = node(s, req.get("nodeId"));
            JSONObject course = node == null ? null : userCourse(s, req.get("loginId"), node.getString("courseCode"), null);
            if (course == null) {
                return error(FAIL, "没有该课程节点");
            }
            if (!"1".equals(course.getString("courseCanLearn"))) {
                return error(FAIL, course.getString("courseCanLearnMessage"));
            }
            JSONObject watched = watchRecord(s, req.get("loginId"), node.getString("nodeId"));
            if (watched == null) {
                watched = new JSONObject(true).fluentPut("loginId", req.get("loginId")).fluentPut("nodeId", node.getString("nodeId"))
                        .fluentPut("countTime", 0);
                s.data().getJSONArray("watchRecords").add(watched);
            }
            watched.put("countTime", watched.getIntValue("countTime") + Integer.parseInt(req.get("countTime")));
            watched.put("curTime", req.get("curTime"));
            return ok("计时成功", null);
        });
        s.handle("course_introduce", req -> {
            JSONObject intro = introduce(s, req.get("flagType"), req.get("ptcId"));
            if (intro == null) {
                return error(FAIL, "课程不存在");
            }
            JSONArray related = new JSONArray();
            for (Object ptcId : intro.getJSONArray("related")) {
                JSONObject other = introduce(s, null, (String) ptcId);
                related.add(JSON.parseArray(JSON.toJSONString(new Object[] {other.getString("flagType"), other.getString("ptcId"),
                        other.getString("courseName"), s.url(other.getString("courseImageUrl")), s.url(other.getString("courseImageSmallUrl"))})));
            }
            JSONArray nodes = new JSONArray();
            for (JSONObject node : nodes(s, intro.getString("courseCode"))) {
                nodes.add(nodeJson(s, node, null, false));
            }
            return ok("查询成功", new JSONObject(true).fluentPut("introduce", intro.getString("introduce"))
                    .fluentPut("videUrl", s.url(intro.getString("video"))).fluentPut("relatedCourse", related)
                    .fluentPut("nodeList", nodes));
        });
        s.handle("user_courseEvaluation", req -> {
            JSONObject evaluation = evaluation(s, req);
            return evaluation == null ? error(FAIL, "该课程无需评教") : ok("查询成功", evaluation.getJSONObject("form"));
        });
        s.handle("user_submitCourseEvaluation", req -> submitEvaluation(s, req));
    }

    /** The user's courses of the current (or the earlier) terms, by term, the jz courses apart. */
    private static JSONObject courseList(StubApiServer s, String loginId, boolean current) {
        if (s.findUser(loginId, null) == null) {
            return error(FAIL, "用户不存在");
        }
        JSONArray semesters = new JSONArray();
        JSONArray jz = new JSONArray();
        for (JSONObject term : s.list("courseTerms")) {
            if (term.getBooleanValue("current") != current) {
                continue;
            }
            JSONArray courses = new JSONArray();
            for (JSONObject course : s.list("userCourses")) {
                if (course.getString("loginId").equals(loginId) && course.getString("semesterCode").equals(term.getString("semesterCode"))) {
                    JSONObject c = new JSONObject(true);
                    for (String f : COURSE_FIELDS) {
                        c.put(f, f.endsWith("ImageUrl") ? s.url(course.getString(f)) : f.startsWith("semester") ? term.getString(f) : course.getString(f));
                    }
                    (course.getBooleanValue("jz") ? jz : courses).add(c);
                }
            }
            if (!courses.isEmpty()) {
                semesters.add(new JSONObject(true).fluentPut("semesterName", term.getString("semesterName"))
                        .fluentPut("semesterCode", term.getString("semesterCode")).fluentPut("courseList", courses));
            }
        }
        JSONObject record = new JSONObject(true).fluentPut("semesterList", semesters);
        return ok("查询成功", jz.isEmpty() ? record : record.fluentPut("jzCourseInfo", new JSONObject(true).fluentPut("isTop", "1").fluentPut("courseList", jz)));
    }

    /** A course the user takes (semesterCode null: in any term), or null. */
    private static JSONObject userCourse(StubApiServer s, String loginId, String courseCode, String semesterCode) {
        for (JSONObject course : s.list("userCourses")) {
            if (course.getString("loginId").equals(loginId) && course.getString("courseCode").equals(courseCode)
                    && (semesterCode == null || course.getString("semesterCode").equals(semesterCode))) {
                return course;
            }
        }
        return null;
    }

    private static List<JSONObject> nodes(StubApiServer s, String courseCode) {
        return s.list("courseNodes").stream().filter(n -> n.getString("courseCode").equals(courseCode)).toList();
    }

    private static JSONObject node(StubApiServer s, String nodeId) {
        return s.find("courseNodes", "nodeId", nodeId);
    }

    private static JSONObject watchRecord(StubApiServer s, String loginId, String nodeId) {
        return s.list("watchRecords").stream().filter(w -> w.getString("loginId").equals(loginId)
                && w.getString("nodeId").equals(nodeId)).findFirst().orElse(null);
    }

    /** A catalog node: status 0 not watched, 1 watched, 2 watched for its whole length. */
    private static JSONObject nodeJson(StubApiServer s, JSONObject node, String loginId, boolean courseEnd) {
        JSONObject watched = loginId == null ? null : watchRecord(s, loginId, node.getString("nodeId"));
        String status = watched == null ? "0" : watched.getIntValue("countTime") >= node.getIntValue("length") ? "2" : "1";
        return new JSONObject(true).fluentPut("nodeId", node.getString("nodeId")).fluentPut("nodeName", node.getString("nodeName"))
                .fluentPut("nodeSequence", node.getString("nodeSequence")).fluentPut("nodeLevel", node.getString("nodeLevel"))
                .fluentPut("status", status).fluentPut("flagCourseEnd", courseEnd);
    }

    private static JSONObject introduce(StubApiServer s, String flagType, String ptcId) {
        return s.list("courseIntroduces").stream().filter(i -> i.getString("ptcId").equals(ptcId)
                && (flagType == null || i.getString("flagType").equals(flagType))).findFirst().orElse(null);
    }

    private static JSONObject evaluation(StubApiServer s, StubRequest req) {
        return s.list("courseEvaluations").stream().filter(e -> e.getString("loginId").equals(req.get("loginId"))
                && e.getString("courseCode").equals(req.get("courseCode"))
                && e.getString("semesterCode").equals(req.get("semesterCode"))).findFirst().orElse(null);
    }

    /** Takes one answer per item (a score within the item's range, or one of the options). */
    private static JSONObject submitEvaluation(StubApiServer s, StubRequest req) {
        JSONObject evaluation = evaluation(s, req);
        if (evaluation == null || !evaluation.getJSONObject("form").getString("evaluationId").equals(req.get("evaluationId"))) {
            return error(FAIL, "评教不存在");
        }
        if (evaluation.containsKey("answers")) {
            return error(FAIL, "您已评教过该课程");
        }
        JSONObject form = evaluation.getJSONObject("form");
        JSONArray answers = JSON.parseArray(req.get("userJsonData"));
        JSONArray items = form.getJSONArray("evaluationItemList");
        if (answers == null || answers.size() != items.size()) {
            return error(FAIL, "评教项不完整");
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i), answer = answers.getJSONObject(i);
            boolean valid = "input".equals(form.getString("type"))
                    ? answer.getIntValue("score") >= 0 && answer.getIntValue("score") <= item.getIntValue("maxScore")
                    : form.getJSONArray("evaluationOptionList").stream().anyMatch(o -> ((JSONObject) o).getString("optionId").equals(answer.getString("optionId")));
            if (!item.getString("itemId").equals(answer.getString("itemId")) || !valid) {
                return error(FAIL, "评教项【" + item.getString("itemContent") + "】无效");
            }
        }
        evaluation.put("answers", answers);
        evaluation.put("advice", req.get("advice"));
        // the scores list (student services) shows the course as evaluated from now on
        JSONObject users = s.data().getJSONObject("serverUsers");
        JSONObject user = users == null ? null : users.getJSONObject(req.get("loginId"));
        for (int i = 0; user != null && i < user.getJSONArray("scores").size(); i++) {
            JSONObject score = user.getJSONArray("scores").getJSONObject(i);
            if (score.getString("courseCode").equals(req.get("courseCode")) && score.getString("semesterCode").equals(req.get("semesterCode"))) {
                score.put("evaluationStatus", "2");
            }
        }
        return ok("评教成功", new JSONObject());
    }
}
