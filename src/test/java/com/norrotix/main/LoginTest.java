/*
 * Exercises login, the restored session, the personal tab, avatar upload, logout, the app update
 * and a chat login conflict through Robolectric against a stub API server. Each test gets a fresh
 * server set up past the guide screen but launches HomeActivity itself, so a test can change
 * stored state or stub data before the first screen starts. fillLogin either goes through
 * driver.login or types both fields and clicks the button without agreeing. Assertions read the
 * UI, BaseApp's static fields, the app's SharedPreferences, the chat client's login state and the
 * requests the stub server recorded.
 */
package com.norrotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.norrotix.stubserver.StubApiServer;
import com.norrotix.upgrade.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Login, the session, the personal tab, logout and the update, against the stub API server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private final AppDriver driver = new AppDriver();
	private StubApiServer server;

	@Before
	public void setUp() {
		// Home is not launched here, so theNextStartRestoresTheSession and
		// aNewerVersionIsOfferedAndDownloaded can prepare state before launching it.
		server = AppTestSupport.setUpAfterGuide();
	}

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	private HomeActivity home() {
		return driver.launchHome();
	}

	private boolean requested(String functionCode) {
		// True once the stub server has recorded at least one request with that function code.
		return !server.requests(functionCode).isEmpty();
	}

	/**
	 * When agree is false, the agreement is left untouched, so the click shows how the screen
	 * handles a login without it.
	 */
	private Activity fillLogin(String loginId, String password, boolean agree) {
		if (agree) {
			return driver.login(loginId, password);
		}
		driver.type("lg_name_et", loginId);
		driver.type("lg_password_tv", password);
		return driver.click("lg_login_btn");
	}

	@Test
	public void loginFromThePersonalTabShowsTheProfile() {
		HomeActivity home = home();
		assertTrue(driver.click("tab_personal_layout") instanceof LoginActivity);

		fillLogin("20230001", "123456", true);
		// A successful login closes the login screen, leaving the same HomeActivity on top with
		// the personal fragment selected.
		assertTrue(driver.waitFor(() -> driver.top() == home, 5000));

		assertTrue(BaseApp.loggedIn);
		assertEquals(home.getString(R.string.fg_personal), HomeActivity.currentFragmentTag);
		// The profile fields fill in after the login reply, so the test waits for the study-site
		// field before comparing all three.
		assertTrue(driver.waitFor(() -> ((TextView) driver.find("personal_stu_site_tv")).length() > 0, 5000));
		assertEquals("张小明", ((TextView) driver.find("personal_user_name_tv")).getText().toString());
		assertEquals("上海松江学习中心", ((TextView) driver.find("personal_stu_site_tv")).getText().toString());
		assertEquals("20230001", ((TextView) driver.find("personal_stu_num_tv")).getText().toString());

		SharedPreferences prefs = driver.app().getSharedPreferences("app_sp", Context.MODE_PRIVATE);
		// The default passed here is true, so reading false shows that the app wrote IsLoginOut;
		// LoginId holds the id just used.
		assertFalse(prefs.getBoolean("IsLoginOut", true));
		assertEquals("20230001", prefs.getString("LoginId", ""));
		// The device-info report and the chat login both happen after the login, asynchronously,
		// hence the polls.
		assertTrue(driver.waitFor(() -> requested("user_deviceInfo"), 5000));
		assertTrue(driver.waitFor(() -> EMChat.getInstance().isLoggedIn(), 5000));

		// The login is signed over its expanded template, with the platform's key
		JSONObject login = server.requests("user_login").get(0);
		// The password travels as its MD5 hash. md5String is the MD5 of functionCode, loginId, the
		// hashed password and platformCodeKey, written as key=value pairs joined by & in that
		// order.
		String password = com.norrotix.util.Md5Util.md5("123456");
		assertEquals(password, login.getJSONObject("params").getString("password"));
		assertEquals(com.norrotix.util.Md5Util.md5("functionCode=user_login&loginId=20230001&password=" + password
				+ "&platformCodeKey=YOUR_WY_PLATFORM_KEY"), login.getJSONObject("params").getString("md5String"));
	}

	@Test
	public void thePlatformChoiceSignsTheLoginForThatPlatform() {
		home();
		driver.click("tab_personal_layout");
		driver.click("platform_tv");
		// Choosing this platform sets the label on the login screen, BaseApp.platform becomes 1
		// after the login, and the profile's education type follows that platform.
		driver.click("cjpt");
		assertEquals("成教平台", ((TextView) driver.find("platform_tv")).getText().toString());

		fillLogin("20230002", "654321", true);
		assertTrue(driver.waitFor(() -> BaseApp.loggedIn, 5000));
		assertEquals(1, BaseApp.platform);
		assertTrue(driver.waitFor(() -> "成人教育".equals(((TextView) driver.find("personal_stu_edutype_tv")).getText().toString()), 5000));
	}

	@Test
	public void thePrivacyLinkShowsThePolicyPage() throws Exception {
		home();
		driver.click("tab_personal_layout");
		// The privacy link opens a WebView on a bundled asset page, and the asset itself must
		// exist and be non-empty.
		Activity privacy = driver.click("lg_privacy_opener");
		assertTrue(privacy instanceof LoginPrivacyActivity);
		android.webkit.WebView page = privacy.findViewById(R.id.content);
		assertEquals("file:///android_asset/login/privacy.html", org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
		assertTrue(privacy.getAssets().open("login/privacy.html").available() > 0);
	}

	@Test
	public void loginErrorsAreShownAndKeepTheScreen() {
		home();
		driver.click("tab_personal_layout");

		// Without the agreement a toast appears and no user_login request reaches the server.
		fillLogin("20230001", "123456", false);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请阅读并同意"));
		assertFalse(requested("user_login"));

		fillLogin("20230001", "wrong", true);
		assertTrue(driver.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(driver.top() instanceof LoginActivity);
		assertFalse(BaseApp.loggedIn);

		// With the server stopped, the retry uses the fields still filled from the previous
		// attempt and fails at the network level. The wait here is longer than elsewhere.
		server.stop();
		driver.click("lg_login_btn");
		assertTrue(driver.waitFor(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()), 15000));
		assertTrue(driver.top() instanceof LoginActivity);
	}

	@Test
	public void theNextStartRestoresTheSession() {
		BaseApp app = BaseApp.getInstance();
		// Seeds what an earlier session would have stored. Platform 1 is saved and the static
		// field is then reset to 0, so the 1 seen after launch can only come from storage.
		app.saveRemindState(true);
		app.saveLoginOut(false);
		app.saveLoginId("20230002");
		BaseApp.platform = 1;
		app.savePlatform();
		BaseApp.platform = 0;
		// The stored user has no class field. The class name checked below must therefore come
		// from a profile request made after launch.
		app.saveCurrentUser("{\"studentName\":\"李小红\",\"studentPhotoLink\":\"\"}");

		home();
		assertTrue(BaseApp.loggedIn);
		assertEquals(1, BaseApp.platform);
		assertTrue(driver.waitFor(() -> requested("user_deviceInfo"), 5000));

		driver.click("tab_personal_layout");
		// With the restored session, the personal tab shows the profile inside HomeActivity
		// instead of opening the login screen.
		assertTrue(driver.top() instanceof HomeActivity);
		assertTrue(driver.waitFor(() -> "会计2201班".equals(((TextView) driver.find("personal_stu_banji_tv")).getText().toString()), 5000));
	}

	@Test
	public void avatarChangeUploadsTheCroppedImage() throws Exception {
		home();
		driver.click("tab_personal_layout");
		fillLogin("20230001", "123456", true);
		driver.waitFor(() -> driver.top() instanceof HomeActivity, 5000);

		driver.click("personal_head_image");
		driver.click("image_pick_from_locale");
		// pendingExternal gives the intent the app sent outside itself, here the gallery pick.
		Intent pick = driver.pendingExternal();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// Writes a real 300 by 200 PNG so that the app has a file it can decode and crop.
		File image = new File(driver.app().getCacheDir(), "picked.png");
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF2266AA);
		try (FileOutputStream out = new FileOutputStream(image)) {
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		driver.pickImage(image);
		// After the pick the app asks for a crop; driver.crop answers it, and that starts the
		// upload.
		assertEquals("com.android.camera.action.CROP", driver.pendingExternal().getAction());
		driver.crop();

		// Uploaded files are served under /files/upload/ with the login id and a dash as prefix.
		// The link stored on the server's user record, made absolute by server.url, must equal the
		// one the app keeps.
		String link = server.baseUrl() + "/files/upload/20230001-";
		assertTrue(driver.waitFor(() -> BaseApp.getInstance().getCurrentUser().getStudentPhotoLink().startsWith(link), 5000));
		assertEquals(BaseApp.getInstance().getCurrentUser().getStudentPhotoLink(),
				server.url(server.findUser("20230001", "dhwy").getJSONObject("profile").getString("studentPhotoLink")));
	}

	@Test
	public void logoutReturnsToLogin() {
		home();
		driver.click("tab_personal_layout");
		fillLogin("20230001", "123456", true);
		driver.waitFor(() -> driver.top() instanceof HomeActivity, 5000);

		assertTrue(driver.click("personal_login_out_btn") instanceof LoginActivity);
		assertFalse(BaseApp.loggedIn);
		assertTrue(BaseApp.getInstance().isLoginOut());
		assertTrue(driver.waitFor(() -> !EMChat.getInstance().isLoggedIn(), 5000));
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloaded() {
		// Raising the served version number before launch makes the version check offer an update,
		// shown as the tip on the more tab.
		server.data().getJSONObject("appVersion").put("appVersionNo", 2);
		HomeActivity home = home();
		assertTrue(driver.waitFor(home::isMoreTipShown, 5000));
		assertTrue(driver.find("tab_more_tip_tv").isShown());

		// Accepting the dialog starts UpdateService as the only recorded service. The poll accepts
		// either download outcome, but the length check then requires the stored APK to match the
		// served file.
		driver.dialogButton("positive");
		assertEquals(1, driver.services.size());
		assertTrue(driver.services.get(0).get() instanceof UpdateService);
		assertTrue(driver.waitFor(() -> driver.notifications().matches("(?s).*下载(失败|成功).*"), 10000));
		assertEquals(new File("stubs/server/files/apk/app.apk").length(), com.norrotix.upgrade.ApkStorage.apkFile.length());
	}

	@Test
	public void aLoginConflictLeadsBackToLogin() {
		home();
		driver.click("tab_personal_layout");
		fillLogin("20230001", "123456", true);
		assertTrue(driver.waitFor(() -> EMChat.getInstance().isLoggedIn(), 5000));

		// Firing a chat disconnect with this code logs the user out, keeps HomeActivity on top and
		// shows a dialog whose positive button opens LoginActivity.
		EMChatManager.getInstance().fireDisconnected(-1014);
		driver.settle();
		assertFalse(BaseApp.loggedIn);
		assertTrue(driver.top() instanceof HomeActivity);
		assertTrue(driver.dialogButton("positive") instanceof LoginActivity);
	}
}
