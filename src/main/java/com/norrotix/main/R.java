package com.norrotix.main;

public final class R {
    public static final class anim {
        public static final int activity_slide_down = 2130771968;
        public static final int activity_slide_down_behind = 2130771969;
        public static final int activity_slide_up = 2130771970;
        public static final int activity_slide_up_behind = 2130771971;
        public static final int popup_slide_down = 2130771972;
        public static final int popup_slide_up = 2130771973;
        public static final int popup_user_info_exit = 2130771974;
        public static final int slide_in_from_bottom = 2130771975;
        public static final int slide_in_from_top = 2130771976;
        public static final int slide_out_to_bottom = 2130771977;
        public static final int slide_out_to_top = 2130771978;
    }

    public static final class attr {
        public static final int border = 2130837504;
        public static final int border_color = 2130837505;
        public static final int border_width = 2130837506;
        public static final int circularImageViewStyle = 2130837507;
        public static final int clip_background = 2130837508;
        public static final int delay = 2130837509;
        public static final int divide_color = 2130837510;
        public static final int divide_height = 2130837511;
        public static final int divide_line_background = 2130837512;
        public static final int divide_line_height = 2130837513;
        public static final int dividerWidth = 2130837514;
        public static final int fragmentTabbedViewStyle = 2130837515;
        public static final int hasStickyHeaders = 2130837516;
        public static final int isDrawingListUnderStickyHeader = 2130837517;
        public static final int loadingText = 2130837518;
        public static final int loadingTextAppearance = 2130837519;
        public static final int ptrAdapterViewBackground = 2130837520;
        public static final int ptrAnimationStyle = 2130837521;
        public static final int ptrDrawable = 2130837522;
        public static final int ptrDrawableBottom = 2130837523;
        public static final int ptrDrawableEnd = 2130837524;
        public static final int ptrDrawableStart = 2130837525;
        public static final int ptrDrawableTop = 2130837526;
        public static final int ptrHeaderBackground = 2130837527;
        public static final int ptrHeaderSubTextColor = 2130837528;
        public static final int ptrHeaderTextAppearance = 2130837529;
        public static final int ptrHeaderTextColor = 2130837530;
        public static final int ptrListViewExtrasEnabled = 2130837531;
        public static final int ptrMode = 2130837532;
        public static final int ptrOverScroll = 2130837533;
        public static final int ptrRefreshableViewBackground = 2130837534;
        public static final int ptrRotateDrawableWhilePulling = 2130837535;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130837536;
        public static final int ptrShowIndicator = 2130837537;
        public static final int ptrSubHeaderTextAppearance = 2130837538;
        public static final int round_as_circle = 2130837539;
        public static final int round_corner = 2130837540;
        public static final int round_corner_bottom_left = 2130837541;
        public static final int round_corner_bottom_right = 2130837542;
        public static final int round_corner_top_left = 2130837543;
        public static final int round_corner_top_right = 2130837544;
        public static final int shadow = 2130837545;
        public static final int stickyListHeadersListViewStyle = 2130837546;
        public static final int stroke_color = 2130837547;
        public static final int stroke_width = 2130837548;
    }

    public static final class color {
        public static final int app_green = 2130903040;
        public static final int app_green_light = 2130903041;
        public static final int apply_item_bg = 2130903042;
        public static final int bg_sign_record_tip = 2130903043;
        public static final int black = 2130903044;
        public static final int blue = 2130903045;
        public static final int circle = 2130903046;
        public static final int dark_yellow = 2130903047;
        public static final int default_color = 2130903048;
        public static final int dialog_bg = 2130903049;
        public static final int gray = 2130903050;
        public static final int gray_bg = 2130903051;
        public static final int gray_light = 2130903052;
        public static final int green_lg = 2130903053;
        public static final int index_row_title_gray = 2130903054;
        public static final int light_white_alpha = 2130903055;
        public static final int light_yellow = 2130903056;
        public static final int logout_btn_normal = 2130903057;
        public static final int logout_btn_pressed = 2130903058;
        public static final int orange = 2130903059;
        public static final int pea_red = 2130903060;
        public static final int rect = 2130903061;
        public static final int red = 2130903062;
        public static final int rose_red = 2130903063;
        public static final int shadow = 2130903064;
        public static final int tab_text_active = 2130903065;
        public static final int tab_text_normal = 2130903066;
        public static final int theme_button_text = 2130903067;
        public static final int transparent = 2130903068;
        public static final int triangle = 2130903069;
        public static final int view_bg = 2130903070;
        public static final int viewfinder_mask = 2130903071;
        public static final int white = 2130903072;
    }

    public static final class dimen {
        public static final int default_list_course_cover_height = 2130968576;
        public static final int default_list_course_cover_width = 2130968577;
        public static final int fragment_tab_padding_bottom = 2130968578;
        public static final int fragment_tab_padding_top = 2130968579;
        public static final int fragment_tabbed_radio_button_padding_gap = 2130968580;
        public static final int fragment_tabbed_radio_button_padding_h = 2130968581;
        public static final int fragment_tabbed_radio_button_padding_v = 2130968582;
        public static final int fragment_tabbed_radio_button_size = 2130968583;
        public static final int fragment_tabbed_view_divide_height = 2130968584;
        public static final int fragment_tabbed_view_divide_line_height = 2130968585;
        public static final int header_footer_left_right_padding = 2130968586;
        public static final int header_footer_top_bottom_padding = 2130968587;
        public static final int index_course_cover_size = 2130968588;
        public static final int indicator_corner_radius = 2130968589;
        public static final int indicator_internal_padding = 2130968590;
        public static final int indicator_right_padding = 2130968591;
        public static final int schedule_list_blank_padding_bottom = 2130968592;
        public static final int schedule_list_blank_padding_left = 2130968593;
        public static final int schedule_list_blank_padding_right = 2130968594;
        public static final int schedule_list_blank_padding_top = 2130968595;
        public static final int schedule_list_blank_size = 2130968596;
        public static final int schedule_list_gap = 2130968597;
        public static final int schedule_list_label_padding_bottom = 2130968598;
        public static final int schedule_list_label_padding_left = 2130968599;
        public static final int schedule_list_label_padding_right = 2130968600;
        public static final int schedule_list_label_padding_top = 2130968601;
        public static final int schedule_list_label_size = 2130968602;
        public static final int schedule_list_title_padding_bottom = 2130968603;
        public static final int schedule_list_title_padding_left = 2130968604;
        public static final int schedule_list_title_padding_right = 2130968605;
        public static final int schedule_list_title_padding_top = 2130968606;
        public static final int schedule_list_title_size = 2130968607;
    }

