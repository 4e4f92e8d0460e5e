/*
 * The start (host side, not a test): runs the app in Robolectric as a phone would. It registers the
 * calendar provider stand-in, starts the launcher intent that the manifest declares, and shows the
 * first run as a new user sees it: target/start-1-first-run.png (the activity's window),
 * target/start-1-first-run-dialogs.png (the screen with its dialogs) and the screen's texts. Then
 * it accepts the EULA with its positive button, allows the calendar permissions that the app asks
 * for, and does the same for the month as it is then (target/start-2-eula-accepted*.png).
 * Its name matches none of surefire's default includes, so `mvn test` leaves it out; the README's
 * Start section gives its command. It sits in the app's package only to wait for the month's
 * loader thread, as the tests do.
 */
package com.cyrevex.monthcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.calendar.CalendarProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarProviderStandIn.AUTHORITY);

		Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		System.out.println("Launcher: " + launch.getComponent().flattenToShortString());
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		ActivityController<? extends MonthCalendarActivity> controller =
				Robolectric.buildActivity(launcher.asSubclass(MonthCalendarActivity.class), launch).setup();
		MonthCalendarActivity activity = controller.get();
		waitForMonth(activity);
		show(activity, "start-1-first-run");

		// The user accepts the EULA; the app then asks for the calendar permissions.
		Dialog eula = ShadowDialog.getLatestDialog();
		if(eula instanceof android.app.AlertDialog && eula.isShowing()) {
			((android.app.AlertDialog) eula).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		if(request != null) {
			// The system's permission dialog pauses the activity; the user allows, and the result
			// comes before the activity resumes.
			controller.pause();
			shadowOf(application).grantPermissions(request.requestedPermissions);
			int[] results = new int[request.requestedPermissions.length];
			Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
			activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
			controller.resume();
			System.out.println("Allowed: " + String.join(", ", request.requestedPermissions));
		}
		waitForMonth(activity);
		show(activity, "start-2-eula-accepted");
	}

	private static void waitForMonth(MonthCalendarActivity activity) throws InterruptedException {
		if(activity.loadThread != null) {
			activity.loadThread.join();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Saves the activity's window as target/name.png and, while dialogs show, the screen with them
	 * over it as the phone draws it (dimmed behind, centred) as target/name-dialogs.png, then prints
	 * the texts that can be seen.
	 */
	private static void show(MonthCalendarActivity activity, String name) throws IOException {
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		decor.draw(canvas);
		String saved = save(screen, name);
		StringBuilder texts = new StringBuilder();
		appendTexts(decor, "\n", texts);

		boolean dialogs = false;
		for(Dialog dialog : ShadowDialog.getShownDialogs()) {
			if(dialog.isShowing()) {
				View dialogDecor = dialog.getWindow().getDecorView();
				canvas.drawColor(Color.argb((int) (255 * dialog.getWindow().getAttributes().dimAmount), 0, 0, 0));
				canvas.save();
				canvas.translate((screen.getWidth() - dialogDecor.getWidth()) / 2f, (screen.getHeight() - dialogDecor.getHeight()) / 2f);
				dialogDecor.draw(canvas);
				canvas.restore();
				texts.append("\n--- dialog ---\n");
				appendTexts(dialogDecor, "\n", texts);
				dialogs = true;
			}
		}
		if(dialogs) {
			saved += ", " + save(screen, name + "-dialogs");
		}
		System.out.println("\n=== " + saved + " (" + screen.getWidth() + "x" + screen.getHeight() + ") ===");
		System.out.println(texts.toString().replaceAll("\n{2,}", "\n").trim());
	}

	private static String save(Bitmap screen, String name) throws IOException {
		File png = new File("target", name + ".png");
		png.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(png);
		try {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return png.getPath();
	}

	/**
	 * A horizontal row's texts go on one line, split by " | "; the texts in one of its cells by a space.
	 */
	private static void appendTexts(View view, String separator, StringBuilder texts) {
		if(!view.isShown()) {
			return;
		}
		if(view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if(text.length() > 0) {
				texts.append(text).append(separator);
			}
		} else if(view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			boolean row = view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL && separator.equals("\n");
			for(int i = 0; i < group.getChildCount(); i++) {
				if(row) {
					StringBuilder cell = new StringBuilder();
					appendTexts(group.getChildAt(i), " ", cell);
					if(cell.length() > 0) {
						texts.append(cell.toString().trim()).append(" | ");
					}
				} else {
					appendTexts(group.getChildAt(i), separator, texts);
				}
			}
			if(row) {
				texts.append("\n");
			}
		}
	}
}
