package com.norrotix.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as a user's hand would: it keeps the activity stack, starts what
 * the app starts (activities and services), finishes what the app finishes and passes results
 * back. Used by the tests and by AppLauncher.
 */
public class AppDriver {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Integer> requestCodes = new ArrayList<>();
	public final List<ServiceController<? extends Service>> services = new ArrayList<>();

	/** Activities of other apps (camera, gallery, crop) the app started and that wait for an answer. */
	private final List<Intent> external = new ArrayList<>();
	private final List<Integer> externalRequestCodes = new ArrayList<>();

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher activity. */
	/** Launches the app after its first start: the welcome screen's delay runs out and Home is on top. */
	public HomeActivity launchHome() {
		launch();
		advance(1000);
		return (HomeActivity) top();
	}

	/** Fills the login screen, agrees to the privacy policy and presses the login button. */
	public Activity login(String loginId, String password) {
		type("lg_name_et", loginId);
		type("lg_password_tv", password);
		click("lg_privacy_trigger");
		return click("lg_login_btn");
	}

	public Activity launch() {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(intent, -1);
	}

	public Activity start(Intent intent, int requestCode) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
				for (int i = stack.size() - 1; i >= 0; i--) {
					if (stack.get(i).get().getClass() == cls) {
						while (stack.size() > i + 1) {
							pop();
						}
						stack.get(i).newIntent(intent);
						return settle();
					}
				}
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
			stack.add(controller);
			requestCodes.add(requestCode);
			return settle();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	private void pop() {
		finishAt(stack.size() - 1);
	}

