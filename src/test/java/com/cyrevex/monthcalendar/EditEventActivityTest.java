/*
 * Drives EditEventActivity by clicks and replays its results into EventListActivity by hand. open
 * parcels the started intent so the editor gets a copy. handBack checks that the editor finished
 * with the expected code and delivers its result through receiveResult, and then waits for the
 * list to reload. Assertions read the events and reminders tables through column, so they check
 * what was written to the provider. Zone and locale are fixed in setUp and restored in tearDown,
 * which keeps the times, rule strings and dates stable.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adds, edits and deletes events from the day screen as a user would: its add button and the
 * row's context menu open EditEventActivity, whose result goes back to EventListActivity, which
 * writes the calendar provider.
 */
@RunWith(RobolectricTestRunner.class)
public class EditEventActivityTest {
	/** Context menu items of a day row, in the order EventListActivity adds them. */
	private static final int MENU_EDIT = 1;

	private Application application;
	private TimeZone zone;
	private Locale locale;

	@Before
	public void setUp() {
		zone = TimeZone.getDefault();
		locale = Locale.getDefault();
		// The times of the inserted events and the UTC time in the UNTIL part both depend on this
		// zone.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Stockholm"));
		Locale.setDefault(Locale.US);
		// The application is prepared after the defaults are set, so it starts in them.
		application = acceptedApp();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
		Locale.setDefault(locale);
	}

	@Test
	public void addedEventIsStoredWithItsRemindersAndRepeatAndReadBack() throws Exception {
		EventListActivity list = openDay(2030, 6, 7);
		list.findViewById(R.id.add_button).performClick();
		IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
		// The add intent carries no file descriptors, so open can parcel it.
		assertFalse(add.intent.hasFileDescriptors());
		EditEventActivity editor = open(add);
		// An event that is not yet stored offers no delete button.
		assertEquals(View.GONE, editor.findViewById(R.id.event_edit_delete_button).getVisibility());
		((EditText) editor.findViewById(R.id.event_edit_title_text)).setText("Dentist");
		// Per the assertions below, reminder positions 4 and 13 store 15 and 1440 minutes, and
		// repeat position 4 stores the weekday rule.
		spinner(editor, R.id.event_edit_reminder_time_spinner).setSelection(4);
		spinner(editor, R.id.event_edit_reminder_time2_spinner).setSelection(13);
		spinner(editor, R.id.event_edit_repeat_interval_spinner).setSelection(4);
		// The idle lets the spinners' selection callbacks run before the save reads the values.
		idle();
		editor.findViewById(R.id.event_edit_save_button).performClick();
		// 5 is the result code this save returns.
		handBack(list, add, editor, 5);

		assertEquals("Dentist", column("events", "title"));
		assertEquals("FREQ=DAILY;BYDAY=MO,TU,WE,TH,FR", column("events", "rrule"));
		// Reminders are joined in _id order, so the first spinner's value comes first.
		assertEquals("15,1440", column("reminders", "minutes"));

		// Reopening from the list checks that the stored values map back to the same spinner
		// positions.
		editor = open(contextMenu(list, 0, MENU_EDIT));
		assertEquals("Dentist", ((EditText) editor.findViewById(R.id.event_edit_title_text)).getText().toString());
		assertEquals(4, spinner(editor, R.id.event_edit_reminder_time_spinner).getSelectedItemPosition());
		assertEquals(13, spinner(editor, R.id.event_edit_reminder_time2_spinner).getSelectedItemPosition());
		assertEquals(4, spinner(editor, R.id.event_edit_repeat_interval_spinner).getSelectedItemPosition());
	}

