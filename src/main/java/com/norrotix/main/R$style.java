/*
 * Names 14 style identifiers that fill 0x7f0a0000 through 0x7f0a000d in declaration order. The
 * list is not alphabetical: AppBaseTheme and AppTheme take 0x00 and 0x01, and the Theme_ entries
 * come near the end.
 */
package com.norrotix.main;

public final class R$style {
		public static final int AppBaseTheme=0x7f0a0000;
		public static final int AppTheme=0x7f0a0001;
		public static final int checkbox_catalog_style=0x7f0a0002;
		public static final int transparent_dlg=0x7f0a0003;
		public static final int context_menu=0x7f0a0004;
		/**
		 * The schedule_list title, label and blank styles at 0x05 to 0x07 match the three blocks
		 * of schedule_list dimensions in R$dimen. Their values are numbered separately from those.
		 */
		public static final int schedule_list_title_style=0x7f0a0005;
		public static final int schedule_list_label_style=0x7f0a0006;
		public static final int schedule_list_blank_style=0x7f0a0007;
		public static final int popup_fingertip_chat_image_pick_selection=0x7f0a0008;
		/**
		 * The entries from here to Theme_CustomDialogTheme (0x09 to 0x0d) mix a Theme_ prefix with
		 * transparentActionbar, whose name has no prefix.
		 */
		public static final int Theme_CustomActionbar=0x7f0a0009;
		public static final int Theme_transparentOverlayActionbar=0x7f0a000a;
		public static final int transparentActionbar=0x7f0a000b;
		public static final int Theme_CustomNoActionbar=0x7f0a000c;
		public static final int Theme_CustomDialogTheme=0x7f0a000d;
	}