    public static final class drawable {
        public static final int aa_dialog_bg = 2131034112;
        public static final int ac_horizontal_divide = 2131034113;
        public static final int ac_message_edit = 2131034114;
        public static final int ac_message_send_btn = 2131034115;
        public static final int ac_normal_btn = 2131034116;
        public static final int ac_normal_text = 2131034117;
        public static final int badge_view_cell = 2131034118;
        public static final int bg_circle_black = 2131034119;
        public static final int bg_circle_selected = 2131034120;
        public static final int bg_circle_theme = 2131034121;
        public static final int bg_circle_white = 2131034122;
        public static final int bg_course_evaluation_success = 2131034123;
        public static final int bg_half_round_rect_btn = 2131034124;
        public static final int bg_round_rect_white = 2131034125;
        public static final int btn_login_check = 2131034126;
        public static final int chat_from_bg = 2131034127;
        public static final int chat_list_item = 2131034128;
        public static final int chat_message_edit = 2131034129;
        public static final int chat_tab_cell = 2131034130;
        public static final int chat_timestamp_bg = 2131034131;
        public static final int chat_to_bg = 2131034132;
        public static final int chatfrom_bg_focused = 2131034133;
        public static final int chatfrom_bg_normal = 2131034134;
        public static final int chatto_bg_focused = 2131034135;
        public static final int chatto_bg_normal = 2131034136;
        public static final int checkbox_catalog_selector = 2131034137;
        public static final int context_menu_bg = 2131034138;
        public static final int context_menu_item_fg = 2131034139;
        public static final int customer_dialog_btn_bg = 2131034140;
        public static final int dash_line_green_vertical = 2131034141;
        public static final int dash_line_shape_gray = 2131034142;
        public static final int dash_line_shape_green = 2131034143;
        public static final int default_avatar = 2131034144;
        public static final int default_course = 2131034145;
        public static final int default_icon = 2131034146;
        public static final int default_picture = 2131034147;
        public static final int default_ptr_flip = 2131034148;
        public static final int default_ptr_rotate = 2131034149;
        public static final int evaluation_check_selector = 2131034150;
        public static final int execute_bg = 2131034151;
        public static final int fingertip_chat_selector = 2131034152;
        public static final int fingertip_item_selector = 2131034153;
        public static final int guide01 = 2131034154;
        public static final int guide02 = 2131034155;
        public static final int guide03 = 2131034156;
        public static final int ic_about = 2131034157;
        public static final int ic_app = 2131034158;
        public static final int ic_app_alpha = 2131034159;
        public static final int ic_arrow_down = 2131034160;
        public static final int ic_book = 2131034161;
        public static final int ic_btn_normal = 2131034162;
        public static final int ic_catalog_checked = 2131034163;
        public static final int ic_catalog_unchecked = 2131034164;
        public static final int ic_chat_emoji = 2131034165;
        public static final int ic_circle_green = 2131034166;
        public static final int ic_circle_plus = 2131034167;
        public static final int ic_circle_red_small = 2131034168;
        public static final int ic_contact = 2131034169;
        public static final int ic_contact_list = 2131034170;
        public static final int ic_conversation = 2131034171;
        public static final int ic_course_item = 2131034172;
        public static final int ic_course_type_jz = 2131034173;
        public static final int ic_default_head = 2131034174;
        public static final int ic_default_mass = 2131034175;
        public static final int ic_dhu_logo = 2131034176;
        public static final int ic_dot_focused = 2131034177;
        public static final int ic_dot_normal = 2131034178;
        public static final int ic_down = 2131034179;
        public static final int ic_down_2 = 2131034180;
        public static final int ic_download = 2131034181;
        public static final int ic_downloading = 2131034182;
        public static final int ic_edit = 2131034183;
        public static final int ic_email = 2131034184;
        public static final int ic_evaluation_checked = 2131034185;
        public static final int ic_evaluation_unchecked = 2131034186;
        public static final int ic_eye = 2131034187;
        public static final int ic_feedback = 2131034188;
        public static final int ic_history = 2131034189;
        public static final int ic_home = 2131034190;
        public static final int ic_index_1 = 2131034191;
        public static final int ic_index_2 = 2131034192;
        public static final int ic_index_3 = 2131034193;
        public static final int ic_index_4 = 2131034194;
        public static final int ic_launcher = 2131034195;
        public static final int ic_learn_status_0 = 2131034196;
        public static final int ic_learn_status_1 = 2131034197;
        public static final int ic_learn_status_2 = 2131034198;
        public static final int ic_learn_video_play = 2131034199;
        public static final int ic_learn_video_playing = 2131034200;
        public static final int ic_lg_box = 2131034201;
        public static final int ic_lock = 2131034202;
        public static final int ic_login_bg = 2131034203;
        public static final int ic_login_check_selected = 2131034204;
        public static final int ic_login_check_unselected = 2131034205;
        public static final int ic_more_bg = 2131034206;
        public static final int ic_more_download = 2131034207;
        public static final int ic_msg_bk1 = 2131034208;
        public static final int ic_msg_bk2 = 2131034209;
        public static final int ic_notice_academic = 2131034210;
        public static final int ic_notice_course_announces = 2131034211;
        public static final int ic_notice_mail = 2131034212;
        public static final int ic_notice_message = 2131034213;
        public static final int ic_now = 2131034214;
        public static final int ic_pause = 2131034215;
        public static final int ic_personal_top = 2131034216;
        public static final int ic_phone = 2131034217;
        public static final int ic_player_fullscreen1 = 2131034218;
        public static final int ic_player_fullscreen2 = 2131034219;
        public static final int ic_player_learning = 2131034220;
        public static final int ic_player_note = 2131034221;
        public static final int ic_player_play_larger = 2131034222;
        public static final int ic_player_problem = 2131034223;
        public static final int ic_player_right_bg = 2131034224;
        public static final int ic_player_thumb = 2131034225;
        public static final int ic_plus = 2131034226;
        public static final int ic_pre = 2131034227;
        public static final int ic_rect_green = 2131034228;
        public static final int ic_red_round_bg = 2131034229;
        public static final int ic_right = 2131034230;
        public static final int ic_right_arrow = 2131034231;
        public static final int ic_search = 2131034232;
        public static final int ic_server_apply = 2131034233;
        public static final int ic_server_attendance = 2131034234;
        public static final int ic_server_bg = 2131034235;
        public static final int ic_server_exam_info = 2131034236;
        public static final int ic_server_person_bg = 2131034237;
        public static final int ic_server_score = 2131034238;
        public static final int ic_server_teach_plan = 2131034239;
        public static final int ic_server_work_green = 2131034240;
        public static final int ic_settings = 2131034241;
        public static final int ic_state_green = 2131034242;
        public static final int ic_state_red = 2131034243;
        public static final int ic_tab_common_server = 2131034244;
        public static final int ic_tab_common_server_active = 2131034245;
        public static final int ic_tab_course_learning = 2131034246;
        public static final int ic_tab_course_learning_active = 2131034247;
        public static final int ic_tab_more = 2131034248;
        public static final int ic_tab_more1 = 2131034249;
        public static final int ic_tab_more_active = 2131034250;
        public static final int ic_tab_msg = 2131034251;
        public static final int ic_tab_msg_active = 2131034252;
        public static final int ic_tab_personal = 2131034253;
        public static final int ic_tab_personal_active = 2131034254;
        public static final int ic_test = 2131034255;
        public static final int ic_test1 = 2131034256;
        public static final int ic_transparent_half_bg = 2131034257;
        public static final int ic_up = 2131034258;
        public static final int ic_user = 2131034259;
        public static final int ic_user_parise = 2131034260;
        public static final int ic_user_reply = 2131034261;
        public static final int ic_user_share = 2131034262;
        public static final int ic_version = 2131034263;
        public static final int ic_video_pause = 2131034264;
        public static final int ic_video_play = 2131034265;
        public static final int ic_video_stop = 2131034266;
        public static final int ic_waiting = 2131034267;
        public static final int ic_zsxx_crjy = 2131034268;
        public static final int ic_zsxx_crjy_square = 2131034269;
        public static final int ic_zsxx_fzpx = 2131034270;
        public static final int ic_zsxx_fzpx_square = 2131034271;
        public static final int ic_zsxx_gdyx = 2131034272;
        public static final int ic_zsxx_gdyx_square = 2131034273;
        public static final int ic_zsxx_wljy = 2131034274;
        public static final int ic_zsxx_wljy_square = 2131034275;
        public static final int icon_download = 2131034276;
        public static final int icon_gear = 2131034277;
        public static final int icon_group = 2131034278;
        public static final int icon_image_kcbj = 2131034279;
        public static final int icon_image_kczy = 2131034280;
        public static final int icon_image_ksxx = 2131034281;
        public static final int icon_image_pick = 2131034282;
        public static final int icon_image_remove = 2131034283;
        public static final int icon_image_tk = 2131034284;
        public static final int icon_mass_center = 2131034285;
        public static final int icon_mass_notice = 2131034286;
        public static final int icon_mass_party = 2131034287;
        public static final int icon_mass_party_count = 2131034288;
        public static final int icon_mass_party_location = 2131034289;
        public static final int icon_mass_party_location_color = 2131034290;
        public static final int icon_mass_party_time = 2131034291;
        public static final int icon_mass_party_time_color = 2131034292;
        public static final int icon_mass_photo = 2131034293;
        public static final int icon_notice_reminder = 2131034294;
        public static final int icon_platform_right = 2131034295;
        public static final int icon_pre = 2131034296;
        public static final int icon_search_bar = 2131034297;
        public static final int icon_search_clear_normal = 2131034298;
        public static final int icon_search_clear_pressed = 2131034299;
        public static final int icon_setting_close = 2131034300;
        public static final int icon_setting_open = 2131034301;
        public static final int img_course_evaluation_success = 2131034302;
        public static final int img_decrease = 2131034303;
        public static final int img_increase = 2131034304;
        public static final int img_score_seek_bar_thumb = 2131034305;
        public static final int img_zjclb_banner = 2131034306;
        public static final int index_slide_crjy = 2131034307;
        public static final int index_slide_fzpx = 2131034308;
        public static final int index_slide_wljy = 2131034309;
        public static final int indicator_arrow = 2131034310;
        public static final int indicator_bg_bottom = 2131034311;
        public static final int indicator_bg_top = 2131034312;
        public static final int item_selectable = 2131034313;
        public static final int logout_btn_bg = 2131034314;
        public static final int logout_btn_normal = 2131034315;
        public static final int logout_btn_pressed = 2131034316;
        public static final int msg_state_fail_resend = 2131034317;
        public static final int msg_state_fail_resend_pressed = 2131034318;
        public static final int msg_state_failed_resend = 2131034319;
        public static final int new_feature_1 = 2131034320;
        public static final int new_feature_2 = 2131034321;
        public static final int new_feature_3 = 2131034322;
        public static final int player_seekbar_style = 2131034323;
        public static final int player_seekbar_thumb_icon = 2131034324;
        public static final int player_top_bg = 2131034325;
        public static final int popup_cornor_bg = 2131034326;
        public static final int popup_user_info_bg = 2131034327;
        public static final int progress_download_style = 2131034328;
        public static final int progress_storage_space_style = 2131034329;
        public static final int qrcode_test = 2131034330;
        public static final int round_corner_bk = 2131034331;
        public static final int round_theme_bg = 2131034332;
        public static final int round_white_bg = 2131034333;
        public static final int round_white_corner_bg = 2131034334;
        public static final int scan_bg = 2131034335;
        public static final int scan_icon = 2131034336;
        public static final int scan_line = 2131034337;
        public static final int school_calendar = 2131034338;
        public static final int school_calendar_pad = 2131034339;
        public static final int score_seek_bar_progress = 2131034340;
        public static final int score_seek_bar_thumb = 2131034341;
        public static final int search_clear_bg = 2131034342;
        public static final int search_text_bg = 2131034343;
        public static final int shadow = 2131034344;
        public static final int two_dimen_code = 2131034345;
        public static final int v_bottom_bg = 2131034346;
        public static final int welcome = 2131034347;
    }

