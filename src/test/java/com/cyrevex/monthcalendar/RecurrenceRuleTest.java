/*
 * Exercises RecurrenceRule without an Android runner: building rule strings from preset types and
 * day flags, parsing provider strings back to types, UNTIL and COUNT bounds, occurrence searches
 * and durations. Every date comes from the date helper in the default zone. The class pins that
 * zone to Europe/Stockholm for its run and restores it afterwards, so UTC forms such as 225900Z
 * are fixed. The shared start, monday, is 1 January 2024 at 10:00, and the expected occurrences
 * keep that time of day.
 */
package com.cyrevex.monthcalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RecurrenceRuleTest {
	/**
	 * Holds the zone in force before the class ran, so that restoreZone can put it back for other
	 * test classes.
	 */
	private static TimeZone savedZone;
	private static Date monday;

	@BeforeClass
	public static void setZone() {
		savedZone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Stockholm"));
		// This is built after the zone change, so it means 10:00 Stockholm time, which is 09:00
		// UTC.
		monday = date(2024, 1, 1, 10, 0);
	}

	@AfterClass
	public static void restoreZone() {
		TimeZone.setDefault(savedZone);
	}

	/** month is 1-based. */
	private static Date date(int year, int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		// clear zeroes seconds and milliseconds, which getInstance would otherwise take from the
		// clock, so equal arguments give equal Dates.
		c.clear();
		c.set(year, month - 1, day, hour, minute);
		return c.getTime();
	}

	@Test
	public void presetsOfEveryFamilyAreWrittenAndReadBack() {
		// Each type from 0 to 18 must round-trip: the string createRule writes parses back to the
		// same type and counts as a preset, not as custom.
		for (int type = 0; type <= 18; type++) {
			RecurrenceRule rule = new RecurrenceRule(new RecurrenceRule("").createRule(type, monday, 0, 0, 0, false, 0, null));
			assertEquals(type, rule.getRepeatType());
			assertFalse(rule.isCustom());
		}
		// A null rule string still builds a rule, and type 0 writes an empty string.
		assertEquals("", new RecurrenceRule(null).createRule(0, monday, 0, 0, 0, false, 0, null));
		assertEquals("FREQ=DAILY;BYDAY=MO,TU,WE,TH,FR", new RecurrenceRule("").buildPresetRule(4, monday));
		// With Calendar.SUNDAY in the last int argument, the written string gains WKST=SU after
		// the interval.
		assertEquals("FREQ=WEEKLY;INTERVAL=3;WKST=SU", new RecurrenceRule("").createRule(9, monday, 0, 0, 0, false, Calendar.SUNDAY, null));
		// The provider's order of parts and days doesn't matter, nor does WKST.
		assertEquals(4, new RecurrenceRule("WKST=MO;BYDAY=FR,TH,WE,TU,MO;FREQ=DAILY").getRepeatType());
		// The dialog writes weekly presets back as type 7 with their interval.
		assertEquals(12, new RecurrenceRule(new RecurrenceRule("").createRule(7, monday, 6, 0, 0, false, 2, null)).getRepeatType());
	}

	@Test
	public void customRulesTakeTheBaseTypeAndKeepTheirParts() {
		// An interval of 11 matches no preset, so the rule is custom and getRepeatType falls back
		// to the type of its frequency.
		RecurrenceRule rule = new RecurrenceRule("FREQ=WEEKLY;INTERVAL=11;COUNT=5");
		assertTrue(rule.isCustom() && rule.hasCustomInterval());
		assertEquals(7, rule.getRepeatType());
		assertEquals(11, rule.getInterval());
		// The frequency and interval come from the arguments (type 17 and 2), while COUNT=5 is
		// kept from the parsed rule.
		assertEquals("FREQ=MONTHLY;INTERVAL=2;COUNT=5", rule.buildCustomRule(17, 2, monday));
		assertEquals(17, new RecurrenceRule("FREQ=MONTHLY;BYDAY=2TU").getRepeatType());
		// BYDAY=2TU, the second Tuesday, parses as type 17 but is still flagged as a custom
		// repeat.
		assertTrue(new RecurrenceRule("FREQ=MONTHLY;BYDAY=2TU").isCustomRepeat());

		// The flags run Sunday first: index 1 is Monday and index 3 is Wednesday, which gives the
		// BYDAY=MO,WE below.
		boolean[] days = { false, true, false, true, false, false, false };
		rule = new RecurrenceRule(new RecurrenceRule("").createRule(1, monday, 0, 0, 0, false, 0, days));
		assertEquals("FREQ=DAILY;BYDAY=MO,WE", rule.getRuleString());
		assertTrue(rule.isCustom() && rule.isDaySet(Calendar.MONDAY) && !rule.isDaySet(Calendar.TUESDAY));
		assertEquals(1, rule.getRepeatType());
		// getByDayFlags gives back the same seven flags, so the day choice survives a write and a
		// parse.
		assertArrayEquals(days, rule.getByDayFlags());
	}

	@Test
	public void untilIsWrittenPerDayKindAndBoundsTheSeries() {
		Date lastDay = date(2024, 1, 10, 23, 59);
		RecurrenceRule timed = new RecurrenceRule("FREQ=DAILY;COUNT=4");
		// A timed UNTIL is written in UTC: 23:59 in Stockholm in January is 22:59Z.
		timed.setUntil(lastDay.getTime(), false);
		assertEquals("FREQ=DAILY;UNTIL=20240110T225900Z", timed.toRuleString());
		// Setting UNTIL drops COUNT, as the written string above shows.
		assertEquals(0, timed.getCount());
		// The bound runs to the last millisecond of that minute: 23:59:00.000 plus 59,999 ms is
		// 23:59:59.999.
		assertEquals(date(2024, 1, 10, 23, 59).getTime() + 59999, timed.getUntilMillis(null, monday, false, true));
		// 10 January at 10:00 is inside the bound. Searching from 11:00, the next occurrence would
		// be 11 January, past UNTIL, so the result is null.
		assertEquals(date(2024, 1, 10, 10, 0), timed.getNextOccurrence(date(2024, 1, 10, 0, 0), monday));
		assertNull(timed.getNextOccurrence(date(2024, 1, 10, 11, 0), monday));

		RecurrenceRule allDay = new RecurrenceRule("FREQ=WEEKLY");
		// An all-day UNTIL keeps only the date, so the 12:00 time of day is not in the string.
		allDay.setUntil(date(2024, 1, 10, 12, 0).getTime(), true);
		assertEquals("FREQ=WEEKLY;UNTIL=20240110", allDay.getRuleString());
		// For an all-day rule, getUntilMillis still returns the millis that were set, noon
		// included.
		assertEquals(date(2024, 1, 10, 12, 0).getTime(), allDay.getUntilMillis(null, monday, true, true));
		// The copy keeps the same UNTIL.
		Date until = allDay.convertDate(null, monday, true, false);
		assertEquals("FREQ=WEEKLY;UNTIL=20240110;BYDAY=MO", allDay.buildRule("WEEKLY", monday, 1, until, 0, true, "MO", null));
		// A rule with no UNTIL gives 0.
		assertEquals(0, new RecurrenceRule("FREQ=WEEKLY").getUntilMillis(null, monday, true, true));
	}

	@Test
	public void countRulesCountTheOccurrencesBeforeADate() {
		RecurrenceRule rule = new RecurrenceRule("FREQ=WEEKLY;COUNT=10");
		// COUNT=10 with 3 earlier occurrences leaves 7.
		assertEquals(3, rule.countOccurrencesBefore(monday, date(2024, 1, 22, 10, 0)));
		assertEquals(3, rule.countBetween(monday, date(2024, 1, 16, 0, 0)));
		// Ten weekly occurrences from 1 January end on 4 March, so nothing is found from 5 March.
		assertNull(rule.getNextOccurrence(date(2024, 3, 5, 0, 0), monday));
		// setCount rewrites COUNT in place in the rule string.
		rule.setCount(7);
		assertEquals("FREQ=WEEKLY;COUNT=7", rule.getRuleString());

		// Every other week on Monday and Wednesday: 1, 3, 15, 17 and 29 January.
		rule = new RecurrenceRule("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;WKST=MO");
		// Up to 29 January at 10:00 the count is 4 (1, 3, 15 and 17 January), so the end instant
		// itself is not counted.
		assertEquals(4, rule.countOccurrencesBetween(monday, date(2024, 1, 29, 10, 0)));
		// From 4 January the skipped week of 8 and 10 January is passed over, and the next
		// occurrence is 15 January.
		assertEquals(date(2024, 1, 15, 10, 0), rule.getNextOccurrence(date(2024, 1, 4, 0, 0), monday));
		// A Wednesday rule starting on a Monday first occurs on the Wednesday after, 3 January, at
		// the start's time of day.
		assertEquals(date(2024, 1, 3, 10, 0).getTime(), new RecurrenceRule("FREQ=WEEKLY;BYDAY=WE").getFirstOccurrenceMillis(null, monday, false, true));
		// The second Tuesday and the last day of each month.
		assertEquals(date(2024, 2, 13, 10, 0), new RecurrenceRule("FREQ=MONTHLY;BYDAY=2TU").getNextOccurrence(date(2024, 1, 10, 0, 0), monday));
		// BYMONTHDAY=-1 counts from the month's end, so February of leap year 2024 gives the 29th.
		assertEquals(date(2024, 2, 29, 10, 0), new RecurrenceRule("FREQ=MONTHLY;BYMONTHDAY=-1").getNextOccurrence(date(2024, 2, 1, 0, 0), monday));
	}

	@Test
	public void durationsInTheProvidersAndTheAppsForms() {
		assertEquals(date(2024, 1, 3, 10, 0), RecurrenceRule.getEndFromDuration("P2D", monday));
		// A bare seconds count with no T: 5400 s is 1 h 30 min after 10:00.
		assertEquals(date(2024, 1, 1, 11, 30), RecurrenceRule.getEndFromDuration("P5400S", monday));
		assertEquals(date(2024, 1, 1, 11, 30), RecurrenceRule.getEndFromDuration("PT1H30M", monday));
		// 1 week, 1 day and 2 hours carry 1 January 10:00 to 9 January 12:00.
		assertEquals(date(2024, 1, 9, 12, 0), RecurrenceRule.getEndFromDuration("P1W1DT2H", monday));
	}
}
