/*
 * Maps each server action to a code string, a server URL and a description label. Every constant
 * shown points at the same URL, so callers tell the actions apart by the code alone. The fields
 * are not final and each has a setter, and since each constant is a single shared instance, any
 * change is seen by all code using that constant.
 */
package com.norrotix.util;

/**
 * API配置
 * */
public enum ApiCodeEnum {

    /**
     * Each entry lists code, then URL, then description; the trailing comment only repeats the
     * description.
     */
    APP_INDEX("app_index", "https://api.example/learning/newMobileAPI.action", "首页"),                    // 首页
    COURSE_INTRODUCE("course_introduce", "https://api.example/learning/newMobileAPI.action", "课程介绍"),    // 课程介绍
    VT_WEBUCATION("vt_webucation", "https://api.example/learning/newMobileAPI.action", "网络教育"),                 // 网络教育
    VT_ADULT_EDUCATION("vt_adult_education", "https://api.example/learning/newMobileAPI.action", "成人教育"),    // 成人教育
    VT_COSTUME_TRAINING("vt_costume_training", "https://api.example/learning/newMobileAPI.action", "服装培训"),     // 服装培训
    VT_HIGH_RESEARCH("vt_high_research", "https://api.example/learning/newMobileAPI.action", "高端研修"),     //高端研修
    VT_RECRUIT_INFO_APPLY("vt_recruit_info_apply", "https://api.example/learning/newMobileAPI.action", "提交报名信息"),                    // 提交报名信息
    USER_LOGIN("user_login", "https://api.example/learning/newMobileAPI.action", "用户登录"),                       // 用户登录
    USER_CENTER("user_center", "https://api.example/learning/newMobileAPI.action", "个人中心"),                    // 个人中心

    /**
     * These vs_ codes are mixed case as written, unlike the all-lowercase codes above; getCode
     * returns them unchanged.
     */
    VS_USERCOURSELIST("vs_userCourseList", "https://api.example/learning/newMobileAPI.action", "课程列表"),              //课程列表
    VS_COURSEINFO("vs_courseInfo", "https://api.example/learning/newMobileAPI.action", "加载课程信息"),    //课程详细信息
    VS_INFOVIDEO("vs_infoVideo", "https://api.example/learning/newMobileAPI.action", "加载节点视频详情"),                 //节点视频详情
    VS_VIDEOTIMERECORD("vs_videoTimeRecord", "https://api.example/learning/newMobileAPI.action", "视频计时"),//视频计时

    /**
     * Constant names here start with SERVER_ but their codes start with user_ or work_; the code
     * string, not the constant name, is what getCode returns.
     */
    SERVER_SCORE_LIST("user_score", "https://api.example/learning/newMobileAPI.action", "成绩查询"),              //成绩查询
    SERVER_WORK_LIST("user_workList", "https://api.example/learning/newMobileAPI.action", "考勤查询"),             //考勤查询
    SERVER_WORK_DETAIL("work_detail", "https://api.example/learning/newMobileAPI.action", "考勤详细"),           //考勤详细
    VS_USER_WORK_LIST("vs_userWorkList", "https://api.example/learning/newMobileAPI.action", "考勤列表"),                   //考勤列表
    VS_LEARNING_WORK_DETAIL("vs_learningWorkDetail", "https://api.example/learning/newMobileAPI.action", "学习平台课程考勤详情"), //学习平台课程考勤详情
    SERVER_PROGRAM_LIST("user_program", "https://api.example/learning/newMobileAPI.action", "教学计划查询"),        //教学计划查询
    SERVER_EXAM_LIST("user_exam", "https://api.example/learning/newMobileAPI.action", "考试信息查询"),               //考试信息查询
    SERVER_APPLY_LIST("user_apply", "https://api.example/learning/newMobileAPI.action", "申请结果查询"),             //申请结果查询
    SERVER_TIME_TABLE("user_courseTimetable", "https://api.example/learning/newMobileAPI.action", "课表查询"),       //课表查询
    USER_COURSE_EVALUATION("user_courseEvaluation", "https://api.example/learning/newMobileAPI.action", "课程评教查询"),//课程评教查询
    USER_SUBMIT_COURSE_EVALUATION("user_submitCourseEvaluation", "https://api.example/learning/newMobileAPI.action", "提交课程评教信息"),      //提交课程评教信息

    /**
     * NOTICE_COURSE_LIST shares the code notice_informList with NOTICE_INFORM_LIST, and
     * NOTICE_DETAIL shares inform_detail with INFORM_DETAIL; only the descriptions differ, so a
     * lookup from code back to constant cannot tell each pair apart.
     */
    NOTICE_COURSE_LIST("notice_informList", "https://api.example/learning/newMobileAPI.action", "课程公告"),      //课程公告
    NOTICE_DETAIL("inform_detail", "https://api.example/learning/newMobileAPI.action", "课程公告详情"),        //课程公告详情
    NOTICE_EDU_LIST("notice_eduList", "https://api.example/learning/newMobileAPI.action", "教务信息"),      //教务信息
    NOTICE_EDU_DETAIL("edu_detail", "https://api.example/learning/newMobileAPI.action", "教务信息详情"),        //教务信息详情
    NOTICE_MESSAGE_LIST("notice_messageList", "https://api.example/learning/newMobileAPI.action", "站内信"),      //站内信
    NOTICE_MESSAGE_DETAIL("message_detail", "https://api.example/learning/newMobileAPI.action", "站内信详情"),        //站内信详情
    NOTICE_MESSAGE_REPLY("message_reply", "https://api.example/learning/newMobileAPI.action", "站内信回复"),      //站内信回复
    NOTICE_MESSAGE_CREAT("message_creat", "https://api.example/learning/newMobileAPI.action", "新建站内信"),      //新建站内信

