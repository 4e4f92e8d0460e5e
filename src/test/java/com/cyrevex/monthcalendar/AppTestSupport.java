/*
 * Static helpers shared by the test classes. They prepare the application with
 * CalendarProviderStandIn and the calendar permissions, reset singletons through reflection,
 * insert events, build the intents that screens are opened with, and find a day's cell in a drawn
 * month grid. The intent helpers take 1-based months and pass them on unchanged. The grid helpers
 * expect the loader thread joined and the main looper idled, which drawnMonth does before it
 * returns the grid.
 */
package com.cyrevex.monthcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.calendar.CalendarProviderStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What several tests share: the calendar provider stand-in, the shared instances that outlive a
 * test, the intents the app opens its screens with, and the month grid as it is drawn.
 */
final class AppTestSupport {
	/**
	 * Inserts and queries in the tests go through this URI, so its authority must be the one the
	 * provider is registered under.
	 */
	static final Uri EVENTS = Uri.parse("content://com.android.calendar/events");

	private AppTestSupport() {
	}

	/**
	 * The application with the calendar provider stand-in and the calendar permissions.
	 */
	static Application calendarApp() {
		Application application = RuntimeEnvironment.getApplication();
		// Registers the provider class under its AUTHORITY, so that content resolver calls on that
		// authority reach it.
		Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarProviderStandIn.AUTHORITY);
		// With both permissions granted, the app reads and writes calendars without a permission
		// prompt.
		shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
		return application;
	}

	/**
	 * As calendarApp, with the EULA accepted on an earlier start.
	 */
	static Application acceptedApp() {
		Application application = calendarApp();
		// The app reads this preference key; with it set to true, the screens start as after an
		// accepted EULA.
		CalendarUtils.setBooleanPref("prefs_eula_key", true, application);
		return application;
	}

	/**
	 * Drops each class's shared instance, which keeps the context, and so the settings, of the
	 * test that made it.
	 */
	static void clearInstances(Class<?>... owners) {
		for(Class<?> owner : owners) {
			// Writes null into a private static field named "instance"; ReflectionHelpers throws
			// if a class passed in has no such field.
			ReflectionHelpers.setStaticField(owner, "instance", null);
		}
	}

	/**
	 * An hour-long event in the default time zone.
	 */
	static void addEvent(long calendarId, String title, Date start) {
		ContentValues event = new ContentValues();
		event.put("calendar_id", calendarId);
		event.put("title", title);
		event.put("eventTimezone", TimeZone.getDefault().getID());
		event.put("dtstart", start.getTime());
		// 3600000 ms is one hour, so a 10:00 start ends at 11:00.
		event.put("dtend", start.getTime() + 3600000);
		RuntimeEnvironment.getApplication().getContentResolver().insert(EVENTS, event);
	}

	/**
	 * The day list as the month screen opens it for a tapped day, month 1-based.
	 */
	static Intent dayIntent(int year, int month, int day) {
		return dateIntent(EventListActivity.class, year, month, day).putExtra(string(R.string.is_topview_marker_key), false);
	}

	/**
	 * The month screen as a search hit opens it, month 1-based.
	 */
	static Intent searchHit(int year, int month, int day) {
		// The flag is the string "true", not a boolean extra.
		return dateIntent(MonthCalendarActivity.class, year, month, day).putExtra(string(R.string.is_searching_key), "true");
	}

	/**
	 * Sets year, month and day extras with the month as given, so callers pass 1-based months.
	 */
	private static Intent dateIntent(Class<? extends Activity> screen, int year, int month, int day) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra(string(R.string.current_year_key), year);
		intent.putExtra(string(R.string.current_month_key), month);
		return intent.putExtra(string(R.string.current_day_key), day);
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The month screen's title for the month of this date.
	 */
	static String monthTitle(Calendar date) {
		String name = date.getDisplayName(Calendar.MONTH, Calendar.LONG_STANDALONE, Locale.getDefault());
		// Only the first letter is upper-cased, because a locale may give the name in lower case:
		// "mars" with 2024 becomes "Mars 2024".
		return name.substring(0, 1).toUpperCase() + name.substring(1) + " " + date.get(Calendar.YEAR);
	}

	/**
	 * Waits for the month's loader thread, then runs what it handed to the main thread, and
	 * returns the grid: a header row, then a row for each week.
	 */
	static LinearLayout drawnMonth(MonthCalendarActivity activity) throws InterruptedException {
		activity.loadThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		// The content view's first child is a ScrollView whose first child is the month
		// LinearLayout; changing that nesting breaks both casts.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		return (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
	}

	static LinearLayout dayCell(LinearLayout month, int day) {
		// Row 0 is the header and column 0 of each week row is never searched, so both loops start
		// at 1.
		for(int row = 1; row < month.getChildCount(); row++) {
			LinearLayout week = (LinearLayout) month.getChildAt(row);
			for(int column = 1; column < week.getChildCount(); column++) {
				// Only LinearLayout children are treated as cells; each one's first child must be
				// the TextView holding the day number, which is compared as text.
				if(week.getChildAt(column) instanceof LinearLayout) {
					LinearLayout cell = (LinearLayout) week.getChildAt(column);
					if(((TextView) cell.getChildAt(0)).getText().toString().equals(Integer.toString(day))) {
						return cell;
					}
				}
			}
		}
		// Fails the test when no searched cell shows the day.
		throw new AssertionError("no cell for day " + day);
	}
}
