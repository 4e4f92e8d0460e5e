/*
 * Checks that choices made on SettingsActivity reach the month, day and new-event screens. Each
 * test pins the default locale to US and the zone to New York, and clears NameDays and
 * MoonPhaseTable so nothing built under other settings is reused. All of this is put back
 * afterwards, together with CalendarUtils' forced locales. Preferences are changed as a user would
 * change them, by clicking list rows and dialog entries through click and choose. The settings
 * screen is then torn down before the reading screen resumes or is built, so that screen reads the
 * stored values afresh.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The settings screen as the month screen's menu opens it, and the month and day screens that
 * read what it stores.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private Application application;
	private Locale locale;
	private TimeZone timeZone;

	@Before
	public void setUp() {
		application = acceptedApp();
		locale = Locale.getDefault();
		timeZone = TimeZone.getDefault();
		// The expected summaries and dates then don't depend on the machine running the tests.
		Locale.setDefault(Locale.US);
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		clearInstances(NameDays.class, MoonPhaseTable.class);
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
		TimeZone.setDefault(timeZone);
		clearInstances(NameDays.class, MoonPhaseTable.class);
		// The countries chosen stay in force until a screen reads the settings again.
		CalendarUtils.calendarNamesLocale = null;
		CalendarUtils.calendarWeekNumberLocale = null;
	}

	@Test
	public void settingsFromTheMonthMenuShowOnTheMonth() throws Exception {
		// There are two events on 14 May 2025, and the cell shows both until
		// prefs_overview_details is set to 1.
		addEvent(1, "Dentist", new GregorianCalendar(2025, Calendar.MAY, 14, 10, 0).getTime());
		addEvent(1, "Gym", new GregorianCalendar(2025, Calendar.MAY, 14, 18, 0).getTime());
		ActivityController<MonthCalendarActivity> month = Robolectric.buildActivity(MonthCalendarActivity.class, searchHit(2025, 5, 1)).setup();
		LinearLayout grid = drawnMonth(month.get());
		// A cell holds one day-number view, its images and one view per event. Subtracting 1 and
		// the images leaves the event count, 2 here.
		assertEquals(2, dayCell(grid, 14).getChildCount() - 1 - images(dayCell(grid, 14)));
		// 17 May has no flag yet, so every image there must be a moon.
		assertEquals(0, images(dayCell(grid, 17)) - moons(dayCell(grid, 17)));
		assertTrue(moons(grid) > 0);

		shadowOf(month.get()).clickMenuItem(1);
		Intent settingsIntent = shadowOf(month.get()).getNextStartedActivity();
		// Pausing and stopping the month is what happens when another screen covers it. restart
		// and resume below make it redraw with the new settings.
		month.pause().stop();
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup();
		// Clicking a checkbox row toggles it: Norway's holidays go on and moon phases go off.
		click(settings.get(), "prefs_holidays_norway");
		click(settings.get(), "prefs_show_moon_phases");
		choose(settings.get(), "prefs_overview_details", "1");
		settings.pause().stop().destroy();
		month.restart().resume();

		grid = drawnMonth(month.get());
		LinearLayout constitutionDay = dayCell(grid, 17);
		// 17 May's day number turns red, and its first image is Norway's flag.
		assertEquals(application.getResources().getColor(R.color.red), ((TextView) constitutionDay.getChildAt(0)).getCurrentTextColor());
		assertEquals(R.drawable.flag_no, shadowOf(((ImageView) constitutionDay.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(0, moons(grid));
		// Overview detail 1 leaves one event line on 14 May.
		assertEquals(1, dayCell(grid, 14).getChildCount() - 1 - images(dayCell(grid, 14)));

		constitutionDay.performClick();
		// Tapping the day starts the day screen for a result, and that intent builds it.
		Intent dayIntent = shadowOf(month.get()).getNextStartedActivityForResult().intent;
		EventListActivity day = Robolectric.buildActivity(EventListActivity.class, dayIntent).setup().get();
		// The day screen loads on loadThread, so the test joins it and idles the looper before
		// reading the holiday text.
		day.loadThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		String holiday = ((TextView) day.findViewById(R.id.eventListHoliday)).getText().toString();
		assertTrue(holiday, holiday.contains("Grunnlovsdagen"));
	}

	/**
	 * A list shows the label of its choice, not the stored value, and a new event from the day
	 * screen takes the repeat and reminder chosen.
	 */
	@Test
	public void newEventTakesTheDefaultRepeatAndReminderChosen() throws Exception {
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		// Stored values are strings: "7" is the weekly repeat and "4" is the reminder. The
		// summaries below show their labels instead.
		choose(settings.get(), "prefs_repeat_default_selection", "7");
		choose(settings.get(), "prefs_reminder_default_selection", "4");
		assertEquals("Every week", find(settings.get(), "prefs_repeat_default_selection").getSummary().toString());
		assertEquals("15 minutes before", find(settings.get(), "prefs_reminder_default_selection").getSummary().toString());
		settings.pause().stop().destroy();

		// dayIntent opens the day screen for 14 May 2025 directly, without the month.
		EventListActivity day = Robolectric.buildActivity(EventListActivity.class, dayIntent(2025, 5, 14)).setup().get();
		day.findViewById(R.id.add_button).performClick();
		Intent editIntent = shadowOf(day).getNextStartedActivityForResult().intent;
		// The new event travels in the edit intent as a Parcelable under calendar_edit_event_key.
		CalendarEvent event = editIntent.getParcelableExtra(application.getString(R.string.calendar_edit_event_key));
		// Only the frequency is checked, since the rest of the rule may carry parts taken from the
		// day or the start.
		assertTrue(event.getRecurrenceRule(), event.getRecurrenceRule().startsWith("FREQ=WEEKLY"));
		// The first reminder is in minutes: 15.
		assertEquals(15, event.getFirstReminder());
	}

	/**
	 * The week-number country sets the first weekday and the week numbers; the United Kingdom
	 * counts weeks as ISO 8601 does, so 1 January 2027, a Friday, is in week 53.
	 */
	@Test
	public void monthFollowsTheChosenCountries() throws Exception {
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		// The names country gives the German month title and weekday names. The week-number
		// country, set separately, gives Monday first and the week count.
		choose(settings.get(), "prefs_forced_calendar_names_locale", "Germany");
		choose(settings.get(), "prefs_forced_calendar_weeknumber_locale", "United Kingdom");
		settings.pause().stop().destroy();

		MonthCalendarActivity month = Robolectric.buildActivity(MonthCalendarActivity.class, searchHit(2027, 1, 1)).setup().get();
		LinearLayout grid = drawnMonth(month);
		assertEquals("Januar 2027", month.getTitle().toString());
		LinearLayout header = (LinearLayout) grid.getChildAt(0);
		// Header child 0 sits over the week-number column, so child 1 is the first weekday,
		// Monday.
		assertEquals("Mo", ((TextView) header.getChildAt(1)).getText().toString());
		LinearLayout firstWeek = (LinearLayout) grid.getChildAt(1);
		// ISO week 1 holds the year's first Thursday, 7 January 2027, so 1 to 3 January fall in
		// week 53 of 2026.
		assertEquals("53", ((TextView) firstWeek.getChildAt(0)).getText().toString());
	}

	private static Preference find(SettingsActivity settings, String key) {
		return settings.getPreferenceScreen().findPreference(key);
	}

	/**
	 * Taps the preference's row in the settings list.
	 */
	private static void click(SettingsActivity settings, String key) {
		// The row index from the root adapter is used directly as the list position.
		ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
		for(int i = 0; i < rows.getCount(); i++) {
			if(key.equals(((Preference) rows.getItem(i)).getKey())) {
				settings.getListView().performItemClick(null, i, rows.getItemId(i));
				return;
			}
		}
		// Fails the test when no row has the key, instead of silently doing nothing.
		throw new AssertionError("no row for " + key);
	}

	/**
	 * Taps the list's row, then the entry of the value in its dialog. The dialog closes itself on
	 * its window's next frame, which Robolectric does not draw, so it is closed here.
	 */
	private static void choose(SettingsActivity settings, String key, String value) {
		click(settings, key);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// findIndexOfValue turns the stored value into the entry's position in the dialog.
		shadowOf(dialog).clickOnItem(((ListPreference) find(settings, key)).findIndexOfValue(value));
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The moon images in a cell, or in a whole month.
	 */
	private static int moons(ViewGroup view) {
		int moons = 0;
		for(int i = 0; i < view.getChildCount(); i++) {
			// Nested layouts are searched recursively, so the same count works on one cell or the
			// whole grid.
			if(view.getChildAt(i) instanceof ViewGroup) {
				moons += moons((ViewGroup) view.getChildAt(i));
			} else if(view.getChildAt(i) instanceof ImageView) {
				int image = shadowOf(((ImageView) view.getChildAt(i)).getDrawable()).getCreatedFromResId();
				// An image counts as a moon only when it was made from one of the four phase
				// drawables.
				for(int phase = 0; phase < 4; phase++) {
					moons += image == CalendarUtils.getMoonPhaseResId(phase) ? 1 : 0;
				}
			}
		}
		return moons;
	}

	/**
	 * Counts every image in the cell, flags and moons alike, so that image views can be told apart
	 * from event lines.
	 */
	private static int images(LinearLayout cell) {
		int images = 0;
		for(int i = 0; i < cell.getChildCount(); i++) {
			if(cell.getChildAt(i) instanceof ImageView) {
				images++;
			}
		}
		return images;
	}
}
