/*
 * Static date helpers built on GregorianCalendar in the device's default time zone. Each call
 * creates a fresh calendar, sets or reads fields and returns a new Date or value, so calls share
 * no state. Months are 1-based at this API and are shifted to the calendar's 0-based MONTH inside.
 * Week numbering and the first weekday follow CalendarUtils.getCalendarWeekNumberLocale. Weekday
 * and month names follow CalendarUtils.getCalendarNamesLocale, with built-in Finnish tables for
 * "fi". Day and range checks are composed from startOfDay, endOfDay, startOfMonth and endOfMonth,
 * and text output uses the context's Android date and time formats.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {
	
	/**
	 * Builds local midnight of the given 1-based month. If any of year, month or day is 0, the
	 * computed date is discarded and the current instant is returned instead, so (2024, 0, 5)
	 * gives now rather than a date in December 2023.
	 */
	public static Date createDate(int year, int month, int day) {
		GregorianCalendar dateTime = new GregorianCalendar(year, month - 1, day, 0, 0);
		Date result = dateTime.getTime();
		if (year == 0 || month == 0 || day == 0)
			result = DateHelper.now();
		return result;
	}

	/**
	 * Month is 1-based, and the lenient calendar rolls out-of-range fields over, so (2024, 13, 1,
	 * 0, 0, 0) gives 1 January 2025 at midnight.
	 */
	public static Date createDateTime(int year, int month, int day, int hour, int minute, int second) {
		GregorianCalendar dateTime = new GregorianCalendar(year, month - 1, day, hour, minute, second);
		return dateTime.getTime();
	}

	
	/**
	 * Takes year, month and day from the date string, and hour and minute from the time string,
	 * each parsed with the context's locale format; seconds are set to 0. If either string fails
	 * to parse, the current instant is returned instead.
	 */
	public final static Date parseDateTime(String date, String time, Context context) {
		DateFormat formatter = android.text.format.DateFormat.getDateFormat(context);
		DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
		Date result;
		try {
			Date datePart = formatter.parse(date);
			Date timePart = timeFormat.parse(time);
			result = DateHelper.createDateTime(
				DateHelper.getYear(datePart),	DateHelper.getMonth(datePart), DateHelper.getDayOfMonth(datePart),
				DateHelper.getHour(timePart), DateHelper.getMinute(timePart),
				0);
		} catch (ParseException e) {
			result = DateHelper.now();
		}
		return result;
	}

	
	public static Date now() {
		return new Date(System.currentTimeMillis());
	}
	
	
	/**
	 * Adds one hour and then clears the minutes, seconds and milliseconds, giving the start of the
	 * next hour: 14:25:10 becomes 15:00:00, and an exact 14:00:00 also becomes 15:00:00.
	 */
	public static Date endOfHour(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(GregorianCalendar.HOUR, 1);
		gc.set(GregorianCalendar.MINUTE, 0);
		gc.set(GregorianCalendar.SECOND, 0);
		gc.set(GregorianCalendar.MILLISECOND, 0);
		return gc.getTime();
	}

	
	/**
	 * Returns midnight at the start of the following day: any time on 3 March gives 4 March
	 * 00:00:00.000.
	 */
	public static Date endOfDayNext(Date date) {
		return addDays(startOfDay(date), 1);
	}
	
	/**
	 * getActualMaximum on the first of the 1-based month gives that month's length, so (2024, 2)
	 * gives 29 and (2023, 2) gives 28.
	 */
	public static int daysInMonth(int year, int month) {
		GregorianCalendar gc = new GregorianCalendar(year, month - 1, 1);
		int days = gc.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
		return days;
	}
	
	public static int getYear(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(GregorianCalendar.YEAR);
	}

	public static int getMonth(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Adds 1 because the calendar's MONTH field is 0-based, so January reads as 1 here.
		return gc.get(GregorianCalendar.MONTH) + 1;
	}
	
	public static int getDayOfMonth(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(GregorianCalendar.DAY_OF_MONTH);
	}	
	
	public static int getHour(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(GregorianCalendar.HOUR_OF_DAY);
	}	

	public static int getMinute(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(GregorianCalendar.MINUTE);
	}	

	public static int getSecond(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(GregorianCalendar.SECOND);
	}
	
	/**
	 * Follows the first weekday and first-week rules of the week-number locale, so the same date
	 * can fall in a different week under another locale.
	 */
	public static int getWeekOfYear(Date date) {
		GregorianCalendar gc = new GregorianCalendar(CalendarUtils.getCalendarWeekNumberLocale());
		gc.setTime(date);
		return gc.get(GregorianCalendar.WEEK_OF_YEAR);
	}
	
	/**
	 * The year and week are set on a calendar that otherwise holds the current time. Its instant
	 * is then moved, on a second calendar, to the locale's first weekday. The time of day
	 * therefore stays the current one and is not cleared.
	 */
	public static Date getWeekStartDate(int forWeek, int year) {
		GregorianCalendar gc = new GregorianCalendar(CalendarUtils.getCalendarWeekNumberLocale());
		gc.set(GregorianCalendar.YEAR, year);
		gc.set(GregorianCalendar.WEEK_OF_YEAR, forWeek);
		GregorianCalendar gc1 = new GregorianCalendar(CalendarUtils.getCalendarWeekNumberLocale());
		gc1.setTime(gc.getTime());
		gc1.set(GregorianCalendar.DAY_OF_WEEK, gc.getFirstDayOfWeek());
		return gc1.getTime();
	}	
	
	public static int getWeeksInYear(int year) {
		GregorianCalendar gc = new GregorianCalendar(CalendarUtils.getCalendarWeekNumberLocale());
		gc.set(GregorianCalendar.YEAR, year);
		// Gives 52 or 53, depending on the year and the locale's week rules.
		return gc.getActualMaximum(GregorianCalendar.WEEK_OF_YEAR);
	}	
	
	/**
	 * Finnish weekday names, indexed by Calendar.DAY_OF_WEEK.
	 */
	private static String[] finnishWeekdays() {
		// Slot 0 is filler because DAY_OF_WEEK starts at 1 for Sunday, the same layout that
		// DateFormatSymbols.getWeekdays uses.
		String[] result = {"Unused", "Sunnuntai", "Maanantai", "Tiistai", "Keskiviikko", "Torstai", "Perjantai", "Lauantai"};
		return result;
	}	
	
	public static String getWeekdayName(Date date) {
		String result;
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		Locale loc = CalendarUtils.getCalendarNamesLocale();
		DateFormatSymbols symbols;
		if (loc.getLanguage().equals("fi"))
			result = finnishWeekdays()[gc.get(GregorianCalendar.DAY_OF_WEEK)];	
		else {
			symbols = new DateFormatSymbols(loc);
			result = symbols.getWeekdays()[gc.get(GregorianCalendar.DAY_OF_WEEK)];			
		}
		// Guards against an empty name, on which substring(0, 1) would throw. Otherwise the first
		// letter is upper-cased, so "monday" becomes "Monday".
		if (result.length() > 0)
			result = result.substring(0, 1).toUpperCase() + result.substring(1);
		return result;
	}

	
	/**
	 * dayIndex is a DAY_OF_WEEK value, 1 for Sunday to 7 for Saturday. Index 0 returns the empty
	 * first slot of getWeekdays, and values above 7 throw ArrayIndexOutOfBoundsException.
	 */
	public static String getWeekdayNameByIndex(int dayIndex) {
		String result;
		Locale loc = CalendarUtils.getCalendarNamesLocale();
		DateFormatSymbols symbols;
		symbols = new DateFormatSymbols(loc);
		result = symbols.getWeekdays()[dayIndex];			
		if (result.length() > 0)
			result = result.substring(0, 1).toUpperCase() + result.substring(1);
		return result;
	}
	
	
	/**
	 * Keeps at most two letters of the capitalized name. They are lower-cased with the default
	 * locale except for German, so English Sunday gives "su" and German Sonntag gives "So".
	 */
	public static String getShortWeekdayName(int dayIndex) {
		String weekdayName = getWeekdayNameByIndex(dayIndex);
		int length = 2;
		if (weekdayName.length() <= length) {
			length = weekdayName.length();
		}
		String result = weekdayName.substring(0, length);
		if (!CalendarUtils.getCalendarNamesLocale().getLanguage().equals("de"))
			result = result.toLowerCase(Locale.getDefault());
		return result;
	}
	
	
	public static String getWeekdayInitial(Date date) {
		String result;
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		Locale loc = CalendarUtils.getCalendarNamesLocale();
		DateFormatSymbols symbols;
		symbols = new DateFormatSymbols(loc);
		// There is no Finnish table here; the name always comes from DateFormatSymbols, and two
		// characters are kept with the first upper-cased, so Tuesday gives "Tu".
		result = symbols.getWeekdays()[gc.get(GregorianCalendar.DAY_OF_WEEK)];			
		if (result.length() > 0)
			result = result.substring(0, 1).toUpperCase() + result.substring(1, 2);
		return result;
	}
	

	public static int getDayOfWeek(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Returns Calendar constants, 1 for Sunday through 7 for Saturday.
		return gc.get(GregorianCalendar.DAY_OF_WEEK);
	}
	
	public static boolean isSunday(Date date) {
		return getDayOfWeek(date) == GregorianCalendar.SUNDAY;
	}

	/**
	 * Finnish month names, indexed by Calendar.MONTH.
	 */
	private static String[] finnishMonths() {
		String[] result = {"Tammikuu", "Helmikuu", "Maaliskuu", "Huhtikuu", "Toukokuu", "Kesäkuu", "Heinäkuu",
				"Elokuu", "Syyskuu", "Lokakuu", "Marraskuu", "Joulukuu"};
		return result;
	}

	public static String getMonthName(Date date) {
		String result;
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		Locale loc = CalendarUtils.getCalendarNamesLocale();
		DateFormatSymbols symbols;
		// The index is the 0-based MONTH, which matches both the twelve-entry Finnish table and
		// getMonths().
		if (loc.getLanguage().equals("fi"))
			result = finnishMonths()[gc.get(GregorianCalendar.MONTH)];			
		else {
			symbols = new DateFormatSymbols(loc);
			result = symbols.getMonths()[gc.get(GregorianCalendar.MONTH)];			
		}
		if (result.length() > 0)
			result = result.substring(0, 1).toUpperCase() + result.substring(1);
		return result;
	}

	
	public static Date addSeconds(Date date, int seconds) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(GregorianCalendar.SECOND, seconds);
		return gc.getTime();
	}
	
	public static Date addHours(Date date, int hours) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(GregorianCalendar.HOUR_OF_DAY, hours);
		return gc.getTime();
	}

	
	public static Date addDays(Date date, int days) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// add() carries over month and year ends, so 31 January plus 1 gives 1 February; the time
		// of day is kept.
		gc.add(GregorianCalendar.DAY_OF_MONTH, days);
		return gc.getTime();
	}
	
	
	public static Date addMonths(Date date, int months) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// add() clamps the day to the target month's length, so 31 January plus 1 month gives 28
		// or 29 February.
		gc.add(GregorianCalendar.MONTH, months);
		return gc.getTime();
	}

	
	public static Date addWeeks(Date date, int weeks) {
		return addDays(date, weeks * 7);
	}

	
	public static Date addYears(Date date, int years) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(GregorianCalendar.YEAR, years);
		return gc.getTime();
	}
	
	public static Date startOfDay(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
		gc.set(GregorianCalendar.MINUTE, 0);
		gc.set(GregorianCalendar.SECOND, 0);
		gc.set(GregorianCalendar.MILLISECOND, 0);
		return gc.getTime();
	}

	public static Date startOfMinute(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.set(GregorianCalendar.SECOND, 0);
		gc.set(GregorianCalendar.MILLISECOND, 0);
		return gc.getTime();
	}
	
	
	/**
	 * Last millisecond of the same day. Unlike endOfDayNext, it does not move to the next
	 * midnight.
	 */
	public static Date endOfDay(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.set(GregorianCalendar.HOUR_OF_DAY, 23);
		gc.set(GregorianCalendar.MINUTE, 59);
		gc.set(GregorianCalendar.SECOND, 59);
		gc.set(GregorianCalendar.MILLISECOND, 999);
		return gc.getTime();
	}

	
	public static Date startOfMonth(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.set(GregorianCalendar.DAY_OF_MONTH, 1);
		gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
		gc.set(GregorianCalendar.MINUTE, 0);
		gc.set(GregorianCalendar.SECOND, 0);
		gc.set(GregorianCalendar.MILLISECOND, 0);
		return gc.getTime();
	}

	
	public static Date endOfMonth(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Uses the length of the date's own month, so any date in February 2024 gives 29 February
		// 23:59:59.999.
		gc.set(GregorianCalendar.DAY_OF_MONTH, daysInMonth(getYear(date), getMonth(date)));
		gc.set(GregorianCalendar.HOUR_OF_DAY, 23);
		gc.set(GregorianCalendar.MINUTE, 59);
		gc.set(GregorianCalendar.SECOND, 59);
		gc.set(GregorianCalendar.MILLISECOND, 999);
		return gc.getTime();
	}
	
	/**
	 * Saturday and Sunday are fixed here and do not depend on any locale.
	 */
	public static boolean isWeekend(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return (gc.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SUNDAY) ||
				(gc.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SATURDAY);
	}
	
	public static boolean isFirstDayOfWeek(Date date) {
		GregorianCalendar gc = new GregorianCalendar(CalendarUtils.getCalendarWeekNumberLocale());
		gc.setTime(date);
		return (gc.getFirstDayOfWeek() == gc.get(GregorianCalendar.DAY_OF_WEEK));
	}
	
	public static int getFirstDayOfWeek() {
		GregorianCalendar gc = new GregorianCalendar(CalendarUtils.getCalendarWeekNumberLocale());
		return gc.getFirstDayOfWeek();
	}
	
	/**
	 * Compares calendar fields in the default zone rather than instants, so 00:00 and 23:59 of one
	 * day match.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		GregorianCalendar gc1 = new GregorianCalendar();
		gc1.setTime(date1);
		GregorianCalendar gc2 = new GregorianCalendar();
		gc2.setTime(date2);
		return (gc1.get(GregorianCalendar.YEAR) ==  gc2.get(GregorianCalendar.YEAR)) &&
				(gc1.get(GregorianCalendar.MONTH) ==  gc2.get(GregorianCalendar.MONTH)) &&
				(gc1.get(GregorianCalendar.DAY_OF_MONTH) ==  gc2.get(GregorianCalendar.DAY_OF_MONTH));
	}
	
	/**
	 * Milliseconds that the default zone is ahead of UTC at that instant, daylight saving
	 * included: 7200000 means two hours ahead.
	 */
	public static int getTimeZoneOffset(Date date) {
		TimeZone tz = TimeZone.getDefault();
		return tz.getOffset(date.getTime());
	}
	
	public static Date toLocalTime(Date utcTime) {
		if (utcTime == null)
			return null;
		TimeZone tz = TimeZone.getDefault();
		// Subtracts the offset that applies at utcTime, so with a 2-hour offset 12:00 becomes
		// 10:00. Null in gives null out.
		return new Date(utcTime.getTime() - tz.getOffset(utcTime.getTime()));
	}
	
	
	public static Date toUtcTime(Date localTime) {
		if (localTime == null)
			return null;
		TimeZone tz = TimeZone.getDefault();
		// Adds the offset at localTime, so with a 2-hour offset 10:00 becomes 12:00. Null in gives
		// null out.
		return new Date(localTime.getTime() + tz.getOffset(localTime.getTime()));
	}
	
	
	// True if date lies between the start of the first day and the end of
	// the last day of the given date's month, both ends inclusive.
	public static boolean isInMonth(Date month, Date date) {
		return ((date.getTime() >= startOfMonth(month).getTime()) &&
			(date.getTime() <= endOfMonth(month).getTime()));
	}
	
	
	public static boolean isStartOfDay(Date date) {
		// True only at exact local midnight, milliseconds included.
		return date.getTime() == startOfDay(date).getTime();
	}

	
	public static boolean isBeforeDay(Date date, Date before) {
		// True when before lies on an earlier calendar day than date. Note the order: the second
		// argument is tested against the first one's day start.
		return before.getTime() < startOfDay(date).getTime();	
	}

	
	public static boolean isAfterDay(Date date, Date after) {
		return after.getTime() > endOfDay(date).getTime();	
	}
	
	

	/**
	 * True when both date and rangeEnd fall on days before rangeStart's day.
	 */
	public static boolean isBeforeRange(Date rangeStart, Date rangeEnd, Date date) {
		return isBeforeDay(rangeStart, date) && isBeforeDay(rangeStart, rangeEnd);
	}

	/**
	 * True when both date and rangeEnd lie after the end of rangeStart's day.
	 */
	public static boolean isAfterRange(Date rangeStart, Date rangeEnd, Date date) {
		return isAfterDay(rangeStart, date) && isAfterDay(rangeStart, rangeEnd);
	}

	public static Date noonYesterday(Date todayDate) {
		// Steps back from midnight and rebuilds the date at 12:00:00, so the result is noon of the
		// previous calendar day whatever the time of todayDate.
		Date yesterday = addDays(startOfDay(todayDate), -1);
		return createDateTime(getYear(yesterday), getMonth(yesterday), getDayOfMonth(yesterday), 12, 0, 0);
	}

	public static Date noonOf(Date date) {
		return createDateTime(getYear(date), getMonth(date), getDayOfMonth(date), 12, 0, 0);
	}
	

	public static boolean isOutsideRange(Date rangeStart, Date rangeEnd, Date date) {
		return isBeforeRange(rangeStart, rangeEnd, date)
				|| isAfterRange(rangeStart, rangeEnd, date);
	}


	/**
	 * Example: for date 10 March 15:00, minDate 9 March and maxDate 10 March 00:00,
	 * minOnEarlierDay is true and maxDate equals the day start, so the day is rejected. Otherwise,
	 * isOutsideRange(date, minDate, maxDate) is true only when minDate and maxDate both lie before
	 * date's day or both lie after it. So min 1 March and max 20 March leave 10 March selectable.
	 */
	public static boolean isSelectableDay(Date date, Date minDate, Date maxDate) {
		boolean minOnEarlierDay = isBeforeDay(date, minDate);
		boolean endsAtDayStart = minOnEarlierDay && maxDate.getTime() == startOfDay(date).getTime();
		return (!endsAtDayStart) && !isOutsideRange(date, minDate, maxDate);
	}
	
	
	/**
	 * Timed events get their start and end, each replaced by "....." when the event starts before
	 * date's midnight or ends after the next midnight. All-day events show only the title. The
	 * label is "start title" with hideEndTime, otherwise "start-end title", such as "09:00-10:30
	 * Meeting", in the context's time format.
	 */
	public final static String formatEventLabel(CalendarEvent event, Date date, boolean hideEndTime, Context context) {
		String result;
		if (! event.isAllDay()) {
			Date start, end;
			if (event.isAllDay()) {
				start = event.getStartDateUtc();
				end = event.getEndDateUtc();
			} else {
				start = event.getStartDate();
				end = event.getEndDate();
			}
			long startTime = start.getTime();
			long endTime = end.getTime();
			long dayStartTime = startOfDay(date).getTime();
			// The upper bound is the following midnight, so an event ending exactly then still
			// shows its end time.
			long dayEndTime = endOfDayNext(date).getTime(); 
			String startStr, endStr;
			if (startTime < dayStartTime)
				startStr = ".....";
			else
				startStr = formatTime(start, context);
			if (endTime > dayEndTime)
				endStr = ".....";
			else
				endStr = formatTime(end, context);
			if (hideEndTime)
				result = startStr + " " + event.getTitle();
			else
				result = startStr + "-" + endStr + " " + event.getTitle(); 
		} else {
			result = event.getTitle();
		}
		return result;
	}

	public final static String formatEventLabelDefault(CalendarEvent event, Date date, Context context) {
		return formatEventLabel(event, date, false, context);
	}
	
	
	public final static String formatTime(Date date, Context context) {
		// Follows the device's 12- or 24-hour setting through the context.
		DateFormat formatter = android.text.format.DateFormat.getTimeFormat(context);
		return formatter.format(date);
	}
	
	
	public final static String formatDate(Date date, Context context) {
		DateFormat formatter = android.text.format.DateFormat.getDateFormat(context);
		return formatter.format(date);
	}
	
	
	public final static long daysBetween(Date startDate, Date endDate) {
		long secondsDiff = secondsBetween(startDate, endDate);
		// Integer division truncates toward zero, so 47 hours give 1 day and -47 hours give -1.
		return secondsDiff / (60 * 60 * 24);
	}
	
	
	public final static long secondsBetween(Date startDate, Date endDate) {
		long msDiff = millisBetween(startDate, endDate);
		return msDiff / 1000;
	}
	
	
	public final static long millisBetween(Date startDate, Date endDate) {
		Date localStart = toLocalTime(startDate);
		// Both dates are shifted by toLocalTime, so equal offsets cancel and the plain difference
		// results. Across a daylight-saving change, the change in offset is subtracted.
		return toLocalTime(endDate).getTime() - localStart.getTime();
	}
	
	public final static boolean isInRangeYear(Date date) {
		// Both ends are inclusive, and the bounds are rebuilt from YearRange on each call.
		return date.getTime() >= startOfRangeYear().getTime() && date.getTime() <= endOfRangeYear().getTime();
	}
	
	public final static Date endOfRangeYear() {
		return createDateTime(YearRange.maxYear, 12, 31, 23, 59, 59);
	}
	
	public final static Date startOfRangeYear() {
		return createDateTime(YearRange.minYear, 01, 01, 0, 0, 0);
	}
	
	
	/**
	 * Rounds to the nearest minute, with an exact half minute rounding down: 90000 gives 60000,
	 * 90001 gives 120000. Negative millis is only truncated toward zero.
	 */
	public static long roundToMinute(long millis) {
		long result = (millis / 60000) * 60000;
		if (millis - result > 30000)
			result += 60000;
		return result;
	}

}