    public static final class id {
        public static final int about_version_icon_img = 2131099648;
        public static final int ac_home_bottom_ly = 2131099649;
        public static final int announces_content_tv = 2131099650;
        public static final int announces_lv = 2131099651;
        public static final int announces_time_tv = 2131099652;
        public static final int announces_title_tv = 2131099653;
        public static final int announces_viewloading = 2131099654;
        public static final int app_name_text = 2131099655;
        public static final int apply_button = 2131099656;
        public static final int apply_result_lv = 2131099657;
        public static final int arrange_course_content_text = 2131099658;
        public static final int arrange_course_view = 2131099659;
        public static final int arrange_custom_content_text = 2131099660;
        public static final int avatar_image_view = 2131099661;
        public static final int banji_container = 2131099662;
        public static final int bask_bad_written_list = 2131099663;
        public static final int bask_icon_image = 2131099664;
        public static final int bask_news_four_text = 2131099665;
        public static final int bask_news_one_text = 2131099666;
        public static final int bask_news_three_text = 2131099667;
        public static final int bask_news_two_text = 2131099668;
        public static final int bask_title_text = 2131099669;
        public static final int both = 2131099670;
        public static final int bottom_button_group = 2131099671;
        public static final int button_group = 2131099672;
        public static final int button_group_l = 2131099673;
        public static final int button_group_r = 2131099674;
        public static final int cancel_tv = 2131099675;
        public static final int card_number_edit = 2131099676;
        public static final int card_number_group = 2131099677;
        public static final int cengci_container = 2131099678;
        public static final int chat_class_bar = 2131099679;
        public static final int chat_class_pager = 2131099680;
        public static final int chat_class_tab = 2131099681;
        public static final int chat_content_text_view = 2131099682;
        public static final int chat_image_display_view = 2131099683;
        public static final int chat_image_grid_view = 2131099684;
        public static final int chat_image_pick_grid_view = 2131099685;
        public static final int chat_image_pick_view = 2131099686;
        public static final int chat_image_remove_view = 2131099687;
        public static final int chat_image_view = 2131099688;
        public static final int chat_message_text_from = 2131099689;
        public static final int chat_message_text_to = 2131099690;
        public static final int chat_reply_content = 2131099691;
        public static final int chat_reply_list_view = 2131099692;
        public static final int chat_title_text_view = 2131099693;
        public static final int cjpt = 2131099694;
        public static final int container = 2131099695;
        public static final int content = 2131099696;
        public static final int content_text = 2131099697;
        public static final int courseCode = 2131099698;
        public static final int courseName = 2131099699;
        public static final int course_bottom_ly = 2131099700;
        public static final int course_catalog_lv = 2131099701;
        public static final int course_catalog_ly = 2131099702;
        public static final int course_chapter_list = 2131099703;
        public static final int course_detail_loading = 2131099704;
        public static final int course_download_btn = 2131099705;
        public static final int course_evaluation_bottom = 2131099706;
        public static final int course_evaluation_input_layout = 2131099707;
        public static final int course_evaluation_loading = 2131099708;
        public static final int course_evaluation_select_layout = 2131099709;
        public static final int course_evaluation_submit_btn = 2131099710;
        public static final int course_evaluation_success_btn = 2131099711;
        public static final int course_grid = 2131099712;
        public static final int course_history_lv = 2131099713;
        public static final int course_indicator_viewpager = 2131099714;
        public static final int course_introduce_ly = 2131099715;
        public static final int course_introduce_tv = 2131099716;
        public static final int course_introduce_tv_2 = 2131099717;
        public static final int course_learing_lv = 2131099718;
        public static final int course_player_ly = 2131099719;
        public static final int course_related_lv = 2131099720;
        public static final int course_video_player = 2131099721;
        public static final int course_ware_duration = 2131099722;
        public static final int course_ware_name_text = 2131099723;
        public static final int course_ware_sign_note = 2131099724;
        public static final int course_ware_status = 2131099725;
        public static final int course_ware_study_duration = 2131099726;
        public static final int course_watch_last_video_btn = 2131099727;
        public static final int course_watch_more_tv = 2131099728;
        public static final int creater_text_view = 2131099729;
        public static final int credit = 2131099730;
        public static final int dash_line = 2131099731;
        public static final int datetime_text_view = 2131099732;
        public static final int decode = 2131099733;
        public static final int decode_failed = 2131099734;
        public static final int decode_succeeded = 2131099735;
        public static final int decrease_button = 2131099736;
        public static final int deliver_status = 2131099737;
        public static final int detail_message_viewloading = 2131099738;
        public static final int disabled = 2131099739;
        public static final int down_up_arrow = 2131099740;
        public static final int download_catalog_bottom_ly = 2131099741;
        public static final int download_catalog_delete_btn = 2131099742;
        public static final int download_catalog_lv = 2131099743;
        public static final int download_catalog_select_all_btn = 2131099744;
        public static final int download_course_lv = 2131099745;
        public static final int edu_content_tv = 2131099746;
        public static final int edu_lv = 2131099747;
        public static final int edu_time_tv = 2131099748;
        public static final int edu_title_tv = 2131099749;
        public static final int edu_viewloading = 2131099750;
        public static final int enroll_button = 2131099751;
        public static final int evaluation_input_advice = 2131099752;
        public static final int evaluation_input_course_name = 2131099753;
        public static final int evaluation_input_course_teacher = 2131099754;
        public static final int evaluation_input_item_list = 2131099755;
        public static final int evaluation_item_check_group = 2131099756;
        public static final int evaluation_item_row = 2131099757;
        public static final int evaluation_item_score = 2131099758;
        public static final int evaluation_item_title = 2131099759;
        public static final int evaluation_item_topic_score = 2131099760;
        public static final int evaluation_score = 2131099761;
        public static final int evaluation_select_advice = 2131099762;
        public static final int evaluation_select_course_name = 2131099763;
        public static final int evaluation_select_course_teacher = 2131099764;
        public static final int evaluation_select_option_list = 2131099765;
        public static final int examType = 2131099766;
        public static final int exam_info_lv = 2131099767;
        public static final int execute_progress = 2131099768;
        public static final int execute_result_view = 2131099769;
        public static final int execute_text_result = 2131099770;
        public static final int execute_text_tip = 2131099771;
        public static final int execute_view = 2131099772;
        public static final int fingertip_chat_class_for_wxwx = 2131099773;
        public static final int fingertip_chat_class_for_yzzc = 2131099774;
        public static final int fingertip_chat_content = 2131099775;
        public static final int fingertip_chat_image_pick_container = 2131099776;
        public static final int fingertip_chat_info = 2131099777;
        public static final int fingertip_chat_list = 2131099778;
        public static final int fingertip_chat_reply_list = 2131099779;
        public static final int fingertip_chat_title = 2131099780;
        public static final int fingertip_chat_user_info = 2131099781;
        public static final int finish_course_ware_count = 2131099782;
        public static final int fl_inner = 2131099783;
        public static final int flip = 2131099784;
        public static final int from_message_tv = 2131099785;
        public static final int from_user_iv = 2131099786;
        public static final int from_user_tv = 2131099787;
        public static final int gexingqianming_container = 2131099788;
        public static final int gradation_edit = 2131099789;
        public static final int gradation_group = 2131099790;
        public static final int gridview = 2131099791;
        public static final int guess_like = 2131099792;
        public static final int head_1 = 2131099793;
        public static final int head_2 = 2131099794;
        public static final int head_3 = 2131099795;
        public static final int head_4 = 2131099796;
        public static final int head_5 = 2131099797;
        public static final int hint_message = 2131099798;
        public static final int home_content = 2131099799;
        public static final int ic_app_image = 2131099800;
        public static final int icon_download = 2131099801;
        public static final int image_is_read = 2131099802;
        public static final int image_pick_from_camera = 2131099803;
        public static final int image_pick_from_locale = 2131099804;
        public static final int image_right_arrow = 2131099805;
        public static final int img_course_evaluation_success = 2131099806;
        public static final int increase_button = 2131099807;
        public static final int index_image_loading = 2131099808;
        public static final int index_image_view = 2131099809;
        public static final int index_jcfx_img1 = 2131099810;
        public static final int index_jcfx_img2 = 2131099811;
        public static final int index_jcfx_img3 = 2131099812;
        public static final int index_jcfx_img4 = 2131099813;
        public static final int index_jcfx_lv = 2131099814;
        public static final int index_jxbl_lv = 2131099815;
        public static final int index_szwy_lv = 2131099816;
        public static final int index_top_viewpager = 2131099817;
        public static final int index_view_content = 2131099818;
        public static final int index_wxyk_lv = 2131099819;
        public static final int index_zsxx_img1 = 2131099820;
        public static final int index_zsxx_img2 = 2131099821;
        public static final int index_zsxx_img3 = 2131099822;
        public static final int index_zsxx_img4 = 2131099823;
        public static final int indication = 2131099824;
        public static final int info_button_group = 2131099825;
        public static final int it_announces_content_tv = 2131099826;
        public static final int it_announces_read_tv = 2131099827;
        public static final int it_announces_state_img = 2131099828;
        public static final int it_announces_title_tv = 2131099829;
        public static final int it_apply_end_time_tv = 2131099830;
        public static final int it_apply_start_time_tv = 2131099831;
        public static final int it_apply_status_tv = 2131099832;
        public static final int it_apply_title_tv = 2131099833;
        public static final int it_apply_type_tv = 2131099834;
        public static final int it_catalog_check_box = 2131099835;
        public static final int it_catalog_play = 2131099836;
        public static final int it_catalog_status = 2131099837;
        public static final int it_catalog_title_tv = 2131099838;
        public static final int it_chapter_img = 2131099839;
        public static final int it_chapter_title_tv = 2131099840;
        public static final int it_download_catalog_check_box = 2131099841;
        public static final int it_download_catalog_info_tv = 2131099842;
        public static final int it_download_catalog_progressbar = 2131099843;
        public static final int it_download_catalog_size_tv = 2131099844;
        public static final int it_download_catalog_state_img = 2131099845;
        public static final int it_download_catalog_title = 2131099846;
        public static final int it_download_course_img = 2131099847;
        public static final int it_download_course_name_tv = 2131099848;
        public static final int it_download_course_semester_tv = 2131099849;
        public static final int it_download_size_tv = 2131099850;
        public static final int it_edu_title_tv = 2131099851;
        public static final int it_exam_course_code_tv = 2131099852;
        public static final int it_exam_course_name_tv = 2131099853;
        public static final int it_exam_date_tv = 2131099854;
        public static final int it_exam_place_tv = 2131099855;
        public static final int it_exam_time_tv = 2131099856;
        public static final int it_exam_type_tv = 2131099857;
        public static final int it_grid_course_main_teacher_tv = 2131099858;
        public static final int it_index_course_cover = 2131099859;
        public static final int it_index_course_name = 2131099860;
        public static final int it_message_content = 2131099861;
        public static final int it_message_content_tv = 2131099862;
        public static final int it_message_from = 2131099863;
        public static final int it_message_read_tv = 2131099864;
        public static final int it_message_state_img = 2131099865;
        public static final int it_message_title_tv = 2131099866;
        public static final int it_program_assist_teacher_tv = 2131099867;
        public static final int it_program_course_code_tv = 2131099868;
        public static final int it_program_course_name_tv = 2131099869;
        public static final int it_program_credit_tv = 2131099870;
        public static final int it_program_exam_type_tv = 2131099871;
        public static final int it_program_main_teacher_tv = 2131099872;
        public static final int it_program_require_type_tv = 2131099873;
        public static final int it_program_semester_name_tv = 2131099874;
        public static final int it_reminder_title_tv = 2131099875;
        public static final int it_sign_course_name_tv = 2131099876;
        public static final int it_sign_courseware_name_tv = 2131099877;
        public static final int it_sign_date_tv = 2131099878;
        public static final int item_content_list = 2131099879;
        public static final int item_grid_course_cover = 2131099880;
        public static final int item_grid_course_cover_img = 2131099881;
        public static final int item_grid_course_name_tv = 2131099882;
        public static final int item_guide_img = 2131099883;
        public static final int item_score_course_code_tv = 2131099884;
        public static final int item_score_course_comment = 2131099885;
        public static final int item_score_course_name_tv = 2131099886;
        public static final int item_score_course_score_tv = 2131099887;
        public static final int item_score_exam_num_tv = 2131099888;
        public static final int item_score_exam_status_tv = 2131099889;
        public static final int item_score_semester_tv = 2131099890;
        public static final int item_sub_title_text = 2131099891;
        public static final int item_top_view_pager_img = 2131099892;
        public static final int item_work_course_code_tv = 2131099893;
        public static final int item_work_course_credit_tv = 2131099894;
        public static final int item_work_course_img = 2131099895;
        public static final int item_work_course_name_tv = 2131099896;
        public static final int join_in_community_img = 2131099897;
        public static final int join_in_community_text = 2131099898;
        public static final int jz_course_iv = 2131099899;
        public static final int lg_head_img = 2131099900;
        public static final int lg_login_btn = 2131099901;
        public static final int lg_name_et = 2131099902;
        public static final int lg_password_tv = 2131099903;
        public static final int lg_privacy_check = 2131099904;
        public static final int lg_privacy_opener = 2131099905;
        public static final int lg_privacy_trigger = 2131099906;
        public static final int lg_szwy_lv = 2131099907;
        public static final int lianxifangshi_container = 2131099908;
        public static final int list_split_line = 2131099909;
        public static final int loadView = 2131099910;
        public static final int loading_text = 2131099911;
        public static final int loading_view = 2131099912;
        public static final int local_player = 2131099913;
        public static final int major_edit = 2131099914;
        public static final int major_group = 2131099915;
        public static final int manualOnly = 2131099916;
        public static final int mask_score = 2131099917;
        public static final int mass_album_count = 2131099918;
        public static final int mass_album_create_date = 2131099919;
        public static final int mass_album_image_view = 2131099920;
        public static final int mass_album_photo_date = 2131099921;
        public static final int mass_album_photo_grid_view = 2131099922;
        public static final int mass_album_photo_image_view = 2131099923;
        public static final int mass_album_photo_list_view = 2131099924;
        public static final int mass_album_title = 2131099925;
        public static final int mass_chat_layer = 2131099926;
        public static final int mass_chat_list = 2131099927;
        public static final int mass_group_back_image = 2131099928;
        public static final int mass_group_container = 2131099929;
        public static final int mass_group_icon_image = 2131099930;
        public static final int mass_icon_image = 2131099931;
        public static final int mass_list_grid_view = 2131099932;
        public static final int mass_member_arrow = 2131099933;
        public static final int mass_member_count = 2131099934;
        public static final int mass_member_grid_view = 2131099935;
        public static final int mass_member_image_view = 2131099936;
        public static final int mass_member_label = 2131099937;
        public static final int mass_member_label_view = 2131099938;
        public static final int mass_member_layer_label = 2131099939;
        public static final int mass_member_list_view = 2131099940;
        public static final int mass_member_name = 2131099941;
        public static final int mass_member_ordered_layer = 2131099942;
        public static final int mass_member_title = 2131099943;
        public static final int mass_member_top_view = 2131099944;
        public static final int mass_message_text = 2131099945;
        public static final int mass_name_text = 2131099946;
        public static final int mass_notice_content = 2131099947;
        public static final int mass_notice_create_date = 2131099948;
        public static final int mass_notice_create_user = 2131099949;
        public static final int mass_notice_desc = 2131099950;
        public static final int mass_notice_list_view = 2131099951;
        public static final int mass_notice_title = 2131099952;
        public static final int mass_notice_view = 2131099953;
        public static final int mass_party_container = 2131099954;
        public static final int mass_party_count = 2131099955;
        public static final int mass_party_count_text = 2131099956;
        public static final int mass_party_image_view = 2131099957;
        public static final int mass_party_introduce = 2131099958;
        public static final int mass_party_join_party = 2131099959;
        public static final int mass_party_list_view = 2131099960;
        public static final int mass_party_location = 2131099961;
        public static final int mass_party_member_image_view = 2131099962;
        public static final int mass_party_member_list_view = 2131099963;
        public static final int mass_party_member_name = 2131099964;
        public static final int mass_party_member_view = 2131099965;
        public static final int mass_party_scroll_container = 2131099966;
        public static final int mass_party_time = 2131099967;
        public static final int mass_party_title = 2131099968;
        public static final int mass_party_view = 2131099969;
        public static final int mass_photo_grid_view = 2131099970;
        public static final int mass_photo_view = 2131099971;
        public static final int mass_scroll_container = 2131099972;
        public static final int mass_self_card = 2131099973;
        public static final int mass_self_title = 2131099974;
        public static final int mass_send_btn = 2131099975;
        public static final int mass_status_btn = 2131099976;
        public static final int message_detail_bottom_lv = 2131099977;
        public static final int message_edit_lv = 2131099978;
        public static final int message_et = 2131099979;
        public static final int message_lv = 2131099980;
        public static final int message_record_lv = 2131099981;
        public static final int message_send_icon = 2131099982;
        public static final int message_text_view = 2131099983;
        public static final int more_about_contact = 2131099984;
        public static final int more_about_feedback = 2131099985;
        public static final int more_about_introduce = 2131099986;
        public static final int more_about_us_ly = 2131099987;
        public static final int more_about_welcome = 2131099988;
        public static final int more_download_ly = 2131099989;
        public static final int more_version_iv = 2131099990;
        public static final int more_version_update_ly = 2131099991;
        public static final int need_course_ware_count = 2131099992;
        public static final int negative_btn = 2131099993;
        public static final int new_version_tip_tv = 2131099994;
        public static final int nianji_container = 2131099995;
        public static final int notice_announces_content_tv = 2131099996;
        public static final int notice_announces_ly = 2131099997;
        public static final int notice_announces_state_tv = 2131099998;
        public static final int notice_announces_title_tv = 2131099999;
        public static final int notice_content_text = 2131100000;
        public static final int notice_create_date_text = 2131100001;
        public static final int notice_edu_ly = 2131100002;
        public static final int notice_message_ly = 2131100003;
        public static final int notice_message_state_tv = 2131100004;
        public static final int notice_reminder_ly = 2131100005;
        public static final int notice_reminder_state_tv = 2131100006;
        public static final int notice_title_text = 2131100007;
        public static final int notificationImage = 2131100008;
        public static final int notificationPercent = 2131100009;
        public static final int notificationProgress = 2131100010;
        public static final int notificationTitle = 2131100011;
        public static final int page_guide_dot_ly = 2131100012;
        public static final int personal_head_image = 2131100013;
        public static final int personal_login_out_btn = 2131100014;
        public static final int personal_stu_banji_tv = 2131100015;
        public static final int personal_stu_edutype_tv = 2131100016;
        public static final int personal_stu_grade_tv = 2131100017;
        public static final int personal_stu_num_tv = 2131100018;
        public static final int personal_stu_orient_tv = 2131100019;
        public static final int personal_stu_phone_tv = 2131100020;
        public static final int personal_stu_signature = 2131100021;
        public static final int personal_stu_site_tv = 2131100022;
        public static final int personal_top_ly = 2131100023;
        public static final int personal_user_name_tv = 2131100024;
        public static final int personal_user_signature_tv = 2131100025;
        public static final int phone_number_edit = 2131100026;
        public static final int photo_page_text_view = 2131100027;
        public static final int photo_set_view_pager = 2131100028;
        public static final int pl_center_start_img = 2131100029;
        public static final int pl_fullscreen_img = 2131100030;
        public static final int pl_learning_tv = 2131100031;
        public static final int pl_note_tv = 2131100032;
        public static final int pl_pause_img = 2131100033;
        public static final int pl_play_img = 2131100034;
        public static final int pl_problem_tv = 2131100035;
        public static final int pl_quiz_tv = 2131100036;
        public static final int pl_stop_img = 2131100037;
        public static final int platform_tv = 2131100038;
        public static final int player_b_right = 2131100039;
        public static final int player_back_img = 2131100040;
        public static final int player_bottom_control_ly = 2131100041;
        public static final int player_current_time_tv = 2131100042;
        public static final int player_loading = 2131100043;
        public static final int player_right_control_ly = 2131100044;
        public static final int player_scan_img = 2131100045;
        public static final int player_seekbar = 2131100046;
        public static final int player_top_ly = 2131100047;
        public static final int player_total_time_tv = 2131100048;
        public static final int positive_btn = 2131100049;
        public static final int poster_img = 2131100050;
        public static final int praise_image_icon = 2131100051;
        public static final int preview_view = 2131100052;
        public static final int progress_sending = 2131100053;
        public static final int promptTV = 2131100054;
        public static final int pullDownFromTop = 2131100055;
        public static final int pullFromEnd = 2131100056;
        public static final int pullFromStart = 2131100057;
        public static final int pullUpFromBottom = 2131100058;
        public static final int pull_to_refresh_image = 2131100059;
        public static final int pull_to_refresh_progress = 2131100060;
        public static final int pull_to_refresh_sub_text = 2131100061;
        public static final int pull_to_refresh_text = 2131100062;
        public static final int pxpt = 2131100063;
        public static final int qrcode_scan_iv = 2131100064;
        public static final int qrcode_scan_result = 2131100065;
        public static final int quit = 2131100066;
        public static final int reminder_lv = 2131100067;
        public static final int reply_content_text_view = 2131100068;
        public static final int reply_image_icon = 2131100069;
        public static final int reply_info_text = 2131100070;
        public static final int replyer_text_view = 2131100071;
        public static final int restart_preview = 2131100072;
        public static final int rotate = 2131100073;
        public static final int schedule_notice_list = 2131100074;
        public static final int schedule_table = 2131100075;
        public static final int school_calendar_img = 2131100076;
        public static final int score_current_semester_lv = 2131100077;
        public static final int score_history_semester_lv = 2131100078;
        public static final int score_seek_bar = 2131100079;
        public static final int scroll_view = 2131100080;
        public static final int scrolltop_button = 2131100081;
        public static final int scrollview = 2131100082;
        public static final int search_clear = 2131100083;
        public static final int search_text = 2131100084;
        public static final int section = 2131100085;
        public static final int seek_bar = 2131100086;
        public static final int selection_bk = 2131100087;
        public static final int selection_zk = 2131100088;
        public static final int semester_text = 2131100089;
        public static final int send_btn = 2131100090;
        public static final int send_note_et = 2131100091;
        public static final int send_to_eh = 2131100092;
        public static final int send_to_et = 2131100093;
        public static final int send_to_td = 2131100094;
        public static final int send_to_tv = 2131100095;
        public static final int server_1_ly = 2131100096;
        public static final int server_1_tv = 2131100097;
        public static final int server_2_ly = 2131100098;
        public static final int server_2_tv = 2131100099;
        public static final int server_3_ly = 2131100100;
        public static final int server_3_tv = 2131100101;
        public static final int server_4_ly = 2131100102;
        public static final int server_4_tv = 2131100103;
        public static final int server_5_ly = 2131100104;
        public static final int server_5_tv = 2131100105;
        public static final int server_program_lv = 2131100106;
        public static final int server_score_indicator_viewpager = 2131100107;
        public static final int server_timetable_lv = 2131100108;
        public static final int server_work_indicator_viewpager = 2131100109;
        public static final int shapeLoadingView = 2131100110;
        public static final int share_image_icon = 2131100111;
        public static final int sign_effect_count_tv = 2131100112;
        public static final int sign_lv = 2131100113;
        public static final int sign_msg_tv = 2131100114;
        public static final int sign_need_count_tv = 2131100115;
        public static final int sign_record_detail_list = 2131100116;
        public static final int sign_tip_layout = 2131100117;
        public static final int sign_tip_text = 2131100118;
        public static final int slide_bar = 2131100119;
        public static final int split_line_view = 2131100120;
        public static final int storge_space_info_tv = 2131100121;
        public static final int storge_space_progress_bottom_ly = 2131100122;
        public static final int storge_space_progressbar = 2131100123;
        public static final int studyType_header = 2131100124;
        public static final int tab_course_image = 2131100125;
        public static final int tab_course_layout = 2131100126;
        public static final int tab_course_text = 2131100127;
        public static final int tab_divide_view = 2131100128;
        public static final int tab_for_dhys = 2131100129;
        public static final int tab_for_shwx = 2131100130;
        public static final int tab_for_wxwx = 2131100131;
        public static final int tab_for_yzzc = 2131100132;
        public static final int tab_more_image = 2131100133;
        public static final int tab_more_layout = 2131100134;
        public static final int tab_more_lv = 2131100135;
        public static final int tab_more_text = 2131100136;
        public static final int tab_more_tip_tv = 2131100137;
        public static final int tab_msg_image = 2131100138;
        public static final int tab_msg_layout = 2131100139;
        public static final int tab_msg_lv = 2131100140;
        public static final int tab_msg_num_tv = 2131100141;
        public static final int tab_msg_text = 2131100142;
        public static final int tab_personal_image = 2131100143;
        public static final int tab_personal_layout = 2131100144;
        public static final int tab_personal_text = 2131100145;
        public static final int tab_server_image = 2131100146;
        public static final int tab_server_layout = 2131100147;
        public static final int tab_server_text = 2131100148;
        public static final int tab_view = 2131100149;
        public static final int tab_view_pager = 2131100150;
        public static final int tabbed_view = 2131100151;
        public static final int teachLocation = 2131100152;
        public static final int teachMode = 2131100153;
        public static final int teacherName = 2131100154;
        public static final int text_for_dhys = 2131100155;
        public static final int text_for_shwx = 2131100156;
        public static final int text_for_wxwx = 2131100157;
        public static final int text_for_yzzc = 2131100158;
        public static final int timestamp = 2131100159;
        public static final int title_header = 2131100160;
        public static final int title_img = 2131100161;
        public static final int title_text = 2131100162;
        public static final int title_text_view = 2131100163;
        public static final int to_message_tv = 2131100164;
        public static final int to_user_iv = 2131100165;
        public static final int to_user_tv = 2131100166;
        public static final int training_grid_view = 2131100167;
        public static final int ui_indicator_title1 = 2131100168;
        public static final int ui_indicator_title2 = 2131100169;
        public static final int ui_title = 2131100170;
        public static final int ui_title_back_btn = 2131100171;
        public static final int ui_title_dhu_logo = 2131100172;
        public static final int ui_title_download_btn = 2131100173;
        public static final int ui_title_edit_btn = 2131100174;
        public static final int ui_title_home_btn = 2131100175;
        public static final int ui_title_logo_ly = 2131100176;
        public static final int ui_title_plus_btn = 2131100177;
        public static final int ui_title_search_btn = 2131100178;
        public static final int ui_title_view = 2131100179;
        public static final int ui_top_page_dot_ly = 2131100180;
        public static final int ui_view_loading_empty_tv = 2131100181;
        public static final int ui_view_loading_failure_tv = 2131100182;
        public static final int ui_view_loading_ly = 2131100183;
        public static final int ui_view_loading_msg_tv = 2131100184;
        public static final int ui_view_loading_progressBar = 2131100185;
        public static final int ui_viewpager_indicator = 2131100186;
        public static final int ui_viewpager_top = 2131100187;
        public static final int user_praise_button = 2131100188;
        public static final int user_praise_count = 2131100189;
        public static final int user_praise_label = 2131100190;
        public static final int user_praise_view = 2131100191;
        public static final int user_reply_button = 2131100192;
        public static final int user_reply_count = 2131100193;
        public static final int user_reply_label = 2131100194;
        public static final int user_reply_view = 2131100195;
        public static final int user_share_view = 2131100196;
        public static final int username_edit = 2131100197;
        public static final int version_name_info_tv = 2131100198;
        public static final int version_name_tv = 2131100199;
        public static final int version_upgrade_btn = 2131100200;
        public static final int version_upgrade_content_tv = 2131100201;
        public static final int version_upgrade_title_tv = 2131100202;
        public static final int version_upgrade_view = 2131100203;
        public static final int video_player_view = 2131100204;
        public static final int view_below_name_et = 2131100205;
        public static final int view_below_password_tv = 2131100206;
        public static final int viewfinder_view = 2131100207;
        public static final int viewpager_container = 2131100208;
        public static final int viewpager_guide = 2131100209;
        public static final int webview = 2131100210;
        public static final int week = 2131100211;
        public static final int weekTime = 2131100212;
        public static final int work_current_semester_lv = 2131100213;
        public static final int work_history_semester_lv = 2131100214;
        public static final int wypt = 2131100215;
        public static final int zhandian_container = 2131100216;
        public static final int zhuanye_container = 2131100217;
    }

