/*
 * Runs the search screen under Robolectric as the search dialog would start it, with an
 * ACTION_SEARCH intent checked against the manifest's default searchable. One test seeds a Swedish
 * holiday preference and an event, waits for the search thread and the main looper, then checks
 * the hits' order and content. It also checks that tapping a hit opens the month on that hit's
 * day. The other test checks that short, empty and missing queries never start a search. NameDays
 * instances are cleared before and after each test.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	/**
	 * Set for each test by acceptedApp(). Its package manager resolves the search intent.
	 */
	private Application application;

	@Before
	public void setUp() {
		application = acceptedApp();
		// The @After method is also called here, so NameDays state left by an earlier test class
		// is cleared too.
		resetNameDays();
	}

	@After
	public void resetNameDays() {
		clearInstances(NameDays.class);
	}

	/**
	 * The month's search item asks Android for its search dialog, which Robolectric does not
	 * have. That dialog sends the query as ACTION_SEARCH to the activity the manifest names as
	 * the app's default searchable, as this does.
	 */
	private SearchActivity search(String query) throws Exception {
		// The meta-data holds a name relative to the package, so the check below prefixes it with
		// the package name.
		String searchable = application.getPackageManager().getApplicationInfo(application.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable");
		Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(application.getPackageName());
		search.putExtra(SearchManager.QUERY, query);
		// This shows the searchable entry names the activity that resolves the intent, so building
		// SearchActivity directly matches what Android would launch.
		assertEquals(application.getPackageName() + searchable,
				application.getPackageManager().resolveActivity(search, 0).activityInfo.name);
		return Robolectric.buildActivity(SearchActivity.class, search).setup().get();
	}

	@Test
	public void searchFindsEventsAndHolidaysAndAHitOpensItsMonth() throws Exception {
		CalendarUtils.setBooleanPref("prefs_holidays_sweden", true, application);
		Calendar start = new GregorianCalendar(2030, Calendar.JUNE, 6, 12, 0);
		addEvent(1, "Nationaldag picnic", start.getTime());

		MonthCalendarActivity month = Robolectric.buildActivity(MonthCalendarActivity.class).setup().get();
		// The month's menu item 4 must be handled before the search intent is sent by hand.
		assertTrue(shadowOf(month).clickMenuItem(4));
		SearchActivity activity = search("NATIONALDAG");
		// The search runs on searchThread. join waits for it to end, and idling the main looper
		// then lets queued work reach the list.
		activity.searchThread.join();
		shadowOf(Looper.getMainLooper()).idle();

		// Sweden's national day in every year of YearRange, and the event on its day, by date.
		ListView list = (ListView) activity.findViewById(R.id.eventListView);
		int sixthsOfJune = 0;
		int eventRow = -1;
		for(int row = 0; row < list.getCount(); row++) {
			CalendarEvent hit = (CalendarEvent) list.getItemAtPosition(row);
			Calendar day = new GregorianCalendar();
			day.setTime(hit.getStartDate());
			// Each hit starts no earlier than the one before, so the list is sorted by start date.
			if(row > 0) {
				assertFalse(hit.getStartDate().before(((CalendarEvent) list.getItemAtPosition(row - 1)).getStartDate()));
			}
			if(day.get(Calendar.MONTH) == Calendar.JUNE && day.get(Calendar.DAY_OF_MONTH) == 6) {
				sixthsOfJune++;
				// Holiday hits are recognised by their label in getOriginalId.
				assertTrue(hit.getOriginalId().contains("Sveriges nationaldag"));
			}
			if("Nationaldag picnic".equals(hit.getTitle())) {
				eventRow = row;
			}
		}
		// There is one holiday hit for each year from minYear to maxYear, which makes maxYear -
		// minYear + 1. The 2030 event on 6 June adds one more.
		assertEquals(YearRange.maxYear - YearRange.minYear + 2, sixthsOfJune);
		// The adapter draws the event's row, so the click below carries the same view the list
		// would show.
		View eventView = list.getAdapter().getView(eventRow, null, list);
		assertTrue(((TextView) eventView.findViewById(R.id.eventTitleText)).getText().toString().contains("Nationaldag picnic"));

		list.performItemClick(eventView, eventRow, eventRow);
		Intent monthIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MonthCalendarActivity.class.getName(), monthIntent.getComponent().getClassName());
		// The intent carries 2030, 6 for June and day 6, so its month is 1-based.
		assertEquals(2030, monthIntent.getIntExtra(activity.getString(R.string.current_year_key), 0));
		assertEquals(6, monthIntent.getIntExtra(activity.getString(R.string.current_month_key), 0));
		assertEquals(6, monthIntent.getIntExtra(activity.getString(R.string.current_day_key), 0));
		// The searching flag is sent as the string "true", not as a boolean.
		assertEquals("true", monthIntent.getStringExtra(activity.getString(R.string.is_searching_key)));
	}

	/**
	 * A query under three characters gives its dialog instead of a search, and OK leaves. An
	 * empty or missing query leaves at once.
	 */
	@Test
	public void queryUnderThreeCharactersGivesItsDialogAndLeaves() throws Exception {
		SearchActivity activity = search("ab");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.search_aborted), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.search_too_short_message), shadowOf(dialog).getMessage().toString());
		// searchThread stays null, which shows that no search began.
		assertNull(activity.searchThread);
		assertFalse(activity.isFinishing());
		// Clicking OK and then idling the looper runs the dialog's handler, which finishes the
		// activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		assertTrue(search("").isFinishing());
		assertTrue(search(null).isFinishing());
	}
}
