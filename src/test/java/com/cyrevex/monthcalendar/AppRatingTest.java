/*
 * Drives the app through the screens that feed AppRating's countdowns (three month-screen starts,
 * a day screen, one saved event) and checks that the next month-screen start shows the rating
 * dialog. It then checks that the dialog's Later and Rate buttons each stop it from coming back on
 * the next resume. setUp clears AppRating's shared instance, so getInstance builds a fresh one on
 * this test's context. The test then shortens the waits by writing AppRating's private date fields
 * through reflection. Each dialog is read back as ShadowAlertDialog's latest one.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class AppRatingTest {
	private Application application;

	@Before
	public void setUp() {
		application = acceptedApp();
		// As if the welcome had been seen on an earlier start too.
		CalendarUtils.setWelcomeMessageDisplayed(application, true);
		// Without this, getInstance would hand back an earlier test's instance, still holding that
		// test's context and counters.
		clearInstances(AppRating.class);
	}

	/**
	 * The countdowns are 3 month starts, 3 days opened and 1 event saved, counted from a week after
	 * the first start. The dialog then shows from a random day within the rating period.
	 */
	@Test
	public void countdownsLeadToTheRatingDialogWhoseButtonsSetTheNextPrompt() throws Exception {
		// This first start's activity is the context passed to getInstance below.
		MonthCalendarActivity first = Robolectric.buildActivity(MonthCalendarActivity.class).setup().get();
		// As if the first start were a week ago, and with a one-day period, so the random day is
		// the day the countdowns end.
		AppRating rating = AppRating.getInstance(first);
		// The epoch puts the start of the checking period far in the past, whatever today's date
		// is.
		ReflectionHelpers.setField(rating, "checkingPeriodStartDate", new Date(0));
		ReflectionHelpers.setField(rating, "ratingPeriodInDays", 1);

		// Month 6 is 1-based, as in the app's other date extras; the flag asks the month screen to
		// go on to the event list.
		Intent superWidgetDay = new Intent(application, MonthCalendarActivity.class);
		superWidgetDay.putExtra(application.getString(R.string.current_year_key), 2030);
		superWidgetDay.putExtra(application.getString(R.string.current_month_key), 6);
		superWidgetDay.putExtra(application.getString(R.string.current_day_key), 7);
		superWidgetDay.putExtra(application.getString(R.string.is_opened_from_superview_request_move_on_to_event_list), true);
		for(int i = 0; i < 3; i++) {
			Robolectric.buildActivity(MonthCalendarActivity.class, superWidgetDay).setup();
		}
		// These starts alone leave at least one countdown running, so no dialog exists yet.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		// The day screen as the month screen opens it, on today.
		GregorianCalendar today = new GregorianCalendar();
		EventListActivity day = Robolectric.buildActivity(EventListActivity.class,
				dayIntent(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))).setup().get();
		// The loader thread is joined first, and then the idle runs what it posted, so the add
		// button acts on a loaded screen.
		day.loadThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		day.findViewById(R.id.add_button).performClick();
		// The add button starts the editor for a result; its intent is replayed into a real
		// EditEventActivity so that the save runs the app's own code.
		Intent newEvent = shadowOf(day).getNextStartedActivityForResult().intent;
		EditEventActivity editor = Robolectric.buildActivity(EditEventActivity.class, newEvent).setup().get();
		// This save is the one event the countdown needs; its result is never handed back to the
		// day list.
		editor.findViewById(R.id.event_edit_save_button).performClick();

		// The controller is kept so that the same month screen can be paused and resumed, which is
		// when the dialog is checked.
		ActivityController<MonthCalendarActivity> controller = Robolectric.buildActivity(MonthCalendarActivity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String title = String.format(application.getString(R.string.Rate_something_format), application.getString(R.string.app_name));
		assertEquals(title, shadowOf(dialog).getTitle());

		// Later is in 10 days.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The idle runs whatever the Later click posted before the screen is resumed.
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().resume();
		// The same dialog is still the latest one, so the resume made none: Later pushed the
		// prompt ten days out.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// Setting the stored date a second into the past makes the next resume due again without
		// waiting ten days.
		ReflectionHelpers.setField(rating, "dateToPerformRating", new Date(new GregorianCalendar().getTimeInMillis() - 1000));
		controller.pause().resume();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Rate starts a view intent from the month screen, which is read here as the next started
		// activity.
		Intent market = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals("market://details?id=com.cyrevex.monthcalendar", market.getDataString());
		controller.pause().resume();
		// After Rate, a resume shows no new dialog.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
