/*
 * Covers the clubs feature through Robolectric against a stub API server: the club list and join
 * applications, the group chat on the in-process chat service, and a club's members, notices,
 * albums and parties. Every test starts logged in, because setUp launches Home and logs in through
 * the personal tab, then waits for both HomeActivity and the chat client. clubs opens the list by
 * intent, and chat goes on from there into the first club's chat. AppTestSupport.postAsMember
 * writes into GROUP as another member, which drives incoming messages and notifications. The stub
 * server records joins, sign-ups and chat records for the tests to read back.
 */
package com.norrotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.norrotix.model.MassMemberOrderedModel;
import com.norrotix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The clubs and their group chat: the club list, joining, the chat on the in-process chat
 * service, and the club's members, notices, albums and parties, against the stub API server.
 */
@RunWith(RobolectricTestRunner.class)
public class MassTest {

	/**
	 * ME is the chat user id of the account that setUp logs in; GROUP is the chat group that
	 * postAsMember writes into and that the first club's chat shows.
	 */
	private static final String ME = "20230001_dhwy";
	private static final String GROUP = "group-m1";

	private final AppDriver driver = new AppDriver();
	private StubApiServer server;

	@Before
	public void setUp() {
		server = AppTestSupport.setUpAfterGuide();
		driver.launchHome();
		login();
	}

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	private void login() {
		driver.click("tab_personal_layout");
		driver.login("20230001", "123456");
		// Both conditions are needed: without the chat login, the chat tests would run with no
		// chat session.
		assertTrue(driver.waitFor(() -> driver.top() instanceof HomeActivity && EMChat.getInstance().isLoggedIn(), 5000));
	}

	/** The club list, opened as the index page opens it. */
	private Activity clubs() {
		// The list is opened by intent instead of from the index icon. getChildCount counts row
		// views on screen, which here equals the three clubs.
		driver.start(new Intent(driver.app(), MassRollShowActivity.class), -1);
		assertTrue(driver.waitFor(() -> ((AdapterView<?>) driver.find("mass_list_grid_view")).getChildCount() == 3, 5000));
		return driver.top();
	}

	/** The status button of the club list's row. */
	private TextView status(int row) {
		// getChildAt takes an on-screen index, which equals the row number only while the list is
		// scrolled to its top.
		return ((AdapterView<?>) driver.find("mass_list_grid_view")).getChildAt(row).findViewById(R.id.mass_status_btn);
	}

	private Activity chat() {
		clubs();
		// The click lands in the first club's row, a club already joined, so it opens the chat
		// instead of applying.
		assertTrue(driver.click("mass_list_grid_view/0/2") instanceof MassChatActivity);
		return driver.top();
	}

	private AdapterView<?> list(String id) {
		return (AdapterView<?>) driver.find(id);
	}

	private String rowText(AdapterView<?> list, int row, int id) {
		// Subtracting the first visible position turns an adapter position into an on-screen child
		// index, so row must be visible, for example the last row after the list has scrolled to
		// its end.
		return ((TextView) list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(id)).getText().toString();
	}

	@Test
	public void aMessageAwayFromItsChatIsNotifiedAndOpensTheChat() throws Exception {
		assertEquals(ME, EMChatManager.getInstance().getCurrentUser());
		// Sending the app to the background makes the incoming message arrive away from its chat,
		// so it becomes a notification.
		driver.home();
		AppTestSupport.postAsMember(GROUP, "20230102_dhwy", "今晚有人去东湖吗？");
		driver.settle();
		assertTrue(driver.notifications().startsWith("学习平台 | [摄影协会]:今晚有人去东湖吗？"));

		assertTrue(driver.openNotification() instanceof MassChatActivity);
		AdapterView<?> messages = ((MassChatActivity) driver.top()).getListView();
		assertTrue(driver.waitFor(() -> "李明".equals(rowText(messages, 0, R.id.from_user_tv)), 5000));
		assertEquals("今晚有人去东湖吗？", rowText(messages, 0, R.id.from_message_tv));
	}

