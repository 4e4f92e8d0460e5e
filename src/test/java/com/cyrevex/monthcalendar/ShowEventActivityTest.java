/*
 * Drives the day list, the event viewer and the editor against calendar rows inserted into EVENTS.
 * Each activity is built by hand from the intent the previous one started, and results are handed
 * back with receiveResult. The default time zone is set to Stockholm and the locale to US, so the
 * expected time strings are the same on any machine; both are restored afterwards. EventTracker's
 * clipboard is a shared singleton, cleared in tearDown so one test's copy never reaches another
 * test's paste.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Showing a tapped event, and cutting, copying and pasting events onto other days from the viewer
 * and from the day list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowEventActivityTest {
	private Application application;
	private TimeZone timeZone;
	private Locale locale;

	@Before
	public void setUp() {
		timeZone = TimeZone.getDefault();
		locale = Locale.getDefault();
		// Fixes wall-clock times and the US short formats such as 3/24/20 9:30 AM that the
		// assertions spell out.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Stockholm"));
		Locale.setDefault(Locale.US);
		application = acceptedApp();
		shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * Leaves the clipboard empty, and no name-day engine that holds this test's application.
	 */
	@After
	public void tearDown() {
		EventTracker.getInstance().clear();
		clearInstances(NameDays.class);
		TimeZone.setDefault(timeZone);
		Locale.setDefault(locale);
	}

	/**
	 * The third of five weekly visits, with two reminders, is tapped, copied and pasted onto a
	 * later day, where the editor saves it.
	 */
	@Test
	public void tappedEventShowsItsTextsAndItsCopyIsPastedOntoAnotherDay() throws Exception {
		// A repeating event is stored with a duration instead of an end (see addEvent): 90 minutes
		// becomes P5400S.
		long id = addEvent("Dentist", new GregorianCalendar(2020, Calendar.MARCH, 10, 9, 30), 90, false, "FREQ=WEEKLY;COUNT=5");
		ContentValues event = new ContentValues();
		event.put("eventLocation", "Main street 1");
		event.put("description", "Bring the card");
		// addEvent sets no location or description, so they are added by an update on the row's
		// own uri.
		application.getContentResolver().update(Uri.withAppendedPath(EVENTS, Long.toString(id)), event, null, null);
		for(int minutes : new int[] {15, 50}) {
			ContentValues reminder = new ContentValues();
			reminder.put("event_id", id);
			reminder.put("minutes", minutes);
			reminder.put("method", 1);
			application.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), reminder);
		}

		// dayIntent takes 1-based months, so 3 is March. March 24 is two weeks after March 10,
		// which makes it the third weekly occurrence.
		EventListActivity day = Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 3, 24)).setup().get();
		ShowEventActivity viewer = Robolectric.buildActivity(ShowEventActivity.class, tapRow(day, 0)).setup().get();
		assertEquals("Dentist", text(viewer, R.id.event_show_title_text));
		// 9:30 plus 90 minutes gives the 11:00 end.
		assertEquals("3/24/20 9:30 AM-11:00 AM", text(viewer, R.id.event_show_time_text));
		assertEquals("Main street 1", text(viewer, R.id.event_show_location_text));
		assertEquals("Phone calendar(phone) - Calendar id: 1", text(viewer, R.id.event_show_calendar_text));
		assertEquals(View.GONE, viewer.findViewById(R.id.event_show_allday_text).getVisibility());
		// The count is told from this occurrence: 5 in all minus the 2 already past leaves 3, this
		// one included.
		assertEquals("Every week 3 times from this event", text(viewer, R.id.event_show_repeat_text));
		assertEquals("15 minutes before", text(viewer, R.id.event_show_reminder_text));
		assertEquals("50 minutes before", text(viewer, R.id.event_show_reminder2_text));
		assertEquals("Bring the card", text(viewer, R.id.event_show_description_text));

		viewer.findViewById(R.id.event_show_copy_button).performClick();
		assertEquals("Event copied", ShadowToast.getTextOfLatestToast());

		// shownList runs first so the day has finished loading before its options menu is read.
		EventListActivity otherDay = Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 4, 2)).setup().get();
		shownList(otherDay);
		menu(otherDay, "Paste");
		// Paste does not insert anything by itself; it opens the editor for a result. Only saving
		// there and handing the result back adds the row.
		Intent paste = shadowOf(otherDay).getNextStartedActivityForResult().intent;
		EditEventActivity editor = Robolectric.buildActivity(EditEventActivity.class, paste).setup().get();
		editor.findViewById(R.id.event_edit_save_button).performClick();
		// Robolectric does not route results between separately built activities, so the editor's
		// result is delivered by hand.
		shadowOf(otherDay).receiveResult(paste, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

		ListView list = shownList(otherDay);
		assertEquals(1, list.getAdapter().getCount());
		CalendarEvent pasted = (CalendarEvent) list.getAdapter().getItem(0);
		// Only the date moves: the time of day and the 90-minute length are kept.
		assertEquals(new GregorianCalendar(2020, Calendar.APRIL, 2, 9, 30).getTime(), pasted.getStartDate());
		assertEquals(new GregorianCalendar(2020, Calendar.APRIL, 2, 11, 0).getTime(), pasted.getEndDate());
		assertEquals("Main street 1", pasted.getLocation());
		// Only the rule's beginning is checked, so the pasted rule may carry more after
		// FREQ=WEEKLY;COUNT=5.
		assertTrue(pasted.getRecurrenceRule(), pasted.getRecurrenceRule().startsWith("FREQ=WEEKLY;COUNT=5"));
		// Two rows, the original series and its pasted copy. Copying leaves the original in place.
		assertEquals(2, count(EVENTS));
	}

	/**
	 * An all-day event's end at midnight belongs to the day before, and a repeat with an end date
	 * tells that date instead of a count.
	 */
	@Test
	public void allDayEventShowsItsLastDayAndTheDateItsRepeatEnds() throws Exception {
		// All-day events start at UTC midnight. clear() drops the current time's hours and
		// milliseconds before the date is set.
		Calendar start = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		start.clear();
		start.set(2020, Calendar.MARCH, 23);
		ContentValues event = new ContentValues();
		event.put("calendar_id", 1);
		event.put("title", "Trip");
		event.put("allDay", 1);
		event.put("eventTimezone", "UTC");
		event.put("dtstart", start.getTimeInMillis());
		// P2D covers March 23 and 24. The end falls at midnight opening March 25, which the viewer
		// shows as 3/24.
		event.put("duration", "P2D");
		event.put("rrule", "FREQ=MONTHLY;UNTIL=20201231");
		application.getContentResolver().insert(EVENTS, event);

		EventListActivity day = Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 3, 23)).setup().get();
		ShowEventActivity viewer = Robolectric.buildActivity(ShowEventActivity.class, tapRow(day, 0)).setup().get();
		assertEquals("3/23/20 - 3/24/20", text(viewer, R.id.event_show_time_text));
		assertEquals("All day", text(viewer, R.id.event_show_allday_text));
		assertEquals("Every month until 12/31/20", text(viewer, R.id.event_show_repeat_text));
		// No reminders were inserted, so the reminder line is hidden.
		assertEquals(View.GONE, viewer.findViewById(R.id.event_show_reminder_text).getVisibility());
	}

	/**
	 * The viewer asks before it removes a cut event; the day list's context menu removes a
	 * single one at once. Either way the event stays on the clipboard, and the paste button,
	 * when the setting asks for it, shows.
	 */
	@Test
	public void cutEventLeavesItsDayAndStaysOnTheClipboard() throws Exception {
		addEvent("Lunch", new GregorianCalendar(2020, Calendar.MARCH, 10, 12, 0), 60, false, null);
		addEvent("Meeting", new GregorianCalendar(2020, Calendar.MARCH, 10, 14, 0), 60, false, null);
		// With this setting the day list shows its paste button once something is on the
		// clipboard, which the last assertion checks.
		CalendarUtils.setBooleanPref("prefs_show_paste_button2", true, application);
		EventListActivity day = Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 3, 10)).setup().get();

		// Row 0 is Lunch, as the clipboard assertion after the cut confirms.
		Intent show = tapRow(day, 0);
		ShowEventActivity viewer = Robolectric.buildActivity(ShowEventActivity.class, show).setup().get();
		menu(viewer, "Cut");
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Remove the cut event from the calendar?", shadowOf(confirm).getMessage().toString());
		// Confirming removes the event and finishes the viewer with a result. The day list drops
		// the row only after that result is handed back to it.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(viewer.isFinishing());
		assertEquals("Lunch", EventTracker.getInstance().getEvent().getTitle());
		shadowOf(day).receiveResult(show, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
		assertEquals(1, shownList(day).getAdapter().getCount());

		// After the first removal, Meeting is row 0. The context menu's items quote the event's
		// title.
		contextMenu(day, 0, "Cut \"Meeting\"");
		assertEquals(0, shownList(day).getAdapter().getCount());
		// Both events are now gone from the provider, although the clipboard still holds Meeting.
		assertEquals(0, count(EVENTS));
		assertEquals("Meeting", EventTracker.getInstance().getEvent().getTitle());
		assertEquals(View.VISIBLE, day.findViewById(R.id.event_list_paste_button_wrapper).getVisibility());
	}

	/**
	 * A daily event that ends on March 20 is copied on its first day and pasted three days on:
	 * the pasted series ends three days later too, in its calendar's custom colour.
	 */
	@Test
	public void pastedRepeatingEventHasItsUntilMovedAsFarAsItsStart() throws Exception {
		// The _1 suffix matches calendar_id 1, which addEvent uses. The pasted event must carry
		// this colour.
		PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("calendarWithSpecificColor_1", true)
				.putInt("calendarColor_1", 0xFF009688).commit();
		// In Stockholm on March 20 the offset is +1 hour, so 22:59:59Z is 23:59:59 local time.
		// Moved three days on, it becomes March 23 at 23:59:59, as asserted below.
		addEvent("Run", new GregorianCalendar(2020, Calendar.MARCH, 10, 7, 0), 30, false, "FREQ=DAILY;UNTIL=20200320T225959Z");
		EventListActivity day = Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 3, 10)).setup().get();
		contextMenu(day, 0, "Copy \"Run\"");

		EventListActivity later = Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 3, 13)).setup().get();
		// March 13 is inside the daily series, so row 0 is an occurrence of Run, and its context
		// menu offers the paste.
		contextMenu(later, 0, "Paste \"Run\"");
		Intent paste = shadowOf(later).getNextStartedActivityForResult().intent;
		assertEquals(EditEventActivity.class.getName(), paste.getComponent().getClassName());
		// The pasted copy opens in the editor as a new event, not as an edit of the original.
		assertTrue(paste.getBooleanExtra(application.getString(R.string.calendar_edit_is_new_event_key), false));
		CalendarEvent pasted = paste.getParcelableExtra(application.getString(R.string.calendar_edit_event_key));
		assertEquals(new GregorianCalendar(2020, Calendar.MARCH, 13, 7, 0).getTime(), pasted.getStartDate());
		assertEquals(0xFF009688, pasted.getCalendar().getColor());
		RecurrenceRule rule = new RecurrenceRule(pasted.getRecurrenceRule());
		assertEquals("DAILY", rule.getFrequency());
		// Compared in whole seconds, so the two values only have to agree to the second.
		assertEquals(new GregorianCalendar(2020, Calendar.MARCH, 23, 23, 59, 59).getTime().getTime() / 1000,
				rule.getUntilMillis(null, null, false, false) / 1000);
	}

	/**
	 * An event from 22:00 to 02:00 copied on its second day is pasted at 22:00 on the paste day.
	 */
	@Test
	public void overnightEventCopiedOnItsSecondDayIsPastedAtItsTimeOnThePasteDay() throws Exception {
		// 240 minutes from 22:00 runs to 02:00 on March 11, so the event also appears as row 0 on
		// that day, where it is copied.
		addEvent("Night shift", new GregorianCalendar(2020, Calendar.MARCH, 10, 22, 0), 240, false, null);
		contextMenu(Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 3, 11)).setup().get(), 0, "Copy \"Night shift\"");
		EventListActivity later = Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 3, 13)).setup().get();
		shownList(later);
		menu(later, "Paste");
		CalendarEvent pasted = shadowOf(later).getNextStartedActivityForResult().intent.getParcelableExtra(application.getString(R.string.calendar_edit_event_key));
		// It starts at 22:00 on the paste day, not one day earlier as a shift by the copy day's
		// offset would give.
		assertEquals(new GregorianCalendar(2020, Calendar.MARCH, 13, 22, 0).getTime(), pasted.getStartDate());
	}

	@Test
	public void pasteWithAnEmptyClipboardOnlyShowsItsToast() throws Exception {
		// Cleared here as well, so the result does not depend on which test ran before.
		EventTracker.getInstance().clear();
		EventListActivity day = Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 3, 10)).setup().get();
		shownList(day);
		menu(day, "Paste");
		assertEquals("Nothing to paste", ShadowToast.getTextOfLatestToast());
		// With nothing to paste, no editor is started.
		assertNull(shadowOf(day).getNextStartedActivityForResult());
	}

	/**
	 * The viewer's Edit hands the editor's result on to the day list; with the setting on, a
	 * tap skips the viewer.
	 */
	@Test
	public void tappedEventIsEditedThroughTheViewerOrDirectly() throws Exception {
		addEvent("Dentist", new GregorianCalendar(2020, Calendar.MARCH, 10, 9, 30), 60, false, null);
		EventListActivity day = Robolectric.buildActivity(EventListActivity.class, dayIntent(2020, 3, 10)).setup().get();
		ShowEventActivity viewer = Robolectric.buildActivity(ShowEventActivity.class, tapRow(day, 0)).setup().get();
		viewer.findViewById(R.id.event_show_edit_button).performClick();
		Intent edit = shadowOf(viewer).getNextStartedActivityForResult().intent;
		assertEquals(EditEventActivity.class.getName(), edit.getComponent().getClassName());
		Intent saved = new Intent();
		// The code 5 and the intent are arbitrary. The viewer must pass both on unchanged, the
		// intent as the very same object.
		shadowOf(viewer).receiveResult(edit, 5, saved);
		assertTrue(viewer.isFinishing());
		assertEquals(5, shadowOf(viewer).getResultCode());
		assertSame(saved, shadowOf(viewer).getResultIntent());

		// With this setting a tap opens the editor straight away, for the existing event. The
		// default of true means a missing extra would fail the check.
		CalendarUtils.setBooleanPref("prefs_do_jump_directly_to_edit_event", true, application);
		Intent direct = tapRow(day, 0);
		assertEquals(EditEventActivity.class.getName(), direct.getComponent().getClassName());
		assertFalse(direct.getBooleanExtra(application.getString(R.string.calendar_edit_is_new_event_key), true));
	}

	/**
	 * Inserts into calendar 1 in the current default zone. A single event gets dtend, while a
	 * repeating one gets an rrule and a duration in seconds, e.g. 60 minutes gives P3600S, as the
	 * Android calendar provider expects for recurring rows. The new row's id is the last segment
	 * of the returned uri.
	 */
	private long addEvent(String title, Calendar start, int minutes, boolean allDay, String rule) {
		ContentValues event = new ContentValues();
		event.put("calendar_id", 1);
		event.put("title", title);
		event.put("eventTimezone", TimeZone.getDefault().getID());
		event.put("dtstart", start.getTimeInMillis());
		if(rule == null) {
			// The long 60000L keeps the product in long arithmetic before it is added to the
			// millisecond start.
			event.put("dtend", start.getTimeInMillis() + minutes * 60000L);
		} else {
			event.put("duration", "P" + minutes * 60 + "S");
			event.put("rrule", rule);
		}
		return Long.parseLong(application.getContentResolver().insert(EVENTS, event).getLastPathSegment());
	}

	private int count(Uri uri) {
		Cursor cursor = application.getContentResolver().query(uri, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Waits for the day's loader thread, then runs what it handed to the main thread, and the
	 * context menu's registration a second later.
	 */
	private static ListView shownList(EventListActivity day) throws InterruptedException {
		// The join comes first: idling the looper before the loader thread is done would run
		// nothing, and the list would still be empty.
		day.loadThread.join();
		// Two seconds covers the context menu registration that is posted a second later, as
		// described above.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return (ListView) day.findViewById(R.id.eventListView);
	}

	private static Intent tapRow(EventListActivity day, int row) throws InterruptedException {
		ListView list = shownList(day);
		// getChildAt reaches only rows that are laid out, so row must be one the list has already
		// laid out.
		list.performItemClick(list.getChildAt(row), row, 0);
		return shadowOf(day).getNextStartedActivityForResult().intent;
	}

	/** Long-presses the row and picks the context menu's item. */
	private static void contextMenu(EventListActivity day, int row, String item) throws InterruptedException {
		ListView list = shownList(day);
		// The context menu shows as an AlertDialog list, so its items are found by their displayed
		// text.
		assertTrue(list.showContextMenuForChild(list.getChildAt(row)));
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		for(int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
			if(menu.getListView().getAdapter().getItem(i).toString().equals(item)) {
				shadowOf(menu).clickOnItem(i);
				return;
			}
		}
		throw new AssertionError("no context menu item " + item);
	}

	/** Picks the options menu's item with this title. */
	private static void menu(Activity activity, String title) {
		// Runs pending main-thread work first, so the options menu that is read reflects any
		// updates already posted.
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = shadowOf(activity).getOptionsMenu();
		for(int i = 0; i < menu.size(); i++) {
			if(menu.getItem(i).getTitle().toString().equals(title)) {
				// The return value is true only when the activity handled the item, which the
				// assertion requires.
				assertTrue(menu.performIdentifierAction(menu.getItem(i).getItemId(), 0));
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}
}