    public static final class layout {
        public static final int ac_announces_detail = 2131165184;
        public static final int ac_bask_bad_written = 2131165185;
        public static final int ac_course_evaluation = 2131165186;
        public static final int ac_download_catalog = 2131165187;
        public static final int ac_edu_detail = 2131165188;
        public static final int ac_fingertip_chat = 2131165189;
        public static final int ac_fingertip_chat_create = 2131165190;
        public static final int ac_fingertip_chat_reply = 2131165191;
        public static final int ac_fingertip_chat_reply_info = 2131165192;
        public static final int ac_guide = 2131165193;
        public static final int ac_home = 2131165194;
        public static final int ac_index_costume_training = 2131165195;
        public static final int ac_index_costume_training_info = 2131165196;
        public static final int ac_index_enroll = 2131165197;
        public static final int ac_index_high_research = 2131165198;
        public static final int ac_index_image_view = 2131165199;
        public static final int ac_index_recruit_info_apply = 2131165200;
        public static final int ac_local_player = 2131165201;
        public static final int ac_login = 2131165202;
        public static final int ac_login_privacy = 2131165203;
        public static final int ac_mass_chat = 2131165204;
        public static final int ac_mass_group_info = 2131165205;
        public static final int ac_mass_group_member = 2131165206;
        public static final int ac_mass_group_notice = 2131165207;
        public static final int ac_mass_group_notice_detail = 2131165208;
        public static final int ac_mass_group_party = 2131165209;
        public static final int ac_mass_group_party_detail = 2131165210;
        public static final int ac_mass_group_photo = 2131165211;
        public static final int ac_mass_group_photo_detail = 2131165212;
        public static final int ac_mass_roll_show = 2131165213;
        public static final int ac_message_detail = 2131165214;
        public static final int ac_message_edit = 2131165215;
        public static final int ac_photo_set_view = 2131165216;
        public static final int ac_qrcode_scan = 2131165217;
        public static final int ac_qrcode_scan_result = 2131165218;
        public static final int ac_sign = 2131165219;
        public static final int ac_sign_record = 2131165220;
        public static final int ac_super_schedule = 2131165221;
        public static final int ac_super_schedule_arrange = 2131165222;
        public static final int ac_super_schedule_notice = 2131165223;
        public static final int ac_welcome = 2131165224;
        public static final int course_semester_list = 2131165225;
        public static final int course_semester_list_header = 2131165226;
        public static final int frg_course = 2131165227;
        public static final int frg_course_detail = 2131165228;
        public static final int frg_index = 2131165229;
        public static final int frg_index_costume_training_info = 2131165230;
        public static final int frg_index_enroll_info = 2131165231;
        public static final int frg_index_high_research_info = 2131165232;
        public static final int frg_more = 2131165233;
        public static final int frg_more_about_contact = 2131165234;
        public static final int frg_more_about_us = 2131165235;
        public static final int frg_more_download = 2131165236;
        public static final int frg_more_version = 2131165237;
        public static final int frg_notice = 2131165238;
        public static final int frg_notice_announces = 2131165239;
        public static final int frg_notice_edu = 2131165240;
        public static final int frg_notice_message = 2131165241;
        public static final int frg_notice_reminder = 2131165242;
        public static final int frg_personal = 2131165243;
        public static final int frg_server = 2131165244;
        public static final int frg_server_apply = 2131165245;
        public static final int frg_server_calendar = 2131165246;
        public static final int frg_server_exam_info = 2131165247;
        public static final int frg_server_program = 2131165248;
        public static final int frg_server_score = 2131165249;
        public static final int frg_server_timetable = 2131165250;
        public static final int frg_server_work = 2131165251;
        public static final int item_announces = 2131165252;
        public static final int item_apply_result = 2131165253;
        public static final int item_bask_bad_written = 2131165254;
        public static final int item_catalog = 2131165255;
        public static final int item_chapter = 2131165256;
        public static final int item_costume_training_info = 2131165257;
        public static final int item_course_grid = 2131165258;
        public static final int item_download_catalog = 2131165259;
        public static final int item_download_course = 2131165260;
        public static final int item_edu = 2131165261;
        public static final int item_exam = 2131165262;
        public static final int item_fingertip_chat_class = 2131165263;
        public static final int item_fingertip_chat_image = 2131165264;
        public static final int item_fingertip_chat_image_display = 2131165265;
        public static final int item_fingertip_chat_image_pick = 2131165266;
        public static final int item_fingertip_chat_list = 2131165267;
        public static final int item_fingertip_chat_reply = 2131165268;
        public static final int item_fingertip_chat_reply_list = 2131165269;
        public static final int item_fingertip_chat_reply_simple_list = 2131165270;
        public static final int item_guide = 2131165271;
        public static final int item_index_course = 2131165272;
        public static final int item_mass_album_grid = 2131165273;
        public static final int item_mass_album_photo_item_grid = 2131165274;
        public static final int item_mass_album_photo_list = 2131165275;
        public static final int item_mass_info_list = 2131165276;
        public static final int item_mass_member_grid = 2131165277;
        public static final int item_mass_member_ordered_list = 2131165278;
        public static final int item_mass_notice_list = 2131165279;
        public static final int item_mass_party_list = 2131165280;
        public static final int item_mass_party_member_list = 2131165281;
        public static final int item_message = 2131165282;
        public static final int item_message_left = 2131165283;
        public static final int item_message_right = 2131165284;
        public static final int item_program = 2131165285;
        public static final int item_reminder = 2131165286;
        public static final int item_score = 2131165287;
        public static final int item_sign = 2131165288;
        public static final int item_sign_record_detail = 2131165289;
        public static final int item_super_schedule_notice = 2131165290;
        public static final int item_timetable = 2131165291;
        public static final int item_viewpager_top = 2131165292;
        public static final int item_work = 2131165293;
        public static final int layout_course_evaluation_item = 2131165294;
        public static final int layout_course_evaluation_item_sub_title = 2131165295;
        public static final int layout_course_evaluation_option = 2131165296;
        public static final int layout_course_evaluation_success = 2131165297;
        public static final int layout_dialog = 2131165298;
        public static final int layout_fragment_tabbed_view = 2131165299;
        public static final int layout_index_recruit_gradation = 2131165300;
        public static final int load_view = 2131165301;
        public static final int ly_chat_message = 2131165302;
        public static final int ly_chat_message_text_from = 2131165303;
        public static final int ly_chat_message_text_to = 2131165304;
        public static final int ly_course_history = 2131165305;
        public static final int ly_course_learning = 2131165306;
        public static final int ly_customer_confirm = 2131165307;
        public static final int ly_customer_loading = 2131165308;
        public static final int ly_customer_message = 2131165309;
        public static final int ly_head_apply = 2131165310;
        public static final int ly_head_sign = 2131165311;
        public static final int ly_head_sign_2 = 2131165312;
        public static final int ly_head_work = 2131165313;
        public static final int ly_score_current = 2131165314;
        public static final int ly_score_history = 2131165315;
        public static final int ly_search_bar = 2131165316;
        public static final int ly_work_current = 2131165317;
        public static final int ly_work_history = 2131165318;
        public static final int notification_upgrade_item = 2131165319;
        public static final int platform_select_dialog = 2131165320;
        public static final int pop_fingertip_chat_class = 2131165321;
        public static final int pop_fingertip_chat_image_pick_selection = 2131165322;
        public static final int pull_to_refresh_header_horizontal = 2131165323;
        public static final int pull_to_refresh_header_vertical = 2131165324;
        public static final int pull_to_refresh_header_vertical_bak = 2131165325;
        public static final int ui_defined_title_view = 2131165326;
        public static final int ui_player = 2131165327;
        public static final int ui_player_bottom = 2131165328;
        public static final int ui_player_right = 2131165329;
        public static final int ui_player_top = 2131165330;
        public static final int ui_score_seek_bar = 2131165331;
        public static final int ui_title_view = 2131165332;
        public static final int ui_view_loading = 2131165333;
        public static final int ui_viewpager_indicator = 2131165334;
        public static final int ui_viewpager_top = 2131165335;
    }