	@Test
	public void theClubListShowsEachStateAndAnApplicationChangesTheRow() {
		clubs();
		assertEquals("摄影协会", rowText(list("mass_list_grid_view"), 0, R.id.mass_name_text));
		// The three rows show the three states in turn: joined, open to apply, and pending.
		assertEquals("进入社团", status(0).getText().toString());
		assertEquals("申请入社", status(1).getText().toString());
		assertEquals("待审核", status(2).getText().toString());

		// Applying from the second row sends one apply_joinMass request for that club, and the row
		// switches to pending.
		status(1).performClick();
		assertTrue(driver.waitFor(() -> "待审核".equals(status(1).getText().toString()), 5000));
		assertEquals("申请已提交，请等待社团审核", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("m2"), server.requests("apply_joinMass").stream().map(r -> r.getJSONObject("params").getString("massId")).collect(Collectors.toList()));

		// a pending application is not sent again
		status(1).performClick();
		driver.settle();
		assertEquals("申请已提交，当前处于待审核状态！", ShadowToast.getTextOfLatestToast());
		// The request count stays at one after the second click.
		assertEquals(1, server.requests("apply_joinMass").size());
	}

	@Test
	public void aJoinedClubsChatLoadsOlderMessagesSendsAndReceives() {
		for (int i = 1; i <= 12; i++) {
			AppTestSupport.postAsMember(GROUP, "20230102_dhwy", "消息" + i);
		}
		// the next login loads the newest ten of the stored messages
		driver.click("personal_login_out_btn");
		driver.back();
		login();
		MassChatActivity chat = (MassChatActivity) chat();
		AdapterView<?> messages = chat.getListView();
		// Of the twelve stored messages the newest ten are loaded, messages 3 to 12, so row 0
		// holds message 3 (12 - 10 + 1).
		assertEquals(10, messages.getCount());
		assertEquals("消息3", ((TextMessageBody) ((EMMessage) messages.getItemAtPosition(0)).getBody()).getMessage());

		// Pulling down loads the two older messages, which brings the list to all twelve.
		driver.swipe("mass_chat_list", "down");
		assertEquals(12, messages.getCount());

		driver.type("mass_message_text", "我也去");
		driver.click("mass_send_btn");
		// Right after sending, the last row is the outgoing message with its spinner showing.
		// Advancing 500 ms lets the send complete.
		View sending = messages.getChildAt(messages.getChildCount() - 1);
		assertEquals("我", ((TextView) sending.findViewById(R.id.to_user_tv)).getText().toString());
		assertEquals(View.VISIBLE, sending.findViewById(R.id.progress_sending).getVisibility());
		driver.advance(500);
		// A successful send is recorded once on the server, and the stored record joins the group,
		// the sender and the text.
		assertTrue(driver.waitFor(() -> server.requests("mass_addEaseMobMessage").size() == 1, 5000));
		View sent = messages.getChildAt(messages.getChildCount() - 1);
		assertEquals(View.GONE, sent.findViewById(R.id.progress_sending).getVisibility());
		assertEquals(View.GONE, sent.findViewById(R.id.deliver_status).getVisibility());
		JSONObject record = server.data().getJSONArray("massChatRecords").getJSONObject(0);
		assertEquals(GROUP + "|" + ME + "|我也去", record.getString("easeMobGroupId") + "|" + record.getString("easeMobUsername") + "|" + record.getString("messageContent"));

		// A reply from another member is appended as the last row, read through its adapter
		// position.
		AppTestSupport.postAsMember(GROUP, "20230104_dhwy", "好的，东湖见");
		assertTrue(driver.waitFor(() -> "王芳".equals(rowText(messages, messages.getCount() - 1, R.id.from_user_tv)), 5000));
		assertEquals("好的，东湖见", rowText(messages, messages.getCount() - 1, R.id.from_message_tv));
	}

	@Test
	public void aFailedSendIsMarkedAndNotRecorded() {
		MassChatActivity chat = (MassChatActivity) chat();
		// With the network marked unavailable, the send fails after 500 ms. The only row, row 0,
		// shows its failure mark, and no record reaches the server.
		EMChatManager.getInstance().setNetworkAvailable(false);
		driver.type("mass_message_text", "在吗");
		driver.click("mass_send_btn");
		driver.advance(500);
		assertEquals("消息发送失败，请检查网络", ShadowToast.getTextOfLatestToast());
		AdapterView<?> messages = chat.getListView();
		assertEquals(View.VISIBLE, messages.getChildAt(0).findViewById(R.id.deliver_status).getVisibility());
		assertTrue(server.requests("mass_addEaseMobMessage").isEmpty());
	}