	@Test
	public void editedEventIsUpdatedAndDeletedEventIsGone() throws Exception {
		insertEvent("Dentist", null, 30);
		EventListActivity list = openDay(2030, 6, 7);

		IntentForResult edit = contextMenu(list, 0, MENU_EDIT);
		EditEventActivity editor = open(edit);
		Spinner reminder = spinner(editor, R.id.event_edit_reminder_time_spinner);
		// The 30-minute reminder that was inserted shows at position 7.
		assertEquals(7, reminder.getSelectedItemPosition());
		((EditText) editor.findViewById(R.id.event_edit_title_text)).setText("Dentist at 11");
		// Position 9 stores 60 minutes, and the assertion below shows that it replaces the
		// 30-minute row rather than adding another.
		reminder.setSelection(9);
		idle();
		editor.findViewById(R.id.event_edit_save_button).performClick();
		handBack(list, edit, editor, 5);
		assertEquals("Dentist at 11", column("events", "title"));
		assertEquals("60", column("reminders", "minutes"));

		edit = contextMenu(list, 0, MENU_EDIT);
		editor = open(edit);
		editor.findViewById(R.id.event_edit_delete_button).performClick();
		idle();
		AlertDialog confirm = latestDialog();
		// The delete confirmation carries its text as the message, not the title.
		assertEquals(editor.getString(R.string.remove_event_dialog_header), shadowOf(confirm).getMessage().toString());
		click(confirm, AlertDialog.BUTTON_POSITIVE);
		// Delete returns code 2.
		handBack(list, edit, editor, 2);
		assertEquals("", column("events", "title"));
		// The reminder row goes along with its event.
		assertEquals("", column("reminders", "minutes"));
	}

	/**
	 * A weekly series of five Fridays from 7 June: the second is changed alone, the third deleted
	 * alone, the fourth changed with all that follow it, and the last of those deleted with all
	 * that follow.
	 */
	@Test
	public void recurringEventChangesAndDeletesThisOneOrAllFollowing() throws Exception {
		// The five occurrences fall on June 7, 14, 21 and 28 and July 5.
		insertEvent("Choir", "FREQ=WEEKLY;COUNT=5", 30);
		// In the repeat question, POSITIVE applies the change to this occurrence only and NEUTRAL
		// applies it to it and all that follow.
		changeOccurrence(14, "Choir moved", AlertDialog.BUTTON_POSITIVE, 4);
		changeOccurrence(21, null, AlertDialog.BUTTON_POSITIVE, 1);
		changeOccurrence(28, "Choir new", AlertDialog.BUTTON_NEUTRAL, 6);
		// Checked here, because the next step deletes July 5 and everything after it.
		assertEquals("Choir new", titlesOn(2030, 7, 5));
		changeOccurrence(35, null, AlertDialog.BUTTON_NEUTRAL, 3);

		assertEquals("Choir", titlesOn(2030, 6, 7));
		assertEquals("Choir moved", titlesOn(2030, 6, 14));
		assertEquals("", titlesOn(2030, 6, 21));
		assertEquals("Choir new", titlesOn(2030, 6, 28));
		assertEquals("", titlesOn(2030, 7, 5));
		// Three 30-minute rows remain: the original's reminder and copies for the changed
		// occurrence and the series split off from the 28th.
		assertEquals("30,30,30", column("reminders", "minutes"));
	}

