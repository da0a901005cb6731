package com.norrotix.main;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shared set-up of the tests and the launcher. Robolectric keeps static fields between tests, so
 * the app's static session state is reset here.
 */
public class AppTestSupport {

	public static void setUp() {
	}

	public static void tearDown() {
		ImageLoader.getInstance().destroy();
		HomeActivity.currentFragmentTag = null;
		BaseApp.loggedIn = false;
	}
}
