/*
 * Parses the rule into an ordered map of upper-cased keys to values. Every getter reads that map,
 * and every builder replaces it before getRuleString joins it back into text. Preset matching
 * compares FREQ, INTERVAL and the BYDAY flags with rules parsed from PRESETS, and createRule goes
 * the other way, from a type to a rule. Occurrences come from scan, a day-by-day walk shared by
 * getNextOccurrence, getFirstOccurrenceMillis and the counting methods. Until values go through
 * convertDate and untilTimeOfDay.
 */
package com.cyrevex.monthcalendar;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Context;

/**
 * Reads and writes the rrule text of a calendar event, for example
 * "FREQ=WEEKLY;INTERVAL=2;COUNT=10;BYDAY=MO,WE;WKST=MO". null and "" are an empty rule. The
 * builders change this rule and return its new text.
 *
 * The repeat type is the index into repeat_alternatives_array: 0 is no repeat and 1 to 18 are
 * the PRESETS below. A recurring rule that matches no preset is custom; its type is the base type
 * of its frequency (1 daily, 7 weekly, 17 monthly, 18 yearly) and the spinner shows it as entry 19.
 *
 * Weekdays use Calendar numbers (1 = Sunday). Until values are epoch milliseconds and 0 means none.
 * Occurrences are computed in the default time zone from BYDAY (with a monthly ordinal such as 2TU),
 * BYMONTHDAY, INTERVAL, WKST, COUNT and UNTIL; other parts are kept in the text but not expanded.
 */
