/*
 * Drives the shared NameDayProvider through boolean preferences and setYear, then reads labels,
 * holiday flags and sources by month and day. Each test clears the NameDays instances first,
 * writes the country preferences, fetches the provider and sets the year before any lookup. Later
 * preference changes and setYear calls act on the same provider.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The holiday and name-day engine as the screens reach it, through NameDayProvider.getInstance.
 */
@RunWith(RobolectricTestRunner.class)
public class NameDayProviderTest {
	@Test
	public void yearHoldsTheSelectedCountriesHolidaysNameDaysAndEasterFeasts() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The shared provider keeps its first context, which an earlier test's screen may have given.
		clearInstances(NameDays.class);
		CalendarUtils.setBooleanPref("prefs_holidays_sweden", true, context);
		CalendarUtils.setBooleanPref("prefs_namesdays_sweden", true, context);
		// The preferences are written before the provider is fetched, so the year that setYear
		// builds already holds Sweden's holidays and name days.
		NameDayProvider provider = NameDayProvider.getInstance(context);
		provider.setYear(2024);

		assertTrue(provider.getLabel(6, 6).contains("Sveriges nationaldag"));
		assertTrue(provider.isHoliday(6, 6));
		assertEquals("Sverige", provider.getSource(6, 6));
		// With a year argument, getDayLabels returns exactly the name-day text here, so nothing
		// else is labelled on that day of 2024.
		assertEquals("Svea", provider.getDayLabels(1, 2, 2024));
		// Easter 2024 is 31 March: Pentecost falls 49 days later, and the church year's Sundays
		// follow it; the Annunciation leaves Palm Sunday (24 March) for the Sunday before.
		assertTrue(provider.getLabel(5, 19).contains("Pingstdagen"));
		// 31 March plus 49 days: 30 days reach 30 April, and 19 more reach 19 May. Trinity Sunday
		// is the Sunday after, 19 + 7 = 26 May.
		assertTrue(provider.getLabel(5, 26).contains("Heliga trefaldighets dag"));
		assertTrue(provider.getLabel(3, 17).contains("Jungfru Marie bebådelsedag"));

		// Norway's holidays are off by default outside Norway; switching them on rebuilds the year.
		CalendarUtils.setBooleanPref("prefs_holidays_norway", true, context);
		// No second setYear follows the preference write, so the Norwegian days must appear from
		// the preference change alone.
		assertTrue(provider.getLabel(5, 17).contains("Grunnlovsdagen"));
		assertEquals("Norge", provider.getSource(5, 17));
		assertTrue(provider.getLabel(3, 20).contains("Vårjevndøgn"));
	}

	@Test
	public void countryTablesPutTheirDaysOnTheRightDates() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		clearInstances(NameDays.class);
		// All five tables are on at once. getLabel is checked with contains, because one day may
		// carry labels from several countries.
		for (String country : new String[] {"sweden", "denmark", "uk_england_wales", "netherlands", "spain"})
			CalendarUtils.setBooleanPref("prefs_holidays_" + country, true, context);
		NameDayProvider provider = NameDayProvider.getInstance(context);
		provider.setYear(2024);

		assertTrue(provider.getLabel(12, 1).contains("Aids-dag"));
		// Commonwealth Day is the second Monday of March (11 March 2024), and no holiday.
		assertTrue(provider.getLabel(3, 11).contains("Commonwealth Day"));
		// The label is present, yet isHoliday is false, so a label alone doesn't make a day a
		// holiday.
		assertFalse(provider.isHoliday(3, 11));
		// The December solstice day is computed for the year, so the expected date comes from
		// getDecemberSolsticeDay rather than a fixed number.
		assertTrue(provider.getLabel(12, provider.getDecemberSolsticeDay(2024)).contains("Winterwende"));
		// Melilla's Eid al-Adha moves with the year, as Ceuta's does.
		assertTrue(provider.getLabel(6, 17).contains("(Eid-al-Adha)(ML)"));
		assertFalse(provider.getLabel(9, 12).contains("Eid-al-Adha"));

		// Shrove Sunday 2016 is 7 February, the Sunday of 2-8 February: Candlemas moves a week back.
		provider.setYear(2016);
		assertTrue(provider.getLabel(1, 31).contains("Kyndelmässodagen"));
	}
}
