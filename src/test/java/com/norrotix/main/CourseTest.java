/*
 * Drives the app through Robolectric against the stub API server. Each test starts on the home
 * screen after AppTestSupport.setUpAfterGuide and ends with AppTestSupport.tearDown. The private
 * helpers build on each other: login, then openFromIndex, then openMyCourses, then openCourse, so
 * most tests begin with a three-node catalog loaded. Results are read back from the view tree,
 * toasts, the last created MediaPlayer, the local time-record table, the download service, and the
 * requests and data the stub server recorded. Some tests change server data partway through so
 * that later responses differ.
 */
package com.norrotix.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.norrotix.database.TimeRecordDao;
import com.norrotix.model.CatalogModel;
import com.norrotix.model.CourseModel;
import com.norrotix.model.DBTimeRecordModel;
import com.norrotix.stubserver.StubApiServer;
import com.norrotix.util.FileUtil;

import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/**
 * Courses: my courses, a course's catalog and its videos, watch time, the logged-out preview,
 * downloads and their local playing, and the course evaluation, against the stub API server.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

	/**
	 * JUnit creates a new test instance for each test, so each test gets its own driver and no
	 * driver state carries over.
	 */
	private final AppDriver driver = new AppDriver();
	private StubApiServer server;
	private HomeActivity home;

	@Before
	public void setUp() {
		server = AppTestSupport.setUpAfterGuide();
		// The home activity is kept so later checks can compare driver.top() with it and look up
		// its views directly.
		home = driver.launchHome();
	}

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	private void login() {
		driver.click("tab_personal_layout");
		driver.login("20230001", "123456");
		// Login completes asynchronously, so this waits up to five seconds until the home activity
		// is back on top and the static loggedIn flag is set, both at once.
		assertTrue(driver.waitFor(() -> driver.top() == home && BaseApp.loggedIn, 5000));
	}

	/** The index page's first course of a row (szwy: the course previews, wxyk: the micro courses). */
	private void openFromIndex(String row) {
		driver.click("tab_course_layout");
		// The row's adapter fills from a server response, and picking before it has rows would
		// find nothing, so the wait for a non-zero count comes first.
		assertTrue(driver.waitFor(() -> ((AdapterView<?>) driver.find(row)).getAdapter().getCount() > 0, 5000));
		driver.pick(row, 0);
		// Picking a course swaps the home activity's fragment instead of starting an activity, so
		// the static currentFragmentTag is compared with the detail fragment's tag string.
		assertEquals(home.getString(R.string.fg_course_detail), HomeActivity.currentFragmentTag);
	}

	/** Logged in: the index page's course, then "观看更多" to my courses. */
	private void openMyCourses() {
		login();
		openFromIndex("index_szwy_lv");
		// The course introduction text shows that the detail page has loaded; the watch-more link
		// is clicked only after it appears.
		assertTrue(driver.waitFor(() -> driver.text().contains("大学英语是面向全体学生"), 5000));
		driver.click("course_watch_more_tv");
		assertEquals(home.getString(R.string.fg_course), HomeActivity.currentFragmentTag);
		assertTrue(driver.waitFor(() -> driver.text().contains("学习方法讲座"), 5000));
	}

	/** My courses, then 数据结构 (logged in), its catalog loaded. */
	private void openCourse() {
		openMyCourses();
		// The catalog must then hold exactly three nodes, which later tests pick as positions 0 to
		// 2.
		driver.pick("course_grid", 1);
		assertTrue(driver.waitFor(() -> ((ListView) driver.find("course_catalog_lv")).getCount() == 3, 5000));
	}

	/** The detail page's video player, once it plays. */
	private MediaPlayer playing() {
		// AppTestSupport.players is read in creation order, and its last entry is taken as the
		// current screen's player; with no player yet, size() - 1 is -1 and get throws.
		MediaPlayer player = AppTestSupport.players.get(AppTestSupport.players.size() - 1);
		assertTrue(driver.waitFor(() -> player.isPlaying(), 5000));
		return player;
	}

	private List<DBTimeRecordModel> timeRows() {
		// A fresh DAO on the application context reads every stored watch-time row, so each call
		// sees the table as it is now.
		return new TimeRecordDao(driver.app()).findAll();
	}

	/** The downloaded file of a node video (files/course/NAME). */
	private File video(String name) {
		// The expected save path comes from FileUtil applied to the same stub URL the app
		// downloads from, so the test never hard-codes the download directory.
		return new File(FileUtil.getVideoFilePath(server.url("files/course/" + name)));
	}

	/** In the open course: the title bar's download button, two nodes ticked, download. */
	private void downloadFirstTwoNodes() {
		driver.click("ui_title_download_btn");
		driver.click("it_catalog_check_box");
		// Scrolling the catalog by one between the two checkbox clicks makes the second click tick
		// a different node than the first.
		driver.scroll("course_catalog_lv", 1);
		driver.click("it_catalog_check_box");
		driver.click("course_download_btn");
		// Waits up to ten seconds until the service lists exactly two downloads and every one of
		// them reports SUCCESS.
		assertTrue(driver.waitFor(() -> downloads().size() == 2 && downloads().stream().allMatch(c -> c.getState() == HttpHandler.State.SUCCESS), 10000));
		// 48000 bytes is each node file's full size, so these checks show the files are complete,
		// not merely created.
		assertEquals(48000, video("ds-1.mp4").length());
		assertEquals(48000, video("ds-2.mp4").length());
	}

	/** The downloads of 数据结构 the app keeps. */
	private List<CatalogModel> downloads() {
		// The query key is a CourseModel with only its course and semester codes set, taken to
		// match the course that openCourse opens.
		CourseModel course = new CourseModel();
		course.setCourseCode("CS101");
		course.setSemesterCode("2024-2");
		return BaseApp.downloadService.getCatalogsByCourse(course);
	}

	private boolean requested(String functionCode) {
		// True once the stub server has recorded at least one request with that function code.
		return !server.requests(functionCode).isEmpty();
	}

	@Test
	public void myCoursesListTheTermsAndOpenALearnableCourse() {
		openMyCourses();
		String learning = driver.text();
		assertTrue(learning.contains("2024年秋季"));
		// Comparing indexes checks the order in which courses are shown within the current term,
		// not just that they are present.
		assertTrue(learning.indexOf("学习方法讲座") < learning.indexOf("数据结构"));
		assertTrue(learning.contains("操作系统"));
		// A course from another term must not show until that term's tab is chosen.
		assertFalse(learning.contains("高等数学"));

		// Position 2 is a course that hasn't opened yet: picking it only shows a toast and leaves
		// the fragment unchanged.
		driver.pick("course_grid", 2);
		assertEquals("课程尚未开课，请于开课后学习", ShadowToast.getTextOfLatestToast());
		assertEquals(home.getString(R.string.fg_course), HomeActivity.currentFragmentTag);

		// The second indicator tab shows the other term, which loads from the server, hence the
		// wait.
		driver.click("ui_indicator_title2");
		assertTrue(driver.waitFor(() -> driver.text().contains("高等数学"), 5000));
		assertTrue(driver.text().contains("2024年春季"));

		// The first tab is chosen again before picking, so position 1 is the same course that
		// openCourse opens.
		driver.click("ui_indicator_title1");
		driver.pick("course_grid", 1);
		assertEquals(home.getString(R.string.fg_course_detail), HomeActivity.currentFragmentTag);
		assertTrue(driver.waitFor(() -> ((ListView) driver.find("course_catalog_lv")).getCount() == 3, 5000));
		assertTrue(driver.text().contains("第二章 线性表"));
	}

	@Test
	public void aMicroCourseFromTheIndexShowsItsChaptersAndRelatedCourses() {
		openFromIndex("index_wxyk_lv");
		assertTrue(driver.waitFor(() -> driver.text().contains("十分钟一讲的管理学入门微课"), 5000));
		// The arrow expands the introduction: the full text view shows and the short one becomes
		// GONE.
		driver.click("down_up_arrow");
		assertTrue(driver.find("course_introduce_tv_2").isShown());
		assertEquals(View.GONE, home.findViewById(R.id.course_introduce_tv).getVisibility());

		driver.pick("course_chapter_list", 0);
		MediaPlayer player = playing();
		assertEquals(DataSource.toDataSource(server.url("files/course/os-2.mp4")), shadowOf(player).getDataSource());
		// No login happens in this test, and the first vs_infoVideo request, caused by the chapter
		// pick, is expected to carry an empty loginId.
		assertEquals("", server.requests("vs_infoVideo").get(0).getJSONObject("params").getString("loginId"));

		// A related course opens in a separate LoginCourseDetailActivity rather than as a home
		// fragment.
		driver.pick("course_related_lv", 0);
		assertTrue(driver.top() instanceof LoginCourseDetailActivity);
		assertTrue(driver.waitFor(() -> driver.text().contains("大学英语是面向全体学生"), 5000));
	}

	@Test
	public void theLoginScreensCourseStripPreviewsACourse() {
		assertTrue(driver.waitFor(() -> BaseApp.courseList != null, 5000)); // the index page loaded
		driver.click("tab_personal_layout");
		// The login screen has its own strip of course previews; its first entry is expected to be
		// the same course as the index page's first preview.
		driver.pick("lg_szwy_lv", 0);
		assertTrue(driver.top() instanceof LoginCourseDetailActivity);
		assertTrue(driver.waitFor(() -> driver.text().contains("大学英语是面向全体学生"), 5000));
		assertTrue(driver.find("course_related_lv").isShown());
		driver.click("down_up_arrow");
		assertTrue(driver.find("course_introduce_tv_2").isShown());

		driver.click("pl_center_start_img");
		MediaPlayer player = playing();
		assertEquals(DataSource.toDataSource(server.url("files/course/intro-en.mp4")), shadowOf(player).getDataSource());

		// Returning home must stop the preview player, checked after the home activity is back on
		// top.
		driver.click("ui_title_home_btn");
		assertTrue(driver.top() == home);
		assertFalse(player.isPlaying());
	}

	@Test
	public void aCoursePlaysItsNodesAndContinuesWhereLeft() {
		openCourse();
		// Continuing resumes the last watched node at its saved position: 65500 ms into the second
		// node's video.
		driver.click("course_watch_last_video_btn");
		MediaPlayer player = playing();
		assertEquals(65500, player.getCurrentPosition());
		assertEquals(DataSource.toDataSource(server.url("files/course/ds-2.mp4")), shadowOf(player).getDataSource());

		// Picking the third node gives the same player a new data source, and position 0 shows the
		// new node starts from the beginning instead of keeping the earlier offset.
		driver.pick("course_catalog_lv", 2);
		assertTrue(driver.waitFor(() -> DataSource.toDataSource(server.url("files/course/ds-3.mp4")).equals(shadowOf(player).getDataSource()) && player.isPlaying(), 5000));
		assertEquals(0, player.getCurrentPosition());

		driver.tap("video_player_view");
		driver.click("pl_fullscreen_img");
		// Fullscreen hides the home bottom bar and turns the configuration to landscape.
		assertFalse(home.findViewById(R.id.ac_home_bottom_ly).isShown());
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, home.getResources().getConfiguration().orientation);
		// The first back only leaves fullscreen, restoring the bottom bar and staying on the
		// detail fragment; the second back returns to the course list fragment.
		driver.back();
		assertTrue(home.findViewById(R.id.ac_home_bottom_ly).isShown());
		assertEquals(home.getString(R.string.fg_course_detail), HomeActivity.currentFragmentTag);
		driver.back();
		assertEquals(home.getString(R.string.fg_course), HomeActivity.currentFragmentTag);
	}

	@Test
	public void pickedNodesDownload() {
		openCourse();
		downloadFirstTwoNodes();
		assertEquals("已成功添加到下载列表", ShadowToast.getTextOfLatestToast());
		// The bottom download bar closes once the downloads are queued.
		assertFalse(home.findViewById(R.id.course_bottom_ly).isShown());
		// a downloaded node can't be picked again
		driver.click("ui_title_download_btn");
		ListView catalog = (ListView) driver.find("course_catalog_lv");
		// In download mode again, the first row, a downloaded node, has no checkbox, while after
		// scrolling by two the visible first row, the third node that wasn't downloaded, still
		// shows one.
		assertEquals(View.GONE, catalog.getChildAt(0).findViewById(R.id.it_catalog_check_box).getVisibility());
		driver.scroll("course_catalog_lv", 2);
		assertEquals(View.VISIBLE, catalog.getChildAt(0).findViewById(R.id.it_catalog_check_box).getVisibility());
		assertFalse(video("ds-3.mp4").exists());
	}

	@Test
	public void downloadsShowUnderMoreAndPlayAndDelete() {
		openCourse();
		downloadFirstTwoNodes();
		driver.click("tab_more_layout");
		driver.click("more_download_ly");
		// Two files of 48000 bytes make 96000 bytes, and 96000 / 1048576 is about 0.0916, shown as
		// 0.09 MB.
		assertTrue(driver.text().contains("数据结构\n2024年秋季\n已下载2节\n共0.09MB"));

		driver.pick("download_course_lv", 0);
		assertTrue(driver.top() instanceof DownloadCatalogActivity);
		assertTrue(driver.text().contains("第一章 绪论"));
		assertTrue(driver.text().contains("第二章 线性表"));

		// The test doesn't assume which node is listed first: the first row is read out and the
		// other file is chosen by its node id, with DS01 taken to be ds-1.mp4.
		CatalogModel first = (CatalogModel) ((ListView) driver.find("download_catalog_lv")).getItemAtPosition(0);
		File other = video(first.getNodeId().equals("DS01") ? "ds-2.mp4" : "ds-1.mp4");
		driver.pick("download_catalog_lv", 0);
		assertTrue(driver.top() instanceof LocalPlayerActivity);
		MediaPlayer player = playing();
		// Local playback uses the saved file path as the data source, not the server URL.
		assertEquals(DataSource.toDataSource(first.getFileSavePath()), shadowOf(player).getDataSource());
		driver.back();

		// In edit mode, ticking the first row and deleting removes only that node's row and file;
		// the other downloaded file must remain.
		driver.click("ui_title_edit_btn");
		driver.click("it_download_catalog_check_box");
		driver.click("download_catalog_delete_btn");
		assertFalse(driver.text().contains(first.getNodeName()));
		// The file is deleted asynchronously, so its absence is awaited.
		assertTrue(driver.waitFor(() -> !new File(first.getFileSavePath()).exists(), 5000));
		assertTrue(other.exists());
	}

	@Test
	public void aCancelledDownloadKeepsItsPartAndResumes() throws Exception {
		server.data().put("fileBytesPerSecond", 8000); // a slow network
		openCourse();
		driver.click("ui_title_download_btn");
		driver.click("it_catalog_check_box");
		driver.click("course_download_btn");
		// At 8000 bytes per second the 48000-byte file needs about six seconds, so a non-empty
		// partial file appears well before the download completes.
		assertTrue(driver.waitFor(() -> video("ds-1.mp4").length() > 0, 5000));
		driver.click("tab_more_layout");
		driver.click("more_download_ly");
		driver.pick("download_course_lv", 0);
		CatalogModel node = (CatalogModel) ((ListView) driver.find("download_catalog_lv")).getItemAtPosition(0);
		ProgressBar progress = (ProgressBar) driver.find("it_download_catalog_progressbar");
		assertTrue(driver.waitFor(() -> node.getState() == HttpHandler.State.LOADING && progress.getProgress() > 0, 5000));

		// Picking a row that is loading cancels it, and the state reads CANCELLED right after the
		// pick.
		driver.pick("download_catalog_lv", 0);
		assertEquals(HttpHandler.State.CANCELLED, node.getState());
		// A length read between two half-second pauses must stay unchanged, showing nothing is
		// still written after the cancel.
		driver.waitFor(() -> false, 500);
		long part = video("ds-1.mp4").length();
		driver.waitFor(() -> false, 500);
		assertEquals(part, video("ds-1.mp4").length());
		assertTrue(part < 48000);

		// With the throttle value set to 0, picking the cancelled row again must bring it to
		// SUCCESS within five seconds.
		server.data().put("fileBytesPerSecond", 0);
		driver.pick("download_catalog_lv", 0);
		assertTrue(driver.waitFor(() -> node.getState() == HttpHandler.State.SUCCESS, 5000));
		// The saved file must equal the stub server's source file byte for byte, so the kept part
		// and the resumed part together form the whole file.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/course/ds-1.mp4")), Files.readAllBytes(video("ds-1.mp4").toPath()));
	}

	@Test
	public void aPendingEvaluationIsAnsweredAndTheScoresShowIt() {
		// This test logs in from the service tab; home is ready when its score-query entry shows.
		driver.click("tab_server_layout");
		driver.login("20230001", "123456");
		assertTrue(driver.waitFor(() -> driver.top() == home && driver.text().contains("成绩查询"), 5000));
		driver.click("server_5_ly");
		assertTrue(driver.waitFor(() -> driver.text().contains("未评教"), 5000));
		// driver.click returns the activity on top after the click, here the evaluation screen.
		assertTrue(driver.click("item_score_course_comment") instanceof CourseEvaluationActivity);
		assertTrue(driver.waitFor(() -> driver.text().contains("课程名称：操作系统"), 5000));

		driver.type("evaluation_select_advice", "讲得很好");
		driver.click("course_evaluation_submit_btn");
		// Submitting with an item unanswered is refused locally: the toast names the item and no
		// submit request reaches the server.
		assertEquals("评教项【教学内容充实，讲解清楚】未选择", ShadowToast.getTextOfLatestToast());
		assertFalse(requested("user_submitCourseEvaluation"));

		// Choosing the option by its text answers the single item, so the sent answers hold
		// exactly one item/option pair.
		driver.clickText("很满意");
		driver.click("course_evaluation_submit_btn");
		assertTrue(driver.waitFor(() -> driver.text().contains("评教成功"), 5000));
		driver.click("course_evaluation_success_btn");
		assertTrue(driver.top() == home);
		// The stub server stores what it received under courseEvaluations, and the first entry is
		// this submission.
		JSONObject sent = server.list("courseEvaluations").get(0);
		assertEquals("[{\"itemId\":\"I1\",\"optionId\":\"O1\"}]", sent.getJSONArray("answers").toJSONString());
		assertEquals("讲得很好", sent.getString("advice"));

		// Back leaves the score screen; reopening it reloads the scores, and the pending mark must
		// be gone.
		driver.back();
		driver.click("server_5_ly");
		assertTrue(driver.waitFor(() -> driver.text().contains("操作系统"), 5000));
		assertFalse(driver.text().contains("未评教"));
	}

	@Test
	public void watchTimeIsKeptAndSentWhenTheNextNodePlays() {
		openCourse();
		driver.pick("course_catalog_lv", 2);
		playing();
		// After the clock advances 6000 ms, exactly one row must appear for node DS03, with
		// curTime within half a second of 6.
		driver.advance(6000);
		assertTrue(driver.waitFor(() -> timeRows().size() == 1, 8000));
		DBTimeRecordModel row = timeRows().get(0);
		assertEquals("DS03", row.getNodeId());
		assertEquals("20230001", row.getLoginId());
		assertEquals(6.0f, row.getCurTime(), 0.5f);

		// Picking another node sends the pending record and removes its local row; the stored
		// countTime for about six seconds watched is 5.
		driver.pick("course_catalog_lv", 0);
		assertTrue(driver.waitFor(() -> timeRows().isEmpty(), 5000));
		// get() throws if no DS03 record was stored, which fails the test.
		JSONObject sent = server.list("watchRecords").stream().filter(w -> "DS03".equals(w.getString("nodeId"))).findFirst().get();
		assertEquals(5, sent.getIntValue("countTime"));
	}

	@Test
	public void aRefusedWatchTimeUploadKeepsItsRow() {
		openCourse();
		driver.pick("course_catalog_lv", 2);
		playing();
		driver.advance(6000);
		assertTrue(driver.waitFor(() -> timeRows().size() == 1, 8000));

		// the course closes for learning while it plays
		server.list("userCourses").get(0).put("courseCanLearn", "0");
		driver.pick("course_catalog_lv", 0);
		// Waits for the upload request itself, then 300 ms more so the response is handled before
		// the row is checked.
		assertTrue(driver.waitFor(() -> requested("vs_videoTimeRecord"), 5000));
		driver.waitFor(() -> false, 300);
		// The refused upload keeps the local row, and the server stores no record for DS03.
		assertEquals("DS03", timeRows().get(0).getNodeId());
		assertTrue(server.list("watchRecords").stream().noneMatch(w -> "DS03".equals(w.getString("nodeId"))));
	}
}
