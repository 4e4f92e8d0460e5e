/*
 * Builds the month screen on an app whose licence is already accepted and checks what it draws and
 * where it sends the user. The launcher opens the current month with an event in its day cell, and
 * a tapped day starts the day list, whose returned day is then marked in the month it returned. A
 * search hit opens its month and stays within YearRange, and a widget row either goes on to the
 * day list or stays on the month, depending on a stored preference. Results are delivered between
 * stop and restart, as on Android, and texts gathers a cell's text children for matching.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MonthCalendarActivityTest {
	private Application application;

	@Before
	public void setUp() {
		application = acceptedApp();
	}

	@Test
	public void launcherShowsTheCurrentMonthWithAnEventOnItsDay() throws Exception {
		// Day 13 at 10:00 exists in every month, so the event always lands on a real day of the
		// current month.
		Calendar start = new GregorianCalendar();
		start.set(Calendar.DAY_OF_MONTH, 13);
		start.set(Calendar.HOUR_OF_DAY, 10);
		addEvent(1, "Dentist", start.getTime());

		// The launch intent comes from the package manager, so this also checks that the launcher
		// entry opens this screen.
		Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		assertEquals(MonthCalendarActivity.class.getName(), launch.getComponent().getClassName());
		MonthCalendarActivity activity = Robolectric.buildActivity(MonthCalendarActivity.class, launch).setup().get();

		LinearLayout month = drawnMonth(activity);
		assertEquals(monthTitle(start), activity.getTitle().toString());
		// Every day is checked, so the event must show on day 13 and on no other day.
		for(int day = 1; day <= start.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			// The message names the day whose cell failed.
			assertEquals("day " + day, day == 13, texts(dayCell(month, day)).contains("Dentist"));
		}
	}

	@Test
	public void tappedDayOpensItsListAndTheDayItReturnsIsMarked() throws Exception {
		ActivityController<MonthCalendarActivity> controller = Robolectric.buildActivity(MonthCalendarActivity.class).setup();
		MonthCalendarActivity activity = controller.get();
		Calendar today = new GregorianCalendar();

		// Day 2 exists in every month.
		dayCell(drawnMonth(activity), 2).performClick();
		Intent dayIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(EventListActivity.class.getName(), dayIntent.getComponent().getClassName());
		assertEquals(today.get(Calendar.YEAR), dayIntent.getIntExtra(activity.getString(R.string.current_year_key), 0));
		assertEquals(today.get(Calendar.MONTH) + 1, dayIntent.getIntExtra(activity.getString(R.string.current_month_key), 0));
		assertEquals(2, dayIntent.getIntExtra(activity.getString(R.string.current_day_key), 0));
		// The default true makes this fail if the extra is missing, so the screen must send false.
		assertFalse(dayIntent.getBooleanExtra(activity.getString(R.string.is_topview_marker_key), true));

		// The list was stepped on into the next month before going back. As on Android, the result
		// comes while the month is stopped, before it resumes.
		controller.pause().stop();
		// Months count from zero and roll over, so for December 2024, month 12 becomes 5 January
		// 2025.
		Calendar visited = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, 5);
		Intent result = new Intent();
		result.putExtra(activity.getString(R.string.current_year_key), visited.get(Calendar.YEAR));
		// The extra carries the month counted from 1, hence MONTH plus 1.
		result.putExtra(activity.getString(R.string.current_month_key), visited.get(Calendar.MONTH) + 1);
		result.putExtra(activity.getString(R.string.current_day_key), 5);
		shadowOf(activity).receiveResult(dayIntent, Activity.RESULT_OK, result);
		controller.restart().resume();

		LinearLayout month = drawnMonth(activity);
		assertEquals(monthTitle(visited), activity.getTitle().toString());
		TypedArray theme = activity.obtainStyledAttributes(new int[] {R.attr.lastVisitedDayColor});
		// The theme attribute, with cyan when it is unset, is the colour the marked cell must
		// have.
		int lastVisitedDayColor = theme.getColor(0, activity.getResources().getColor(R.color.cyan));
		theme.recycle();
		assertEquals(lastVisitedDayColor, ((ColorDrawable) dayCell(month, 5).getBackground()).getColor());
	}

	/**
	 * A search hit sends its flag as the String "true". Its month is the last in YearRange, so
	 * going on to the next month leaves it shown. Every menu item has a title, which the overflow
	 * row shows.
	 */
	@Test
	public void searchHitShowsItsMonthAndMonthsStayInYearRange() throws Exception {
		MonthCalendarActivity activity = Robolectric.buildActivity(MonthCalendarActivity.class, searchHit(YearRange.maxYear, 12, 24)).setup().get();
		drawnMonth(activity);
		Menu menu = shadowOf(activity).getOptionsMenu();
		for(int i = 0; i < menu.size(); i++) {
			assertFalse("item " + menu.getItem(i).getItemId(), TextUtils.isEmpty(menu.getItem(i).getTitle()));
		}
		// Item 10 is checked by its title before it is clicked as next month.
		assertEquals(activity.getString(R.string.next_button_text), menu.findItem(10).getTitle().toString());
		String title = monthTitle(new GregorianCalendar(YearRange.maxYear, Calendar.DECEMBER, 24));
		assertEquals(title, activity.getTitle().toString());

		shadowOf(activity).clickMenuItem(10);
		drawnMonth(activity);
		assertEquals(title, activity.getTitle().toString());
		// Item 9 goes back one month, from December to November of the same year.
		shadowOf(activity).clickMenuItem(9);
		drawnMonth(activity);
		assertEquals(monthTitle(new GregorianCalendar(YearRange.maxYear, Calendar.NOVEMBER, 1)), activity.getTitle().toString());
	}

	@Test
	public void superWidgetDayGoesOnToItsListUnlessTheWidgetShowsTheMonth() throws Exception {
		Intent row = new Intent(application, MonthCalendarActivity.class);
		row.putExtra(application.getString(R.string.current_year_key), 2030);
		row.putExtra(application.getString(R.string.current_month_key), 6);
		row.putExtra(application.getString(R.string.current_day_key), 7);
		row.putExtra(application.getString(R.string.is_opened_from_superview_request_move_on_to_event_list), true);

		MonthCalendarActivity activity = Robolectric.buildActivity(MonthCalendarActivity.class, row).setup().get();
		Intent dayIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(EventListActivity.class.getName(), dayIntent.getComponent().getClassName());
		assertEquals(7, dayIntent.getIntExtra(activity.getString(R.string.current_day_key), 0));
		// The flag the widget row sent is passed on to the day list.
		assertTrue(dayIntent.getBooleanExtra(activity.getString(R.string.is_opened_from_superwidget_key), false));

		// The preference is set only after the first build, so the first start goes on to the list
		// and the second stays on June 2030.
		CalendarUtils.setBooleanPref("widget_config_show_month_not_day_when_day_is_clicked", true, application);
		activity = Robolectric.buildActivity(MonthCalendarActivity.class, row).setup().get();
		// Null means no activity was started for a result.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		drawnMonth(activity);
		assertEquals(monthTitle(new GregorianCalendar(2030, Calendar.JUNE, 7)), activity.getTitle().toString());
	}

	private static String texts(LinearLayout cell) {
		StringBuilder texts = new StringBuilder();
		for(int i = 0; i < cell.getChildCount(); i++) {
			// Only TextView children are read, each followed by a newline so separate lines cannot
			// run together into a false match.
			if(cell.getChildAt(i) instanceof TextView) {
				texts.append(((TextView) cell.getChildAt(i)).getText()).append('\n');
			}
		}
		return texts.toString();
	}
}
