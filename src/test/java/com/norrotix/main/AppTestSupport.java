package com.norrotix.main;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared set-up of the tests and the launcher. Robolectric keeps static fields between tests, so
 * the app's static session state is reset here.
 */
public class AppTestSupport {

	public static void setUp() {
		// Robolectric's media player plays no file; it takes each sound (the scan beep) as 150 ms long
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
	}

	public static void tearDown() {
		ImageLoader.getInstance().destroy();
		HomeActivity.currentFragmentTag = null;
		BaseApp.loggedIn = false;
	}
}
