/*
 * Gives fixed integer values to several hundred names, each a public static final int in one final
 * class with no other state. Each field is a constant variable initialized with a literal, so
 * javac copies its value into every class that reads it. A value changed here therefore reaches a
 * reader only after that reader is recompiled. Fields are declared in ASCII order of their names
 * rather than by value, so names that share a prefix often sit far apart numerically, and names
 * that are numeric neighbours can sit far apart in the list.
 */
package com.norrotix.main;

/**
 * Final and made only of static members, so reading a value needs no instance. The '$' is a legal
 * identifier character in Java, so R$id here is the name of a top-level class.
 */
public final class R$id
{
    public static final int about_version_icon_img = 2131099843;
    public static final int ac_home_bottom_ly = 2131099706;
    /**
     * The four announces_ names take consecutive values in the order title 2131099665, time
     * 2131099666, content 2131099667, viewloading 2131099668. Name order puts content first, so
     * the list order does not match value order even inside one prefix.
     */
    public static final int announces_content_tv = 2131099667;
    public static final int announces_lv = 2131099868;
    public static final int announces_time_tv = 2131099666;
    public static final int announces_title_tv = 2131099665;
    public static final int announces_viewloading = 2131099668;
    public static final int app_name_text = 2131099845;
    public static final int apply_result_lv = 2131099906;
    /**
     * arrange_course_view is 2131099806, one below arrange_course_content_text at 2131099807, with
     * arrange_custom_content_text next at 2131099808. In value order the view name comes first,
     * although in name order it falls between the two text names.
     */
    public static final int arrange_course_content_text = 2131099807;
    public static final int arrange_course_view = 2131099806;
    public static final int arrange_custom_content_text = 2131099808;
    public static final int avatar_image_view = 2131099958;
    public static final int banji_container = 2131099878;
    /**
     * The bask_ names run from 2131099922 to 2131099927 as icon, title, news_one, news_two,
     * news_three, news_four. Because the list sorts by spelling, the numbered names appear as
     * four, one, three, two, so the digits in their values, not their place in the list, show the
     * 1 to 4 sequence.
     */
    public static final int bask_bad_written_list = 2131099669;
    public static final int bask_icon_image = 2131099922;
    public static final int bask_news_four_text = 2131099927;
    public static final int bask_news_one_text = 2131099924;
    public static final int bask_news_three_text = 2131099926;
    public static final int bask_news_two_text = 2131099925;
    public static final int bask_title_text = 2131099923;
    /**
     * both (2131099651) belongs to a low run that starts at disabled (2131099648) and continues
     * through pullFromStart 649, pullFromEnd 650, both 651, manualOnly 652, pullDownFromTop 653,
     * pullUpFromBottom 654, rotate 655, flip 656, gridview 657, webview 658 and scrollview 659.
     * Only the last three digits differ across this run.
     */
    public static final int both = 2131099651;
    public static final int bottom_button_group = 2131099697;
    public static final int button_group_l = 2131100100;
    public static final int button_group_r = 2131100102;
    public static final int cancel_tv = 2131100087;
    public static final int cengci_container = 2131099882;
    /**
     * chat_class_bar (2131099690), slide_bar (2131099691) and chat_class_pager (2131099692) are
     * consecutive values under different prefixes. chat_class_tab (2131099681) sits just below the
     * tab_for_ and text_for_ pairs that fill 2131099682 to 2131099689.
     */
    public static final int chat_class_bar = 2131099690;
    public static final int chat_class_pager = 2131099692;
    public static final int chat_class_tab = 2131099681;
    public static final int chat_content_text_view = 2131099971;
    public static final int chat_image_display_view = 2131099955;
    public static final int chat_image_grid_view = 2131099972;
    public static final int chat_image_pick_grid_view = 2131099696;
    public static final int chat_image_pick_view = 2131099957;
    public static final int chat_image_remove_view = 2131099956;
    public static final int chat_image_view = 2131099954;
    /**
     * chat_message_text_from 2131100049 and _to 2131100050 are followed by the from_user_iv,
     * from_user_tv and from_message_tv triple (051 to 053), then the to_ triple (054 to 056), then
     * deliver_status 057 and progress_sending 058. So each from_ value is exactly three below its
     * to_ counterpart, e.g. from_user_tv 2131100052 against to_user_tv 2131100055.
     */
    public static final int chat_message_text_from = 2131100049;
    public static final int chat_message_text_to = 2131100050;
    public static final int chat_reply_content = 2131099980;
    public static final int chat_reply_list_view = 2131099973;
    public static final int chat_title_text_view = 2131099970;
    /**
     * cjpt 2131100085 sits between wypt 2131100084 and pxpt 2131100086, so these three short names
     * hold adjacent values even though the list places them far apart.
     */
    public static final int cjpt = 2131100085;
    /**
     * courseCode and courseName come before course_bottom_ly because uppercase letters sort below
     * '_' in ASCII. Together with credit, weekTime, week, section, teacherName, teachLocation,
     * teachMode and examType they fill 2131100033 to 2131100042 without a gap, starting at
     * courseName 033 and ending at examType 042.
     */
    public static final int courseCode = 2131100034;
    public static final int courseName = 2131100033;
    /**
     * The course_ detail names, with down_up_arrow (2131099818) and guess_like (2131099821) mixed
     * in, fill 2131099812 to 2131099828. The run starts at course_indicator_viewpager and ends at
     * course_detail_loading. course_bottom_ly is 2131099824, between course_catalog_ly 823 and
     * course_watch_last_video_btn 825.
     */
    public static final int course_bottom_ly = 2131099824;
    public static final int course_catalog_lv = 2131099826;
    public static final int course_catalog_ly = 2131099823;
    public static final int course_chapter_list = 2131099820;
    public static final int course_detail_loading = 2131099828;
    public static final int course_download_btn = 2131099827;
    public static final int course_history_gv = 2131100059;
    public static final int course_indicator_viewpager = 2131099812;
    public static final int course_introduce_ly = 2131099815;
    public static final int course_introduce_tv = 2131099816;
    public static final int course_introduce_tv_2 = 2131099817;
    public static final int course_learing_gv = 2131100060;
    public static final int course_player_ly = 2131099813;
    public static final int course_related_lv = 2131099822;
    public static final int course_video_player = 2131099814;
    public static final int course_watch_last_video_btn = 2131099825;
    public static final int course_watch_more_tv = 2131099819;
    public static final int creater_text_view = 2131099959;
    public static final int credit = 2131100035;
    public static final int dash_line = 2131099852;
    public static final int datetime_text_view = 2131099960;
    /**
     * decode 2131099660, decode_failed 661, decode_succeeded 662, quit 663 and restart_preview 664
     * form a contiguous block right after scrollview 2131099659.
     */
    public static final int decode = 2131099660;
    public static final int decode_failed = 2131099661;
    public static final int decode_succeeded = 2131099662;
    public static final int deliver_status = 2131100057;
    public static final int detail_message_viewloading = 2131099785;
    /**
     * disabled holds 2131099648, the smallest value in the class. The largest is
     * ui_top_page_dot_ly at 2131100141, so every value lies in a span of 493 above this one and
     * fits comfortably in a positive int.
     */
    public static final int disabled = 2131099648;
    public static final int down_up_arrow = 2131099818;
    /**
     * download_catalog_lv (2131099670) is followed by the three storge_space_ names (671 to 673),
     * then download_catalog_bottom_ly 674, select_all_btn 675 and delete_btn 676. A reader
     * matching values to names must cross prefixes to see this run.
     */
    public static final int download_catalog_bottom_ly = 2131099674;
    public static final int download_catalog_delete_btn = 2131099676;
    public static final int download_catalog_lv = 2131099670;
    public static final int download_catalog_select_all_btn = 2131099675;
    public static final int download_course_lv = 2131099850;
    /**
     * The edu_ quartet repeats the announces_ pattern twelve values higher: title 2131099677, time
     * 678, content 679, viewloading 680, against 665 to 668.
     */
    public static final int edu_content_tv = 2131099679;
    public static final int edu_lv = 2131099869;
    public static final int edu_time_tv = 2131099678;
    public static final int edu_title_tv = 2131099677;
    public static final int edu_viewloading = 2131099680;
    public static final int examType = 2131100042;
    public static final int exam_info_lv = 2131099908;
    public static final int execute_progress = 2131099799;
    public static final int execute_result_view = 2131099801;
    public static final int execute_text_result = 2131099802;
    public static final int execute_text_tip = 2131099800;
    public static final int execute_view = 2131099798;
    /**
     * The four fingertip_chat_class_for_ values run 2131100088 to 2131100091 in the same suffix
     * order as their names. image_pick_from_camera 092 and image_pick_from_locale 093 continue the
     * run directly.
     */
    public static final int fingertip_chat_class_for_dhys = 2131100088;
    public static final int fingertip_chat_class_for_shwx = 2131100089;
    public static final int fingertip_chat_class_for_wxwx = 2131100090;
    public static final int fingertip_chat_class_for_yzzc = 2131100091;
    public static final int fingertip_chat_content = 2131099695;
    public static final int fingertip_chat_image_pick_container = 2131099693;
    public static final int fingertip_chat_info = 2131099974;
    public static final int fingertip_chat_list = 2131099953;
    public static final int fingertip_chat_reply_list = 2131099701;
    public static final int fingertip_chat_title = 2131099694;
    public static final int fingertip_chat_user_info = 2131099975;
    public static final int fl_inner = 2131100094;
    public static final int flip = 2131099656;
    public static final int from_message_tv = 2131100053;
    public static final int from_user_iv = 2131100051;
    public static final int from_user_tv = 2131100052;
    public static final int gexingqianming_container = 2131099890;
    public static final int gridview = 2131099657;
    public static final int guess_like = 2131099821;
    public static final int guide_start_home_btn = 2131099982;
    /**
     * head_1 through head_5 are 2131100066 to 2131100070, so head_n equals 2131100065 + n, and
     * 2131100065 itself is loading_text.
     */
    public static final int head_1 = 2131100066;
    public static final int head_2 = 2131100067;
    public static final int head_3 = 2131100068;
    public static final int head_4 = 2131100069;
    public static final int head_5 = 2131100070;
    public static final int hint_message = 2131100024;
    public static final int home_content = 2131099705;
    public static final int ic_app_image = 2131099844;
    public static final int icon_download = 2131099851;
    public static final int image_is_read = 2131100031;
    public static final int image_pick_from_camera = 2131100092;
    public static final int image_pick_from_locale = 2131100093;
    public static final int image_right_arrow = 2131100032;
    public static final int index_image_loading = 2131099728;
    public static final int index_image_view = 2131099726;
    /**
     * index_top_viewpager 2131099829, index_szwy_lv 830, index_wxyk_lv 831, index_jxbl_lv 832 and
     * index_jcfx_lv 833 precede index_jcfx_img1 to img4 at 834 to 837. The other index_ names (726
     * to 728) lie about a hundred lower.
     */
    public static final int index_jcfx_img1 = 2131099834;
    public static final int index_jcfx_img2 = 2131099835;
    public static final int index_jcfx_img3 = 2131099836;
    public static final int index_jcfx_img4 = 2131099837;
    public static final int index_jcfx_lv = 2131099833;
    public static final int index_jxbl_lv = 2131099832;
    public static final int index_szwy_lv = 2131099830;
    public static final int index_top_viewpager = 2131099829;
    public static final int index_view_content = 2131099727;
    public static final int index_wxyk_lv = 2131099831;
    public static final int info_button_group = 2131099961;
    /**
     * Within it_announces_ the value order is state_img 2131099913, title 914, read 915, content
     * 916. The it_apply_ names continue at 917.
     */
    public static final int it_announces_content_tv = 2131099916;
    public static final int it_announces_read_tv = 2131099915;
    public static final int it_announces_state_img = 2131099913;
    public static final int it_announces_title_tv = 2131099914;
    /**
     * it_apply_ values run start_time 2131099917, end_time 918, type 919, title 920, status 921,
     * so alphabetical end precedes start in the list but not in value.
     */
    public static final int it_apply_end_time_tv = 2131099918;
    public static final int it_apply_start_time_tv = 2131099917;
    public static final int it_apply_status_tv = 2131099921;
    public static final int it_apply_title_tv = 2131099920;
    public static final int it_apply_type_tv = 2131099919;
    public static final int it_catalog_check_box = 2131099928;
    public static final int it_catalog_img = 2131099929;
    public static final int it_catalog_title_tv = 2131099930;
    public static final int it_chapter_img = 2131099931;
    public static final int it_chapter_title_tv = 2131099932;
    public static final int it_download_catalog_check_box = 2131099936;
    public static final int it_download_catalog_info_tv = 2131099944;
    public static final int it_download_catalog_progressbar = 2131099940;
    public static final int it_download_catalog_size_tv = 2131099939;
    public static final int it_download_catalog_state_img = 2131099937;
    public static final int it_download_catalog_title = 2131099938;
    public static final int it_download_course_img = 2131099941;
    public static final int it_download_course_name_tv = 2131099942;
    public static final int it_download_course_semester_tv = 2131099943;
    public static final int it_download_size_tv = 2131099945;
    public static final int it_edu_title_tv = 2131099946;
    /**
     * it_exam_ values run course_name 2131099947, course_code 948, date 949, time 950, place 951,
     * type 952, ending just before fingertip_chat_list 953.
     */
    public static final int it_exam_course_code_tv = 2131099948;
    public static final int it_exam_course_name_tv = 2131099947;
    public static final int it_exam_date_tv = 2131099949;
    public static final int it_exam_place_tv = 2131099951;
    public static final int it_exam_time_tv = 2131099950;
    public static final int it_exam_type_tv = 2131099952;
    public static final int it_grid_course_main_teacher_tv = 2131099935;
    public static final int it_index_course_cover = 2131099983;
    public static final int it_index_course_name = 2131099984;
    public static final int it_message_content = 2131100009;
    public static final int it_message_content_tv = 2131100007;
    public static final int it_message_from = 2131100008;
    public static final int it_message_read_tv = 2131100006;
    public static final int it_message_state_img = 2131100004;
    public static final int it_message_title_tv = 2131100005;
    /**
     * it_program_ values follow course_name 2131100010, course_code 011, credit 012, semester_name
     * 013, require_type 014, exam_type 015, main_teacher 016, assist_teacher 017. Assist is
     * declared first by name but holds the highest value of the group.
     */
    public static final int it_program_assist_teacher_tv = 2131100017;
    public static final int it_program_course_code_tv = 2131100011;
    public static final int it_program_course_name_tv = 2131100010;
    public static final int it_program_credit_tv = 2131100012;
    public static final int it_program_exam_type_tv = 2131100015;
    public static final int it_program_main_teacher_tv = 2131100016;
    public static final int it_program_require_type_tv = 2131100014;
    public static final int it_program_semester_name_tv = 2131100013;
    public static final int it_reminder_title_tv = 2131100018;
    public static final int it_sign_course_name_tv = 2131100028;
    public static final int it_sign_courseware_name_tv = 2131100029;
    public static final int it_sign_date_tv = 2131100030;
    public static final int item_grid_course_cover_img = 2131099933;
    public static final int item_grid_course_name_tv = 2131099934;
    public static final int item_guide_img = 2131099981;
    /**
     * item_score_ course_name 2131100019 and course_code 020 are followed by studyType_header 021,
     * semester 022, exam_num 023, hint_message 024, mask_score 025, course_score 026 and
     * exam_status 027. This run mixes four prefixes.
     */
    public static final int item_score_course_code_tv = 2131100020;
    public static final int item_score_course_name_tv = 2131100019;
    public static final int item_score_course_score_tv = 2131100026;
    public static final int item_score_exam_num_tv = 2131100023;
    public static final int item_score_exam_status_tv = 2131100027;
    public static final int item_score_semester_tv = 2131100022;
    public static final int item_top_view_pager_img = 2131100043;
    public static final int item_work_course_code_tv = 2131100046;
    public static final int item_work_course_credit_tv = 2131100047;
    public static final int item_work_course_img = 2131100044;
    public static final int item_work_course_name_tv = 2131100045;
    public static final int join_in_community_img = 2131099895;
    public static final int join_in_community_text = 2131099894;
    /**
     * The lg_ values interleave with two other prefixes across 2131099730 to 2131099739: head_img
     * 730, name_et 731, view_below_name_et 732, password_tv 733, view_below_password_tv 734,
     * platform_tv 735, login_btn 736, register_tv 737, forget_pwd_tv 738, szwy_lv 739.
     */
    public static final int lg_forget_pwd_tv = 2131099738;
    public static final int lg_head_img = 2131099730;
    public static final int lg_login_btn = 2131099736;
    public static final int lg_name_et = 2131099731;
    public static final int lg_password_tv = 2131099733;
    public static final int lg_register_tv = 2131099737;
    public static final int lg_szwy_lv = 2131099739;
    public static final int lianxifangshi_container = 2131099888;
    public static final int list_split_line = 2131099999;
    public static final int loading_text = 2131100065;
    public static final int local_player = 2131099729;
    public static final int manualOnly = 2131099652;
    public static final int mask_score = 2131100025;
    public static final int mass_album_count = 2131099986;
    public static final int mass_album_create_date = 2131099988;
    public static final int mass_album_image_view = 2131099985;
    public static final int mass_album_photo_date = 2131099990;
    public static final int mass_album_photo_grid_view = 2131099991;
    public static final int mass_album_photo_image_view = 2131099989;
    public static final int mass_album_photo_list_view = 2131099779;
    public static final int mass_album_title = 2131099987;
    public static final int mass_chat_layer = 2131099740;
    public static final int mass_chat_list = 2131099743;
    public static final int mass_group_back_image = 2131099746;
    public static final int mass_group_container = 2131099744;
    public static final int mass_group_icon_image = 2131099747;
    public static final int mass_icon_image = 2131099992;
    public static final int mass_list_grid_view = 2131099780;
    /**
     * mass_member_count 2131099753, title 754, arrow 755, grid_view 756, list_view 757,
     * ordered_layer 758 and layer_label 759 are consecutive. The other mass_member_ names (995 to
     * 2131100000) sit in a separate, much higher block.
     */
    public static final int mass_member_arrow = 2131099755;
    public static final int mass_member_count = 2131099753;
    public static final int mass_member_grid_view = 2131099756;
    public static final int mass_member_image_view = 2131099995;
    public static final int mass_member_label = 2131099998;
    public static final int mass_member_label_view = 2131099997;
    public static final int mass_member_layer_label = 2131099759;
    public static final int mass_member_list_view = 2131099757;
    public static final int mass_member_name = 2131100000;
    public static final int mass_member_ordered_layer = 2131099758;
    public static final int mass_member_title = 2131099754;
    public static final int mass_member_top_view = 2131099996;
    public static final int mass_message_text = 2131099742;
    public static final int mass_name_text = 2131099993;
    public static final int mass_notice_content = 2131099764;
    public static final int mass_notice_create_date = 2131099763;
    public static final int mass_notice_create_user = 2131099762;
    public static final int mass_notice_desc = 2131100001;
    public static final int mass_notice_list_view = 2131099760;
    public static final int mass_notice_title = 2131099761;
    public static final int mass_notice_view = 2131099748;
    public static final int mass_party_container = 2131099766;
    public static final int mass_party_count = 2131099773;
    public static final int mass_party_count_text = 2131099776;
    public static final int mass_party_image_view = 2131099768;
    public static final int mass_party_introduce = 2131099774;
    public static final int mass_party_join_party = 2131099772;
    public static final int mass_party_list_view = 2131099765;
    public static final int mass_party_location = 2131099770;
    public static final int mass_party_member_image_view = 2131100002;
    public static final int mass_party_member_list_view = 2131099777;
    public static final int mass_party_member_name = 2131100003;
    public static final int mass_party_member_view = 2131099775;
    public static final int mass_party_scroll_container = 2131099767;
    public static final int mass_party_time = 2131099771;
    public static final int mass_party_title = 2131099769;
    public static final int mass_party_view = 2131099750;
    public static final int mass_photo_grid_view = 2131099778;
    public static final int mass_photo_view = 2131099749;
    public static final int mass_scroll_container = 2131099745;
    public static final int mass_self_card = 2131099751;
    public static final int mass_self_title = 2131099752;
    public static final int mass_send_btn = 2131099741;
    public static final int mass_status_btn = 2131099994;
    /**
     * message_detail_bottom_lv 2131099781 starts a run through send_btn 782, message_et 783,
     * message_record_lv 784, detail_message_viewloading 785, message_edit_lv 786,
     * message_send_icon 787, then send_to_td, send_to_tv, send_to_eh, send_to_et and send_note_et
     * at 788 to 792.
     */
    public static final int message_detail_bottom_lv = 2131099781;
    public static final int message_edit_lv = 2131099786;
    public static final int message_et = 2131099783;
    public static final int message_lv = 2131099870;
    public static final int message_record_lv = 2131099784;
    public static final int message_send_icon = 2131099787;
    public static final int message_text_view = 2131100062;
    /**
     * The more_ names, together with about_version_icon_img, ic_app_image, app_name_text,
     * download_course_lv and icon_download, fill 2131099838 to 2131099851. For example,
     * more_version_iv 841 and new_version_tip_tv 842 sit just below about_version_icon_img 843.
     */
    public static final int more_about_contact = 2131099849;
    public static final int more_about_feedback = 2131099848;
    public static final int more_about_introduce = 2131099847;
    public static final int more_about_us_ly = 2131099839;
    public static final int more_about_welcome = 2131099846;
    public static final int more_download_ly = 2131099838;
    public static final int more_version_iv = 2131099841;
    public static final int more_version_update_ly = 2131099840;
    public static final int negative_btn = 2131100063;
    public static final int new_version_tip_tv = 2131099842;
    public static final int nianji_container = 2131099884;
    public static final int notice_announces_content_tv = 2131099862;
    public static final int notice_announces_ly = 2131099859;
    public static final int notice_announces_state_tv = 2131099861;
    public static final int notice_announces_title_tv = 2131099860;
    public static final int notice_content_text = 2131099811;
    public static final int notice_create_date_text = 2131099810;
    public static final int notice_edu_ly = 2131099863;
    public static final int notice_message_ly = 2131099864;
    public static final int notice_message_state_tv = 2131099865;
    public static final int notice_reminder_ly = 2131099866;
    public static final int notice_reminder_state_tv = 2131099867;
    public static final int notice_title_text = 2131099809;
    /**
     * The camel-case notification names run Image 2131100080, Title 081, Percent 082, Progress
     * 083, directly below wypt at 084.
     */
    public static final int notificationImage = 2131100080;
    public static final int notificationPercent = 2131100082;
    public static final int notificationProgress = 2131100083;
    public static final int notificationTitle = 2131100081;
    public static final int page_guide_dot_ly = 2131099704;
    /**
     * In the personal_ block each container name is one below the field that follows it in value,
     * e.g. banji_container 2131099878 then personal_stu_banji_tv 879, and zhandian_container 880
     * then personal_stu_site_tv 881. The pattern repeats through gexingqianming_container 890 and
     * personal_stu_signature 891.
     */
    public static final int personal_change_pwd_btn = 2131099892;
    public static final int personal_head_image = 2131099873;
    public static final int personal_login_out_btn = 2131099893;
    public static final int personal_stu_banji_tv = 2131099879;
    public static final int personal_stu_edutype_tv = 2131099883;
    public static final int personal_stu_grade_tv = 2131099885;
    public static final int personal_stu_num_tv = 2131099877;
    public static final int personal_stu_orient_tv = 2131099887;
    public static final int personal_stu_phone_tv = 2131099889;
    public static final int personal_stu_signature = 2131099891;
    public static final int personal_stu_site_tv = 2131099881;
    public static final int personal_top_ly = 2131099872;
    public static final int personal_user_name_tv = 2131099874;
    public static final int personal_user_signature_tv = 2131099875;
    public static final int photo_page_text_view = 2131099794;
    public static final int photo_set_view_pager = 2131099793;
    /**
     * Player names fill 2131100103 to 2131100122, starting with video_player_view 103 and
     * player_top_ly 104. pl_center_start_img 108, player_loading 109 and the pause, play, stop
     * images 110 to 112 follow, and player_back_img 122 ends the run.
     */
    public static final int pl_center_start_img = 2131100108;
    public static final int pl_fullscreen_img = 2131100117;
    public static final int pl_learning_tv = 2131100118;
    public static final int pl_note_tv = 2131100119;
    public static final int pl_pause_img = 2131100110;
    public static final int pl_play_img = 2131100111;
    public static final int pl_problem_tv = 2131100120;
    public static final int pl_quiz_tv = 2131100121;
    public static final int pl_stop_img = 2131100112;
    public static final int platform_tv = 2131099735;
    public static final int player_b_right = 2131100115;
    public static final int player_back_img = 2131100122;
    public static final int player_bottom_control_ly = 2131100106;
    public static final int player_current_time_tv = 2131100113;
    public static final int player_loading = 2131100109;
    public static final int player_right_control_ly = 2131100105;
    public static final int player_scan_img = 2131100107;
    public static final int player_seekbar = 2131100114;
    public static final int player_top_ly = 2131100104;
    public static final int player_total_time_tv = 2131100116;
    public static final int positive_btn = 2131100064;
    public static final int praise_image_icon = 2131099963;
    public static final int preview_view = 2131099795;
    public static final int progress_sending = 2131100058;
    public static final int pullDownFromTop = 2131099653;
    public static final int pullFromEnd = 2131099650;
    public static final int pullFromStart = 2131099649;
    public static final int pullUpFromBottom = 2131099654;
    /**
     * fl_inner 2131100094 precedes the pull_to_refresh_ names: image 095, progress 096, text 097,
     * sub_text 098. The sub_text value is higher than text, although it is listed first.
     */
    public static final int pull_to_refresh_image = 2131100095;
    public static final int pull_to_refresh_progress = 2131100096;
    public static final int pull_to_refresh_sub_text = 2131100098;
    public static final int pull_to_refresh_text = 2131100097;
    public static final int pxpt = 2131100086;
    public static final int qrcode_scan_iv = 2131099876;
    public static final int qrcode_scan_result = 2131099797;
    public static final int quit = 2131099663;
    public static final int reminder_lv = 2131099871;
    public static final int reply_content_text_view = 2131099979;
    public static final int reply_image_icon = 2131099966;
    public static final int reply_info_text = 2131099702;
    public static final int replyer_text_view = 2131099978;
    public static final int restart_preview = 2131099664;
    public static final int rotate = 2131099655;
    public static final int schedule_notice_list = 2131099804;
    public static final int schedule_table = 2131099805;
    public static final int school_calendar_img = 2131099907;
    /**
     * score_current_semester_lv 2131100074 and score_history_semester_lv 075 are followed by
     * search_text 076 and search_clear 077, then the work_ semester pair at 078 and 079.
     */
    public static final int score_current_semester_lv = 2131100074;
    public static final int score_history_semester_lv = 2131100075;
    public static final int scrollview = 2131099659;
    public static final int search_clear = 2131100077;
    public static final int search_text = 2131100076;
    public static final int section = 2131100038;
    public static final int send_btn = 2131099782;
    public static final int send_note_et = 2131099792;
    public static final int send_to_eh = 2131099790;
    public static final int send_to_et = 2131099791;
    public static final int send_to_td = 2131099788;
    public static final int send_to_tv = 2131099789;
    /**
     * The server_N_ly and server_N_tv names alternate, so server_N_ly = 2131099896 + 2(N − 1) and
     * server_N_tv is one more. For N = 5 that gives 2131099904 and 2131099905, matching the
     * declarations.
     */
    public static final int server_1_ly = 2131099896;
    public static final int server_1_tv = 2131099897;
    public static final int server_2_ly = 2131099898;
    public static final int server_2_tv = 2131099899;
    public static final int server_3_ly = 2131099900;
    public static final int server_3_tv = 2131099901;
    public static final int server_4_ly = 2131099902;
    public static final int server_4_tv = 2131099903;
    public static final int server_5_ly = 2131099904;
    public static final int server_5_tv = 2131099905;
    public static final int server_program_lv = 2131099909;
    public static final int server_score_indicator_viewpager = 2131099910;
    public static final int server_timetable_lv = 2131099911;
    public static final int server_work_indicator_viewpager = 2131099912;
    public static final int share_image_icon = 2131099969;
    /**
     * sign_effect_count_tv 2131100071, sign_need_count_tv 072 and sign_msg_tv 073 are consecutive.
     * The list order puts need before msg by spelling, the reverse of value order.
     */
    public static final int sign_effect_count_tv = 2131100071;
    public static final int sign_lv = 2131099803;
    public static final int sign_msg_tv = 2131100073;
    public static final int sign_need_count_tv = 2131100072;
    public static final int slide_bar = 2131099691;
    public static final int split_line_view = 2131099700;
    public static final int storge_space_info_tv = 2131099673;
    public static final int storge_space_progress_bottom_ly = 2131099671;
    public static final int storge_space_progressbar = 2131099672;
    public static final int studyType_header = 2131100021;
    /**
     * Each tab_ group starts with its _layout value: course 707 to 709, server 710 to 712, msg 713
     * to 717, more 718 to 722, personal 723 to 725 (all 21310997xx). The msg and more groups also
     * carry _lv and a counter or tip field, so they take five values where the others take three.
     */
    public static final int tab_course_image = 2131099708;
    public static final int tab_course_layout = 2131099707;
    public static final int tab_course_text = 2131099709;
    /**
     * tab_for_X and text_for_X alternate from 2131099682, so tab_for_X is even and text_for_X is
     * the next odd value. For example, tab_for_wxwx 686 pairs with text_for_wxwx 687.
     */
    public static final int tab_for_dhys = 2131099682;
    public static final int tab_for_shwx = 2131099684;
    public static final int tab_for_wxwx = 2131099686;
    public static final int tab_for_yzzc = 2131099688;
    public static final int tab_more_image = 2131099720;
    public static final int tab_more_layout = 2131099718;
    public static final int tab_more_lv = 2131099719;
    public static final int tab_more_text = 2131099721;
    public static final int tab_more_tip_tv = 2131099722;
    public static final int tab_msg_image = 2131099715;
    public static final int tab_msg_layout = 2131099713;
    public static final int tab_msg_lv = 2131099714;
    public static final int tab_msg_num_tv = 2131099717;
    public static final int tab_msg_text = 2131099716;
    public static final int tab_personal_image = 2131099724;
    public static final int tab_personal_layout = 2131099723;
    public static final int tab_personal_text = 2131099725;
    public static final int tab_server_image = 2131099711;
    public static final int tab_server_layout = 2131099710;
    public static final int tab_server_text = 2131099712;
    public static final int teachLocation = 2131100040;
    public static final int teachMode = 2131100041;
    public static final int teacherName = 2131100039;
    public static final int text_for_dhys = 2131099683;
    public static final int text_for_shwx = 2131099685;
    public static final int text_for_wxwx = 2131099687;
    public static final int text_for_yzzc = 2131099689;
    public static final int timestamp = 2131100048;
    public static final int title_text_view = 2131100061;
    public static final int to_message_tv = 2131100056;
    public static final int to_user_iv = 2131100054;
    public static final int to_user_tv = 2131100055;
    /**
     * ui_indicator_title1 2131100136 and title2 137 lead ui_viewpager_indicator 138,
     * viewpager_container 139, ui_viewpager_top 140 and ui_top_page_dot_ly 141, the highest value
     * here.
     */
    public static final int ui_indicator_title1 = 2131100136;
    public static final int ui_indicator_title2 = 2131100137;
    public static final int ui_title = 2131100101;
    /**
     * The ui_title_ names run back_btn 2131100123, logo_ly 124, dhu_logo 125, search_btn 126,
     * plus_btn 127, download_btn 128, edit_btn 129, home_btn 130. ui_title itself is 2131100101
     * and ui_title_view 099, so they are outside this run.
     */
    public static final int ui_title_back_btn = 2131100123;
    public static final int ui_title_dhu_logo = 2131100125;
    public static final int ui_title_download_btn = 2131100128;
    public static final int ui_title_edit_btn = 2131100129;
    public static final int ui_title_home_btn = 2131100130;
    public static final int ui_title_logo_ly = 2131100124;
    public static final int ui_title_plus_btn = 2131100127;
    public static final int ui_title_search_btn = 2131100126;
    public static final int ui_title_view = 2131100099;
    public static final int ui_top_page_dot_ly = 2131100141;
    /**
     * ui_view_loading_ values run ly 2131100131, progressBar 132, msg_tv 133, failure_tv 134,
     * empty_tv 135. The list shows empty first only because of spelling.
     */
    public static final int ui_view_loading_empty_tv = 2131100135;
    public static final int ui_view_loading_failure_tv = 2131100134;
    public static final int ui_view_loading_ly = 2131100131;
    public static final int ui_view_loading_msg_tv = 2131100133;
    public static final int ui_view_loading_progressBar = 2131100132;
    public static final int ui_viewpager_indicator = 2131100138;
    public static final int ui_viewpager_top = 2131100140;
    /**
     * user_praise_view 2131099962, praise_image_icon 963 and user_praise_count 964 form a triple
     * that repeats for reply (965 to 967) and, without a count, for share (968, 969).
     * user_praise_button 699 and user_reply_button 698 lie far below, with reply lower than
     * praise.
     */
    public static final int user_praise_button = 2131099699;
    public static final int user_praise_count = 2131099964;
    public static final int user_praise_label = 2131099977;
    public static final int user_praise_view = 2131099962;
    public static final int user_reply_button = 2131099698;
    public static final int user_reply_count = 2131099967;
    public static final int user_reply_label = 2131099976;
    public static final int user_reply_view = 2131099965;
    public static final int user_share_view = 2131099968;
    /**
     * version_name_tv 2131099853 and version_name_info_tv 854 come before version_upgrade_btn 855,
     * version_upgrade_view 856, title 857 and content 858. dash_line at 852 sits just below.
     */
    public static final int version_name_info_tv = 2131099854;
    public static final int version_name_tv = 2131099853;
    public static final int version_upgrade_btn = 2131099855;
    public static final int version_upgrade_content_tv = 2131099858;
    public static final int version_upgrade_title_tv = 2131099857;
    public static final int version_upgrade_view = 2131099856;
    public static final int video_player_view = 2131100103;
    public static final int view_below_name_et = 2131099732;
    public static final int view_below_password_tv = 2131099734;
    public static final int viewfinder_view = 2131099796;
    public static final int viewpager_container = 2131100139;
    public static final int viewpager_guide = 2131099703;
    public static final int webview = 2131099658;
    public static final int week = 2131100037;
    public static final int weekTime = 2131100036;
    /**
     * work_current_semester_lv 2131100078 and work_history_semester_lv 079 sit directly above
     * search_clear, and notificationImage starts at 080.
     */
    public static final int work_current_semester_lv = 2131100078;
    public static final int work_history_semester_lv = 2131100079;
    public static final int wypt = 2131100084;
    public static final int zhandian_container = 2131099880;
    public static final int zhuanye_container = 2131099886;

    /**
     * Empty public constructor. Creating an instance is never needed, because every field is
     * static and is read through the class.
     */
    public R$id()
    {
    }
}
