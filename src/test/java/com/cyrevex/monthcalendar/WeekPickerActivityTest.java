/*
 * Checks the week picker under a Swedish locale, with week numbering forced to Sweden's, as a user
 * opens it, picks dates and weeks and leaves. Intent extras and results use 1-based months, while
 * pickDate takes Calendar's 0-based months and the week spinner's positions are 0-based, so
 * position n is week n + 1. setUp applies the locale settings and tearDown puts the week setting
 * back to System and applies it again, so later tests see the machine's weeks.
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
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Swedish weeks, which start on Mondays, whatever the machine's locale; the week numbers are
 * Sweden's by the setting, as a user picks them.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekPickerActivityTest {
	private Application application;
	private Locale locale;

	@Before
	public void setUp() {
		application = acceptedApp();
		locale = Locale.getDefault();
		Locale.setDefault(new Locale("sv", "SE"));
		// The week locale only takes effect once applyLocalePreferences has run.
		CalendarUtils.setStringPref("prefs_forced_calendar_weeknumber_locale", "Sweden", application);
		CalendarUtils.applyLocalePreferences(application);
	}

	@After
	public void tearDown() {
		clearInstances(NameDays.class);
		Locale.setDefault(locale);
		CalendarUtils.setStringPref("prefs_forced_calendar_weeknumber_locale", "System", application);
		CalendarUtils.applyLocalePreferences(application);
	}

	/**
	 * As the day screen opens the picker, on the day it shows.
	 */
	private WeekPickerActivity openPicker(int year, int month, int day) {
		Intent pickWeek = new Intent(application, WeekPickerActivity.class);
		// The month is 1-based here: openPicker(2030, 5, 15) opens 15 May 2030.
		pickWeek.putExtra(application.getString(R.string.current_year_key), year);
		pickWeek.putExtra(application.getString(R.string.current_month_key), month);
		pickWeek.putExtra(application.getString(R.string.current_day_key), day);
		return Robolectric.buildActivity(WeekPickerActivity.class, pickWeek).setup().get();
	}

	private static void pickDate(WeekPickerActivity picker, int year, int month, int day) {
		picker.findViewById(R.id.datePickerSelectDateButton).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog takes a 0-based month, unlike the intent extras.
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Spinner pickWeek(WeekPickerActivity picker, int position) {
		Spinner weeks = (Spinner) picker.findViewById(R.id.datePickerSpinner);
		// Position n is week n + 1, so 19 picks week 20.
		weeks.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		return weeks;
	}

	/**
	 * Done, and the picker's result is this date.
	 */
	private static Intent done(WeekPickerActivity picker, int year, int month, int day) {
		shadowOf(picker).clickMenuItem(1);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent picked = shadowOf(picker).getResultIntent();
		// A missing extra would read 0, and no year, month or day in these tests is 0, so a
		// missing extra fails the check.
		assertEquals(year, picked.getIntExtra(picker.getString(R.string.current_year_key), 0));
		assertEquals(month, picked.getIntExtra(picker.getString(R.string.current_month_key), 0));
		assertEquals(day, picked.getIntExtra(picker.getString(R.string.current_day_key), 0));
		return picked;
	}

	private static String label(Spinner weeks) {
		return (String) weeks.getSelectedItem();
	}

	@Test
	public void pickedWeekMovesTheMonthToItsMonday() throws Exception {
		ActivityController<MonthCalendarActivity> controller = Robolectric.buildActivity(MonthCalendarActivity.class).setup();
		MonthCalendarActivity month = controller.get();
		// The month screen opens the picker for a result, which is handed back below.
		shadowOf(month).clickMenuItem(3);
		Intent pickWeek = shadowOf(month).getNextStartedActivityForResult().intent;
		WeekPickerActivity picker = Robolectric.buildActivity(WeekPickerActivity.class, pickWeek).setup().get();

		// A date takes the list to its year and week: 14 February 2030 is in week 7.
		pickDate(picker, 2030, Calendar.FEBRUARY, 14);
		// Position 6 is week 7.
		assertEquals(6, ((Spinner) picker.findViewById(R.id.datePickerSpinner)).getSelectedItemPosition());
		// Week 20 of 2030 starts on Monday 13 May.
		pickWeek(picker, 19);
		// In the result the month is 1-based, so 5 is May.
		Intent picked = done(picker, 2030, 5, 13);

		controller.pause().stop();
		// The result arrives while the month screen is stopped, as it would behind the picker. The
		// screen is then restarted and resumed, and its loader is joined before the title is read.
		shadowOf(month).receiveResult(pickWeek, Activity.RESULT_OK, picked);
		controller.restart().resume();
		month.loadThread.join();
		assertEquals(monthTitle(new GregorianCalendar(2030, Calendar.MAY, 13)), month.getTitle().toString());
	}

	/**
	 * A picked date, Thursday 14 February 2030, goes back as it is, not as its week's Monday.
	 */
	@Test
	public void pickedDateIsReturnedAsPicked() {
		WeekPickerActivity picker = openPicker(2030, 5, 15);
		pickDate(picker, 2030, Calendar.FEBRUARY, 14);
		done(picker, 2030, 2, 14);
	}

	/**
	 * Around New Year a date's week can belong to the year before or after. The list shows that
	 * year's own weeks, 53 in 2026 and 52 in 2031; the date opened on goes back as it is, and each
	 * week picked there gives its own Monday.
	 */
	@Test
	public void weekAroundNewYearIsListedInItsOwnYear() {
		WeekPickerActivity picker = openPicker(2027, 1, 1);
		Spinner weeks = (Spinner) picker.findViewById(R.id.datePickerSpinner);
		// 1 January 2027 is a Friday, so it lies in week 53 of 2026: position 52 of that year's 53
		// weeks.
		assertEquals(52, weeks.getSelectedItemPosition());
		assertEquals(53, weeks.getCount());
		assertTrue(label(weeks), label(weeks).startsWith("2026-"));
		done(picker, 2027, 1, 1);

		picker = openPicker(2030, 12, 30);
		// Monday 30 December 2030 starts week 1 of 2031, so the list shows 2031 at position 0.
		assertEquals(0, ((Spinner) picker.findViewById(R.id.datePickerSpinner)).getSelectedItemPosition());
		// Position 4 is week 5. Four weeks on from 30 December is Monday 27 January 2031, the date
		// expected by the done call below.
		weeks = pickWeek(picker, 4);
		assertEquals(52, weeks.getCount());
		assertTrue(label(weeks), label(weeks).startsWith("2031-"));
		done(picker, 2031, 1, 27);
	}

	/**
	 * A date outside YearRange gives invalid_date and today's week instead, and Up leaves with
	 * no result.
	 */
	@Test
	public void dateOutsideYearRangeFallsBackToTodayAndUpCancels() {
		WeekPickerActivity picker = openPicker(2030, 5, 15);
		// Four years past YearRange.maxYear, well outside the range.
		pickDate(picker, YearRange.maxYear + 4, Calendar.JANUARY, 10);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(picker.getString(R.string.invalid_date), shadowOf(dialog).getTitle().toString());
		assertEquals(picker.getString(R.string.date_out_of_limits_message), shadowOf(dialog).getMessage().toString());
		Spinner weeks = (Spinner) picker.findViewById(R.id.datePickerSpinner);
		// Today's week is taken from a calendar in the Swedish default locale; one is subtracted
		// to get the 0-based position.
		assertEquals(new GregorianCalendar().get(Calendar.WEEK_OF_YEAR) - 1, weeks.getSelectedItemPosition());

		// android.R.id.home is the action bar's Up.
		shadowOf(picker).clickMenuItem(android.R.id.home);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
	}
}
