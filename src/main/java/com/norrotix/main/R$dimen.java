/*
 * Names 24 dimension identifiers that fill 0x7f070000 through 0x7f070017 in declaration order.
 * Most of them form a schedule_list family, and a few cover indicator spacing, header and footer
 * padding, and course cover sizes.
 */
package com.norrotix.main;

public final class R$dimen {
		/**
		 * The three indicator_ entries take the first three values, 0x7f070000 to 0x7f070002.
		 */
		public static final int indicator_right_padding=0x7f070000;
		public static final int indicator_corner_radius=0x7f070001;
		public static final int indicator_internal_padding=0x7f070002;
		public static final int header_footer_left_right_padding=0x7f070003;
		public static final int header_footer_top_bottom_padding=0x7f070004;
		/**
		 * index_course_cover_size covers one size, while the default_list_course_cover pair below
		 * splits the cover into separate width (0x7f070006) and height (0x7f070007) identifiers.
		 */
		public static final int index_course_cover_size=0x7f070005;
		public static final int default_list_course_cover_width=0x7f070006;
		public static final int default_list_course_cover_height=0x7f070007;
		/**
		 * From here the schedule_list entries come in three blocks of five: title, label and
		 * blank. Each block has a size plus top, bottom, left and right padding, so title runs
		 * 0x08 to 0x0c, label 0x0d to 0x11, and blank 0x12 to 0x16.
		 */
		public static final int schedule_list_title_size=0x7f070008;
		public static final int schedule_list_title_padding_top=0x7f070009;
		public static final int schedule_list_title_padding_bottom=0x7f07000a;
		public static final int schedule_list_title_padding_left=0x7f07000b;
		public static final int schedule_list_title_padding_right=0x7f07000c;
		public static final int schedule_list_label_size=0x7f07000d;
		public static final int schedule_list_label_padding_top=0x7f07000e;
		public static final int schedule_list_label_padding_bottom=0x7f07000f;
		public static final int schedule_list_label_padding_left=0x7f070010;
		public static final int schedule_list_label_padding_right=0x7f070011;
		public static final int schedule_list_blank_size=0x7f070012;
		public static final int schedule_list_blank_padding_top=0x7f070013;
		public static final int schedule_list_blank_padding_bottom=0x7f070014;
		public static final int schedule_list_blank_padding_left=0x7f070015;
		public static final int schedule_list_blank_padding_right=0x7f070016;
		/**
		 * schedule_list_gap closes the list at 0x7f070017. A new entry must take a value no other
		 * entry in the class uses.
		 */
		public static final int schedule_list_gap=0x7f070017;
	}
