/*
 * Names 127 layout identifiers in alphabetical order. The values rise by one per line from
 * 0x7f030000 to 0x7f03007e. The names fall into prefix blocks, ac_, frg_, item_, ly_ and a final
 * mixed group, and each block occupies a contiguous value range.
 */
package com.norrotix.main;

public final class R$layout {
		/**
		 * The ac_ block has 33 entries, 0x7f030000 to 0x7f030020.
		 */
		public static final int ac_announces_detail=0x7f030000;
		public static final int ac_bask_bad_written=0x7f030001;
		public static final int ac_download_catalog=0x7f030002;
		public static final int ac_edu_detail=0x7f030003;
		/**
		 * The four ac_fingertip_chat entries extend one base name with _create, _reply and
		 * _reply_info, at consecutive values 0x04 to 0x07.
		 */
		public static final int ac_fingertip_chat=0x7f030004;
		public static final int ac_fingertip_chat_create=0x7f030005;
		public static final int ac_fingertip_chat_reply=0x7f030006;
		public static final int ac_fingertip_chat_reply_info=0x7f030007;
		public static final int ac_guide=0x7f030008;
		public static final int ac_home=0x7f030009;
		public static final int ac_index_image_view=0x7f03000a;
		public static final int ac_local_player=0x7f03000b;
		public static final int ac_login=0x7f03000c;
		/**
		 * The ac_mass_ entries run 0x0d to 0x16. The group notice, party and photo screens each
		 * have a plain and a _detail variant, for example ac_mass_group_party at 0x12 and
		 * ac_mass_group_party_detail at 0x13.
		 */
		public static final int ac_mass_chat=0x7f03000d;
		public static final int ac_mass_group_info=0x7f03000e;
		public static final int ac_mass_group_member=0x7f03000f;
		public static final int ac_mass_group_notice=0x7f030010;
		public static final int ac_mass_group_notice_detail=0x7f030011;
		public static final int ac_mass_group_party=0x7f030012;
		public static final int ac_mass_group_party_detail=0x7f030013;
		public static final int ac_mass_group_photo=0x7f030014;
		public static final int ac_mass_group_photo_detail=0x7f030015;
		public static final int ac_mass_roll_show=0x7f030016;
		public static final int ac_message_detail=0x7f030017;
		public static final int ac_message_edit=0x7f030018;
		public static final int ac_photo_set_view=0x7f030019;
		/**
		 * ac_qrcode_scan and ac_qrcode_scan_result are a pair at 0x1a and 0x1b.
		 */
		public static final int ac_qrcode_scan=0x7f03001a;
		public static final int ac_qrcode_scan_result=0x7f03001b;
		public static final int ac_sign=0x7f03001c;
		/**
		 * ac_super_schedule is followed by _arrange and _notice at 0x1e and 0x1f.
		 */
		public static final int ac_super_schedule=0x7f03001d;
		public static final int ac_super_schedule_arrange=0x7f03001e;
		public static final int ac_super_schedule_notice=0x7f03001f;
		public static final int ac_welcome=0x7f030020;
		/**
		 * The frg_ block has 22 entries, 0x21 to 0x36. frg_more, frg_notice and frg_server each
		 * lead their own sub-entries, for example frg_notice at 0x29 and frg_notice_announces to
		 * frg_notice_reminder at 0x2a to 0x2d.
		 */
		public static final int frg_course=0x7f030021;
		public static final int frg_course_detail=0x7f030022;
		public static final int frg_index=0x7f030023;
		public static final int frg_more=0x7f030024;
		public static final int frg_more_about_contact=0x7f030025;
		public static final int frg_more_about_us=0x7f030026;
		public static final int frg_more_download=0x7f030027;
		public static final int frg_more_version=0x7f030028;
		public static final int frg_notice=0x7f030029;
		public static final int frg_notice_announces=0x7f03002a;
		public static final int frg_notice_edu=0x7f03002b;
		public static final int frg_notice_message=0x7f03002c;
		public static final int frg_notice_reminder=0x7f03002d;
		public static final int frg_personal=0x7f03002e;
		/**
		 * The frg_server group runs from frg_server at 0x2f to frg_server_work at 0x36.
		 */
		public static final int frg_server=0x7f03002f;
		public static final int frg_server_apply=0x7f030030;
		public static final int frg_server_calendar=0x7f030031;
		public static final int frg_server_exam_info=0x7f030032;
		public static final int frg_server_program=0x7f030033;
		public static final int frg_server_score=0x7f030034;
		public static final int frg_server_timetable=0x7f030035;
		public static final int frg_server_work=0x7f030036;
		/**
		 * The item_ block has 40 entries, 0x37 to 0x5e.
		 */
		public static final int item_announces=0x7f030037;
		public static final int item_apply_result=0x7f030038;
		public static final int item_bask_bad_written=0x7f030039;
		public static final int item_catalog=0x7f03003a;
		public static final int item_chapter=0x7f03003b;
		public static final int item_course_grid=0x7f03003c;
		public static final int item_download_catalog=0x7f03003d;
		public static final int item_download_course=0x7f03003e;
		public static final int item_edu=0x7f03003f;
		public static final int item_exam=0x7f030040;
		/**
		 * The item_fingertip_chat_ entries run 0x41 to 0x48. They include three image layouts
		 * (image, image_display, image_pick) and three reply layouts.
		 */
		public static final int item_fingertip_chat_class=0x7f030041;
		public static final int item_fingertip_chat_image=0x7f030042;
		public static final int item_fingertip_chat_image_display=0x7f030043;
		public static final int item_fingertip_chat_image_pick=0x7f030044;
		public static final int item_fingertip_chat_list=0x7f030045;
		public static final int item_fingertip_chat_reply=0x7f030046;
		public static final int item_fingertip_chat_reply_list=0x7f030047;
		public static final int item_fingertip_chat_reply_simple_list=0x7f030048;
		public static final int item_guide=0x7f030049;
		public static final int item_index_course=0x7f03004a;
		/**
		 * The item_mass_ entries run 0x4b to 0x53 and mix grid and list names.
		 */
		public static final int item_mass_album_grid=0x7f03004b;
		public static final int item_mass_album_photo_item_grid=0x7f03004c;
		public static final int item_mass_album_photo_list=0x7f03004d;
		public static final int item_mass_info_list=0x7f03004e;
		public static final int item_mass_member_grid=0x7f03004f;
		public static final int item_mass_member_ordered_list=0x7f030050;
		public static final int item_mass_notice_list=0x7f030051;
		public static final int item_mass_party_list=0x7f030052;
		public static final int item_mass_party_member_list=0x7f030053;
		/**
		 * item_message, item_message_left and item_message_right are three identifiers at 0x54 to
		 * 0x56.
		 */
		public static final int item_message=0x7f030054;
		public static final int item_message_left=0x7f030055;
		public static final int item_message_right=0x7f030056;
		public static final int item_program=0x7f030057;
		public static final int item_reminder=0x7f030058;
		public static final int item_score=0x7f030059;
		public static final int item_sign=0x7f03005a;
		public static final int item_super_schedule_notice=0x7f03005b;
		public static final int item_timetable=0x7f03005c;
		public static final int item_viewpager_top=0x7f03005d;
		public static final int item_work=0x7f03005e;
		/**
		 * The ly_ block has 17 entries, 0x5f to 0x6f.
		 */
		public static final int ly_chat_message=0x7f03005f;
		/**
		 * ly_chat_message_text_from and ly_chat_message_text_to are a pair at 0x60 and 0x61, after
		 * ly_chat_message at 0x5f.
		 */
		public static final int ly_chat_message_text_from=0x7f030060;
		public static final int ly_chat_message_text_to=0x7f030061;
		public static final int ly_course_history=0x7f030062;
		public static final int ly_course_learning=0x7f030063;
		/**
		 * The three ly_customer_ entries, confirm, loading and message, take 0x64 to 0x66.
		 */
		public static final int ly_customer_confirm=0x7f030064;
		public static final int ly_customer_loading=0x7f030065;
		public static final int ly_customer_message=0x7f030066;
		/**
		 * The ly_head_ entries include ly_head_sign and ly_head_sign_2 as two separate
		 * identifiers, 0x68 and 0x69.
		 */
		public static final int ly_head_apply=0x7f030067;
		public static final int ly_head_sign=0x7f030068;
		public static final int ly_head_sign_2=0x7f030069;
		public static final int ly_head_work=0x7f03006a;
		/**
		 * ly_score_ and ly_work_ each pair a _current layout with a _history layout. The search
		 * bar at 0x6d falls between them by sort order.
		 */
		public static final int ly_score_current=0x7f03006b;
		public static final int ly_score_history=0x7f03006c;
		public static final int ly_search_bar=0x7f03006d;
		public static final int ly_work_current=0x7f03006e;
		public static final int ly_work_history=0x7f03006f;
		/**
		 * The final 15 entries, 0x70 to 0x7e, do not share one prefix and follow the same
		 * alphabetical numbering.
		 */
		public static final int notification_upgrade_item=0x7f030070;
		public static final int platform_select_dialog=0x7f030071;
		public static final int pop_fingertip_chat_class=0x7f030072;
		public static final int pop_fingertip_chat_image_pick_selection=0x7f030073;
		/**
		 * pull_to_refresh_header_horizontal and pull_to_refresh_header_vertical are a pair at 0x74
		 * and 0x75.
		 */
		public static final int pull_to_refresh_header_horizontal=0x7f030074;
		public static final int pull_to_refresh_header_vertical=0x7f030075;
		public static final int ui_defined_title_view=0x7f030076;
		/**
		 * ui_player is followed by its bottom, right and top parts at 0x78 to 0x7a, sorted by
		 * suffix.
		 */
		public static final int ui_player=0x7f030077;
		public static final int ui_player_bottom=0x7f030078;
		public static final int ui_player_right=0x7f030079;
		public static final int ui_player_top=0x7f03007a;
		public static final int ui_title_view=0x7f03007b;
		public static final int ui_view_loading=0x7f03007c;
		public static final int ui_viewpager_indicator=0x7f03007d;
		/**
		 * ui_viewpager_top is the last entry at 0x7f03007e.
		 */
		public static final int ui_viewpager_top=0x7f03007e;
	}