	@Test
	public void groupInfoLeadsToMembersNoticesAlbumsAndAPartyJoin() {
		chat();
		assertTrue(driver.click("button_group_r/0") instanceof MassGroupInfoActivity);
		// The member count on the info page comes from the server and is polled until it shows.
		assertTrue(driver.waitFor(() -> "6人".equals(((TextView) driver.find("mass_member_count")).getText().toString()), 5000));

		// members: the admins first, then by pinyin; 李明 and 黎明 read alike and both stay
		assertTrue(driver.click("mass_member_arrow") instanceof MassGroupMemberActivity);
		AdapterView<?> members = list("mass_member_list_view");
		String names = "";
		// Each name is followed by a space, so the expected string ends with one too.
		for (int i = 0; i < members.getCount(); i++) {
			names += ((MassMemberOrderedModel) members.getItemAtPosition(i)).getMemberName() + " ";
		}
		assertEquals("赵老师 陈晨 李明 黎明 王芳 张小明 ", names);
		driver.back();

		// The notice list has two entries; the first opens its detail page.
		driver.click("mass_notice_view");
		assertTrue(driver.waitFor(() -> list("mass_notice_list_view").getChildCount() == 2, 5000));
		assertTrue(driver.pick("mass_notice_list_view", 0) instanceof MassGroupNoticeDetailActivity);
		assertEquals("周六早上八点在图书馆门口集合，请带好相机和学生证。", ((TextView) driver.find("mass_notice_content")).getText().toString());
		driver.back();
		// Two backs close the notice detail and then the notice list, returning to the group info
		// page.
		driver.back();

		driver.click("mass_photo_view");
		// One album is listed with its photo count. Its detail page lists two photos, and the
		// viewer starts on the first of the two.
		assertTrue(driver.waitFor(() -> list("mass_photo_grid_view").getChildCount() == 1, 5000));
		assertEquals("3张", rowText(list("mass_photo_grid_view"), 0, R.id.mass_album_count));
		assertTrue(driver.pick("mass_photo_grid_view", 0) instanceof MassGroupPhotoDetailActivity);
		assertTrue(driver.waitFor(() -> list("mass_album_photo_list_view").getChildCount() == 2, 5000));
		assertTrue(driver.click("mass_album_photo_image_view") instanceof PhotoSetViewActivity);
		assertEquals("1/2", ((TextView) driver.find("photo_page_text_view")).getText().toString());
		driver.back();
		driver.back();
		// Three backs close the viewer, the album and the album list.
		driver.back();

		driver.click("mass_party_view");
		assertTrue(driver.waitFor(() -> list("mass_party_list_view").getChildCount() == 1, 5000));
		assertTrue(driver.pick("mass_party_list_view", 0) instanceof MassGroupPartyDetailActivity);
		assertTrue(driver.waitFor(() -> list("mass_party_member_list_view").getChildCount() == 2, 5000));
		// Joining raises the count from 2 to 3 and puts the user at the top of the member list.
		// The party list shows the new count after going back.
		driver.click("mass_party_join_party");
		assertTrue(driver.waitFor(() -> "3".equals(((TextView) driver.find("mass_party_count")).getText().toString()), 5000));
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		assertEquals("张小明", rowText(list("mass_party_member_list_view"), 0, R.id.mass_party_member_name));
		driver.back();
		assertEquals("3", rowText(list("mass_party_list_view"), 0, R.id.mass_party_count));
	}

	@Test
	public void aSecondJoinOfAPartyIsRefusedByTheServer() {
		chat();
		driver.click("button_group_r/0");
		driver.click("mass_party_view");
		assertTrue(driver.waitFor(() -> list("mass_party_list_view").getChildCount() == 1, 5000));
		driver.pick("mass_party_list_view", 0);
		assertTrue(driver.waitFor(() -> list("mass_party_member_list_view").getChildCount() == 2, 5000));
		// meanwhile the user signed up on another device
		server.list("massParties").get(0).getJSONArray("signups").add(ME);

		// The server already lists ME, so it refuses the join: the screen keeps 2, and the
		// server's 3 comes only from the test's own entry.
		driver.click("mass_party_join_party");
		assertTrue(driver.waitFor(() -> "您已报名该活动，请勿重复报名".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals("2", ((TextView) driver.find("mass_party_count")).getText().toString());
		assertEquals(3, server.list("massParties").get(0).getJSONArray("signups").size());
	}
}
