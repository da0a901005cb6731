package com.norrotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.norrotix.stubserver.StubApiServer;
import com.norrotix.util.FileUtil;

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

	private static final String ME = "20230001_dhwy";
	private static final String GROUP = "group-m1";

	private final AppDriver driver = new AppDriver();
	private StubApiServer server;

	@Before
	public void setUp() {
		server = AppTestSupport.setUp();
		AppTestSupport.noNewVersion();
		BaseApp.getInstance().saveVersionCode(FileUtil.getVersionCode(driver.app()));
		driver.launch();
		driver.advance(1000);
		login();
	}

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	private void login() {
		driver.click("tab_personal_layout");
		driver.type("lg_name_et", "20230001");
		driver.type("lg_password_tv", "123456");
		driver.click("lg_privacy_trigger");
		driver.click("lg_login_btn");
		assertTrue(driver.waitFor(() -> driver.top() instanceof HomeActivity && EMChat.getInstance().isLoggedIn(), 5000));
	}

	/** The club list, opened as the index page opens it. */
	private Activity clubs() {
		driver.start(new Intent(driver.app(), MassRollShowActivity.class), -1);
		assertTrue(driver.waitFor(() -> ((AdapterView<?>) driver.find("mass_list_grid_view")).getChildCount() == 3, 5000));
		return driver.top();
	}

	/** The status button of the club list's row. */
	private TextView status(int row) {
		return ((AdapterView<?>) driver.find("mass_list_grid_view")).getChildAt(row).findViewById(R.id.mass_status_btn);
	}

	private Activity chat() {
		clubs();
		status(0).performClick();
		driver.settle();
		assertTrue(driver.top() instanceof MassChatActivity);
		return driver.top();
	}

	private AdapterView<?> list(String id) {
		return (AdapterView<?>) driver.find(id);
	}

	private List<JSONObject> requests(String functionCode) {
		return server.requests().stream().filter(r -> functionCode.equals(r.getString("functionCode")))
				.collect(Collectors.toList());
	}

	private String rowText(AdapterView<?> list, int row, int id) {
		return ((TextView) list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(id)).getText().toString();
	}

	@Test
	public void aMessageAwayFromItsChatIsNotifiedAndOpensTheChat() throws Exception {
		assertEquals(ME, EMChatManager.getInstance().getCurrentUser());
		driver.home();
		AppTestSupport.postAsMember(GROUP, "20230102_dhwy", "今晚有人去东湖吗？");
		driver.settle();
		assertTrue(driver.notifications().startsWith("学习平台 | [摄影协会]:今晚有人去东湖吗？"));

		assertTrue(driver.openNotification() instanceof MassChatActivity);
		AdapterView<?> messages = ((MassChatActivity) driver.top()).getListView();
		assertTrue(driver.waitFor(() -> "李明".equals(rowText(messages, 0, R.id.from_user_tv)), 5000));
		assertEquals("今晚有人去东湖吗？", rowText(messages, 0, R.id.from_message_tv));
	}
}
