/*
 * Drives the home index page through Robolectric against a stub API server. It checks that the
 * banner, the course lists and the entry icons open the right screens with the data the server
 * holds. Each test gets a fresh server set up past the guide screen and a launched HomeActivity,
 * and setUp blocks until the first course list has its three rows, so every test starts on a
 * filled index. The helpers wrap the shared AppDriver: count reads an adapter's size, shows and
 * loaded poll the top window, and tab clicks a bottom tab by its label.
 */
package com.norrotix.main;

import static com.norrotix.main.AppTestSupport.lastRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.norrotix.fragment.BaseFragment;
import com.norrotix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The index page (Home's first tab) and its branches against the stub API server: the banner, the
 * course rows, the enrolment, high-research and costume-training pages, the apply form and the
 * entries that need a login.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {

	/**
	 * JUnit 4 creates a new test object for each test method, so this driver carries no state from
	 * one test to the next.
	 */
	private final AppDriver driver = new AppDriver();
	private StubApiServer server;
	private HomeActivity home;

	@Before
	public void setUp() {
		// The server is set up before Home is launched so that the index's first load is answered
		// by it; tearDown undoes this after every test.
		server = AppTestSupport.setUpAfterGuide();
		home = driver.launchHome();
		// The index counts as loaded once this list has the server's three rows. If the
		// five-second poll times out, setUp fails instead of letting a test run on an empty page.
		assertTrue(driver.waitFor(() -> count("index_szwy_lv") == 3, 5000));
	}

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	/**
	 * Returns the adapter's item count, not the number of child views on screen, so rows scrolled
	 * out of sight still count.
	 */
	private int count(String list) {
		return ((AdapterView<?>) driver.find(list)).getAdapter().getCount();
	}

	/** Waits until a view with that id on the screen shows that text (any page of a pager). */
	private boolean shows(String id, String text) {
		// The id name is resolved to a resource id once, outside the polling lambda, so each poll
		// only walks the view tree.
		int viewId = driver.app().getResources().getIdentifier(id, "id", driver.app().getPackageName());
		// The top activity is read again on every poll, so a page that opens while the test waits
		// is still searched.
		return driver.waitFor(() -> shows(driver.top().getWindow().getDecorView(), viewId, text), 5000);
	}

	/**
	 * A depth-first walk over the view tree. A match needs the id, a TextView and exactly the
	 * text; contentEquals compares against the CharSequence, so styled text matches too. Every
	 * attached child is searched, including pager pages that are not current.
	 */
	private static boolean shows(View view, int id, String text) {
		if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), id, text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Waits until no loading overlay shows (the page has its reply). */
	private boolean loaded() {
		// driver.find reports a missing view with IllegalArgumentException. A successful lookup
		// means the progress bar is still there, so that poll returns false, and the exception is
		// the case that ends the wait.
		return driver.waitFor(() -> {
			try {
				driver.find("ui_view_loading_progressBar");
				return false;
			} catch (IllegalArgumentException none) {
				return true;
			}
		}, 5000);
	}

	/** Clicks the bottom tab with that text. */
	private void tab(String label) {
		// The tab widget's first child holds the tabs. Each child is cast to TextView and matched
		// on its whole label, and every matching tab is clicked. settle then lets the page switch
		// finish before the caller checks it.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) driver.find("tab_view")).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (label.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
				tabs.getChildAt(i).performClick();
			}
		}
		driver.settle();
	}

	@Test
	public void theIndexIsFilledFromTheServerAndTheLoginShowsItsCourses() {
		// 3 built-in slides and the server's 2 images, a dot each
		assertEquals(5, ((ViewGroup) driver.find("ui_top_page_dot_ly")).getChildCount());
		// The other three lists' sizes follow the stub data. Because count reads the adapters,
		// these sizes hold even if some rows are off screen.
		assertEquals(2, count("index_wxyk_lv"));
		assertEquals(1, count("index_jxbl_lv"));
		assertEquals(2, count("index_jcfx_lv"));
		// The three course names are joined by newlines in the page text, so this checks their
		// order as well as their presence.
		assertTrue(driver.text().contains("大学英语\n高等数学\n计算机应用基础"));
		// The static BaseApp.courseList is checked too, which shows that the reply was stored and
		// not only drawn.
		assertEquals("ptc1001", BaseApp.courseList.get(0).getPtcId());

		// click returns whatever activity is on top afterwards. While nobody is logged in, the
		// personal tab opens LoginActivity, which shows its own three-row course list.
		assertTrue(driver.click("tab_personal_layout") instanceof LoginActivity);
		assertEquals(3, count("lg_szwy_lv"));
		assertTrue(driver.text().contains("计算机应用基础"));
	}

	@Test
	public void aCourseTapOpensItsDetailPage() {
		// Picks the second row. loaded then waits for the detail request to finish before the test
		// reads the static currentCourse.
		driver.pick("index_wxyk_lv", 1);
		assertTrue(loaded());
		// The detail page is a fragment inside HomeActivity, identified by the static
		// currentFragmentTag rather than by a new activity.
		assertEquals(home.getString(R.string.fg_course_detail), HomeActivity.currentFragmentTag);
		assertEquals("经济法概论", BaseApp.currentCourse.getCourseName());
		// The fragment's arguments record the list it was opened from; a pick from this list sets
		// fromWXYK to true.
		assertTrue(((BaseFragment) home.findFragment(HomeActivity.currentFragmentTag)).getArgs().getBoolean("fromWXYK"));

		// Going back returns to the index, so the second pick reaches the other list, whose course
		// carries flag type "4".
		driver.back();
		driver.pick("index_jcfx_lv", 0);
		assertTrue(loaded());
		assertEquals(home.getString(R.string.fg_course_detail), HomeActivity.currentFragmentTag);
		assertEquals("精彩分享：学习方法谈", BaseApp.currentCourse.getCourseName());
		assertEquals("4", BaseApp.currentCourse.getFlagType());
	}

	@Test
	public void theBannerOpensItsSlidesAndTheServerImages() {
		// A tap on the pager opens the slide that is showing, and the first slide leads to the
		// enrolment page.
		assertTrue(driver.tap("ui_viewpager_top") instanceof IndexEnrollActivity);
		assertTrue(shows("title_text", "网络教育招生简章"));
		driver.back();

		// Three left swipes move from the first slide to the fourth. That is the first server
		// image, because the three built-in slides come before it.
		driver.swipe("ui_viewpager_top", "left");
		driver.swipe("ui_viewpager_top", "left");
		driver.swipe("ui_viewpager_top", "left");
		Activity image = driver.tap("ui_viewpager_top");
		assertTrue(image instanceof IndexImageViewActivity);
		// The image page fills its WebView asynchronously, so the test polls until
		// loadDataWithBaseURL has been called before reading what was loaded.
		assertTrue(driver.waitFor(() -> shadowOf((WebView) image.findViewById(R.id.index_view_content))
				.getLastLoadDataWithBaseURL() != null, 5000));
		// lastRequest gives the newest recorded request for that function code; its params carry
		// the id of the tapped image.
		assertEquals("101", lastRequest("index_imageDetailCourse").getJSONObject("params").getString("imageId"));
		assertTrue(shadowOf((WebView) image.findViewById(R.id.index_view_content)).getLastLoadDataWithBaseURL().data.contains("春季招生开始"));
	}

	@Test
	public void enrolmentShowsItsFourTabsAndAnErrorReply() {
		assertTrue(driver.click("index_zsxx_img1") instanceof IndexEnrollActivity);
		assertTrue(shows("title_text", "网络教育招生简章"));
		tab("考前辅导");
		assertTrue(shows("title_text", "网络教育考前辅导"));
		driver.back();

		// Removing the module from the live stub data changes the next reply, and the app answers
		// the second icon with a toast; ShadowToast keeps the latest toast text for the check.
		server.data().getJSONObject("indexModules").remove("vt_adult_education");
		driver.click("index_zsxx_img2");
		assertTrue(driver.waitFor(() -> "暂无招生信息".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void highResearchLeadsToThePlainApplyForm() {
		assertTrue(driver.click("index_zsxx_img4") instanceof IndexHighResearchActivity);
		assertTrue(shows("title_text", "行业特色研修"));
		// The form opened from this page takes the page's title and keeps the id-card and major
		// groups hidden, unlike the enrolment form in theApplyFormChecksItsFieldsThenSends.
		assertTrue(driver.click("enroll_button") instanceof IndexRecruitInfoApplyActivity);
		assertEquals("行业特色研修", ((TextView) driver.find("title_text")).getText().toString());
		assertFalse(driver.top().findViewById(R.id.card_number_group).isShown());
		assertFalse(driver.top().findViewById(R.id.major_group).isShown());

		driver.back();
		tab("专题研修");
		assertTrue(shows("title_text", "专题研修"));
	}

	@Test
	public void costumeTrainingLoadsPagesAndOpensAnItem() {
		assertTrue(driver.click("index_zsxx_img3") instanceof IndexCostumeTrainingActivity);
		// Advancing the scheduler by 100 ms lets the delayed first page load start.
		driver.advance(100);
		PullToRefreshGridView grid = (PullToRefreshGridView) driver.find("training_grid_view");
		GridView items = grid.getRefreshableView();
		// The first page holds ten items and is requested with page "1".
		assertTrue(driver.waitFor(() -> items.getCount() == 10, 5000));
		assertEquals("1", lastRequest("vt_costume_training").getJSONObject("params").getString("page"));

		// pulled up at the end: the next page, 2 more
		driver.swipe("training_grid_view", "up");
		driver.swipe("training_grid_view", "up");
		// The second page adds only two items, so the total stops at twelve and the request
		// carries page "2".
		assertTrue(driver.waitFor(() -> items.getCount() == 12, 5000));
		assertEquals("2", lastRequest("vt_costume_training").getJSONObject("params").getString("page"));

		// Position 11 is the last of the two items loaded from page 2. No view is passed to the
		// click.
		items.performItemClick(null, 11, 11);
		// settle runs the pending work and returns the activity on top.
		assertTrue(driver.settle() instanceof IndexCostumeTrainingInfoActivity);
		assertEquals("全日制服装设计班12期", ((TextView) driver.find("title_text")).getText().toString());
	}

	@Test
	public void theApplyFormChecksItsFieldsThenSends() {
		driver.click("index_zsxx_img1");
		assertTrue(shows("title_text", "网络教育招生简章"));
		assertTrue(driver.click("enroll_button") instanceof IndexRecruitInfoApplyActivity);

		// With the form empty, the name check is what fires.
		driver.click("apply_button");
		assertEquals("请输入真实姓名！", ShadowToast.getTextOfLatestToast());
		driver.type("username_edit", "赵小华");
		// A ten-digit number fails the phone check and nothing is sent: lastRequest gives null for
		// a function code that was never requested.
		driver.type("phone_number_edit", "2380000123");
		driver.click("apply_button");
		assertEquals("手机号输入不合法！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, lastRequest("vt_recruit_info_apply"));

		driver.type("phone_number_edit", "13900001111");
		driver.type("card_number_edit", "31010119900101123X");
		driver.click("gradation_edit");
		// The gradation comes from a chooser, and this choice is stored as the gradation value
		// checked below.
		driver.click("selection_zk");
		driver.type("major_edit", "会计学");
		driver.click("apply_button");
		// On success the app returns to the enrolment page, and the stub server stores the
		// application with the enrolment module's id; the request goes out as a POST.
		assertTrue(driver.waitFor(() -> driver.top() instanceof IndexEnrollActivity, 5000));
		assertEquals("报名申请已提交，请保持电话畅通", ShadowToast.getTextOfLatestToast());
		JSONObject application = server.data().getJSONArray("recruitApplications").getJSONObject(0);
		assertEquals("wljy-zsjz", application.getString("moduleId"));
		assertEquals("专科", application.getString("gradation"));
		assertEquals("POST", lastRequest("vt_recruit_info_apply").getString("method"));
	}

	@Test
	public void aLoginGatedEntryOpensAfterTheLogin() {
		// This entry needs a login, so it first opens LoginActivity. After the login the app
		// continues to the schedule screen without a further tap.
		assertTrue(driver.click("index_jcfx_img3") instanceof LoginActivity);
		driver.login("20230001", "123456");
		assertTrue(driver.waitFor(() -> driver.top() instanceof SuperScheduleActivity, 5000));
	}
}