    public static final class raw {
        public static final int beep = 2131230720;
    }

    public static final class string {
        public static final int app_name = 2131296256;
        public static final int building = 2131296257;
        public static final int coming_soon = 2131296258;
        public static final int course_sign_need_label = 2131296259;
        public static final int course_sign_record_tip = 2131296260;
        public static final int developing = 2131296261;
        public static final int fg_course = 2131296262;
        public static final int fg_course_detail = 2131296263;
        public static final int fg_index = 2131296264;
        public static final int fg_more = 2131296265;
        public static final int fg_more_about = 2131296266;
        public static final int fg_more_about_contact = 2131296267;
        public static final int fg_more_about_feedback = 2131296268;
        public static final int fg_more_about_introduce = 2131296269;
        public static final int fg_more_download = 2131296270;
        public static final int fg_more_version = 2131296271;
        public static final int fg_notice = 2131296272;
        public static final int fg_notice_announces = 2131296273;
        public static final int fg_notice_edu = 2131296274;
        public static final int fg_notice_message = 2131296275;
        public static final int fg_notice_reminder = 2131296276;
        public static final int fg_personal = 2131296277;
        public static final int fg_server = 2131296278;
        public static final int fg_server_apply_result = 2131296279;
        public static final int fg_server_calendar = 2131296280;
        public static final int fg_server_exam_info = 2131296281;
        public static final int fg_server_program = 2131296282;
        public static final int fg_server_score = 2131296283;
        public static final int fg_server_timetable = 2131296284;
        public static final int fg_server_work = 2131296285;
        public static final int fg_super_schedule = 2131296286;
        public static final int loading_empty = 2131296287;
        public static final int loading_failure = 2131296288;
        public static final int loading_msg = 2131296289;
        public static final int net_failure = 2131296290;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296291;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296292;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296293;
        public static final int pull_to_refresh_pull_label = 2131296294;
        public static final int pull_to_refresh_refreshing_label = 2131296295;
        public static final int pull_to_refresh_release_label = 2131296296;
        public static final int qrcode_scan_tip = 2131296297;
        public static final int tip_json = 2131296298;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int DefinedPopupWindowStyle = 2131361794;
        public static final int FragmentTabbedRadioButtonStyle = 2131361795;
        public static final int IndexRecruitInputGroupStyle = 2131361796;
        public static final int IndexRecruitInputStyle = 2131361797;
        public static final int Theme_CustomActionbar = 2131361798;
        public static final int Theme_CustomDialogTheme = 2131361799;
        public static final int Theme_CustomNoActionbar = 2131361800;
        public static final int Theme_transparentOverlayActionbar = 2131361801;
        public static final int checkbox_catalog_style = 2131361802;
        public static final int context_menu = 2131361803;
        public static final int custom_dialog = 2131361804;
        public static final int popup_fingertip_chat_image_pick_selection = 2131361805;
        public static final int schedule_list_blank_style = 2131361806;
        public static final int schedule_list_label_style = 2131361807;
        public static final int schedule_list_title_style = 2131361808;
        public static final int transparentActionbar = 2131361809;
        public static final int transparent_dlg = 2131361810;
    }

