/*
 * Names 23 colour identifiers that fill 0x7f090000 through 0x7f090016 in declaration order, one
 * step per entry. Neighbouring names such as tab_text_normal and tab_text_active get consecutive
 * values.
 */
package com.norrotix.main;

public final class R$color {
		/**
		 * The list is not alphabetical, and values count up from here in the order the lines
		 * appear.
		 */
		public static final int app_green=0x7f090000;
		public static final int green_lg=0x7f090001;
		public static final int white=0x7f090002;
		public static final int black=0x7f090003;
		public static final int gray=0x7f090004;
		public static final int gray_bg=0x7f090005;
		public static final int gray_light=0x7f090006;
		public static final int apply_item_bg=0x7f090007;
		public static final int red=0x7f090008;
		public static final int blue=0x7f090009;
		public static final int pea_red=0x7f09000a;
		public static final int light_yellow=0x7f09000b;
		public static final int dark_yellow=0x7f09000c;
		public static final int rose_red=0x7f09000d;
		public static final int default_color=0x7f09000e;
		public static final int light_white_alpha=0x7f09000f;
		public static final int transparent=0x7f090010;
		public static final int tab_text_normal=0x7f090011;
		public static final int tab_text_active=0x7f090012;
		public static final int index_row_title_gray=0x7f090013;
		/**
		 * The names logout_btn_normal and logout_btn_pressed also appear in R$drawable with
		 * different values (0x7f0200a5 and 0x7f0200a6). Each copy belongs to its own class, so the
		 * two never clash; a reference must name the right class to get the right identifier.
		 */
		public static final int logout_btn_normal=0x7f090014;
		public static final int logout_btn_pressed=0x7f090015;
		public static final int viewfinder_mask=0x7f090016;
	}
