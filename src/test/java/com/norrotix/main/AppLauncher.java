package com.norrotix.main;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from the command line (README): launches the manifest's launcher activity, then
 * follows the steps in -Dlaunch.steps, comma separated:
 * dump, shot:NAME, click:ID, tap:ID, swipe:ID:left|right|down, type:ID:TEXT, pick:ID:POSITION, scroll:ID:POSITION, back,
 * wait:MS, dialog:positive|negative, gallery:IMAGE_FILE, camera:IMAGE_FILE, crop, notifications, home, open-notification,
 * post:GROUP:MEMBER:TEXT (a club member writes in the group chat), text:TEXT (clicks the view showing
 * it), qr:TEXT (shows the scan screen's
 * camera a QR code of TEXT), restart (the app's process starts again with what it saved), disconnect:CODE (the chat
 * service drops the connection with that error code). Its name matches no surefire pattern, so the test command does not run it.
 * Each toast is printed as it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	private final AppDriver driver = new AppDriver();
	private int toastsPrinted;

	@After
	public void tearDown() {
		AppTestSupport.tearDown();
	}

	@Test
	public void run() throws Exception {
		AppTestSupport.setUp();
		Activity activity = driver.launch();
		log("started " + activity.getClass().getName());
		printToasts();
		String steps = System.getProperty("launch.steps", "");
		for (String step : steps.split(",")) {
			if (step.isEmpty()) {
				continue;
			}
			String[] part = step.split(":", 3);
			Activity before = driver.top();
			switch (part[0]) {
			case "dump":
				System.out.print(driver.dump().replaceAll("(?m)^", "[app] "));
				break;
			case "shot":
				log("screenshot " + driver.screenshot(part[1]));
				break;
			case "click":
				driver.click(part[1]);
				break;
			case "tap":
				driver.tap(part[1]);
				break;
			case "swipe":
				driver.swipe(part[1], part.length > 2 ? part[2] : "left");
				break;
			case "type":
				driver.type(part[1], part.length > 2 ? part[2] : "");
				break;
			case "scroll":
				driver.scroll(part[1], Integer.parseInt(part[2]));
				break;
			case "pick":
				driver.pick(part[1], Integer.parseInt(part[2]));
				break;
			case "dialog":
				driver.dialogButton(part[1]);
				break;
			case "gallery":
				driver.pickImage(new java.io.File(part[1]));
				break;
			case "camera":
				driver.camera(new java.io.File(part[1]));
				break;
			case "crop":
				driver.crop();
				break;
			case "notifications":
				System.out.print(driver.notifications().replaceAll("(?m)^", "[app] notification: "));
				break;
			case "text":
				driver.clickText(part[1]);
				break;
			case "qr":
				driver.showQrCode(part[1]);
				break;
			case "home":
				driver.home();
				break;
			case "open-notification":
				driver.openNotification();
				break;
			case "post":
				String[] message = part[2].split(":", 2);
				AppTestSupport.postAsMember(part[1], message[0], message[1]);
				driver.settle();
				break;
			case "restart":
				driver.restart();
				break;
			case "disconnect":
				com.easemob.chat.EMChatManager.getInstance().fireDisconnected(Integer.parseInt(part[1]));
				driver.settle();
				break;
			case "back":
				driver.back();
				break;
			case "wait":
				long millis = Long.parseLong(part[1]);
				driver.advance(millis);
				driver.waitFor(() -> printToasts(), millis);
				break;
			default:
				throw new IllegalArgumentException("unknown step " + step);
			}
			Activity after = driver.top();
			log(step + (after != before && after != null ? " -> " + after.getClass().getName() : ""));
			printToasts();
		}
	}

	/** Prints the toasts shown since the last call; always false, so a wait goes on. */
	private boolean printToasts() {
		java.util.List<android.widget.Toast> toasts = org.robolectric.Shadows.shadowOf(driver.app()).getShownToasts();
		for (; toastsPrinted < toasts.size(); toastsPrinted++) {
			log("toast: " + org.robolectric.util.ReflectionHelpers.getField(
					org.robolectric.shadow.api.Shadow.extract(toasts.get(toastsPrinted)), "text"));
		}
		return false;
	}

	private static void log(String line) {
		System.out.println("[app] " + line);
	}
}
