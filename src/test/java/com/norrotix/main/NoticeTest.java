/*
 * Covers the notice tab through Robolectric against a stub API server: the overview with its
 * unread marks and the msg tab badge, announcements, education notices, message threads with
 * replies and new messages, and reminders. openNotices launches Home, opens the msg tab, can pick
 * a platform on the login screen, logs in and waits for the notice fragment in the same
 * HomeActivity. The home field it sets is what tag and badge read, so it must run first in each
 * test. Pages are told apart by HomeActivity.currentFragmentTag, and results are checked on the
 * UI, BaseApp's static lists and the stub server's stored lists and requests.
 */
package com.norrotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrotix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The notice tab: the overview and its unread marks, announcements, education notices, in-site
 * messages and reminders, against the stub API server.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	private final AppDriver driver = new AppDriver();
	private StubApiServer server;
	private HomeActivity home;

	@Before
	public void setUp() {
		// Home is not launched here; openNotices does it, so each test can choose its platform and
		// account first.
		server = AppTestSupport.setUpAfterGuide();
	}

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	/** Logs in from the msg tab (on the platform of that id, or the default), which then shows the notice overview. */
	private void openNotices(String platform, String loginId, String password) {
		home = driver.launchHome();
		driver.click("tab_msg_layout");
		if (platform != null) {
			driver.click("platform_tv");
			driver.click(platform);
		}
		driver.login(loginId, password);
		// The login must close and the notice fragment must be selected before a test goes on.
		assertTrue(driver.waitFor(() -> driver.top() == home && tag(R.string.fg_notice), 5000));
	}

	private boolean tag(int fg) {
		// Compares the tag's string resource with the static tag that HomeActivity sets for the
		// current fragment.
		return home.getString(fg).equals(HomeActivity.currentFragmentTag);
	}

	/** The count on the msg tab's badge, "" while it is hidden. */
	private String badge() {
		TextView badge = home.findViewById(R.id.tab_msg_num_tv);
		// isShown is also false while an ancestor is hidden; returning "" then lets tests compare
		// the badge as a string.
		return badge.isShown() ? badge.getText().toString() : "";
	}

	private String text(String id) {
		return ((TextView) driver.find(id)).getText().toString();
	}

	private boolean rows(String listId, int n) {
		// Counts row views on screen, not adapter items.
		return ((ListView) driver.find(listId)).getChildCount() == n;
	}

	private long requests(String functionCode) {
		return server.requests(functionCode).size();
	}

	@Test
	public void theOverviewMarksUnreadAndOpensEachPage() {
		openNotices(null, "20230001", "123456");
		// The counts arrive after the login, so the badge is polled; the reminder row shows its
		// own count.
		assertTrue(driver.waitFor(() -> "5".equals(badge()), 5000));
		assertEquals("2", text("notice_reminder_state_tv"));
		assertTrue(driver.find("notice_announces_state_tv").isShown());
		assertTrue(driver.find("notice_message_state_tv").isShown());

		// The two arrays are parallel: each overview row pairs with the fragment tag it opens.
		// After each back, the overview must be current again, with its rows visible.
		String[] rows = { "notice_announces_ly", "notice_edu_ly", "notice_message_ly", "notice_reminder_ly" };
		int[] pages = { R.string.fg_notice_announces, R.string.fg_notice_edu, R.string.fg_notice_message, R.string.fg_notice_reminder };
		for (int i = 0; i < rows.length; i++) {
			driver.click(rows[i]);
			assertTrue(tag(pages[i]));
			driver.back();
			assertTrue(tag(R.string.fg_notice));
			assertTrue(driver.find("notice_announces_ly").isShown());
		}
	}

	@Test
	public void theMsgTabCountsUnreadAndDropsAfterReading() {
		openNotices(null, "20230001", "123456");
		// 2 unread announcements, 1 message with unread records, 2 reminders
		assertTrue(driver.waitFor(() -> "5".equals(badge()), 5000));
		// The static lists hold every item, including the one read announcement, so the badge
		// counts unread items rather than list sizes.
		assertEquals(3, BaseApp.announces.size());
		assertEquals(2, BaseApp.messages.size());
		assertEquals(2, BaseApp.reminders.size());

		// reading the one message with unread records clears its mark
		driver.click("notice_message_ly");
		// Opening the thread loads its records. The test waits for both rows before two backs
		// close the detail and the message list.
		driver.pick("message_lv", 0);
		driver.waitFor(() -> rows("message_record_lv", 2), 5000);
		driver.back();
		driver.back();
		// The badge drops from 5 to 4 once the one unread message is read, and only that row loses
		// its mark.
		assertTrue(driver.waitFor(() -> "4".equals(badge()), 5000));
		assertFalse(home.findViewById(R.id.notice_message_state_tv).isShown());
		assertTrue(driver.find("notice_announces_state_tv").isShown());
	}

	@Test
	public void anAnnouncementOpensAndIsMarkedRead() {
		openNotices(null, "20230001", "123456");
		driver.waitFor(() -> "5".equals(badge()), 5000);
		driver.click("notice_announces_ly");
		// The list is checked without waiting: three rows, the first row's title, and its read
		// mark.
		assertTrue(rows("announces_lv", 3));
		assertEquals("高等数学期末考试安排", text("it_announces_title_tv"));
		assertTrue(driver.find("it_announces_read_tv").isShown());

		// The detail page loads its date, title and HTML body, and the server then lists the user
		// in that notice's readBy.
		Activity detail = driver.pick("announces_lv", 0);
		assertTrue(detail instanceof AnnouncesDetailActivity);
		assertTrue(driver.waitFor(() -> "2026-12-10".equals(text("announces_time_tv")), 5000));
		assertEquals("高等数学期末考试安排", text("announces_title_tv"));
		WebView note = (WebView) driver.find("announces_content_tv");
		assertTrue(Shadows.shadowOf(note).getLastLoadDataWithBaseURL().data.contains("12月28日"));
		assertTrue(server.list("noticeInforms").get(0).getJSONArray("readBy").contains("20230001"));
	}

	@Test
	public void platformOneAnnouncementsComeFromTheInformList() {
		// On this platform the message row is hidden, and announcements come from a two-entry
		// inform list.
		openNotices("cjpt", "20230002", "654321");
		assertFalse(home.findViewById(R.id.notice_message_ly).isShown());
		driver.click("notice_announces_ly");
		assertTrue(driver.waitFor(() -> rows("announces_lv", 2), 5000));
		assertEquals("2027年春季学期成人教育报名通知", text("it_announces_title_tv"));

		driver.pick("announces_lv", 1);
		assertTrue(driver.waitFor(() -> "成人学位英语考试报名".equals(text("announces_title_tv")), 5000));
		assertEquals("2026-11-20", text("announces_time_tv"));
	}

	@Test
	public void anEducationNoticeOpensItsDetail() {
		openNotices(null, "20230001", "123456");
		driver.click("notice_edu_ly");
		assertTrue(driver.waitFor(() -> rows("edu_lv", 2), 5000));

		// The second education notice opens its detail page, which fills its title and time from
		// the server.
		assertTrue(driver.pick("edu_lv", 1) instanceof EduDetailActivity);
		assertTrue(driver.waitFor(() -> "毕业论文开题报告提交".equals(text("edu_title_tv")), 5000));
		assertEquals("2026-11-15", text("edu_time_tv"));
	}

	@Test
	public void aMessageThreadTakesAReply() {
		openNotices(null, "20230001", "123456");
		driver.waitFor(() -> "5".equals(badge()), 5000);
		driver.click("notice_message_ly");
		// The thread holds two records; a reply adds a third, clears the input, and is stored on
		// the server as record 2 with messageType "me".
		assertTrue(driver.pick("message_lv", 0) instanceof MessageDetailActivity);
		assertTrue(driver.waitFor(() -> rows("message_record_lv", 2), 5000));

		driver.type("message_et", "谢谢老师，我明白了");
		driver.click("send_btn");
		assertTrue(driver.waitFor(() -> rows("message_record_lv", 3), 5000));
		assertEquals("", text("message_et"));
		JSONObject reply = server.list("noticeMessages").get(0).getJSONArray("records").getJSONObject(2);
		assertEquals("谢谢老师，我明白了", reply.getString("note"));
		assertEquals("me", reply.getString("messageType"));
	}

	@Test
	public void anEmptyReplyIsRefused() {
		openNotices(null, "20230001", "123456");
		driver.waitFor(() -> "5".equals(badge()), 5000);
		driver.click("notice_message_ly");
		driver.pick("message_lv", 1);
		// An empty reply is refused with a toast and no message_reply request.
		driver.click("send_btn");
		assertEquals("回复信息不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, requests("message_reply"));
	}

	@Test
	public void aNewMessageIsSentFromThePlusButtonAndListed() {
		openNotices(null, "20230001", "123456");
		driver.click("notice_message_ly");
		// After sending, the app returns to HomeActivity, whose message list now has three rows
		// with the new message first. Its thread holds one record, the sent text.
		assertTrue(driver.click("ui_title_plus_btn") instanceof MessageEditActivity);
		driver.type("send_to_et", "申请缓考");
		driver.type("send_note_et", "因病申请高等数学缓考。");
		driver.click("send_btn");

		assertTrue(driver.waitFor(() -> driver.top() == home && rows("message_lv", 3), 5000));
		assertEquals("站内信发送成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("申请缓考", text("it_message_title_tv"));
		driver.pick("message_lv", 0);
		assertTrue(driver.waitFor(() -> rows("message_record_lv", 1), 5000));
		assertEquals("因病申请高等数学缓考。", text("it_message_content"));
	}

	@Test
	public void remindersAreListed() {
		openNotices(null, "20230001", "123456");
		driver.click("notice_reminder_ly");
		// Reminders are fetched when the page opens, so the two rows are polled.
		assertTrue(driver.waitFor(() -> rows("reminder_lv", 2), 5000));
		assertEquals("你有2门课程的作业还未提交", text("it_reminder_title_tv"));
	}

	@Test
	public void aFailedRequestShowsTheFailure() {
		openNotices(null, "20230001", "123456");
		// The server stops after the login, so the education page's request fails; the page shows
		// its loading-failure text and a network-failure toast, with a longer wait than elsewhere.
		server.stop();
		driver.click("notice_edu_ly");
		assertTrue(driver.waitFor(() -> driver.text().contains(home.getString(R.string.loading_failure)), 15000));
		assertEquals(home.getString(R.string.net_failure), ShadowToast.getTextOfLatestToast());
	}
}
