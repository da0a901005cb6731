/*
 * Drives the app through Robolectric against the stub API server and checks what each student
 * service shows and what each one sends. Every test starts past the guide, then logs in from the
 * services tab through services(). After login it opens a hub tile, the super schedule or the QR
 * scan. It checks the on-screen text, the fragment tag HomeActivity keeps in a static field, the
 * requests the server recorded by API name, and the data the server stored.
 */
package com.norrotix.main;

import static com.norrotix.main.AppTestSupport.lastRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrotix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Student services: the hub and its pages, attendance records, the super schedule and the QR
 * scan, against the stub API server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	private final AppDriver driver = new AppDriver();
	/**
	 * Set in setUp so a test can read what the stub server stored after a call, as the notice-read
	 * test does.
	 */
	private StubApiServer server;

	@Before
	public void setUp() {
		// Each test begins with the guide already passed, so launching Home does not stop on
		// Welcome or Guide.
		server = AppTestSupport.setUpAfterGuide();
	}

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	/** Logs in from the services tab (platform 1 picked on the login page when asked) and returns to the hub. */
	private HomeActivity services(String loginId, String password, boolean platform1) {
		HomeActivity home = driver.launchHome();
		driver.click("tab_server_layout");
		if (platform1) {
			driver.click("platform_tv");
			driver.click("cjpt");
		}
		driver.login(loginId, password);
		// Login returns asynchronously, so this polls up to 5000 ms until Home is on top again and
		// its text contains 成绩查询. If that never happens, the assert fails the test here rather
		// than in a later step.
		assertTrue(driver.waitFor(() -> driver.top() == home && driver.text().contains("成绩查询"), 5000));
		return home;
	}

	private boolean shows(String text) {
		// Pages fill from server responses after they open, so text checks poll for up to 5000 ms
		// instead of reading once.
		return driver.waitFor(() -> driver.text().contains(text), 5000);
	}

	@Test
	public void theHubOfPlatform0OpensItsPagesAndBackReturns() {
		HomeActivity home = services("20230001", "123456", false);
		// Joining the five tile labels with newlines lets one assert check both their texts and
		// their order.
		assertEquals("申请结果查询\n在学课程查询\n考勤查询\n考试信息查询\n成绩查询",
				String.join("\n", ((TextView) driver.find("server_1_tv")).getText(), ((TextView) driver.find("server_2_tv")).getText(),
						((TextView) driver.find("server_3_tv")).getText(), ((TextView) driver.find("server_4_tv")).getText(),
						((TextView) driver.find("server_5_tv")).getText()));
		driver.click("server_5_ly");
		// Tile 5 switches Home to the score fragment, and Back returns to the hub fragment. Both
		// are visible only through the static currentFragmentTag.
		assertEquals(home.getString(R.string.fg_server_score), HomeActivity.currentFragmentTag);
		driver.back();
		assertEquals(home.getString(R.string.fg_server), HomeActivity.currentFragmentTag);
		driver.click("server_4_ly");
		assertEquals(home.getString(R.string.fg_server_exam_info), HomeActivity.currentFragmentTag);
	}

	@Test
	public void theTilesOfPlatform1OpenTheTimetableAndTheSignInCounts() {
		// On platform 1 the same tile ids carry other labels and open other pages, so the ids
		// alone do not tell which page a tile opens.
		HomeActivity home = services("20230002", "654321", true);
		assertEquals("课表查询", ((TextView) driver.find("server_2_tv")).getText().toString());
		assertEquals("网络学习查询", ((TextView) driver.find("server_3_tv")).getText().toString());
		assertEquals("教学校历查询", ((TextView) driver.find("server_5_tv")).getText().toString());
		driver.click("server_2_ly");
		assertEquals(home.getString(R.string.fg_server_timetable), HomeActivity.currentFragmentTag);
		assertTrue(shows("周六 上午"));
		assertTrue(driver.text().contains("延安路校区 305"));
		driver.back();
		driver.click("server_3_ly");
		assertTrue(driver.waitFor(() -> driver.text().contains("主讲老师"), 5000));
		assertTrue(driver.pick("work_current_semester_lv", 0) instanceof SignActivity);
		// The counts arrive after SignActivity opens, so the effective count is polled before the
		// needed count is read once.
		assertTrue(driver.waitFor(() -> "3".equals(((TextView) driver.find("sign_effect_count_tv")).getText().toString()), 5000));
		assertEquals("8", ((TextView) driver.find("sign_need_count_tv")).getText().toString());
	}

	@Test
	public void theCalendarShowsTheSchoolCalendar() {
		services("20230002", "654321", true);
		driver.click("server_5_ly");
		ImageView calendar = (ImageView) driver.find("school_calendar_img");
		// The calendar image loads asynchronously, so the drawable is polled before its width is
		// read.
		assertTrue(driver.waitFor(() -> calendar.getDrawable() != null, 5000));
		assertEquals(120, calendar.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void scoresShowBothTermsAndAPendingEvaluationOpensIt() {
		services("20230001", "123456", false);
		driver.click("server_5_ly");
		assertTrue(shows("未评教"));
		assertTrue(driver.text().contains("86"));
		// Switching to the second indicator tab and back to the first shows that both terms load.
		// It also leaves the first tab's evaluate button visible for the click below.
		driver.click("ui_indicator_title2");
		assertTrue(shows("高等数学"));
		driver.click("ui_indicator_title1");
		assertTrue(driver.click("item_score_course_comment") instanceof CourseEvaluationActivity);
	}

	@Test
	public void attendanceOpensACoursesSignInRecord() {
		services("20230001", "123456", false);
		driver.click("server_3_ly");
		assertTrue(shows("主讲老师：王老师"));
		assertTrue(driver.pick("work_current_semester_lv", 0) instanceof SignActivity);
		assertTrue(shows("第二章 线性表"));
		assertTrue(driver.text().contains("您还需要签到3次"));
		// Row 0 of the attendance list must send its own ptcId with the work_detail request.
		assertEquals("p101", lastRequest("work_detail").getJSONObject("params").getString("ptcId"));
	}

	@Test
	public void attendanceOpensACoursesLearningRecord() {
		services("20230001", "123456", false);
		driver.click("server_3_ly");
		assertTrue(shows("主讲老师：赵老师"));
		// Rows of the same list open different activities, SignActivity for row 0 and
		// SignRecordActivity for row 1, so the row index decides the page.
		assertTrue(driver.pick("work_current_semester_lv", 1) instanceof SignRecordActivity);
		assertTrue(shows("进程与线程"));
		assertTrue(driver.text().contains("您还需要完成3个课件的学习"));
		assertTrue(driver.text().contains("学习中"));
	}

	@Test
	public void theProgramListsTheCourses() {
		services("20230001", "123456", false);
		driver.click("server_2_ly");
		assertTrue(shows("课程编号：CS102"));
		assertTrue(driver.text().contains("周助教"));
	}

	@Test
	public void theExamsListTheirTimeAndPlace() {
		services("20230001", "123456", false);
		driver.click("server_4_ly");
		assertTrue(shows("松江学习中心 201"));
		assertTrue(driver.text().contains("09:00-11:00"));
	}

	@Test
	public void theApplicationsListTheirResults() {
		services("20230001", "123456", false);
		driver.click("server_1_ly");
		assertTrue(shows("大学英语免考"));
		assertTrue(driver.text().contains("审核通过"));
		assertTrue(driver.text().contains("任务开始时间"));
	}

	private SuperScheduleActivity schedule() {
		services("20230001", "123456", false);
		// as the index page's entry does for a logged-in user
		SuperScheduleActivity schedule = (SuperScheduleActivity) driver.start(new Intent(driver.app(), SuperScheduleActivity.class), -1);
		// Waiting for the first notice title ensures the notice list is filled before any test
		// picks from it.
		assertTrue(shows("复习操作系统"));
		return schedule;
	}

	@Test
	public void aScheduleNoticeReadIsMarkedRead() {
		SuperScheduleActivity schedule = schedule();
		assertTrue(driver.pick("schedule_notice_list", 0) instanceof SuperScheduleNoticeActivity);
		assertEquals("期末考试安排通知", ((TextView) driver.find("notice_title_text")).getText().toString());
		driver.back();
		assertTrue(driver.waitFor(() -> driver.top() == schedule, 5000));
		// Opening a notice makes the server store isRead as "1" for this user's first item.
		assertEquals("1", server.data().getJSONObject("serverUsers").getJSONObject("20230001").getJSONObject("schedule")
				.getJSONArray("itemList").getJSONObject(0).getString("isRead"));
		// The list's own model is also updated, so the notice shows as read without a reload.
		assertTrue(((com.norrotix.model.SuperScheduleNoticeModel) ((android.widget.ListView) driver.find("schedule_notice_list"))
				.getAdapter().getItem(0)).isRead());
	}

	@Test
	public void aScheduleCellWrittenShowsOnTheGrid() {
		SuperScheduleActivity schedule = schedule();
		assertTrue(driver.click("schedule_cell_1_2") instanceof SuperScheduleArrangeActivity);
		driver.type("arrange_custom_content_text", "午休后背单词");
		// button_group_r/0 is the save button, whose label the empty-content test checks.
		driver.click("button_group_r/0");
		assertTrue(driver.waitFor(() -> driver.top() == schedule, 5000));
		// After saving, the schedule screen is on top again and the cell shows the new text
		// without a reload.
		assertEquals("午休后背单词", ((TextView) driver.find("schedule_cell_1_2")).getText().toString());
		JSONObject save = lastRequest("schedule_saveCustomContent").getJSONObject("params");
		// The save request must carry the date and tag of the clicked cell.
		assertEquals("2024-12-23", save.getString("scheduleDate"));
		assertEquals("1", save.getString("tag"));
	}

	@Test
	public void anEmptyScheduleContentIsRefused() {
		schedule();
		driver.click("schedule_cell_2_1");
		assertEquals("保存", ((TextView) driver.find("button_group_r/0")).getText().toString());
		driver.click("button_group_r/0");
		// Empty content is refused on the device: a toast appears and the arrange screen stays on
		// top.
		assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertTrue(driver.top() instanceof SuperScheduleArrangeActivity);
		// lastRequest gives null when no request of that name was recorded, so no save reached the
		// server.
		assertEquals(null, lastRequest("schedule_saveCustomContent"));
	}

	private void scan(String text) throws Exception {
		services("20230001", "123456", false);
		driver.click("tab_personal_layout");
		assertTrue(driver.click("qrcode_scan_iv") instanceof QrcodeScanActivity);
		// showQrCode hands the text to the scanner, which decodes it and opens the result page.
		assertTrue(driver.showQrCode(text) instanceof QrcodeScanResultActivity);
	}

	/** Leaves the scan screen, which stops its scan line and decode threads. */
	private void leaveScan() {
		// The first Back leaves the result page and the second leaves the scan screen, which ends
		// on Home.
		driver.back();
		driver.back();
		assertTrue(driver.top() instanceof HomeActivity);
	}

	@Test
	public void aKnownQrCodeIsCarriedOut() throws Exception {
		scan("apiFlag=sign&tokenId=t20241223&t=1703300000&lockStr=ab12cd");
		assertTrue(shows("签到成功：数据结构 第三章"));
		// The scan request carries the logged-in user's real name, taken from the login.
		assertEquals("张小明", lastRequest("qrCode_scan").getJSONObject("params").getString("trueName"));
		leaveScan();
	}

	@Test
	public void aQrCodeTheServerDoesNotKnowIsRefused() throws Exception {
		scan("token=lg7f3a&date=20241223&secret=wrong&type=login");
		assertTrue(shows("无效的二维码"));
		// A login-style code is still sent to the server, here under user_qrcodeScan, and the
		// refusal comes back from the server.
		assertNotNull(lastRequest("user_qrcodeScan"));
		assertFalse(driver.text().contains("电脑端登录已确认"));
		leaveScan();
	}
}