	/** Destroys the activity at that place of the stack; one that was on top hands its result down. */
	private void finishAt(int index) {
		boolean wasTop = index == stack.size() - 1;
		ActivityController<? extends Activity> controller = stack.remove(index);
		int requestCode = requestCodes.remove(index);
		ShadowActivity shadow = shadowOf(controller.get());
		if (wasTop) {
			controller.pause();
		}
		controller.stop().destroy();
		if (!wasTop || stack.isEmpty()) {
			return;
		}
		if (requestCode >= 0) {
			shadowOf(top()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
			stack.get(stack.size() - 1).resume();
		} else {
			stack.get(stack.size() - 1).restart().resume();
		}
	}

	/** Idles the main looper, then follows the activities and services the app started or finished. */
	public Activity settle() {
		for (int round = 0; round < 20; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			AppTestSupport.decodeVideos();
			boolean changed = false;
			Intent next;
			while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
				int requestCode = -1;
				Activity top = top();
				if (top != null) {
					ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
					if (forResult != null && forResult.intent.filterEquals(next)) {
						shadowOf(top).getNextStartedActivityForResult();
						requestCode = forResult.requestCode;
					}
				}
				if (next.getComponent() == null) {
					external.add(next);
					externalRequestCodes.add(requestCode);
				} else {
					start(next, requestCode);
				}
				changed = true;
			}
			while ((next = shadowOf(app()).getNextStartedService()) != null) {
				startService(next);
				changed = true;
			}
			changed |= rotate();
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) {
					finishAt(i);
					changed = true;
					break;
				}
			}
			if (!changed) {
				break;
			}
		}
		return top();
	}

	/** The device turns the screen when the top activity asks for landscape or portrait. */
	private boolean rotate() {
		if (stack.isEmpty()) {
			return false;
		}
		int requested = top().getRequestedOrientation();
		String turn = requested == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "land"
				: requested == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "port" : null;
		if (turn == null || top().getResources().getConfiguration().orientation == (turn.equals("land")
				? android.content.res.Configuration.ORIENTATION_LANDSCAPE : android.content.res.Configuration.ORIENTATION_PORTRAIT)) {
			return false;
		}
		RuntimeEnvironment.setQualifiers("+" + turn);
		stack.get(stack.size() - 1).configurationChange();
		return true;
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		try {
			ComponentName component = intent.getComponent();
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(component.getClassName());
			ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
			services.add(controller);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The newest activity of another app that waits for an answer, or null. */
	public Intent pendingExternal() {
		return external.isEmpty() ? null : external.get(external.size() - 1);
	}

	/** Answers the newest activity of another app as that app would, with a result for the requester. */
	public Activity answerExternal(int resultCode, Intent data) {
		external.remove(external.size() - 1);
		int requestCode = externalRequestCodes.remove(externalRequestCodes.size() - 1);
		if (requestCode >= 0) {
			shadowOf(top()).callOnActivityResult(requestCode, resultCode, data);
		}
		return settle();
	}

	/** The gallery: the user picks the image file. */
	public Activity pickImage(File file) {
		return answerExternal(Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
	}

	/** The camera: the shot is that image file, written where the app asked (MediaStore.EXTRA_OUTPUT). */
	public Activity camera(File shot) throws java.io.IOException {
		android.net.Uri output = pendingExternal().getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		java.nio.file.Files.copy(shot.toPath(), new File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return answerExternal(Activity.RESULT_OK, null);
	}

	/** The crop screen: returns the picked image scaled to outputX x outputY in the "data" extra. */
	public Activity crop() {
		Intent request = pendingExternal();
		Bitmap picked = android.graphics.BitmapFactory.decodeFile(request.getData().getPath());
		Bitmap cropped = Bitmap.createScaledBitmap(picked, request.getIntExtra("outputX", 100),
				request.getIntExtra("outputY", 100), true);
		return answerExternal(Activity.RESULT_OK, new Intent().putExtra("data", cropped));
	}

	/** Clicks a button of the dialog on screen: "positive" or "negative". */
	public Activity dialogButton(String which) {
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton("positive".equals(which) ? android.content.DialogInterface.BUTTON_POSITIVE
				: android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		return settle();
	}

	/** Title, text and the texts of the custom view of every notification the app shows. */
	public String notifications() {
		StringBuilder out = new StringBuilder();
		android.app.NotificationManager manager = (android.app.NotificationManager) app()
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		for (android.app.Notification notification : shadowOf(manager).getAllNotifications()) {
			CharSequence title = notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
			CharSequence text = notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
			out.append(title == null ? "" : title).append(" | ").append(text == null ? "" : text);
			if (notification.contentView != null) {
				StringBuilder views = new StringBuilder();
				collectText(notification.contentView.apply(app(), null), views, false);
				out.append(" | ").append(views.toString().trim().replace('\n', ' '));
			}
			out.append('\n');
		}
		return out.toString();
	}

	/** Waits, idling the main looper, until the condition holds or the time runs out. */
	public boolean waitFor(BooleanSupplier done, long millis) {
		long deadline = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			settle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		settle();
		return done.getAsBoolean();
	}

	/** Lets the app's own delays run (Handler.postDelayed). */
	public void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
		settle();
	}

	/** The windows on screen, the topmost last: activities, dialogs and popups. */
	@SuppressWarnings("unchecked")
	public List<View> windows() {
		Object global = org.robolectric.util.ReflectionHelpers.callStaticMethod(
				org.robolectric.util.ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
		List<View> views = new ArrayList<>();
		for (View view : (List<View>) org.robolectric.util.ReflectionHelpers.getField(global, "mViews")) {
			if (view.isShown()) {
				views.add(view);
			}
		}
		return views;
	}

	/** The window a user sees on top. */
	public View screen() {
		List<View> windows = windows();
		return windows.isEmpty() ? top().getWindow().getDecorView() : windows.get(windows.size() - 1);
	}

	public View find(String idName) {
		// "ID/N/M": child M of child N of that view, for a view without an id (a title bar button, a row's button)
		if (idName.contains("/")) {
			String[] path = idName.split("/");
			View view = find(path[0]);
			for (int i = 1; i < path.length; i++) {
				view = ((ViewGroup) view).getChildAt(Integer.parseInt(path[i]));
			}
			return view;
		}
		int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
		if (id == 0) {
			throw new IllegalArgumentException("no id " + idName);
		}
		View view = null;
		List<View> windows = windows();
		for (int i = windows.size() - 1; i >= 0 && view == null; i--) {
			view = find(windows.get(i), id);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view #" + idName + " on screen");
		}
		return view;
	}

	private static View find(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public Activity click(String idName) {
		find(idName).performClick();
		return settle();
	}

	/** Scrolls a list until item N is its first row. */
	public Activity scroll(String idName, int position) {
		((android.widget.AbsListView) find(idName)).setSelection(position);
		return settle();
	}

	public Activity type(String idName, String text) {
		((TextView) find(idName)).setText(text);
		return settle();
	}

	public Activity pick(String idName, int position) {
		View found = find(idName);
		// a pull-to-refresh list: its inner list
		AdapterView<?> list = (AdapterView<?>) (found instanceof com.handmark.pulltorefresh.library.PullToRefreshBase
				? ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) found).getRefreshableView() : found);
		View item = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(item, position, list.getItemIdAtPosition(position));
		return settle();
	}

	/** A touch that does not move. */
	public Activity tap(String idName) {
		View view = find(idName);
		touch(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() / 2f, view.getHeight() / 2f);
		return settle();
	}

	/** A finger drag across the view: "left" moves the content to the left (next page), "down" pulls it down, "up" pushes it up. */
	public Activity swipe(String idName, String direction) {
		View view = find(idName);
		float from = view.getWidth() * 0.9f, to = view.getWidth() * 0.1f;
		if ("right".equals(direction)) {
			float swap = from;
			from = to;
			to = swap;
		}
		if ("down".equals(direction)) {
			touch(view, view.getWidth() / 2f, view.getHeight() * 0.1f, view.getWidth() / 2f, view.getHeight() * 0.9f);
		} else if ("up".equals(direction)) {
			touch(view, view.getWidth() / 2f, view.getHeight() * 0.9f, view.getWidth() / 2f, view.getHeight() * 0.1f);
		} else {
			touch(view, from, view.getHeight() / 2f, to, view.getHeight() / 2f);
		}
		// the screen redraws while the content settles (a pager scrolls on in its drawing)
		// (a screen-sized frame: native graphics skip what lies outside the canvas)
		Canvas frame = new Canvas(Bitmap.createBitmap(view.getRootView().getWidth(), view.getRootView().getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
			view.getRootView().draw(frame);
		}
		return settle();
	}

	private void touch(View view, float fromX, float fromY, float toX, float toY) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		int steps = fromX == toX && fromY == toY ? 0 : 10;
		for (int i = 1; i <= steps; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 10 + 10, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/** The user presses Home: the screen on top stops and the app goes to the background. */
	public void home() {
		stack.get(stack.size() - 1).pause().stop();
		importance(android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
	}

	/** Taps the newest notification: the app comes to the front with what its intent starts. */
	public Activity openNotification() throws android.app.PendingIntent.CanceledException {
		android.app.NotificationManager manager = (android.app.NotificationManager) app()
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		List<android.app.Notification> all = shadowOf(manager).getAllNotifications();
		importance(android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		all.get(all.size() - 1).contentIntent.send();
		return settle();
	}

	private void importance(int importance) {
		android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
				app().getPackageName(), android.os.Process.myPid(), null);
		process.importance = importance;
		shadowOf((android.app.ActivityManager) app().getSystemService(android.content.Context.ACTIVITY_SERVICE))
				.setProcesses(List.of(process));
	}

	/** The app's process ends with every activity and starts again (AppTestSupport.restart) from its launcher activity. */
	public Activity restart() {
		while (!stack.isEmpty()) {
			ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
			requestCodes.remove(requestCodes.size() - 1);
			if (controller.get().isResumed()) {
				controller.pause();
			}
			controller.stop().destroy();
		}
		importance(android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		AppTestSupport.restart();
		return launch();
	}

	public Activity back() {
		top().onBackPressed();
		return settle();
	}

	/** The text of every visible TextView on screen, in order. */
	public String text() {
		StringBuilder out = new StringBuilder();
		collectText(screen(), out);
		return out.toString();
	}

	private static void collectText(View view, StringBuilder out) {
		collectText(view, out, true);
	}

	private static void collectText(View view, StringBuilder out, boolean onlyShown) {
		if (onlyShown && !view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectText(group.getChildAt(i), out, onlyShown);
			}
		}
	}

	public String dump() {
		StringBuilder out = new StringBuilder();
		dump(screen(), "", out);
		return out.toString();
	}

	private void dump(View view, String indent, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		out.append(indent).append(view.getClass().getSimpleName());
		if (view.getId() > 0) {
			try {
				out.append(" #").append(app().getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				out.append(" #").append(view.getId());
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		out.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
				.append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), indent + "  ", out);
			}
		}
	}

	/** Clicks the TextView on screen that shows this text (title bar buttons made in code have no id). */
	public Activity clickText(String text) {
		View view = findText(screen(), text);
		if (view == null) {
			throw new IllegalArgumentException("no text \"" + text + "\" on screen");
		}
		view.performClick();
		return settle();
	}

	private static View findText(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Holds a QR code of this text before the scan screen's camera: the preview surface comes up,
	 * the display draws the viewfinder (which places its scan square), and the camera hands the
	 * app a preview frame showing the code. Returns the screen the app opens on reading it.
	 */
	public Activity showQrCode(String text) throws Exception {
		QrcodeScanActivity scan = (QrcodeScanActivity) top();
		SurfaceView preview = (SurfaceView) find("preview_view");
		for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
			callback.surfaceCreated(preview.getHolder());
		}
		View finder = find("viewfinder_view");
		finder.draw(new Canvas(Bitmap.createBitmap(finder.getWidth(), finder.getHeight(), Bitmap.Config.ARGB_8888)));
		// Robolectric's camera previews 640x480 NV21 frames, turned 90 degrees for the portrait screen
		int width = 640, height = 480, size = 300;
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		byte[] frame = new byte[width * height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// the upright picture shows this pixel at row x, column height-1-y
				int row = x - (width - size) / 2, column = height - 1 - y - (height - size) / 2;
				boolean dark = row >= 0 && row < size && column >= 0 && column < size && code.get(column, row);
				frame[x + y * width] = (byte) (dark ? 0 : 255);
			}
		}
		scan.getCameraManager().onPreviewFrame(frame, null);
		waitFor(() -> top() != scan, 5000);
		return top();
	}

	public File screenshot(String name) throws Exception {
		View decor = screen();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screenshots/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
