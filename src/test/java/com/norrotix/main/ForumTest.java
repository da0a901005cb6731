/*
 * Drives the forum and shared-notes screens through Robolectric against the stub API server,
 * starting each screen by an explicit Intent after launching home and, when asked, logging in.
 * Lists are pull-to-refresh views, so helpers unwrap the inner ListView, wait for an exact row
 * count, and swipe until the server records a new request. Rows are found by walking the top
 * activity's view tree for a title view with the given text and taking its parent, whose count
 * views are then read. Assertions combine toasts, the view tree, and the requests and data the
 * stub server recorded.
 */
package com.norrotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrotix.adapter.ChatReplyAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrotix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The class forum and the shared notes, reached as the index page starts them, against the stub
 * API server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	private final AppDriver driver = new AppDriver();
	private StubApiServer server;

	@Before
	public void setUp() {
		server = AppTestSupport.setUpAfterGuide();
	}

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	/** Logs in through the personal tab, then opens the screen as the index page's entry does. */
	private Activity open(Class<? extends Activity> screen, boolean login) {
		driver.launchHome();
		if (login) {
			driver.click("tab_personal_layout");
			driver.login("20230001", "123456");
			// Only the top activity's type is awaited before the screen starts.
			assertTrue(driver.waitFor(() -> driver.top() instanceof HomeActivity, 5000));
		}
		return driver.start(new Intent(driver.app(), screen), -1);
	}

	private ListView list(String idName) {
		// The id names the PullToRefreshListView wrapper, while the rows live in its refreshable
		// inner ListView.
		return ((PullToRefreshListView) driver.find(idName)).getRefreshableView();
	}

	private boolean rows(String idName, int count) {
		// The count must be exact, not a minimum: a page loaded twice, or not at all, fails the
		// wait after five seconds.
		return driver.waitFor(() -> list(idName).getAdapter().getCount() == count, 5000);
	}

	/** Swipes the list down or up (on past its end) until it asks the server for a page. */
	private void pull(String idName, String direction) {
		// The request count before swiping is the baseline; swiping stops as soon as any new
		// request is recorded, and after five swipes with none the method returns silently, so the
		// next assertion fails instead.
		int before = server.requests().size();
		for (int i = 0; i < 5 && server.requests().size() == before; i++) {
			driver.swipe(idName, direction);
		}
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The list row (or post header) that shows this title. */
	private View row(String title) {
		// The search starts at the top activity's decor view, and the title's parent is returned
		// as the row, which requires the title to be a direct child of its row layout.
		View found = findTitle(driver.top().getWindow().getDecorView(), title);
		assertTrue("no row " + title, found != null);
		return (View) found.getParent();
	}

	private static View findTitle(View view, String title) {
		// Depth-first in child order, so the first matching title in the view tree wins; a view
		// with the title id is cast to TextView.
		if (view.getId() == R.id.chat_title_text_view && title.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findTitle(((ViewGroup) view).getChildAt(i), title);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theForumListsEachCategoryAndPagesBothWays() {
		open(FingertipChatActivity.class, true);
		// The first page holds five rows, and the first title view found is the first row's.
		assertTrue(rows("fingertip_chat_list", 5));
		assertEquals("校园秋景随拍", ((TextView) driver.find("chat_title_text_view")).getText().toString());

		// Pulling up past the end loads the next page, adding two rows for seven.
		pull("fingertip_chat_list", "up");
		assertTrue(rows("fingertip_chat_list", 7));
		// A further pull up finds nothing more and a toast says so; a pull down to refresh also
		// reports nothing new.
		pull("fingertip_chat_list", "up");
		assertTrue(driver.waitFor(() -> "没有可加载的数据！".equals(toast()), 5000));
		pull("fingertip_chat_list", "down");
		assertTrue(driver.waitFor(() -> "没有可刷新的数据！".equals(toast()), 5000));

		// The fifth select_record request, index 4, is the new category's, after the first page,
		// the next page, the empty page and the refresh, and it must carry recordType 1.
		driver.click("tab_for_shwx");
		assertTrue(driver.waitFor(() -> driver.text().contains("分享一个记单词的方法"), 5000));
		assertEquals("1", server.requests("select_record").get(4).getJSONObject("params").getString("recordType"));
	}

	@Test
	public void aPraiseFromTheListCountsOnceAndASecondIsRefused() {
		open(FingertipChatActivity.class, true);
		assertTrue(rows("fingertip_chat_list", 5));
		// Looking the row up by title reads the count again from the current view tree on each
		// call.
		assertEquals("1", text(row("校园秋景随拍"), R.id.user_praise_count));

		// The first praise icon found is clicked, and once the success toast shows the count goes
		// from 1 to 2.
		driver.click("user_praise_view");
		assertTrue(driver.waitFor(() -> "点赞成功".equals(toast()), 5000));
		assertEquals("2", text(row("校园秋景随拍"), R.id.user_praise_count));

		// A second praise is refused and the count stays at 2.
		driver.click("user_praise_view");
		assertTrue(driver.waitFor(() -> "您已经赞过了".equals(toast()), 5000));
		assertEquals("2", text(row("校园秋景随拍"), R.id.user_praise_count));
	}

	@Test
	public void loggedOutPraiseAndCommentAreRefused() {
		open(FingertipChatActivity.class, false);
		assertTrue(rows("fingertip_chat_list", 5));
		driver.click("user_praise_view");
		// Without login, praise is refused at once with a toast, so no wait is needed.
		assertEquals("请先登录！", toast());

		driver.pick("fingertip_chat_list", 0);
		assertTrue(driver.top() instanceof FingertipChatReplyActivity);
		// The reply button also shows a toast and stays on the post screen instead of opening the
		// editor, and no praise request was sent.
		driver.click("user_reply_button");
		assertEquals("请先登录！", toast());
		assertTrue(driver.top() instanceof FingertipChatReplyActivity);
		assertTrue(server.requests("praise_record").isEmpty());
	}

	@Test
	public void aPostPagesItsRepliesAndGivesItsCountsBack() {
		open(FingertipChatActivity.class, true);
		assertTrue(rows("fingertip_chat_list", 5));
		driver.pick("fingertip_chat_list", 0);
		// A post opens with six rows and the first reply content found is checked; pulling up then
		// loads two more for eight.
		assertTrue(rows("fingertip_chat_reply_list", 6));
		assertEquals("周末见", ((TextView) driver.find("reply_content_text_view")).getText().toString());
		pull("fingertip_chat_reply_list", "up");
		assertTrue(rows("fingertip_chat_reply_list", 8));

		driver.click("user_praise_button");
		assertTrue(driver.waitFor(() -> "点赞成功".equals(toast()), 5000));
		// The post's own counts sit in the adapter's header view, reached through
		// ChatReplyAdapter.getHeaderView.
		assertEquals("2", text(((ChatReplyAdapter) list("fingertip_chat_reply_list").getAdapter()).getHeaderView(), R.id.user_praise_count));

		// Back returns the list screen, and its row must show the praise given inside the post.
		assertTrue(driver.click("ui_title_back_btn") instanceof FingertipChatActivity);
		assertEquals("2", text(row("校园秋景随拍"), R.id.user_praise_count));
	}

	@Test
	public void aCommentShowsInThePostAndInTheRowPreview() {
		open(FingertipChatActivity.class, true);
		assertTrue(rows("fingertip_chat_list", 5));
		driver.pick("fingertip_chat_list", 0);
		assertTrue(rows("fingertip_chat_reply_list", 6));
		assertTrue(driver.click("user_reply_button") instanceof FingertipChatReplyInfoActivity);
		driver.type("reply_info_text", "明年再去拍");
		// button_group_r/0 is clicked to submit the comment.
		driver.click("button_group_r/0");

		assertTrue(driver.waitFor(() -> driver.top() instanceof FingertipChatReplyActivity, 5000));
		// After the submit the post screen has seven rows instead of six, the new comment is the
		// first reply content found, and the header's reply count reads 8.
		assertTrue(rows("fingertip_chat_reply_list", 7));
		assertEquals("明年再去拍", ((TextView) driver.find("reply_content_text_view")).getText().toString());
		assertEquals("8", text(row("校园秋景随拍"), R.id.user_reply_count));

		driver.click("ui_title_back_btn");
		View row = row("校园秋景随拍");
		// Back on the list, the row's count and its inline preview list show the new comment,
		// prefixed with the poster's name and a full-width colon.
		assertEquals("8", text(row, R.id.user_reply_count));
		ListView preview = (ListView) row.findViewById(R.id.chat_reply_list_view);
		assertEquals("张小明：明年再去拍", ((TextView) preview.getChildAt(0)).getText().toString());
	}

	@Test
	public void anEmptyCommentIsRefused() {
		open(FingertipChatActivity.class, true);
		assertTrue(rows("fingertip_chat_list", 5));
		driver.pick("fingertip_chat_list", 0);
		driver.click("user_reply_button");
		// Submitting empty text is refused locally: a toast, the editor stays on top, and no
		// comment request is sent.
		driver.click("button_group_r/0");
		assertEquals("评论内容不能为空！", toast());
		assertTrue(driver.top() instanceof FingertipChatReplyInfoActivity);
		assertTrue(server.requests("comment_record").isEmpty());
	}

	@Test
	public void aPostsImagesOpenInThePhotoViewer() {
		open(FingertipChatActivity.class, true);
		assertTrue(rows("fingertip_chat_list", 5));
		// driver.pick returns the activity on top; picking the second image opens the viewer at
		// page 2 of 3.
		assertTrue(driver.pick("chat_image_grid_view", 1) instanceof PhotoSetViewActivity);
		assertEquals("2/3", ((TextView) driver.find("photo_page_text_view")).getText().toString());
		// A left swipe moves forward one page.
		driver.swipe("photo_set_view_pager", "left");
		assertEquals("3/3", ((TextView) driver.find("photo_page_text_view")).getText().toString());
		ViewGroup pager = (ViewGroup) driver.find("photo_set_view_pager");
		// Every page the pager holds must have a drawable, meaning its image has loaded from the
		// stub server.
		assertTrue(driver.waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (((ImageView) pager.getChildAt(i)).getDrawable() == null) {
					return false;
				}
			}
			return true;
		}, 5000));
		// A tap closes the viewer, and one second of clock time passes before the list screen is
		// expected on top.
		driver.tap("photo_set_view_pager");
		driver.advance(1000);
		assertTrue(driver.top() instanceof FingertipChatActivity);
	}

	@Test
	public void aNewPostTakesImagesFromTheGalleryAndTheCamera() throws Exception {
		open(FingertipChatActivity.class, true);
		assertTrue(rows("fingertip_chat_list", 5));
		driver.click("tab_for_wxwx");
		assertTrue(driver.waitFor(() -> driver.text().contains("我的一天"), 5000));
		driver.click("ui_title_plus_btn");
		assertTrue(driver.click("fingertip_chat_class_for_wxwx") instanceof FingertipChatCreateActivity);
		driver.type("fingertip_chat_title", "运动会");
		driver.type("fingertip_chat_content", "今天的接力赛");
		// Three images are added, two from the gallery and one from the camera, each through the
		// pick view and a source choice.
		driver.click("chat_image_pick_view");
		driver.click("image_pick_from_locale");
		driver.pickImage(new File("stubs/server/files/forum/p1.png"));
		driver.click("chat_image_pick_view");
		driver.click("image_pick_from_camera");
		driver.camera(new File("stubs/server/files/forum/p2.png"));
		driver.click("chat_image_pick_view");
		driver.click("image_pick_from_locale");
		driver.pickImage(new File("stubs/server/files/forum/p3.png"));
		GridView grid = (GridView) driver.find("chat_image_pick_grid_view");
		// After the three adds the grid adapter reports four items, and one remove click brings it
		// to three.
		assertEquals(4, grid.getAdapter().getCount());
		driver.click("chat_image_remove_view");
		assertEquals(3, grid.getAdapter().getCount());

		driver.click("button_group_r/0");
		assertTrue(driver.waitFor(() -> driver.top() instanceof FingertipChatActivity && driver.text().contains("运动会"), 5000));
		GridView images = (GridView) row("运动会").findViewById(R.id.chat_image_grid_view);
		// The new post shows two images, the three added less the one removed, and the server
		// stores two.
		assertEquals(2, images.getAdapter().getCount());
		JSONObject params = server.requests("add_record").get(0).getJSONObject("params");
		// Posts in this category carry recordType 2.
		assertEquals("2", params.getString("recordType"));
		assertEquals(2, server.data().getJSONArray("forumRecords").getJSONObject(0).getJSONArray("images").size());
	}

	@Test
	public void theShareIconIsNotThereYet() {
		open(FingertipChatActivity.class, false);
		assertTrue(rows("fingertip_chat_list", 5));
		driver.click("user_share_view");
		// Even logged out, the share icon only shows the app's coming_soon string.
		assertEquals(driver.app().getString(R.string.coming_soon), toast());
	}

	@Test
	public void sharedNotesPageAndTheirHeadlinesFollowBack() {
		open(BaskBadWrittenActivity.class, true);
		assertTrue(driver.waitFor(() -> driver.text().contains("数据结构第七章笔记"), 5000));
		// The headline icon loads asynchronously, so its drawable is awaited.
		assertTrue(driver.waitFor(() -> ((ImageView) driver.find("bask_icon_image")).getDrawable() != null, 5000));
		// The second notes entry opens a list screen with the forum's list id, paging and praise.
		assertTrue(driver.pick("bask_bad_written_list", 1) instanceof BaskBadWrittenInfoActivity);
		assertTrue(rows("fingertip_chat_list", 5));
		pull("fingertip_chat_list", "up");
		assertTrue(rows("fingertip_chat_list", 7));
		driver.click("user_praise_view");
		assertTrue(driver.waitFor(() -> "点赞成功".equals(toast()), 5000));

		assertTrue(driver.click("ui_title_plus_btn") instanceof FingertipChatCreateActivity);
		driver.type("fingertip_chat_title", "数据结构第八章笔记");
		driver.type("fingertip_chat_content", "图的遍历");
		driver.click("button_group_r/0");
		// Creating a note returns to the notes list, which grows to eight rows, and the add
		// request carries recordType 5.
		assertTrue(driver.waitFor(() -> driver.top() instanceof BaskBadWrittenInfoActivity, 5000));
		assertTrue(rows("fingertip_chat_list", 8));
		assertEquals("5", server.requests("add_record").get(0).getJSONObject("params").getString("recordType"));

		assertTrue(driver.click("ui_title_back_btn") instanceof BaskBadWrittenActivity);
		// Back on the headlines, the entry at position 1 shows the new note's title.
		View notes = ((ListView) driver.find("bask_bad_written_list")).getChildAt(1);
		assertEquals("数据结构第八章笔记", text(notes, R.id.bask_news_one_text));
	}
}