	/**
	 * The second Friday is moved to Sunday and into another calendar with all that follow: the
	 * old series keeps only the first Friday.
	 */
	@Test
	public void seriesMovedToAnotherCalendarEndsTheOldOneBeforeTheEditedOccurrence() throws Exception {
		ContentValues work = new ContentValues();
		work.put("calendar_displayName", "Work");
		work.put("account_name", "work@example.com");
		// 700 is owner access, so the new calendar can be picked in the editor's calendar spinner
		// at position 1.
		work.put("calendar_access_level", 700);
		application.getContentResolver().insert(Uri.parse("content://com.android.calendar/calendars"), work);
		insertEvent("Choir", "FREQ=WEEKLY;COUNT=5", 30);
		EventListActivity list = openDay(2030, 6, 14);
		IntentForResult edit = contextMenu(list, 0, MENU_EDIT);
		EditEventActivity editor = open(edit);
		// Moves the edited occurrence from Friday the 14th to Sunday the 16th.
		pickDate(editor.findViewById(R.id.event_edit_from_date_button), 2030, 6, 16);
		spinner(editor, R.id.event_edit_calendar_spinner).setSelection(1);
		idle();
		editor.findViewById(R.id.event_edit_save_button).performClick();
		idle();
		click(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
		handBack(list, edit, editor, 6);

		// The old series now ends before the 14th, and the new one starts on the 16th.
		assertEquals("Choir", titlesOn(2030, 6, 7));
		assertEquals("", titlesOn(2030, 6, 14));
		assertEquals("Choir", titlesOn(2030, 6, 16));
	}

	@Test
	public void repeatDialogIntervalWeekdaysCountAndUntilComeBackAsWritten() throws Exception {
		EventListActivity list = openDay(2030, 6, 7);
		list.findViewById(R.id.add_button).performClick();
		IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
		EditEventActivity editor = open(add);
		// Position 7 makes the repeat-until wrapper visible, which repeatDialog asserts before it
		// opens the dialog.
		spinner(editor, R.id.event_edit_repeat_interval_spinner).setSelection(7);
		idle();
		AlertDialog dialog = repeatDialog(editor);
		((EditText) dialog.findViewById(R.id.set_recur_interval_edit)).setText("2");
		((CheckBox) dialog.findViewById(R.id.set_recur_cb_day0)).setChecked(true);
		((CheckBox) dialog.findViewById(R.id.set_recur_cb_day4)).setChecked(true);
		dialog.findViewById(R.id.set_recur_radio_count).performClick();
		((EditText) dialog.findViewById(R.id.set_recur_count_edit)).setText("6");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// After the dialog's OK, the spinner moves to position 19.
		assertEquals(19, spinner(editor, R.id.event_edit_repeat_interval_spinner).getSelectedItemPosition());
		editor.findViewById(R.id.event_edit_save_button).performClick();
		handBack(list, add, editor, 5);
		// An interval of 2 with a count of 6 on Mondays and Fridays, with the week starting on
		// Monday.
		assertEquals("FREQ=WEEKLY;INTERVAL=2;COUNT=6;BYDAY=MO,FR;WKST=MO", column("events", "rrule"));

		IntentForResult edit = contextMenu(list, 0, MENU_EDIT);
		editor = open(edit);
		dialog = repeatDialog(editor);
		assertEquals("2", ((EditText) dialog.findViewById(R.id.set_recur_interval_edit)).getText().toString());
		// Position 1 of the type spinner matches the weekly frequency in the stored rule.
		assertEquals(1, ((Spinner) dialog.findViewById(R.id.set_recur_type_spinner)).getSelectedItemPosition());
		assertEquals("+---+--", weekdayBoxes(dialog));
		assertTrue(((RadioButton) dialog.findViewById(R.id.set_recur_radio_count)).isChecked());
		assertEquals("6", ((EditText) dialog.findViewById(R.id.set_recur_count_edit)).getText().toString());

		// Choosing an until date replaces the count of 6.
		pickDate(dialog.findViewById(R.id.set_recur_set_until_button), 2030, 9, 30);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		editor.findViewById(R.id.event_edit_save_button).performClick();
		idle();
		click(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
		handBack(list, edit, editor, 6);
		// The end of 30 Sep in Stockholm, 23:59:59 at UTC+2, is written as 21:59:59Z, and COUNT is
		// gone.
		assertEquals("FREQ=WEEKLY;INTERVAL=2;UNTIL=20300930T215959Z;BYDAY=MO,FR;WKST=MO", column("events", "rrule"));

		dialog = repeatDialog(open(contextMenu(list, 0, MENU_EDIT)));
		assertTrue(((RadioButton) dialog.findViewById(R.id.set_recur_radio_until)).isChecked());
		assertEquals(DateHelper.formatDate(DateHelper.createDate(2030, 9, 30), editor), ((TextView) dialog.findViewById(R.id.set_recur_untiL_text)).getText().toString());
	}

	/**
	 * A date outside 2011-2036 is refused with its message, an end before the start pulls the
	 * start back, an until before the start becomes the start's day, an interval of 0 can't be
	 * typed while one typed over the selected text can, and Back after changes asks before it discards them.
	 */
	@Test
	public void editorRefusesOrMendsWrongInputAndAsksBeforeDiscardingChanges() throws Exception {
		EventListActivity list = openDay(2030, 6, 7);
		list.findViewById(R.id.add_button).performClick();
		IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
		EditEventActivity editor = open(add);
		Button from = (Button) editor.findViewById(R.id.event_edit_from_date_button);
		Button to = (Button) editor.findViewById(R.id.event_edit_to_date_button);
		editor.findViewById(R.id.event_edit_from_time_button).performClick();
		TimePickerDialog time = (TimePickerDialog) latestDialog();
		time.updateTime(10, 0);
		click(time, AlertDialog.BUTTON_POSITIVE);

		// 2040 lies outside the allowed range, so the pick is refused and the start keeps June 7.
		pickDate(from, 2040, 1, 1);
		AlertDialog message = latestDialog();
		assertEquals(editor.getString(R.string.invalid_date), shadowOf(message).getTitle().toString());
		assertEquals(editor.getString(R.string.date_out_of_limits_message), shadowOf(message).getMessage().toString());
		String june7 = DateHelper.formatDate(DateHelper.createDate(2030, 6, 7), editor);
		assertEquals(june7, from.getText().toString());

		// An end on the 5th, before a start on the 7th, pulls the start back to the 5th as well.
		pickDate(to, 2030, 6, 5);
		String june5 = DateHelper.formatDate(DateHelper.createDate(2030, 6, 5), editor);
		assertEquals(june5, from.getText().toString());
		assertEquals(june5, to.getText().toString());

		spinner(editor, R.id.event_edit_repeat_interval_spinner).setSelection(1);
		idle();
		AlertDialog dialog = repeatDialog(editor);
		// The first-occurrence text now ends with the 5th, the start as it was mended.
		assertTrue(((TextView) dialog.findViewById(R.id.set_recur_first_occurence_info)).getText().toString().endsWith(june5));
		EditText interval = (EditText) dialog.findViewById(R.id.set_recur_interval_edit);
		interval.setText("999");
		// Replacing all three characters of "999" with "5" is accepted as typed.
		interval.getText().replace(0, 3, "5");
		assertEquals("5", interval.getText().toString());
		// The "0" is refused and leaves the field empty.
		interval.setText("0");
		assertEquals("", interval.getText().toString());
		// An until of January 1 falls before the start, so it becomes the start's day, June 5.
		pickDate(dialog.findViewById(R.id.set_recur_set_until_button), 2030, 1, 1);
		assertEquals(june5, ((TextView) dialog.findViewById(R.id.set_recur_untiL_text)).getText().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// OK with the interval field empty writes 1 into it.
		assertEquals("1", interval.getText().toString());

		editor.onBackPressed();
		idle();
		AlertDialog save = latestDialog();
		assertEquals(editor.getString(R.string.save_query_header), shadowOf(save).getMessage().toString());
		// NEUTRAL on the save question discards: the result is RESULT_CANCELED and nothing is
		// written.
		click(save, AlertDialog.BUTTON_NEUTRAL);
		handBack(list, add, editor, Activity.RESULT_CANCELED);
		assertEquals("", column("events", "title"));
	}

	/**
	 * A two-day all-day event cut down to its second day is a change, so Back asks first.
	 */
	@Test
	public void allDayEventMovedByADayIsAChangeThatBackAsksAbout() throws Exception {
		// All-day events are stored at UTC midnight; month 5 is June, since the months here are
		// 0-based.
		GregorianCalendar start = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		start.clear();
		start.set(2030, 5, 7);
		ContentValues event = new ContentValues();
		event.put("calendar_id", 1);
		event.put("title", "Trip");
		event.put("allDay", 1);
		event.put("eventTimezone", "UTC");
		event.put("dtstart", start.getTimeInMillis());
		// Two days of 86400000 ms each, so the event covers June 7 and 8.
		event.put("dtend", start.getTimeInMillis() + 2 * 86400000L);
		application.getContentResolver().insert(EVENTS, event);
		EditEventActivity editor = open(contextMenu(openDay(2030, 6, 7), 0, MENU_EDIT));
		pickDate(editor.findViewById(R.id.event_edit_from_date_button), 2030, 6, 8);
		pickDate(editor.findViewById(R.id.event_edit_to_date_button), 2030, 6, 8);
		editor.onBackPressed();
		idle();
		// Back is held for the question, so the editor is not finishing.
		assertFalse(editor.isFinishing());
		assertEquals(editor.getString(R.string.save_query_header), shadowOf(latestDialog()).getMessage().toString());
	}

	/** An event without a calendar opens on the first calendar and is saved to it. */
	@Test
	public void eventWithoutCalendarOpensAndIsSavedToTheFirstCalendar() {
		GregorianCalendar start = new GregorianCalendar(2030, 5, 7, 10, 0);
		// The calendar is null, and the unset reminder value stands for no reminder.
		CalendarEvent event = new CalendarEvent("Dentist", "", "", false, start.getTime(), start.getTime(), null, AlarmInterval.getUnsetValue(), false, null);
		String key = application.getString(R.string.calendar_edit_event_key);
		EditEventActivity editor = Robolectric.buildActivity(EditEventActivity.class, new Intent(application, EditEventActivity.class).putExtra(key, event)).setup().get();
		idle();
		editor.findViewById(R.id.event_edit_save_button).performClick();
		assertEquals(5, shadowOf(editor).getResultCode());
		// The saved event comes back set on calendar id 1, the first calendar.
		assertEquals(1, ((CalendarEvent) shadowOf(editor).getResultIntent().getParcelableExtra(key)).getCalendar().getId());
	}

	/**
	 * Opens the occurrence on the given June day (past 30 into July) in the editor, saves it with
	 * the new title or deletes it when the title is null, and answers the repeat question.
	 */
	private void changeOccurrence(int juneDay, String title, int button, int resultCode) throws Exception {
		// Days past 30 wrap into July: 35 becomes July 5.
		EventListActivity list = openDay(2030, juneDay > 30 ? 7 : 6, juneDay > 30 ? juneDay - 30 : juneDay);
		IntentForResult edit = contextMenu(list, 0, MENU_EDIT);
		EditEventActivity editor = open(edit);
		if(title != null) {
			((EditText) editor.findViewById(R.id.event_edit_title_text)).setText(title);
			editor.findViewById(R.id.event_edit_save_button).performClick();
		} else {
			editor.findViewById(R.id.event_edit_delete_button).performClick();
		}
		idle();
		// The dialog answered here is the repeat question asked by save or delete.
		click(latestDialog(), button);
		handBack(list, edit, editor, resultCode);
	}

	/** An event from 10 to 11 on Friday 7 June 2030, with one reminder. */
	private void insertEvent(String title, String rrule, int reminderMinutes) {
		ContentValues event = new ContentValues();
		event.put("calendar_id", 1);
		event.put("title", title);
		event.put("eventTimezone", "Europe/Stockholm");
		// GregorianCalendar months are 0-based, so 5 is June: 10:00 local time.
		event.put("dtstart", new GregorianCalendar(2030, 5, 7, 10, 0).getTimeInMillis());
		if(rrule == null) {
			event.put("dtend", new GregorianCalendar(2030, 5, 7, 11, 0).getTimeInMillis());
		} else {
			// A recurring event stores a duration in place of dtend; P3600S is one hour.
			event.put("rrule", rrule);
			event.put("duration", "P3600S");
		}
		// hasAlarm is set to 1 to go with the reminder row inserted below.
		event.put("hasAlarm", 1);
		Uri inserted = application.getContentResolver().insert(EVENTS, event);
		ContentValues reminder = new ContentValues();
		// The new event's id is the last path segment of the inserted URI.
		reminder.put("event_id", Long.parseLong(inserted.getLastPathSegment()));
		reminder.put("minutes", reminderMinutes);
		// Method 1 is the alert method of CalendarContract's reminders.
		reminder.put("method", 1);
		application.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), reminder);
	}

	private EventListActivity openDay(int year, int month, int day) throws InterruptedException {
		EventListActivity list = Robolectric.buildActivity(EventListActivity.class, dayIntent(year, month, day)).setup().get();
		loaded(list);
		return list;
	}

	private String titlesOn(int year, int month, int day) throws InterruptedException {
		ListView rows = (ListView) openDay(year, month, day).findViewById(R.id.eventListView);
		StringBuilder titles = new StringBuilder();
		for(int i = 0; i < rows.getCount(); i++) {
			titles.append(i > 0 ? "," : "").append(((CalendarEvent) rows.getItemAtPosition(i)).getTitle());
		}
		return titles.toString();
	}

	/**
	 * Long-presses a row once the list has registered its context menu (a second after a load)
	 * and clicks a menu item; returns what the list started.
	 */
	private static IntentForResult contextMenu(EventListActivity list, int row, int item) {
		ListView rows = (ListView) list.findViewById(R.id.eventListView);
		// Without a measure and layout the list makes no child views, and getChildAt would return
		// null.
		rows.measure(0, 0);
		rows.layout(0, 0, 480, 800);
		// Two seconds runs past the one-second delay after a load.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		rows.getChildAt(row).performLongClick();
		idle();
		// The context menu appears as a dialog, and the item is clicked by its position.
		shadowOf(latestDialog().getListView()).performItemClick(item);
		idle();
		return shadowOf(list).getNextStartedActivityForResult();
	}

	/** Opens the editor on its own copy of the intent, as Android gives it one. */
	private static EditEventActivity open(IntentForResult started) {
		assertEquals(EditEventActivity.class.getName(), started.intent.getComponent().getClassName());
		// The parcel round trip fails the test if an extra cannot be parcelled, as a real start
		// would.
		Parcel parcel = Parcel.obtain();
		started.intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent intent = Intent.CREATOR.createFromParcel(parcel);
		// The class loader must be set before CalendarEvent extras can be read from the copied
		// bundle.
		intent.setExtrasClassLoader(EditEventActivity.class.getClassLoader());
		return Robolectric.buildActivity(EditEventActivity.class, intent).setup().get();
	}

	/** Gives the editor's result to the list, as Android does when the editor has finished. */
	private static void handBack(EventListActivity list, IntentForResult started, EditEventActivity editor, int resultCode) throws InterruptedException {
		assertTrue(editor.isFinishing());
		assertEquals(resultCode, shadowOf(editor).getResultCode());
		// receiveResult calls the list's onActivityResult with the request code of the intent it
		// started.
		shadowOf(list).receiveResult(started.intent, resultCode, shadowOf(editor).getResultIntent());
		// The list reloads after the result, so its thread is joined before the next step.
		loaded(list);
	}

	private static void loaded(EventListActivity list) throws InterruptedException {
		list.loadThread.join();
		idle();
	}

	private static AlertDialog repeatDialog(EditEventActivity editor) {
		assertEquals(View.VISIBLE, editor.findViewById(R.id.event_edit_repeat_until_wrapper).getVisibility());
		editor.findViewById(R.id.event_edit_set_until_button).performClick();
		idle();
		return latestDialog();
	}

	private static String weekdayBoxes(AlertDialog dialog) {
		int[] ids = {R.id.set_recur_cb_day0, R.id.set_recur_cb_day1, R.id.set_recur_cb_day2, R.id.set_recur_cb_day3,
				R.id.set_recur_cb_day4, R.id.set_recur_cb_day5, R.id.set_recur_cb_day6};
		StringBuilder boxes = new StringBuilder();
		for(int id : ids) {
			boxes.append(((CheckBox) dialog.findViewById(id)).isChecked() ? '+' : '-');
		}
		return boxes.toString();
	}

	private static void pickDate(View button, int year, int month, int day) {
		button.performClick();
		DatePickerDialog picker = (DatePickerDialog) latestDialog();
		// DatePickerDialog takes 0-based months, while this helper takes 1-based ones.
		picker.updateDate(year, month - 1, day);
		click(picker, AlertDialog.BUTTON_POSITIVE);
	}

	private static Spinner spinner(Activity activity, int id) {
		return (Spinner) activity.findViewById(id);
	}

	private static AlertDialog latestDialog() {
		// Date and time pickers are AlertDialog subclasses, so this cast also serves pickDate.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The column's values in row order, joined by commas. */
	private String column(String table, String column) {
		Cursor rows = application.getContentResolver().query(Uri.parse("content://com.android.calendar/" + table),
				new String[] {column}, column + " IS NOT NULL", null, "_id");
		StringBuilder values = new StringBuilder();
		while(rows.moveToNext()) {
			values.append(values.length() > 0 ? "," : "").append(rows.getString(0));
		}
		rows.close();
		return values.toString();
	}
}
