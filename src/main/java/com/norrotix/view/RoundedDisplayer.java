/*
 * Hands both pixel values unchanged to Universal Image Loader's RoundedBitmapDisplayer and adds no
 * behaviour of its own.
 */
package com.norrotix.view;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 圆角图片显示：圆角半径和外边距（像素）
 */
public class RoundedDisplayer extends RoundedBitmapDisplayer {

	public RoundedDisplayer(int cornerRadiusPixels, int marginPixels) {
		super(cornerRadiusPixels, marginPixels);
	}
}
