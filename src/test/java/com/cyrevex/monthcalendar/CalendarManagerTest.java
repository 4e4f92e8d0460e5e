/*
 * Round-trips events through CalendarManager over the provider that calendarApp registers. One
 * test reads a single event back within its day and finds it absent from the next day. The other
 * checks that a weekly rule comes back expanded into separate occurrences. All times come from
 * date(), so exact Date equality holds between the written and the read values.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Events go through CalendarManager to the phone's calendar provider, here its stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarManagerTest {

	private CalendarManager manager;

	@Before
	public void setUp() {
		// A new manager for each test, on an application prepared again by calendarApp.
		manager = new CalendarManager(calendarApp());
	}

	private static Date date(int day, int hour) {
		Calendar c = Calendar.getInstance();
		// Calling clear() drops the seconds and milliseconds of the current time, so two calls
		// with the same arguments give equal Dates.
		c.clear();
		c.set(2030, Calendar.MAY, day, hour, 0);
		return c.getTime();
	}

	private CalendarEvent newEvent(String title, Date start, Date end) {
		// The 15 is the first reminder in minutes, which the first test reads back through
		// getFirstReminder.
		return new CalendarEvent(title, "", "", false, start, end, manager.getDefaultCalendar(), 15, true, null);
	}

	private ArrayList<CalendarEvent> eventsBetween(Date start, Date end) {
		// All calendars are queried, so an event is found whichever calendar is the default.
		return manager.getEvents(start, end, manager.getCalendars());
	}

	@Test
	public void addedEventIsReadBackOnItsDay() {
		manager.insertEvent(newEvent("Dentist", date(7, 10), date(7, 11)));

		ArrayList<CalendarEvent> events = eventsBetween(date(7, 0), date(8, 0));
		assertEquals(1, events.size());
		assertEquals("Dentist", events.get(0).getTitle());
		assertEquals(date(7, 10), events.get(0).getStartDate());
		assertEquals(date(7, 11), events.get(0).getEndDate());
		assertEquals(15, manager.getEvent(events.get(0).getId()).getFirstReminder());
		assertEquals(0, eventsBetween(date(8, 0), date(9, 0)).size());
	}

	@Test
	public void weeklyEventIsExpandedIntoItsOccurrences() {
		CalendarEvent weekly = newEvent("Choir", date(6, 18), date(6, 20));
		// May 6 2030 is a Monday, so three weekly occurrences fall on the 6th, 13th and 20th, all
		// inside the range queried below.
		weekly.setRecurrenceRule("FREQ=WEEKLY;COUNT=3");
		manager.insertEvent(weekly);

		ArrayList<CalendarEvent> events = eventsBetween(date(1, 0), date(31, 0));
		assertEquals(3, events.size());
		// Occurrence i starts 7*i days after the 6th, from 18:00 to 20:00, and the list must come
		// back in that order.
		for (int i = 0; i < 3; i++) {
			assertEquals("Choir", events.get(i).getTitle());
			assertEquals(date(6 + 7 * i, 18), events.get(i).getStartDate());
			assertEquals(date(6 + 7 * i, 20), events.get(i).getEndDate());
		}
	}
}
