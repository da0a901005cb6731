/*
 * Stub API server written for this project: the function codes of the index page and its
 * branches (banner, course rows, enrolment, high research, costume training, the apply form),
 * answered from seed-index.json; applications are kept in memory.
 */
package com.norrotix.stubserver;

import static com.norrotix.stubserver.StubApiServer.FAIL;
import static com.norrotix.stubserver.StubApiServer.error;
import static com.norrotix.stubserver.StubApiServer.isBlank;
import static com.norrotix.stubserver.StubApiServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

final class StubIndexApi {

    private StubIndexApi() {
    }

    static void register(StubApiServer s) {
        s.handle("app_index", req -> appIndex(s));
        s.handle("index_imageDetailCourse", req -> imageDetail(s, req));
        for (String code : new String[] {"vt_webucation", "vt_adult_education", "vt_high_research"}) {
            s.handle(code, req -> modules(s, code));
        }
        s.handle("vt_costume_training", req -> costumeTraining(s, req));
        s.handle("vt_recruit_info_apply", req -> recruitApply(s, req));
    }

    /** The banner's server images and the four course rows, images as full URLs. */
    private static JSONObject appIndex(StubApiServer s) {
        JSONObject record = new JSONObject(true);
        JSONArray images = new JSONArray();
        for (JSONObject banner : s.list("indexBanners")) {
            images.add(new JSONObject(true).fluentPut("imageId", banner.getString("imageId"))
                    .fluentPut("imageUrl", s.url(banner.getString("imageUrl"))));
        }
        record.put("indexSCImages", images);
        JSONObject courses = s.data().getJSONObject("indexCourses");
        for (String row : new String[] {"szwy", "wxyk", "jxbl", "jcfx"}) {
            JSONArray list = new JSONArray();
            for (JSONObject course : courses.getJSONArray(row).toJavaList(JSONObject.class)) {
                list.add(new JSONObject(true).fluentPut("ptcId", course.getString("ptcId"))
                        .fluentPut("ptcName", course.getString("ptcName"))
                        .fluentPut("ptcImage", s.url(course.getString("ptcImage")))
                        .fluentPut("ptcSmallImage", s.url(course.getString("ptcSmallImage"))));
            }
            record.put(row, list);
        }
        return ok("查询成功", record);
    }

    private static JSONObject imageDetail(StubApiServer s, StubRequest req) {
        JSONObject b = s.find("indexBanners", "imageId", req.get("imageId"));
        return b == null ? error(FAIL, "图片不存在") : ok("查询成功", new JSONObject().fluentPut("content", b.getString("content")));
    }

    private static JSONObject module(StubApiServer s, JSONObject m) {
        return new JSONObject(true).fluentPut("moduleId", m.getString("moduleId"))
                .fluentPut("moduleImageUrl", s.url(m.getString("moduleImageUrl")))
                .fluentPut("moduleTitle", m.getString("moduleTitle"))
                .fluentPut("moduleContent", m.getString("moduleContent"));
    }

    /** Enrolment and high research: the modules of that function code, keyed by their tab. */
    private static JSONObject modules(StubApiServer s, String code) {
        JSONObject modules = s.data().getJSONObject("indexModules").getJSONObject(code);
        if (modules == null || modules.isEmpty()) {
            return error(FAIL, "暂无招生信息");
        }
        JSONObject record = new JSONObject(true);
        for (String key : modules.keySet()) {
            record.put(key, module(s, modules.getJSONObject(key)));
        }
        return ok("查询成功", record);
    }

    /** One page (1-based) of the costume-training items of a type. */
    private static JSONObject costumeTraining(StubApiServer s, StubRequest req) {
        String type = req.get("type");
        int page, pageSize;
        try {
            page = Integer.parseInt(req.get("page"));
            pageSize = Integer.parseInt(req.get("pageSize"));
        } catch (NumberFormatException e) {
            return error(FAIL, "分页参数错误");
        }
        if (page < 1 || pageSize < 1) {
            return error(FAIL, "分页参数错误");
        }
        List<JSONObject> items = s.list("costumeTrainings").stream()
                .filter(t -> t.getString("type").equals(type)).collect(Collectors.toList());
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(items.size(), page * pageSize); i++) {
            list.add(module(s, items.get(i)));
        }
        return ok("查询成功", new JSONObject().fluentPut("moduleList", list));
    }

    /** Stores an application for a known module; one per phone number and module. */
    private static JSONObject recruitApply(StubApiServer s, StubRequest req) {
        String moduleId = req.get("moduleId");
        String username = req.get("username");
        String phone = req.get("phoneNumber");
        if (isBlank(username) || isBlank(phone)) {
            return error(FAIL, "姓名和手机号不能为空");
        }
        boolean known = s.list("costumeTrainings").stream().anyMatch(t -> t.getString("moduleId").equals(moduleId))
                || s.data().getJSONObject("indexModules").values().stream()
                        .flatMap(m -> ((JSONObject) m).values().stream())
                        .anyMatch(m -> ((JSONObject) m).getString("moduleId").equals(moduleId));
        if (!known) {
            return error(FAIL, "报名项目不存在");
        }
        JSONArray applications = s.data().getJSONArray("recruitApplications");
        for (JSONObject a : applications.toJavaList(JSONObject.class)) {
            if (moduleId.equals(a.getString("moduleId")) && phone.equals(a.getString("phoneNumber"))) {
                return error(FAIL, "该手机号已报名此项目");
            }
        }
        JSONObject application = new JSONObject(true);
        for (String key : new String[] {"moduleId", "username", "phoneNumber", "loginId", "cardNumber", "gradation", "major"}) {
            if (req.get(key) != null) {
                application.put(key, req.get(key));
            }
        }
        applications.add(application);
        return ok("报名申请已提交，请保持电话畅通", null);
    }
}