    /**
     * NOTICE_REMINDER_LIST uses notice_warnList, a code that does not follow its constant name.
     */
    NOTICE_REMINDER_LIST("notice_warnList", "https://api.example/learning/newMobileAPI.action", "温馨提醒"),      //温馨提醒
    NOTICE_INFORM_LIST("notice_informList", "https://api.example/learning/newMobileAPI.action", "成教通知公告"),      //成教通知公告
    INFORM_DETAIL("inform_detail", "https://api.example/learning/newMobileAPI.action", "成教公告详情"),      //成教公告详情

    USER_DEVICEINFO("user_deviceInfo", "https://api.example/learning/newMobileAPI.action", "用户设备信息"),      //用户设备信息
    APP_VERSION("app_version", "https://api.example/learning/newMobileAPI.action", "版本更新"),      //版本更新

    INDEX_IMAGEDETAILCOURSE("index_imageDetailCourse", "https://api.example/learning/newMobileAPI.action", "宣传图片详细"),//宣传图片详细

    SELECT_RECORD("select_record", "https://api.example/learning/newMobileAPI.action", "指尖畅聊吧"),//指尖畅聊吧
    ADD_RECORD("add_record", "https://api.example/learning/newMobileAPI.action", "添加聊天"),//添加聊天
    PRAISE_RECORD("praise_record", "https://api.example/learning/newMobileAPI.action", "点赞"),//点赞
    REPLY_RECORD("reply_record", "https://api.example/learning/newMobileAPI.action", "回复信息"),//回复信息
    COMMENT_RECORD("comment_record", "https://api.example/learning/newMobileAPI.action", "添加回复信息"),//添加回复信息

    /**
     * From here on the constants carry no trailing comment; the description argument is the only
     * label.
     */
    SELECT_SHARENOTELIST("select_shareNoteList", "https://api.example/learning/newMobileAPI.action", "晒晒烂笔头"),

    SUPER_SCHEDULE("super_schedule", "https://api.example/learning/newMobileAPI.action", "超级日程表"),
    SCHEDULE_ITEMISREAD("schedule_itemIsRead", "https://api.example/learning/newMobileAPI.action", "学习事项已读"),
    SCHEDULE_SAVECUSTOMCONTENT("schedule_saveCustomContent", "https://api.example/learning/newMobileAPI.action", "保存日程内容"),

    /**
     * The mass_ group and the related join and easeMob codes share the one URL too, differing only
     * by code.
     */
    MASS_LIST("mass_list", "https://api.example/learning/newMobileAPI.action", "社团列表"),
    MASS_ADDEASEMOBMESSAGE("mass_addEaseMobMessage", "https://api.example/learning/newMobileAPI.action", "添加聊天记录"),
    APPLY_JOINMASS("apply_joinMass", "https://api.example/learning/newMobileAPI.action", "申请加入社团"),
    MASS_MEMBERS("mass_members", "https://api.example/learning/newMobileAPI.action", "社团成员"),
    MASS_NOTICELIST("mass_noticeList", "https://api.example/learning/newMobileAPI.action", "社团公告"),
    MASS_ALBUMLIST("mass_albumList", "https://api.example/learning/newMobileAPI.action", "社团相册"),
    MASS_ALBUMDETAIL("mass_albumDetail", "https://api.example/learning/newMobileAPI.action", "社团相册详情"),
    MASS_PARTYLIST("mass_partyList", "https://api.example/learning/newMobileAPI.action", "社团活动列表"),
    MASS_PARTYMEMBERLIST("mass_partyMemberList", "https://api.example/learning/newMobileAPI.action", "社团活动参加列表"),
    JOIN_MASSPARTY("join_massParty", "https://api.example/learning/newMobileAPI.action", "参加社团活动"),
    EASEMOB_USERINFO("easeMob_userInfo", "https://api.example/learning/newMobileAPI.action", "获取姓名头像信息"),
    USER_UPLOADHEADPORTRAIT("user_uploadHeadPortrait", "https://api.example/learning/newMobileAPI.action", "用户上传头像"),

    QRCODE_SCAN("qrCode_scan", "https://api.example/learning/newMobileAPI.action", "通用二维码扫描"),//通用二维码扫描
    /**
     * The semicolon ends the constant list; the fields and methods below belong to every constant.
     */
    USER_QRCODESCAN("user_qrcodeScan", "https://api.example/learning/newMobileAPI.action", "二维码扫描");    // 二维码扫描



    /**
     * Set by the constructor but mutable through setCode, so the code for a constant can change at
     * run time for the whole process.
     */
    private String code;
    private String description;
    /**
     * Same value for every constant as declared; setServerUrl on one constant changes only that
     * constant.
     */
    private String serverUrl;

    /**
     * Takes arguments as code, URL, description, which differs from the field order above, so a
     * new constant must list the URL second.
     */
    ApiCodeEnum(String code, String serverUrl, String description) {
        this.code = code;
        this.serverUrl = serverUrl;
        this.description = description;
    }

    /**
     * Returns the current code, which a prior setCode may have replaced.
     */
    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Changes the constant for every caller in the process, since enum constants are singletons;
     * the declared value is replaced in the field.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * No check is done on the new URL; any string, including null, is stored.
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