    public static final class styleable {
        public static final int[] CircularImageView = {
                R.attr.border,
                R.attr.border_color,
                R.attr.border_width,
                R.attr.shadow
        };
        public static final int CircularImageView_border = 0;
        public static final int CircularImageView_border_color = 1;
        public static final int CircularImageView_border_width = 2;
        public static final int CircularImageView_shadow = 3;

        public static final int[] FragmentTabbedView = {
                R.attr.divide_color,
                R.attr.divide_height,
                R.attr.divide_line_background,
                R.attr.divide_line_height
        };
        public static final int FragmentTabbedView_divide_color = 0;
        public static final int FragmentTabbedView_divide_height = 1;
        public static final int FragmentTabbedView_divide_line_background = 2;
        public static final int FragmentTabbedView_divide_line_height = 3;

        public static final int[] HorizontalListView = {
                16842976,
                16843049,
                16843685,
                R.attr.dividerWidth
        };
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;

        public static final int[] LoadingView = {
                R.attr.delay,
                R.attr.loadingText,
                R.attr.loadingTextAppearance
        };
        public static final int LoadingView_delay = 0;
        public static final int LoadingView_loadingText = 1;
        public static final int LoadingView_loadingTextAppearance = 2;

        public static final int[] PullToRefresh = {
                R.attr.ptrAdapterViewBackground,
                R.attr.ptrAnimationStyle,
                R.attr.ptrDrawable,
                R.attr.ptrDrawableBottom,
                R.attr.ptrDrawableEnd,
                R.attr.ptrDrawableStart,
                R.attr.ptrDrawableTop,
                R.attr.ptrHeaderBackground,
                R.attr.ptrHeaderSubTextColor,
                R.attr.ptrHeaderTextAppearance,
                R.attr.ptrHeaderTextColor,
                R.attr.ptrListViewExtrasEnabled,
                R.attr.ptrMode,
                R.attr.ptrOverScroll,
                R.attr.ptrRefreshableViewBackground,
                R.attr.ptrRotateDrawableWhilePulling,
                R.attr.ptrScrollingWhileRefreshingEnabled,
                R.attr.ptrShowIndicator,
                R.attr.ptrSubHeaderTextAppearance
        };
        public static final int PullToRefresh_ptrAdapterViewBackground = 0;
        public static final int PullToRefresh_ptrAnimationStyle = 1;
        public static final int PullToRefresh_ptrDrawable = 2;
        public static final int PullToRefresh_ptrDrawableBottom = 3;
        public static final int PullToRefresh_ptrDrawableEnd = 4;
        public static final int PullToRefresh_ptrDrawableStart = 5;
        public static final int PullToRefresh_ptrDrawableTop = 6;
        public static final int PullToRefresh_ptrHeaderBackground = 7;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 8;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 9;
        public static final int PullToRefresh_ptrHeaderTextColor = 10;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;
        public static final int PullToRefresh_ptrMode = 12;
        public static final int PullToRefresh_ptrOverScroll = 13;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;
        public static final int PullToRefresh_ptrShowIndicator = 17;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 18;

