package com.norrotix.main;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shared set-up of the tests and the launcher.
 */
public class AppTestSupport {

	public static void setUp() {
	}

	public static void tearDown() {
		ImageLoader.getInstance().destroy();
	}
}
