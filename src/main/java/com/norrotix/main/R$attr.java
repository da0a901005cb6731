/*
 * Names 25 attribute identifiers for borders, shadows, divider width and the ptr group. All values
 * share the 0x7f01 prefix and together fill 0x7f010000 through 0x7f010018 with no gaps and no
 * repeats. The declaration order is alphabetical and does not follow the numbering.
 */
package com.norrotix.main;

public final class R$attr {
		/**
		 * Values follow their own numbering, not line order. border is 0x7f010013, but
		 * border_color (0x7f010015) is listed before border_width (0x7f010014), so reordering
		 * these lines changes no value.
		 */
		public static final int border=0x7f010013;
		public static final int border_color=0x7f010015;
		public static final int border_width=0x7f010014;
		public static final int circularImageViewStyle=0x7f010017;
		public static final int dividerWidth=0x7f010018;
		public static final int ptrAdapterViewBackground=0x7f010010;
		public static final int ptrAnimationStyle=0x7f01000c;
		public static final int ptrDrawable=0x7f010006;
		public static final int ptrDrawableBottom=0x7f010012;
		public static final int ptrDrawableEnd=0x7f010008;
		public static final int ptrDrawableStart=0x7f010007;
		public static final int ptrDrawableTop=0x7f010011;
		public static final int ptrHeaderBackground=0x7f010001;
		public static final int ptrHeaderSubTextColor=0x7f010003;
		public static final int ptrHeaderTextAppearance=0x7f01000a;
		public static final int ptrHeaderTextColor=0x7f010002;
		public static final int ptrListViewExtrasEnabled=0x7f01000e;
		public static final int ptrMode=0x7f010004;
		public static final int ptrOverScroll=0x7f010009;
		/**
		 * ptrRefreshableViewBackground holds the lowest value in the class, 0x7f010000, even
		 * though it is declared in the middle of the list.
		 */
		public static final int ptrRefreshableViewBackground=0x7f010000;
		public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
		public static final int ptrShowIndicator=0x7f010005;
		public static final int ptrSubHeaderTextAppearance=0x7f01000b;
		public static final int shadow=0x7f010016;
	}