        public static final int[] RCAttrs = {
                R.attr.clip_background,
                R.attr.round_as_circle,
                R.attr.round_corner,
                R.attr.round_corner_bottom_left,
                R.attr.round_corner_bottom_right,
                R.attr.round_corner_top_left,
                R.attr.round_corner_top_right,
                R.attr.stroke_color,
                R.attr.stroke_width
        };
        public static final int RCAttrs_clip_background = 0;
        public static final int RCAttrs_round_as_circle = 1;
        public static final int RCAttrs_round_corner = 2;
        public static final int RCAttrs_round_corner_bottom_left = 3;
        public static final int RCAttrs_round_corner_bottom_right = 4;
        public static final int RCAttrs_round_corner_top_left = 5;
        public static final int RCAttrs_round_corner_top_right = 6;
        public static final int RCAttrs_stroke_color = 7;
        public static final int RCAttrs_stroke_width = 8;

        public static final int[] RCImageView = {
                R.attr.clip_background,
                R.attr.round_as_circle,
                R.attr.round_corner,
                R.attr.round_corner_bottom_left,
                R.attr.round_corner_bottom_right,
                R.attr.round_corner_top_left,
                R.attr.round_corner_top_right,
                R.attr.stroke_color,
                R.attr.stroke_width
        };
        public static final int RCImageView_clip_background = 0;
        public static final int RCImageView_round_as_circle = 1;
        public static final int RCImageView_round_corner = 2;
        public static final int RCImageView_round_corner_bottom_left = 3;
        public static final int RCImageView_round_corner_bottom_right = 4;
        public static final int RCImageView_round_corner_top_left = 5;
        public static final int RCImageView_round_corner_top_right = 6;
        public static final int RCImageView_stroke_color = 7;
        public static final int RCImageView_stroke_width = 8;

