/*
 * Names 41 string identifiers that fill 0x7f080000 through 0x7f080028 with no repeats. Declaration
 * order does not follow the numbering. The six pull_to_refresh labels listed last hold the six
 * lowest values, and app_name, listed first, holds 0x7f080006.
 */
package com.norrotix.main;

public final class R$string {
		/**
		 * Values from here count up from 0x7f080006, except where noted below.
		 */
		public static final int app_name=0x7f080006;
		public static final int fg_course=0x7f080007;
		public static final int fg_server=0x7f080008;
		public static final int fg_personal=0x7f080009;
		public static final int fg_notice=0x7f08000a;
		public static final int fg_more=0x7f08000b;
		public static final int fg_index=0x7f08000c;
		public static final int fg_course_detail=0x7f08000d;
		public static final int fg_server_score=0x7f08000e;
		public static final int fg_server_work=0x7f08000f;
		/**
		 * Three lines break the count. fg_server_apply_result is 0x7f080012, fg_server_exam_info
		 * is 0x7f080011 and fg_server_program is 0x7f080010, so they run backwards in line order.
		 * Any code that relies on the value must name the constant, not assume a position.
		 */
		public static final int fg_server_apply_result=0x7f080012;
		public static final int fg_server_exam_info=0x7f080011;
		public static final int fg_server_program=0x7f080010;
		public static final int fg_notice_announces=0x7f080013;
		public static final int fg_notice_edu=0x7f080014;
		public static final int fg_notice_message=0x7f080015;
		public static final int fg_notice_reminder=0x7f080016;
		public static final int fg_more_download=0x7f080017;
		public static final int fg_more_about=0x7f080018;
		public static final int fg_more_about_introduce=0x7f080019;
		public static final int fg_more_about_feedback=0x7f08001a;
		public static final int fg_more_about_contact=0x7f08001b;
		public static final int fg_more_version=0x7f08001c;
		/**
		 * fg_server_timetable at 0x7f08001d comes after the fg_more entries rather than with the
		 * other fg_server names, because numbering here follows line order, not prefix.
		 */
		public static final int fg_server_timetable=0x7f08001d;
		public static final int fg_server_calendar=0x7f08001e;
		public static final int fg_super_schedule=0x7f08001f;
		/**
		 * loading_msg, loading_empty and loading_failure are three identifiers at 0x20 to 0x22.
		 */
		public static final int loading_msg=0x7f080020;
		public static final int loading_empty=0x7f080021;
		public static final int loading_failure=0x7f080022;
		public static final int tip_json=0x7f080023;
		public static final int net_failure=0x7f080024;
		public static final int developing=0x7f080025;
		public static final int coming_soon=0x7f080026;
		public static final int building=0x7f080027;
		public static final int qrcode_scan_tip=0x7f080028;
		/**
		 * The pull_to_refresh labels hold 0x7f080000 to 0x7f080005. They form two sets of pull,
		 * release and refreshing, one plain and one from_bottom.
		 */
		public static final int pull_to_refresh_pull_label=0x7f080000;
		public static final int pull_to_refresh_release_label=0x7f080001;
		public static final int pull_to_refresh_refreshing_label=0x7f080002;
		public static final int pull_to_refresh_from_bottom_pull_label=0x7f080003;
		public static final int pull_to_refresh_from_bottom_release_label=0x7f080004;
		public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080005;
	}
