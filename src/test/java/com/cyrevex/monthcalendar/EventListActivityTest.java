/*
 * Opens the day screen directly, with intents built like the month screen's, and checks its list,
 * its day facts, its navigation and the result intent it leaves for its caller. Each day change
 * starts a loader thread whose view update comes back through the main looper, so shown must run
 * after every step before any view is read. setUp fixes the default locale and time zone and
 * clears NameDays, so the Swedish facts and week numbers are stable, and tearDown undoes all
 * three. assertResult reads the year, the month counted from 1 and the day that the screen hands
 * back.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The day screen as the month screen opens it. Swedish holidays, name days and week numbers
 * follow the sv_SE locale set here.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {
	private Application application;
	private Locale savedLocale;
	private TimeZone savedTimeZone;

	@Before
	public void setUp() {
		// Called both before and after each test, so NameDays keeps nothing from a test run under
		// another locale.
		clearInstances(NameDays.class);
		savedLocale = Locale.getDefault();
		savedTimeZone = TimeZone.getDefault();
		Locale.setDefault(new Locale("sv", "SE"));
		// With the Stockholm zone, the event's 10:00 start falls on the same calendar day that the
		// screen shows.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Stockholm"));
		application = acceptedApp();
	}

	@After
	public void tearDown() {
		Locale.setDefault(savedLocale);
		TimeZone.setDefault(savedTimeZone);
		clearInstances(NameDays.class);
	}

	/**
	 * Sweden's national day 2024 has a flag, name days and a new moon. The new-event editor
	 * left with no result intent changes nothing.
	 */
	@Test
	public void tappedDayShowsItsEventsAndFactsAndReturnsTheDayEndedOn() throws Exception {
		// Calendar months count from zero, so JUNE with 6 is 6 June, the same day that
		// dayIntent(2024, 6, 6) names with the month counted from 1.
		Calendar start = new GregorianCalendar(2024, Calendar.JUNE, 6, 10, 0);
		addEvent(1, "Dentist", start.getTime());

		EventListActivity activity = Robolectric.buildActivity(EventListActivity.class, dayIntent(2024, 6, 6)).setup().get();
		ListAdapter rows = shown(activity).getAdapter();
		assertEquals(1, rows.getCount());
		assertEquals("Dentist", ((CalendarEvent) rows.getItem(0)).getTitle());
		assertEquals("6", text(activity, R.id.eventListDayNumber));
		// 6 June 2024 is a Thursday in ISO week 23, which runs from Monday 3 June to Sunday 9
		// June.
		assertEquals("W23", text(activity, R.id.eventListWeekNumber));
		assertEquals("Sveriges nationaldag", text(activity, R.id.eventListHoliday));
		assertEquals("Gustav, Gösta", text(activity, R.id.eventListNamesDay));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.eventListFlagImage).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.moonImage).getVisibility());

		activity.findViewById(R.id.add_button).performClick();
		// The editor is answered with RESULT_CANCELED and a null intent, so the list must keep its
		// one row.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(1, shown(activity).getAdapter().getCount());

		// 7 June has no event and is no flag day, so the list empties and the flag is hidden
		// rather than gone.
		activity.findViewById(R.id.eventListNextButton).performClick();
		assertEquals(0, shown(activity).getAdapter().getCount());
		assertEquals("7", text(activity, R.id.eventListDayNumber));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.eventListFlagImage).getVisibility());

		// Home finishes the screen with the day reached by stepping, 7 June, not the day it was
		// opened on.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
		assertResult(activity, 2024, 6, 7);
	}

	/**
	 * A swipe to the left goes on a day, to the right back a day. Days past YearRange are not
	 * shown.
	 */
	@Test
	public void stepsAndSwipesStopAtTheEndOfYearRange() throws Exception {
		// Starting on 30 December of the last allowed year, next reaches the 31st, the last day
		// that can be shown.
		EventListActivity activity = Robolectric.buildActivity(EventListActivity.class, dayIntent(YearRange.maxYear, 12, 30)).setup().get();
		activity.findViewById(R.id.eventListNextButton).performClick();
		shown(activity);
		assertEquals("31", text(activity, R.id.eventListDayNumber));
		// A left swipe from x 400 to 250 would leave the range, so 31 stays; the right swipe after
		// it goes back to the 30th.
		swipe(activity, 400, 250);
		shown(activity);
		assertEquals("31", text(activity, R.id.eventListDayNumber));
		swipe(activity, 250, 400);
		shown(activity);
		assertEquals("30", text(activity, R.id.eventListDayNumber));
		activity.findViewById(R.id.eventListPreviousButton).performClick();
		shown(activity);
		// The result tracks every step, so it ends on 29 December after the previous button.
		assertResult(activity, YearRange.maxYear, 12, 29);
	}

	@Test
	public void withoutExtrasTodayIsShownAndHomeComesBackToIt() throws Exception {
		// With no extras, today is worked out in the Stockholm zone and sv_SE locale set in setUp.
		EventListActivity activity = Robolectric.buildActivity(EventListActivity.class).setup().get();
		shown(activity);
		Calendar today = new GregorianCalendar();
		assertEquals(Integer.toString(today.get(Calendar.DAY_OF_MONTH)), text(activity, R.id.eventListDayNumber));

		swipe(activity, 400, 250);
		shown(activity);
		// Adding one day lets the calendar roll over months and years, so 31 January gives 1
		// February.
		Calendar tomorrow = new GregorianCalendar();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(Integer.toString(tomorrow.get(Calendar.DAY_OF_MONTH)), text(activity, R.id.eventListDayNumber));
		// Home returns to today, and the result reports today rather than tomorrow.
		activity.findViewById(R.id.eventListhomeButton).performClick();
		shown(activity);
		assertResult(activity, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * A date in 2040 is outside YearRange: the message is shown and today is loaded instead.
	 */
	@Test
	public void goToDateMovesTheDayAndAnInvalidDateGivesTheMessageAndToday() throws Exception {
		EventListActivity activity = Robolectric.buildActivity(EventListActivity.class, dayIntent(2024, 6, 6)).setup().get();
		// pickDate takes a zero-based month, so FEBRUARY comes back as 2 in the result.
		pickDate(activity, 2025, Calendar.FEBRUARY, 10);
		assertEquals("10", text(activity, R.id.eventListDayNumber));
		assertResult(activity, 2025, 2, 10);

		pickDate(activity, 2040, Calendar.JANUARY, 10);
		AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.invalid_date), shadowOf(message).getTitle().toString());
		assertEquals(activity.getString(R.string.date_out_of_limits_message), shadowOf(message).getMessage().toString());
		Calendar today = new GregorianCalendar();
		// The result is today, so the rejected pick did not stick.
		assertResult(activity, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * The week picker's result comes while the day screen is stopped, as on Android. Week 10 of
	 * 2024 starts on Monday 4 March.
	 */
	@Test
	public void goToWeekShowsTheWeekPickedInWeekPicker() throws Exception {
		ActivityController<EventListActivity> controller = Robolectric.buildActivity(EventListActivity.class, dayIntent(2024, 6, 6)).setup();
		EventListActivity activity = controller.get();
		shown(activity);
		// Menu item 3 starts the week picker, as the component check below confirms.
		shadowOf(activity).clickMenuItem(3);
		ShadowActivity.IntentForResult weekRequest = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(WeekPickerActivity.class.getName(), weekRequest.intent.getComponent().getClassName());

		WeekPickerActivity picker = Robolectric.buildActivity(WeekPickerActivity.class, weekRequest.intent).setup().get();
		((Spinner) picker.findViewById(R.id.datePickerSpinner)).setSelection(9);
		// Lets the spinner's selection callback run before save reads it.
		shadowOf(Looper.getMainLooper()).idle();
		picker.findViewById(R.id.datePickerSaveButton).performClick();
		controller.pause().stop();
		shadowOf(activity).receiveResult(weekRequest.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		controller.restart().resume();

		shown(activity);
		assertEquals("4", text(activity, R.id.eventListDayNumber));
		assertEquals("W10", text(activity, R.id.eventListWeekNumber));
		// The result month counts from 1, so March is 3.
		assertResult(activity, 2024, 3, 4);
	}

	/**
	 * Runs what is queued on the main thread (dialog buttons post their clicks), waits for the
	 * day's loader thread, then runs the view update it handed back.
	 */
	private static ListView shown(EventListActivity activity) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// The first idle must come before the join, because the step that starts the new loader
		// may itself be queued, and a join on the earlier thread would return too soon.
		activity.loadThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.eventListView);
	}

	private static void pickDate(EventListActivity activity, int year, int month, int day) throws InterruptedException {
		activity.findViewById(R.id.eventListGotoDayButton).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, as Calendar does.
		picker.updateDate(year, month, day);
		// The click is posted; the shown call below runs it and waits for the new day.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shown(activity);
	}

	private static void swipe(EventListActivity activity, float fromX, float toX) {
		View list = activity.findViewById(R.id.eventListView);
		long time = SystemClock.uptimeMillis();
		// Down, a midpoint move and up at y 300, 50 ms apart, make one horizontal gesture; fromX
		// above toX is a left swipe.
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	private static void assertResult(EventListActivity activity, int year, int month, int day) {
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		// The default 0 makes a missing extra fail, as no valid year, month or day is 0.
		assertEquals(year, result.getIntExtra(activity.getString(R.string.current_year_key), 0));
		assertEquals(month, result.getIntExtra(activity.getString(R.string.current_month_key), 0));
		assertEquals(day, result.getIntExtra(activity.getString(R.string.current_day_key), 0));
	}
}
