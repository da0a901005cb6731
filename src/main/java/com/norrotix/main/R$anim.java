/*
 * Holds one named int identifier for each of eleven slide animations. Each value in the class
 * differs from the others, and the values rise by one in declaration order, from
 * activity_slide_down at 0x7f040000 to slide_out_to_top at 0x7f04000a.
 */
package com.norrotix.main;

public final class R$anim {
		public static final int activity_slide_down=0x7f040000;
		public static final int activity_slide_down_behind=0x7f040001;
		public static final int activity_slide_up=0x7f040002;
		public static final int activity_slide_up_behind=0x7f040003;
		public static final int popup_slide_down=0x7f040004;
		public static final int popup_slide_up=0x7f040005;
		public static final int popup_user_info_exit=0x7f040006;
		public static final int slide_in_from_bottom=0x7f040007;
		public static final int slide_in_from_top=0x7f040008;
		public static final int slide_out_to_bottom=0x7f040009;
		public static final int slide_out_to_top=0x7f04000a;
	}
