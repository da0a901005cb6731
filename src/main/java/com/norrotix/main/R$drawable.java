/*
 * Names 190 image identifiers in alphabetical order. The values rise by one per line from
 * 0x7f020000 to 0x7f0200bd, so the index of any entry equals its value minus 0x7f020000. Each is a
 * static final int set from a literal, which makes it a compile-time constant that Java copies
 * into every class that reads it. Changing a value here therefore only reaches those classes once
 * they are recompiled.
 */
package com.norrotix.main;

public final class R$drawable {
		/**
		 * The ac_ entries cover six identifiers, 0x7f020000 to 0x7f020005, before the badge and
		 * chat names begin.
		 */
		public static final int ac_horizontal_divide=0x7f020000;
		public static final int ac_message_edit=0x7f020001;
		public static final int ac_message_send_btn=0x7f020002;
		public static final int ac_normal_btn=0x7f020003;
		public static final int ac_normal_text=0x7f020004;
		public static final int badge_view_cell=0x7f020005;
		/**
		 * chat_from_bg and chat_to_bg sit apart from the chatfrom_ and chatto_ focused and normal
		 * pairs below. They are separate identifiers with values 0x06 and 0x0b, not aliases of
		 * those pairs.
		 */
		public static final int chat_from_bg=0x7f020006;
		public static final int chat_list_item=0x7f020007;
		public static final int chat_message_edit=0x7f020008;
		public static final int chat_tab_cell=0x7f020009;
		public static final int chat_timestamp_bg=0x7f02000a;
		public static final int chat_to_bg=0x7f02000b;
		/**
		 * The four entries from here to chatto_bg_normal are focused and normal variants for the
		 * from and to sides, with consecutive values 0x0c to 0x0f.
		 */
		public static final int chatfrom_bg_focused=0x7f02000c;
		public static final int chatfrom_bg_normal=0x7f02000d;
		public static final int chatto_bg_focused=0x7f02000e;
		public static final int chatto_bg_normal=0x7f02000f;
		public static final int checkbox_catalog_selector=0x7f020010;
		public static final int context_menu_bg=0x7f020011;
		public static final int context_menu_item_fg=0x7f020012;
		public static final int customer_dialog_btn_bg=0x7f020013;
		/**
		 * The three dash_line entries differ only in colour or direction suffix and get
		 * consecutive values 0x14 to 0x16.
		 */
		public static final int dash_line_green_vertical=0x7f020014;
		public static final int dash_line_shape_gray=0x7f020015;
		public static final int dash_line_shape_green=0x7f020016;
		public static final int default_avatar=0x7f020017;
		public static final int default_course=0x7f020018;
		public static final int default_icon=0x7f020019;
		/**
		 * default_ptr_flip and default_ptr_rotate share the ptr prefix used by the attributes in
		 * R$attr, but they are drawable identifiers in a separate numbering.
		 */
		public static final int default_ptr_flip=0x7f02001a;
		public static final int default_ptr_rotate=0x7f02001b;
		public static final int execute_bg=0x7f02001c;
		public static final int fingertip_chat_selector=0x7f02001d;
		public static final int fingertip_item_selector=0x7f02001e;
		/**
		 * guide01 to guide03 are three numbered images with consecutive values 0x1f to 0x21.
		 * Adding a fourth in sort order would shift every later value by one.
		 */
		public static final int guide01=0x7f02001f;
		public static final int guide02=0x7f020020;
		public static final int guide03=0x7f020021;
		public static final int ic_about=0x7f020022;
		public static final int ic_app=0x7f020023;
		public static final int ic_app_alpha=0x7f020024;
		public static final int ic_arrow_down=0x7f020025;
		public static final int ic_book=0x7f020026;
		public static final int ic_btn_normal=0x7f020027;
		/**
		 * ic_catalog_checked and ic_catalog_unchecked form a checked and unchecked pair next to
		 * checkbox_catalog_selector (0x10).
		 */
		public static final int ic_catalog_checked=0x7f020028;
		public static final int ic_catalog_unchecked=0x7f020029;
		public static final int ic_chat_emoji=0x7f02002a;
		public static final int ic_circle_green=0x7f02002b;
		public static final int ic_circle_plus=0x7f02002c;
		public static final int ic_circle_red_small=0x7f02002d;
		public static final int ic_contact=0x7f02002e;
		public static final int ic_contact_list=0x7f02002f;
		public static final int ic_conversation=0x7f020030;
		public static final int ic_course_item=0x7f020031;
		public static final int ic_default_head=0x7f020032;
		public static final int ic_dhu_logo=0x7f020033;
		/**
		 * ic_dot_focused and ic_dot_normal are a two-state pair at 0x34 and 0x35.
		 */
		public static final int ic_dot_focused=0x7f020034;
		public static final int ic_dot_normal=0x7f020035;
		public static final int ic_down=0x7f020036;
		public static final int ic_down_2=0x7f020037;
		public static final int ic_download=0x7f020038;
		public static final int ic_downloading=0x7f020039;
		public static final int ic_edit=0x7f02003a;
		public static final int ic_email=0x7f02003b;
		public static final int ic_eye=0x7f02003c;
		public static final int ic_feedback=0x7f02003d;
		public static final int ic_history=0x7f02003e;
		public static final int ic_home=0x7f02003f;
		/**
		 * ic_index_1 through ic_index_4 are numbered entries at 0x40 to 0x43, sorted by their
		 * digit.
		 */
		public static final int ic_index_1=0x7f020040;
		public static final int ic_index_2=0x7f020041;
		public static final int ic_index_3=0x7f020042;
		public static final int ic_index_4=0x7f020043;
		/**
		 * ic_launcher is 0x7f020044. It lies among the other ic_ names only because of
		 * alphabetical order.
		 */
		public static final int ic_launcher=0x7f020044;
		public static final int ic_lg_box=0x7f020045;
		public static final int ic_lock=0x7f020046;
		public static final int ic_login_bg=0x7f020047;
		public static final int ic_more_bg=0x7f020048;
		public static final int ic_more_download=0x7f020049;
		public static final int ic_msg_bk1=0x7f02004a;
		public static final int ic_msg_bk2=0x7f02004b;
		/**
		 * The four ic_notice_ entries, 0x4c to 0x4f, differ only in their suffix: academic,
		 * course_announces, mail and message.
		 */
		public static final int ic_notice_academic=0x7f02004c;
		public static final int ic_notice_course_announces=0x7f02004d;
		public static final int ic_notice_mail=0x7f02004e;
		public static final int ic_notice_message=0x7f02004f;
		public static final int ic_now=0x7f020050;
		public static final int ic_pause=0x7f020051;
		public static final int ic_personal_top=0x7f020052;
		public static final int ic_phone=0x7f020053;
		/**
		 * The ic_player_ group runs from 0x54 to 0x5b, including two numbered fullscreen variants,
		 * 1 and 2.
		 */
		public static final int ic_player_fullscreen1=0x7f020054;
		public static final int ic_player_fullscreen2=0x7f020055;
		public static final int ic_player_learning=0x7f020056;
		public static final int ic_player_note=0x7f020057;
		public static final int ic_player_play_larger=0x7f020058;
		public static final int ic_player_problem=0x7f020059;
		public static final int ic_player_right_bg=0x7f02005a;
		public static final int ic_player_thumb=0x7f02005b;
		public static final int ic_plus=0x7f02005c;
		public static final int ic_pre=0x7f02005d;
		public static final int ic_rect_green=0x7f02005e;
		public static final int ic_red_round_bg=0x7f02005f;
		public static final int ic_right=0x7f020060;
		public static final int ic_right_arrow=0x7f020061;
		public static final int ic_search=0x7f020062;
		/**
		 * The ic_server_ entries run 0x63 to 0x6a. Their names end at ic_server_work_green, the
		 * only one in the group with a colour suffix.
		 */
		public static final int ic_server_apply=0x7f020063;
		public static final int ic_server_attendance=0x7f020064;
		public static final int ic_server_bg=0x7f020065;
		public static final int ic_server_exam_info=0x7f020066;
		public static final int ic_server_person_bg=0x7f020067;
		public static final int ic_server_score=0x7f020068;
		public static final int ic_server_teach_plan=0x7f020069;
		public static final int ic_server_work_green=0x7f02006a;
		public static final int ic_settings=0x7f02006b;
		/**
		 * ic_state_green and ic_state_red are a pair at 0x6c and 0x6d.
		 */
		public static final int ic_state_green=0x7f02006c;
		public static final int ic_state_red=0x7f02006d;
		/**
		 * The ic_tab_ entries mostly pair a plain name with an _active name. For example,
		 * ic_tab_msg is 0x75 and ic_tab_msg_active is 0x76.
		 */
		public static final int ic_tab_common_server=0x7f02006e;
		public static final int ic_tab_common_server_active=0x7f02006f;
		public static final int ic_tab_course_learning=0x7f020070;
		public static final int ic_tab_course_learning_active=0x7f020071;
		public static final int ic_tab_more=0x7f020072;
		/**
		 * ic_tab_more1 sits between ic_tab_more and ic_tab_more_active because the digit sorts
		 * before the underscore. This breaks the plain and active adjacency for the more tab:
		 * 0x72, then 0x73, then 0x74.
		 */
		public static final int ic_tab_more1=0x7f020073;
		public static final int ic_tab_more_active=0x7f020074;
		public static final int ic_tab_msg=0x7f020075;
		public static final int ic_tab_msg_active=0x7f020076;
		public static final int ic_tab_personal=0x7f020077;
		public static final int ic_tab_personal_active=0x7f020078;
		/**
		 * ic_test and ic_test1 are two separate identifiers at 0x79 and 0x7a.
		 */
		public static final int ic_test=0x7f020079;
		public static final int ic_test1=0x7f02007a;
		public static final int ic_transparent_half_bg=0x7f02007b;
		public static final int ic_up=0x7f02007c;
		public static final int ic_user=0x7f02007d;
		/**
		 * ic_user_parise is listed as named, between ic_user (0x7d) and ic_user_reply (0x7f).
		 */
		public static final int ic_user_parise=0x7f02007e;
		public static final int ic_user_reply=0x7f02007f;
		public static final int ic_user_share=0x7f020080;
		public static final int ic_version=0x7f020081;
		/**
		 * ic_video_pause, ic_video_play and ic_video_stop are a set of three at 0x82 to 0x84,
		 * separate from ic_pause at 0x51.
		 */
		public static final int ic_video_pause=0x7f020082;
		public static final int ic_video_play=0x7f020083;
		public static final int ic_video_stop=0x7f020084;
		public static final int ic_waiting=0x7f020085;
		public static final int icon_download=0x7f020086;
		public static final int icon_gear=0x7f020087;
		public static final int icon_group=0x7f020088;
		/**
		 * The icon_image_ entries run 0x89 to 0x8e. The suffixes are used exactly as written.
		 */
		public static final int icon_image_kcbj=0x7f020089;
		public static final int icon_image_kczy=0x7f02008a;
		public static final int icon_image_ksxx=0x7f02008b;
		public static final int icon_image_pick=0x7f02008c;
		public static final int icon_image_remove=0x7f02008d;
		public static final int icon_image_tk=0x7f02008e;
		/**
		 * The icon_mass_ entries run 0x8f to 0x97. The party location and time images each have a
		 * plain and a _color variant, for example icon_mass_party_time at 0x95 and
		 * icon_mass_party_time_color at 0x96.
		 */
		public static final int icon_mass_center=0x7f02008f;
		public static final int icon_mass_notice=0x7f020090;
		public static final int icon_mass_party=0x7f020091;
		public static final int icon_mass_party_count=0x7f020092;
		public static final int icon_mass_party_location=0x7f020093;
		public static final int icon_mass_party_location_color=0x7f020094;
		public static final int icon_mass_party_time=0x7f020095;
		public static final int icon_mass_party_time_color=0x7f020096;
		public static final int icon_mass_photo=0x7f020097;
		public static final int icon_notice_reminder=0x7f020098;
		public static final int icon_platform_right=0x7f020099;
		public static final int icon_pre=0x7f02009a;
		public static final int icon_search_bar=0x7f02009b;
		/**
		 * icon_search_clear_normal and icon_search_clear_pressed are a two-state pair at 0x9c and
		 * 0x9d. search_clear_bg, further down at 0xb9, is a separate identifier.
		 */
		public static final int icon_search_clear_normal=0x7f02009c;
		public static final int icon_search_clear_pressed=0x7f02009d;
		/**
		 * icon_setting_close and icon_setting_open are a pair at 0x9e and 0x9f.
		 */
		public static final int icon_setting_close=0x7f02009e;
		public static final int icon_setting_open=0x7f02009f;
		public static final int img_zjclb_banner=0x7f0200a0;
		/**
		 * The three indicator_ entries, 0xa1 to 0xa3, share a prefix with the indicator_
		 * dimensions in R$dimen, but the two sets are numbered independently.
		 */
		public static final int indicator_arrow=0x7f0200a1;
		public static final int indicator_bg_bottom=0x7f0200a2;
		public static final int indicator_bg_top=0x7f0200a3;
		/**
		 * logout_btn_bg, logout_btn_normal and logout_btn_pressed take 0xa4 to 0xa6. The normal
		 * and pressed names match colour identifiers in R$color, which have different values.
		 */
		public static final int logout_btn_bg=0x7f0200a4;
		public static final int logout_btn_normal=0x7f0200a5;
		public static final int logout_btn_pressed=0x7f0200a6;
		/**
		 * The msg_state_ entries are three distinct identifiers at 0xa7 to 0xa9.
		 * msg_state_fail_resend and msg_state_failed_resend differ in spelling and in value.
		 */
		public static final int msg_state_fail_resend=0x7f0200a7;
		public static final int msg_state_fail_resend_pressed=0x7f0200a8;
		public static final int msg_state_failed_resend=0x7f0200a9;
		/**
		 * player_seekbar_style and player_seekbar_thumb_icon are adjacent at 0xaa and 0xab,
		 * followed by player_top_bg at 0xac.
		 */
		public static final int player_seekbar_style=0x7f0200aa;
		public static final int player_seekbar_thumb_icon=0x7f0200ab;
		public static final int player_top_bg=0x7f0200ac;
		public static final int popup_cornor_bg=0x7f0200ad;
		public static final int popup_user_info_bg=0x7f0200ae;
		/**
		 * progress_download_style and progress_storage_space_style are consecutive at 0xaf and
		 * 0xb0.
		 */
		public static final int progress_download_style=0x7f0200af;
		public static final int progress_storage_space_style=0x7f0200b0;
		/**
		 * qrcode_test is 0xb1. two_dimen_code, further down at 0xbb, is a separate identifier.
		 */
		public static final int qrcode_test=0x7f0200b1;
		public static final int round_corner_bk=0x7f0200b2;
		public static final int round_white_corner_bg=0x7f0200b3;
		/**
		 * scan_bg, scan_icon and scan_line form a set of three at 0xb4 to 0xb6.
		 */
		public static final int scan_bg=0x7f0200b4;
		public static final int scan_icon=0x7f0200b5;
		public static final int scan_line=0x7f0200b6;
		/**
		 * school_calendar and school_calendar_pad are two identifiers, 0xb7 and 0xb8.
		 */
		public static final int school_calendar=0x7f0200b7;
		public static final int school_calendar_pad=0x7f0200b8;
		public static final int search_clear_bg=0x7f0200b9;
		public static final int search_text_bg=0x7f0200ba;
		public static final int two_dimen_code=0x7f0200bb;
		public static final int v_bottom_bg=0x7f0200bc;
		/**
		 * welcome is the last entry at 0x7f0200bd. A name sorting after it would take 0xbe.
		 */
		public static final int welcome=0x7f0200bd;
	}