        public static final int[] RCRelativeLayout = {
                R.attr.clip_background,
                R.attr.round_as_circle,
                R.attr.round_corner,
                R.attr.round_corner_bottom_left,
                R.attr.round_corner_bottom_right,
                R.attr.round_corner_top_left,
                R.attr.round_corner_top_right,
                R.attr.stroke_color,
                R.attr.stroke_width
        };
        public static final int RCRelativeLayout_clip_background = 0;
        public static final int RCRelativeLayout_round_as_circle = 1;
        public static final int RCRelativeLayout_round_corner = 2;
        public static final int RCRelativeLayout_round_corner_bottom_left = 3;
        public static final int RCRelativeLayout_round_corner_bottom_right = 4;
        public static final int RCRelativeLayout_round_corner_top_left = 5;
        public static final int RCRelativeLayout_round_corner_top_right = 6;
        public static final int RCRelativeLayout_stroke_color = 7;
        public static final int RCRelativeLayout_stroke_width = 8;

        public static final int[] StickyListHeadersListView = {
                16842879,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842974,
                16842976,
                16842987,
                16843003,
                16843004,
                16843005,
                16843006,
                16843008,
                16843009,
                16843049,
                16843050,
                16843051,
                16843302,
                16843457,
                16843573,
                16843685,
                R.attr.hasStickyHeaders,
                R.attr.isDrawingListUnderStickyHeader,
                R.attr.stickyListHeadersListViewStyle
        };
        public static final int StickyListHeadersListView_android_cacheColorHint = 14;
        public static final int StickyListHeadersListView_android_choiceMode = 17;
        public static final int StickyListHeadersListView_android_clipToPadding = 8;
        public static final int StickyListHeadersListView_android_divider = 15;
        public static final int StickyListHeadersListView_android_dividerHeight = 16;
        public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
        public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
        public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;
        public static final int StickyListHeadersListView_android_fastScrollEnabled = 18;
        public static final int StickyListHeadersListView_android_listSelector = 9;
        public static final int StickyListHeadersListView_android_overScrollMode = 19;
        public static final int StickyListHeadersListView_android_padding = 1;
        public static final int StickyListHeadersListView_android_paddingBottom = 5;
        public static final int StickyListHeadersListView_android_paddingLeft = 2;
        public static final int StickyListHeadersListView_android_paddingRight = 4;
        public static final int StickyListHeadersListView_android_paddingTop = 3;
        public static final int StickyListHeadersListView_android_requiresFadingEdge = 21;
        public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
        public static final int StickyListHeadersListView_android_scrollbars = 6;
        public static final int StickyListHeadersListView_android_scrollingCache = 12;
        public static final int StickyListHeadersListView_android_stackFromBottom = 11;
        public static final int StickyListHeadersListView_android_transcriptMode = 13;
        public static final int StickyListHeadersListView_hasStickyHeaders = 22;
        public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 23;
        public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 24;

        public static final int[] Theme = {
                R.attr.circularImageViewStyle,
                R.attr.fragmentTabbedViewStyle
        };
        public static final int Theme_circularImageViewStyle = 0;
        public static final int Theme_fragmentTabbedViewStyle = 1;
    }
}
