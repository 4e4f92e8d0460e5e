/*
 * Follows calendar choice from the month screen through SelectCalendarActivity and
 * ColorPickerActivity and back, using the calendar provider as Robolectric holds it. Calendars and
 * events are inserted through CALENDARS and AppTestSupport. Rows of the select list are read after
 * the main looper idles, and colours are read from the text views the month draws. The month's
 * controller is paused, stopped and restarted so it redraws from what the select screen saved.
 * Dialog checks click a button on the latest AlertDialog and idle the looper so its handler runs.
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
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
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

@RunWith(RobolectricTestRunner.class)
public class SelectCalendarActivityTest {
	/**
	 * The calendars table. visible() reads through it, and the first test inserts a second
	 * calendar through it.
	 */
	private static final Uri CALENDARS = Uri.parse("content://com.android.calendar/calendars");
	private Application application;

	@Before
	public void setUp() {
		application = acceptedApp();
	}

	@After
	public void tearDown() {
		clearInstances(NameDays.class);
	}

	private void addEvent(long calendarId, String title, int day) {
		// Only the day and hour are set, so the event falls in the current month, on a day every
		// month has.
		Calendar start = new GregorianCalendar();
		start.set(Calendar.DAY_OF_MONTH, day);
		start.set(Calendar.HOUR_OF_DAY, 10);
		AppTestSupport.addEvent(calendarId, title, start.getTime());
	}

	private View row(SelectCalendarActivity activity, int position) {
		// Idling first lets the list lay out its rows. getChildAt then indexes the drawn rows,
		// here positions 0 and 1.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) activity.findViewById(R.id.select_calendars_list_view)).getChildAt(position);
	}

	private int visible(long calendarId) {
		// Reads 1 or 0 from the provider's visible column for one calendar id.
		Cursor cursor = application.getContentResolver().query(CALENDARS, new String[] {"visible"}, "_id=" + calendarId, null, null);
		cursor.moveToFirst();
		int visible = cursor.getInt(0);
		cursor.close();
		return visible;
	}

	/**
	 * The colour of the event with this title in the drawn month, or null if it is not there.
	 */
	private static Integer eventColor(MonthCalendarActivity activity, String title) throws InterruptedException {
		LinearLayout month = drawnMonth(activity);
		// Child 0 is passed over and week rows start at 1, as the header row is child 0 of the
		// drawn month.
		for(int week = 1; week < month.getChildCount(); week++) {
			ViewGroup days = (ViewGroup) month.getChildAt(week);
			for(int day = 0; day < days.getChildCount(); day++) {
				// Only LinearLayout children are day cells. Other children of a week row are
				// skipped.
				if(days.getChildAt(day) instanceof LinearLayout) {
					LinearLayout cell = (LinearLayout) days.getChildAt(day);
					for(int i = 0; i < cell.getChildCount(); i++) {
						// The first TextView whose text contains the title gives the colour, so
						// titles must differ across the month.
						if(cell.getChildAt(i) instanceof TextView && ((TextView) cell.getChildAt(i)).getText().toString().contains(title)) {
							return ((TextView) cell.getChildAt(i)).getCurrentTextColor();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Events draw in their calendar's own colour until its custom colour is ticked; then in the
	 * colour picked for it. Save writes the shown boxes to the provider, so a hidden calendar's events
	 * leave the month.
	 */
	@Test
	public void pickedColourAndHiddenCalendarReachTheMonth() throws Exception {
		ContentValues work = new ContentValues();
		work.put("calendar_displayName", "Work");
		work.put("account_name", "work@example.com");
		work.put("calendar_access_level", 700);
		work.put("calendar_color", 0xFF009688);
		// The new calendar's id is the last segment of the URI returned by the insert.
		long workId = Long.parseLong(application.getContentResolver().insert(CALENDARS, work).getLastPathSegment());
		addEvent(1, "Dentist", 13);
		addEvent(workId, "Standup", 14);
		ActivityController<MonthCalendarActivity> controller = Robolectric.buildActivity(MonthCalendarActivity.class).setup();
		MonthCalendarActivity month = controller.get();
		assertEquals(0xFF3F51B5, (int) eventColor(month, "Dentist"));
		assertEquals(0xFF009688, (int) eventColor(month, "Standup"));

		// Menu item 0 starts the select screen, and the intent it started is reused to build that
		// screen.
		shadowOf(month).clickMenuItem(0);
		SelectCalendarActivity select = Robolectric.buildActivity(SelectCalendarActivity.class,
				shadowOf(month).getNextStartedActivity()).setup().get();
		// The custom-colour box is ticked before the picker opens for row 0.
		row(select, 0).findViewById(R.id.selectCalendarColorCheckBox).performClick();
		row(select, 0).findViewById(R.id.selectCalendarColorButton).performClick();
		Intent pickColour = shadowOf(select).getNextStartedActivityForResult().intent;
		ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, pickColour).setup().get();
		picker.findViewById(R.id.select_color_button_3).performClick();
		// The picker's menu item 1 returns the pick as its result and finishes.
		shadowOf(picker).clickMenuItem(1);
		assertTrue(picker.isFinishing());
		// The result goes back with the same intent, so the select screen matches it to the
		// request it made.
		shadowOf(select).receiveResult(pickColour, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		int blue = application.getResources().getColor(R.color.blue);
		assertEquals(blue, ((TextView) row(select, 0).findViewById(R.id.selectCalendarCalendarTitleText)).getCurrentTextColor());
		// Row 1 is the Work calendar. Unticking its view box hides it once the choice is saved.
		row(select, 1).findViewById(R.id.selectCalendarViewEventsCheckBox).performClick();
		shadowOf(select).clickMenuItem(1);
		assertTrue(select.isFinishing());
		assertEquals(1, visible(1));
		assertEquals(0, visible(workId));

		// Restarting the month makes it read calendars and colours again. Standup is gone because
		// its calendar is now hidden.
		controller.pause().stop().restart().resume();
		assertEquals(blue, (int) eventColor(month, "Dentist"));
		assertNull(eventColor(month, "Standup"));
	}

	/**
	 * Leaving the list or the colour picker after a change asks Yes/No/Cancel. Cancel stays, and No
	 * leaves with nothing written or picked.
	 */
	@Test
	public void leavingAfterAChangeAsksAndNoKeepsTheOldState() {
		SelectCalendarActivity select = Robolectric.buildActivity(SelectCalendarActivity.class).setup().get();
		// A single tick change is enough to make back ask before leaving.
		row(select, 0).findViewById(R.id.selectCalendarViewEventsCheckBox).performClick();
		select.onBackPressed();
		assertEquals(select.getString(R.string.save_query_header), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Negative is Cancel: the screen stays.
		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(select.isFinishing());
		select.onBackPressed();
		// Neutral is No: the screen finishes, and calendar 1 is still visible because nothing was
		// written.
		clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(select.isFinishing());
		assertEquals(1, visible(1));

		row(select, 0).findViewById(R.id.selectCalendarColorButton).performClick();
		Intent pickColour = shadowOf(select).getNextStartedActivityForResult().intent;
		ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, pickColour).setup().get();
		// With no pick made, back leaves without a dialog.
		picker.onBackPressed();
		assertTrue(picker.isFinishing());
		// A fresh picker is built from the same intent, and this time a pick comes before back.
		picker = Robolectric.buildActivity(ColorPickerActivity.class, pickColour).setup().get();
		picker.findViewById(R.id.select_color_button_1).performClick();
		picker.onBackPressed();
		clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(picker.isFinishing());
		// No returns RESULT_CANCELED, so no colour goes back to the select screen.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
	}

	private static void clickDialogButton(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