public class RecurrenceRule {
	/** Index i is repeat type i of repeat_alternatives_array. */
	private static final String[] PRESETS = { "",
			"FREQ=DAILY", "FREQ=DAILY;INTERVAL=2", "FREQ=DAILY;INTERVAL=3",
			"FREQ=DAILY;BYDAY=MO,TU,WE,TH,FR", "FREQ=DAILY;BYDAY=SA,SU", "FREQ=DAILY;BYDAY=MO,WE,FR",
			"FREQ=WEEKLY", "FREQ=WEEKLY;INTERVAL=2", "FREQ=WEEKLY;INTERVAL=3", "FREQ=WEEKLY;INTERVAL=4",
			"FREQ=WEEKLY;INTERVAL=5", "FREQ=WEEKLY;INTERVAL=6", "FREQ=WEEKLY;INTERVAL=7",
			"FREQ=WEEKLY;INTERVAL=8", "FREQ=WEEKLY;INTERVAL=9", "FREQ=WEEKLY;INTERVAL=10",
			"FREQ=MONTHLY", "FREQ=YEARLY" };
	/**
	 * Parallel to BASE_TYPES: FREQS[i] has base type BASE_TYPES[i], so MONTHLY gives 17.
	 */
	private static final String[] FREQS = { "DAILY", "WEEKLY", "MONTHLY", "YEARLY" };
	private static final int[] BASE_TYPES = { 1, 7, 17, 18 };
	/** Index 0 is Sunday, so Calendar day d is DAYS[d - 1]. */
	private static final String[] DAYS = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };
	/**
	 * Groups: 1 the sign, 2 weeks, 3 days, 4 hours, 5 minutes, 6 seconds. Every unit is optional,
	 * so a bare "P" matches and adds nothing.
	 */
	private static final Pattern DURATION = Pattern.compile("([+-]?)P(?:(\\d+)W)?(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");
	/**
	 * Used only to estimate how many days scan walks, so daylight-saving days are not an issue
	 * there.
	 */
	private static final long DAY_MILLIS = 86400000L;

	/**
	 * Insertion-ordered, so getRuleString writes the parts in the order they were read or added.
	 * Putting an existing key again keeps its first position.
	 */
	private Map<String, String> parts = new LinkedHashMap<String, String>();

	public RecurrenceRule(String rule) {
		if (rule != null) {
			// Parts without '=', or with nothing before it, are skipped. A repeated key keeps its
			// last value. Keys are upper-cased and values are only trimmed, so "freq=weekly" gives
			// a FREQ of "weekly", which matches no entry of FREQS.
			for (String part : rule.split(";")) {
				int eq = part.indexOf('=');
				if (eq > 0)
					parts.put(part.substring(0, eq).trim().toUpperCase(Locale.US), part.substring(eq + 1).trim());
			}
		}
	}

	/**
	 * Reads an RFC 5545 duration and the app's own forms "P2D" and "P5400S". Weeks and days are
	 * calendar days; anything unreadable counts as no duration.
	 */
	public static Date getEndFromDuration(String duration, Date start) {
		// A string that does not fit the pattern returns start unchanged. For "-P1DT2H", the
		// result is one calendar day and 7200 seconds before start.
		Matcher m = DURATION.matcher(duration.trim());
		if (!m.matches())
			return start;
		int sign = m.group(1).equals("-") ? -1 : 1;
		Calendar c = Calendar.getInstance();
		c.setTime(start);
		// Weeks and days move the calendar date, so a daylight-saving day still moves by one date;
		// hours, minutes and seconds are added as exact seconds.
		c.add(Calendar.DAY_OF_MONTH, sign * (7 * number(m.group(2)) + number(m.group(3))));
		c.add(Calendar.SECOND, sign * (3600 * number(m.group(4)) + 60 * number(m.group(5)) + number(m.group(6))));
		return c.getTime();
	}

	private static int number(String s) {
		// A unit missing from the match counts as 0.
		return s == null ? 0 : Integer.parseInt(s);
	}

	/**
	 * A rule without FREQ is empty, even when it has other parts.
	 */
	public boolean isEmpty() {
		return !parts.containsKey("FREQ");
	}

	public boolean isRecurring() {
		return !isEmpty();
	}

	/**
	 * The position of the matching preset, or -1. COUNT, UNTIL and WKST don't decide the preset,
	 * and any part other than INTERVAL or BYDAY makes the rule custom.
	 */
	private int presetIndex() {
		// Only these keys can belong to a preset rule; any other key, such as BYMONTHDAY, rules
		// out every preset.
		for (String key : parts.keySet())
			if (!Arrays.asList("FREQ", "INTERVAL", "COUNT", "UNTIL", "BYDAY", "WKST").contains(key))
				return isEmpty() ? 0 : -1;
		for (int i = 0; i < PRESETS.length; i++) {
			RecurrenceRule preset = new RecurrenceRule(PRESETS[i]);
			// FREQ=WEEKLY;INTERVAL=2;COUNT=5 matches position 8, since COUNT is not compared. A
			// BYDAY with an ordinal, such as 2TU, matches no preset.
			if (preset.isEmpty() ? isEmpty() : preset.getFrequency().equals(getFrequency())
					&& preset.getInterval() == getInterval()
					&& Arrays.equals(preset.getByDayFlags(), getByDayFlags())
					&& (getByDay() == null || !getByDay().matches(".*\\d.*")))
				return i;
		}
		return -1;
	}

	public boolean isCustom() {
		return presetIndex() < 0;
	}

	public boolean isCustomRepeat() {
		return isCustom();
	}

	/** Only a custom rule keeps the templated last entry of the repeat list. */
	public boolean hasCustomInterval() {
		return isCustom();
	}

	public int getRepeatType() {
		int preset = presetIndex();
		if (preset >= 0)
			return preset;
		// An unknown frequency falls back to index 0, which is type 1.
		int freq = Arrays.asList(FREQS).indexOf(getFrequency());
		return BASE_TYPES[freq < 0 ? 0 : freq];
	}

	public String getFrequency() {
		return parts.get("FREQ");
	}

	/** 1 when the rule has no INTERVAL. */
	public int getInterval() {
		// A non-numeric INTERVAL makes parseInt throw NumberFormatException.
		return parts.containsKey("INTERVAL") ? Integer.parseInt(parts.get("INTERVAL")) : 1;
	}

	/** The unit of the frequency, plural when the interval is over 1. */
	public String getIntervalUnitName(Context c) {
		// An unknown frequency uses the day units.
		int freq = Math.max(0, Arrays.asList(FREQS).indexOf(getFrequency()));
		int[] units = getInterval() > 1
				? new int[] { R.string.repeat_unit_days, R.string.repeat_unit_weeks, R.string.repeat_unit_months, R.string.repeat_unit_years }
				: new int[] { R.string.repeat_unit_day, R.string.repeat_unit_week, R.string.repeat_unit_month, R.string.repeat_unit_year };
		return c.getString(units[freq]);
	}

	/** 0 when the rule has no COUNT. */
	public int getCount() {
		return parts.containsKey("COUNT") ? Integer.parseInt(parts.get("COUNT")) : 0;
	}

	public void setCount(int count) {
		parts.put("COUNT", Integer.toString(count));
	}

	public boolean hasUntil() {
		return parts.containsKey("UNTIL");
	}

	/**
	 * All-day rules get the local date (yyyyMMdd), others the UTC time. COUNT goes, since a rule
	 * can't have both.
	 */
	public void setUntil(long untilMillis, boolean allDay) {
		parts.remove("COUNT");
		// The all-day form is the bare local date. The other form is the UTC time with a trailing
		// Z.
		parts.put("UNTIL", format(allDay ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss'Z'", allDay ? null : "UTC").format(new Date(untilMillis)));
	}

	/** WKST as a Calendar day, Monday when absent as in RFC 5545. */
	public int getWeekStart() {
		int day = Arrays.asList(DAYS).indexOf(parts.get("WKST"));
		// For example, WKST=SU is index 0, which gives Calendar.SUNDAY, 1.
		return day < 0 ? Calendar.MONDAY : day + 1;
	}

	public boolean isDaySet(int calendarDayOfWeek) {
		// endsWith lets ordinal entries count, so 2TU sets Tuesday (3).
		for (String day : list("BYDAY"))
			if (day.endsWith(DAYS[calendarDayOfWeek - 1]))
				return true;
		return false;
	}

	public boolean hasWeekdays() {
		return list("BYDAY").length > 0;
	}

	/** The short names of the BYDAY days, from the week start on. */
	public String getWeekdaysText() {
		String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 7; i++) {
			// Rotates from the week start: with Monday (2), i = 0 gives 2 and i = 6 gives 1,
			// Sunday.
			int day = (getWeekStart() - 1 + i) % 7 + 1;
			// getShortWeekdays is indexed by Calendar day constants, so names[day] needs no shift.
			if (isDaySet(day))
				text.append(text.length() > 0 ? ", " : "").append(names[day]);
		}
		return text.toString();
	}

	/** BYDAY as flags, index 0 = Sunday, or null without BYDAY. */
	public boolean[] getByDayFlags() {
		if (!hasWeekdays())
			return null;
		boolean[] days = new boolean[7];
		for (int i = 0; i < 7; i++)
			days[i] = isDaySet(i + 1);
		return days;
	}

	public String getByDay() {
		return parts.get("BYDAY");
	}

	public String getByMonthDay() {
		return parts.get("BYMONTHDAY");
	}

	private String[] list(String key) {
		String value = parts.get(key);
		// A missing or empty value gives no entries.
		return value == null || value.isEmpty() ? new String[0] : value.split(",");
	}

	/** The UNTIL as in convertDate, 0 when there is none. */
	public long getUntilMillis(String tz, Date ref, boolean allDay, boolean normalize) {
		Date until = convertDate(tz, ref, allDay, normalize);
		return until == null ? 0 : until.getTime();
	}

	/**
	 * The UNTIL, or null. Without normalize it is the last instant it allows: the end of the local
	 * day for a date, the time itself for a date-time (a floating one in tz). With normalize it is
	 * the until the editor shows: noon of its date for all-day rules, the end of its local day
	 * otherwise.
	 */
	public Date convertDate(String tz, Date ref, boolean allDay, boolean normalize) {
		String until = parts.get("UNTIL");
		if (until == null)
			return null;
		Calendar c = Calendar.getInstance();
		try {
			// A date-only UNTIL, or any all-day UNTIL when normalizing, is read as a local date
			// from its first 8 characters. Adding a day and taking off 1 ms gives 23:59:59.999 of
			// that date.
			if (until.length() == 8 || allDay && normalize) {
				c.setTime(format("yyyyMMdd", null).parse(until.substring(0, 8)));
				c.add(Calendar.DAY_OF_MONTH, 1);
				c.add(Calendar.MILLISECOND, -1);
			} else if (until.endsWith("Z")) {
				// The Z form is read as UTC.
				c.setTime(format("yyyyMMdd'T'HHmmss'Z'", "UTC").parse(until));
			} else {
				// A floating time is read in tz; a null tz leaves the default zone.
				c.setTime(format("yyyyMMdd'T'HHmmss", tz).parse(until));
			}
		} catch (ParseException e) {
			// Unparseable text counts as no UNTIL, so getUntilMillis gives 0 and scan runs without
			// an end date.
			return null;
		}
		return normalize ? untilTimeOfDay(c, allDay) : c.getTime();
	}

	/** A year after ref, at the until time of day. */
	public Date getDefaultUntil(Date ref, String tz, boolean allDay) {
		Calendar c = Calendar.getInstance();
		c.setTime(ref);
		c.add(Calendar.YEAR, 1);
		return untilTimeOfDay(c, allDay);
	}

	/** Noon for all-day rules, the end of the day otherwise. */
	private static Date untilTimeOfDay(Calendar c, boolean allDay) {
		// Changes c itself, then reads the time back from it.
		c.set(Calendar.HOUR_OF_DAY, allDay ? 12 : 23);
		c.set(Calendar.MINUTE, allDay ? 0 : 59);
		c.set(Calendar.SECOND, allDay ? 0 : 59);
		c.set(Calendar.MILLISECOND, allDay ? 0 : 999);
		return c.getTime();
	}

	/** The first occurrence at or after ref of the series that starts at ref, or 0. */
	public long getFirstOccurrenceMillis(String tz, Date ref, boolean allDay, boolean flag) {
		Date first = scan(ref, ref, new int[1]);
		return first == null ? 0 : first.getTime();
	}

	/**
	 * The first occurrence at or after from of the series that starts at seriesStart; null when
	 * there is none (no series start, or UNTIL or COUNT end it before).
	 */
	public Date getNextOccurrence(Date from, Date seriesStart) {
		return seriesStart.getTime() == 0 ? null : scan(seriesStart, from, new int[1]);
	}

	/** The occurrences at or after seriesStart and before occurrence. */
	public int countOccurrencesBefore(Date seriesStart, Date occurrence) {
		int[] found = new int[1];
		scan(seriesStart, occurrence, found);
		return found[0];
	}

	public int countOccurrencesBetween(Date seriesStart, Date occurrence) {
		return countOccurrencesBefore(seriesStart, occurrence);
	}

	public int countBetween(Date seriesStart, Date occurrence) {
		return countOccurrencesBefore(seriesStart, occurrence);
	}

	/**
	 * Walks the days from start, at start's time of day, and returns the first occurrence at or
	 * after limit, counting the earlier ones in found[0]. Returns null when COUNT or UNTIL end the
	 * series first, or when nothing occurs within 30 years after limit.
	 */
	private Date scan(Date start, Date limit, int[] found) {
		if (isEmpty())
			return null;
		String freq = getFrequency();
		boolean weekly = freq.equals("WEEKLY"), monthly = freq.equals("MONTHLY"), yearly = freq.equals("YEARLY");
		boolean byDay = hasWeekdays(), byMonthDay = parts.containsKey("BYMONTHDAY");
		// A null tz means a floating UNTIL is read in the default zone.
		Date until = convertDate(null, start, false, false);
		// The interval is at least 1, so the modulo below never divides by zero. A COUNT of 0
		// means no count limit.
		int interval = Math.max(1, getInterval()), count = getCount();
		Calendar c = Calendar.getInstance();
		c.setTime(start);
		int y0 = c.get(Calendar.YEAR), m0 = c.get(Calendar.MONTH), day0 = c.get(Calendar.DAY_OF_MONTH), weekday0 = c.get(Calendar.DAY_OF_WEEK);
		// Days from the week start to start's weekday. With start on Wednesday (4) and WKST Monday
		// (2), it is 2, so steps 0 to 4 are week 0 and the next Monday, step 5, begins week 1.
		int weekOffset = (weekday0 - getWeekStart() + 7) % 7;
		// The whole days up to limit plus 30 * 366. A limit before start still walks 10980 days.
		long days = Math.max(0, (limit.getTime() - start.getTime()) / DAY_MILLIS) + 30 * 366;
		for (int i = 0; i < days; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
			// Checked before each day: passing UNTIL, or having counted COUNT occurrences before
			// limit, ends the series with null.
			if (until != null && c.getTime().after(until) || count > 0 && found[0] >= count)
				return null;
			int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH), day = c.get(Calendar.DAY_OF_MONTH);
			// The period number whose multiples of interval qualify: weeks aligned to WKST, months
			// or years since start, or the day index for daily rules.
			long period = weekly ? (i + weekOffset) / 7 : monthly ? (y - y0) * 12 + m - m0 : yearly ? y - y0 : i;
			// A day is skipped unless its period fits the interval, it is a BYDAY day (or start's
			// weekday for plain weekly rules), and it is a BYMONTHDAY day (or start's day of month
			// for monthly and yearly rules without BYDAY). Plain yearly rules also need start's
			// month, and a monthly rule from the 31st skips shorter months.
			if (period % interval != 0
					|| !(byDay ? dayMatches(c, monthly) : !weekly || c.get(Calendar.DAY_OF_WEEK) == weekday0)
					|| !(byMonthDay ? monthDayMatches(c) : byDay || !(monthly || yearly) || day == day0)
					|| yearly && !byDay && !byMonthDay && m != m0)
				continue;
			// The first qualifying day at or after limit is the result; earlier ones only add to
			// found.
			if (!c.getTime().before(limit))
				return c.getTime();
			found[0]++;
		}
		return null;
	}

	/** A BYDAY day with an ordinal, such as 2TU or -1FR, is the nth of its month. */
	private boolean dayMatches(Calendar c, boolean monthly) {
		int day = c.get(Calendar.DAY_OF_MONTH), last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (String byDay : list("BYDAY")) {
			if (!byDay.endsWith(DAYS[c.get(Calendar.DAY_OF_WEEK) - 1]))
				continue;
			// The ordinal is everything before the two-letter day, and it is used only by monthly
			// rules.
			String nth = byDay.substring(0, byDay.length() - 2);
			if (nth.isEmpty() || !monthly)
				return true;
			int n = Integer.parseInt(nth);
			// Counts weeks from the start or the end of the month: day 9 gives (9 - 1) / 7 + 1 =
			// 2, so 2TU matches Tuesday the 9th. Day 26 of a 30-day month gives (30 - 26) / 7 + 1
			// = 1, so -1FR matches Friday the 26th.
			if (n > 0 ? (day - 1) / 7 + 1 == n : (last - day) / 7 + 1 == -n)
				return true;
		}
		return false;
	}

	/** A negative BYMONTHDAY counts from the month's end, -1 being its last day. */
	private boolean monthDayMatches(Calendar c) {
		int day = c.get(Calendar.DAY_OF_MONTH), last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (String monthDay : list("BYMONTHDAY")) {
			int n = Integer.parseInt(monthDay);
			// With a last day of 31, day 31 gives 31 - 31 - 1 = -1, so -1 matches it.
			if (n == day || n == day - last - 1)
				return true;
		}
		return false;
	}

	/** The preset of position 0..18, keeping this rule's COUNT, UNTIL and WKST. */
	public String buildPresetRule(int position, Date start) {
		// A position out of range gives "", and keepBounds then keeps nothing.
		return keepBounds(position > 0 && position < PRESETS.length ? PRESETS[position] : "");
	}

	/** The frequency of the base type with the interval, keeping this rule's COUNT, UNTIL and WKST. */
	public String buildCustomRule(int type, int interval, Date start) {
		RecurrenceRule rule = new RecurrenceRule("");
		// Builds on a separate rule, so the type's preset BYDAY is kept. For example, type 7 with
		// interval 3 gives FREQ=WEEKLY;INTERVAL=3.
		rule.createRule(type, start, interval, 0, 0, false, 0, null);
		return keepBounds(rule.getRuleString());
	}

	private String keepBounds(String rule) {
		RecurrenceRule kept = new RecurrenceRule(rule);
		// Bounds are copied only when the new rule recurs, so choosing no repeat drops COUNT and
		// UNTIL. Copied bounds are added after the new rule's own parts.
		for (String key : new String[] { "COUNT", "UNTIL", "WKST" })
			if (kept.isRecurring() && parts.containsKey(key))
				kept.parts.put(key, parts.get(key));
		// This rule takes on the new parts, so later getters read the rule just built.
		parts = kept.parts;
		return getRuleString();
	}

	/**
	 * The rule of repeat type type (0 gives ""). An interval of 0 and days that are null or all
	 * false keep the preset's; an until of 0 and a count of 0 mean none, and a weekStart of 0 leaves
	 * out WKST.
	 */
	public String createRule(int type, Date start, int interval, long untilMillis, int count, boolean allDay, int weekStart, boolean[] days) {
		RecurrenceRule preset = new RecurrenceRule(type > 0 && type < PRESETS.length ? PRESETS[type] : "");
		boolean anyDay = false;
		// One true entry is enough to use the given days in place of the preset's.
		for (int i = 0; days != null && i < days.length; i++)
			anyDay |= days[i];
		// Type 4 with null days gives FREQ=DAILY;BYDAY=MO,TU,WE,TH,FR.
		return buildRule(preset.getFrequency(), start, interval > 0 ? interval : preset.getInterval(), untilMillis, count, allDay, weekStart, anyDay ? days : preset.getByDayFlags());
	}

	public void configure(int type, Date start, int interval, long untilMillis, int count, boolean allDay, int weekStart, boolean[] days) {
		createRule(type, start, interval, untilMillis, count, allDay, weekStart, days);
	}

	/**
	 * The rule of the frequency, or "" for none. An UNTIL wins over a COUNT; days has index 0 =
	 * Sunday.
	 */
	public String buildRule(String freq, Date start, int interval, long untilMillis, int count, boolean allDay, int weekStart, boolean[] days) {
		// The old parts are always discarded, so an empty freq leaves this rule empty.
		parts = new LinkedHashMap<String, String>();
		if (freq == null || freq.isEmpty())
			return "";
		parts.put("FREQ", freq);
		// Intervals of 1 or less are left out, since getInterval reads a missing INTERVAL as 1.
		if (interval > 1)
			parts.put("INTERVAL", Integer.toString(interval));
		if (untilMillis != 0)
			setUntil(untilMillis, allDay);
		else if (count > 0)
			parts.put("COUNT", Integer.toString(count));
		StringBuilder byDay = new StringBuilder();
		// BYDAY is always written Sunday first, and a non-null days array needs at least 7
		// entries.
		for (int i = 0; days != null && i < 7; i++)
			if (days[i])
				byDay.append(byDay.length() > 0 ? "," : "").append(DAYS[i]);
		if (byDay.length() > 0)
			parts.put("BYDAY", byDay.toString());
		// A weekStart outside 1 to 7 leaves out WKST.
		if (weekStart >= 1 && weekStart <= 7)
			parts.put("WKST", DAYS[weekStart - 1]);
		return getRuleString();
	}

	/** The rule of the frequency with the BYDAY and BYMONTHDAY texts as they are; null until means none. */
	public String buildRule(String freq, Date start, int interval, Date until, int count, boolean allDay, String byDay, String byMonthDay) {
		// Builds the frequency, interval and bounds with no days or week start, then adds the
		// BYDAY and BYMONTHDAY texts unchanged.
		buildRule(freq, start, interval, until == null ? 0 : until.getTime(), count, allDay, 0, null);
		if (isRecurring() && byDay != null)
			parts.put("BYDAY", byDay);
		if (isRecurring() && byMonthDay != null)
			parts.put("BYMONTHDAY", byMonthDay);
		return getRuleString();
	}

	public String build() {
		return getRuleString();
	}

	public String toRuleString() {
		return getRuleString();
	}

	public String getRuleString() {
		StringBuilder rule = new StringBuilder();
		// Parts are written as KEY=value, in map order, joined by semicolons.
		for (Map.Entry<String, String> part : parts.entrySet())
			rule.append(rule.length() > 0 ? ";" : "").append(part.getKey()).append('=').append(part.getValue());
		return rule.toString();
	}

	private static SimpleDateFormat format(String pattern, String zone) {
		// A new formatter on every call, since SimpleDateFormat keeps state between uses.
		// Locale.US keeps the digits ASCII, and a null zone leaves the default zone.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		if (zone != null)
			format.setTimeZone(TimeZone.getTimeZone(zone));
		return format;
	}
}
