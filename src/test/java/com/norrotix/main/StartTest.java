/*
 * Starts the app through Robolectric with no new version on offer and checks the route out of
 * Welcome. After the clock is advanced 1000 ms, Welcome opens Guide on a first start and Home once
 * the installed version code has been saved. Other tests drive the guide pager by swipe, tap and
 * raw touch events, press Back on Welcome, and walk the More tab's nested fragments with both the
 * Back key and the title's back button.
 */
package com.norrotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norrotix.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Welcome, then the guide on a first start or a new version, else Home; the More tab's
 * pages and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final AppDriver driver = new AppDriver();

	@Before
	public void setUp() {
		AppTestSupport.setUp();
		// Without this, the update check could put a dialog or page in front of the screens under
		// test.
		AppTestSupport.noNewVersion();
	}

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	@Test
	public void firstStartShowsGuideThenHomeOnItsFirstTab() {
		assertTrue(driver.launch() instanceof WelcomeActivity);
		// Welcome only moves on after its delay, so the clock is advanced instead of waiting.
		driver.advance(1000);
		assertTrue(driver.top() instanceof GuideActivity);

		driver.swipe("viewpager_guide", "left");
		driver.swipe("viewpager_guide", "left");
		// After two left swipes the pager is on its last page, where a tap opens Home.
		Activity home = driver.tap("viewpager_guide");

		assertTrue(home instanceof HomeActivity);
		assertEquals(home.getString(R.string.fg_index), HomeActivity.currentFragmentTag);
		assertEquals(home.getResources().getColor(R.color.tab_text_active),
				((TextView) home.findViewById(R.id.tab_course_text)).getCurrentTextColor());
	}

	@Test
	public void aLongDragOnTheLastGuidePageOpensHomeOnce() {
		driver.launch();
		driver.advance(1000);
		driver.swipe("viewpager_guide", "left");
		driver.swipe("viewpager_guide", "left");
		View pager = driver.find("viewpager_guide");
		long down = SystemClock.uptimeMillis();
		// One drag of several moves, each far past the last page, could open Home on every move.
		// The moves step from x 150 to 0 in steps of 50.
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 10, 0));
		for (int x = 150; x >= 0; x -= 50) {
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, x, 10, 0));
		}
		int homes = 0;
		// Each call removes one started intent, so the loop counts every activity the drag
		// started.
		while (shadowOf(driver.app()).getNextStartedActivity() != null) {
			homes++;
		}
		assertEquals(1, homes);
	}

	@Test
	public void backOnTheWelcomeScreenLeavesTheApp() {
		driver.launch();
		// Back on Welcome finishes it, leaving no activity. Advancing past the delay then shows
		// that the pending start does not bring one back.
		assertNull(driver.back());
		driver.advance(1000);
		assertNull(driver.top());
	}

	@Test
	public void secondStartGoesStraightHome() {
		// Saving the installed version code makes the next launch count as a later start.
		BaseApp.getInstance().saveVersionCode(FileUtil.getVersionCode(driver.app()));
		driver.launch();
		driver.advance(1000);
		assertTrue(driver.top() instanceof HomeActivity);
	}

	@Test
	public void moreAboutContactThenBackKeyAndTitleBack() {
		BaseApp.getInstance().saveVersionCode(FileUtil.getVersionCode(driver.app()));
		driver.launch();
		driver.advance(1000);
		HomeActivity home = (HomeActivity) driver.click("tab_more_layout");
		assertEquals(home.getString(R.string.fg_more), HomeActivity.currentFragmentTag);

		driver.click("more_about_us_ly");
		driver.click("more_about_contact");
		assertEquals(home.getString(R.string.fg_more_about_contact), HomeActivity.currentFragmentTag);
		assertTrue(driver.text().contains("联系我们"));

		// The Back key pops contact back to about, and the title's back button pops about back to
		// More, all within the same Home activity.
		driver.back();
		assertEquals(home.getString(R.string.fg_more_about), HomeActivity.currentFragmentTag);
		driver.click("ui_title_back_btn");
		assertEquals(home.getString(R.string.fg_more), HomeActivity.currentFragmentTag);
		assertTrue(driver.top() == home);
		assertTrue(driver.find("more_about_us_ly").isShown());
	}
}
