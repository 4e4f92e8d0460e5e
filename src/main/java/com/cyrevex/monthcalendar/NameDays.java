package com.cyrevex.monthcalendar;

import android.content.Context;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class NameDays {
	private static volatile NameDays instance = null;

	private class DayEntry 
	{
		public String name = new String("");
		public int count = 0;
		private int order = 0;
		private boolean isHoliday = false;
		private boolean isSpecial = false;
		private String description = new String();

		public DayEntry() {}
	}
	private class MonthDay
	{
		int month, day;
		public MonthDay(int m, int d)
		{
			month = m;
			day = d;
		}
	}
	
	private class MutableInt
	{
		private int value; 
		public MutableInt(int v)
		{
			value = v;
		}
		
		public int intValue()
		{
			return value;
		}
		public void setIntValue(int v)
		{
			value = v;
		}
	}
	
	static int version = 0;
	
	boolean enabled = true;
	
	private DayEntry[][] days = new DayEntry[12][31];
	private String[][] dayLabels = new String[12][31];
	
	Context context = null;
	private boolean[] cachedFlagsA = null;
	private boolean[] cachedFlagsB = null;
	private int currentYear = -1;
	private int lastYear = -1;
	
	// offsets for the beginning of a century
	private MonthDay[] centuryOffsets = new MonthDay[] {
			new MonthDay(22, 2),	// 1600
			new MonthDay(23, 3),	// 1700
			new MonthDay(23, 4),	// 1800
			new MonthDay(24, 5),	// 1900
			new MonthDay(24, 5),	// 2000
			new MonthDay(24, 6),	// 2100
			new MonthDay(25, 0),	// 2200
			new MonthDay(26, 1),	// 2300
			new MonthDay(25, 1),	// 2400
			new MonthDay(26, 2)		// 2500
	};
	
	public boolean hasEvents = false;
	
	private String country = "";

	private boolean dirty = false;
	
	private NameDays()	//	private Constructor
	{
	}
	private NameDays(Context context)
	{
		initialize(context);
	}
	/**
	 * Double-checked locking needs the volatile field. Only the first caller's context is kept;
	 * later contexts are ignored.
	 */
	public static NameDays getInstance(Context context)
	{
		// double-checked locking
		if (instance == null)
		{
			synchronized (NameDays.class)
			{
				if (instance == null)
					instance = new NameDays(context);
			}
		}
		return instance;
	}
	public static NameDays createUnshared(Context context)
	{
		NameDays result = null;
		if (result == null)
		{
			synchronized (NameDays.class)
			{
				if (result == null)
					result = new NameDays(context);
			}
		}
		return result;
	}
	/**
	 * Creates an entry for all 12×31 cells, including dates that do not exist such as February 30,
	 * so indexing never meets null. The empty label leaves name as "".
	 */
	private void initialize(Context context)
	{
		this.context = context;

		hasEvents = false;
		
		for (int m = 1; m <= 12; ++m)
		{
			for (int i = 1; i <= 31; ++i)
			{
				days[m-1][i-1] = new DayEntry();
				recordDay(m, i, "", false, false, "");
			}
		}
	}
	public boolean isInitialized()
	{
		return hasEvents;
	}
	/**
	 * Labels are split on commas with surrounding spaces, and duplicates are dropped in first-seen
	 * order. "A, B" with "B,C" gives "A, B, C".
	 */
	private void mergeLabel(int month, int day, String item)
	{
		dayLabels[month-1][day-1] = unionLabels(dayLabels[month-1][day-1], item);
	}
	/**
	 * dayLabels cells start null, and joinLabels calls equals on the first argument, so a cell
	 * must hold a string before this or mergeLabel runs.
	 */
	private void appendLabel(int month, int day, String item)
	{
		dayLabels[month-1][day-1] = joinLabels(dayLabels[month-1][day-1], item);
	}

	/**
	 * "A" and "B" give "A, B". An empty first part returns b unchanged.
	 */
	private String joinLabels(String a, String b)
	{
		return (!a.equals("") ? a + ", " + b : b);
	}


	private String unionLabels(String a, String b)
	{
		String[] aStrings = a.split("[ ]*\\,[ ]*");
		String[] bStrings = b.split("[ ]*\\,[ ]*");
		Set<String> mergedStrings = new LinkedHashSet<String>();
		for (String item : aStrings)
			mergedStrings.add(item);
		for (String item : bStrings)
			mergedStrings.add(item);
		String result = "";
		for (String item : mergedStrings)
			result = joinLabels(result, item);
		return result;
	}

	private String appendIfAbsent(String s, String item, boolean flag)
	{
		return (!flag || !s.contains(item) ? joinLabels(s, item) : s);
	}

	private void addEntry(int month, int day, String desc, boolean isSpecialDay, boolean counted)
	{
		recordDay(month, day, desc, isSpecialDay, counted, this.country);
	}


	private void recordDay(int month, int day, String desc, boolean isSpecialDay, boolean counted, String source)
	{
		// Labels accumulate comma-separated. A label is skipped when the existing text already
		// contains it as a substring, so a shorter label inside a longer one is never added.
		days[month-1][day-1].name = appendIfAbsent(days[month-1][day-1].name, desc, true);
		// isSpecial is sticky here: once true, recordDay never clears it. Only resetDay and
		// setMarked can turn it off.
		if (!days[month-1][day-1].isSpecial)
			days[month-1][day-1].isSpecial = isSpecialDay;

		if (counted)
		{
			// Only counted records change count and source. description keeps the source of the
			// last counted record, and order counts those whose source is "United Kingdom".
			days[month-1][day-1].count++;
			// store the country for the last record
			days[month-1][day-1].description = source;
			
			// count entries from the United Kingdom
			if ((source == null ? false : true) & source.equals("United Kingdom"))
			{
				days[month-1][day-1].order++;
			}
		}
	}
	private void resetDay(int month, int day, String desc, boolean isSpecialDay, boolean counted, String source)
	{
		days[month-1][day-1].name = desc;
		days[month-1][day-1].isSpecial = false;
		days[month-1][day-1].count = 0;
		days[month-1][day-1].description = source;
		days[month-1][day-1].order = 0;
		days[month-1][day-1].isHoliday = false;
	}

	private boolean containsLabel(int month, int day, String label)
	{
		return days[month-1][day-1].name.contains(label);
	}

	private int getOffsetA(int year)
	{
		switch (year)
		{
		case 2020:
			return 20;
		case 2024:
			return 20;
		}
		return 21;
	}
	private int getOffsetB(int year)
	{
		switch (year)
		{
		case 2011:
		case 2015:
		case 2019:
		case 2023:
		case 2010:
		case 2014:
			return 22;
		case 2018:
			return 21;
		}
		return 21;
	}
	private int getOffsetC(int year)
	{
		switch (year)
		{
		case 2011:
			return 21;
		}
		return 20;
	}
	private int getOffsetD(int year)
	{
		switch (year)
		{
		case 2011:
		case 2015:
		case 2019:
		case 2023:
		case 2010:
		case 2014:
		case 2018:
		case 2022:
			return 23;
		}
		return 22;
	}
	private int getOffsetE(int year)
	{
		switch (year)
		{
		case 2020:
			return 21;
		}
		return getOffsetA(year);
	}
	private int getOffsetF(int year)
	{
		switch (year)
		{
		case 2022:
			return 22;
		}
		return getOffsetB(year);
	}
	private int getOffsetG(int year)
	{
		switch (year)
		{
		case 2015:
			return 21;
		}
		return getOffsetC(year);
	}
	private int getOffsetH(int year)
	{
		return getOffsetD(year);
	}
	private int getOffsetI(int year)
	{
		switch (year)
		{
		case 2016:
			return 20;
		}
		return getOffsetA(year);
	}
	private int getOffsetJ(int year)
	{
		switch (year)
		{
		case 2010:
		case 2014:
			return 21;
		}
		return getOffsetB(year);
	}
	private int getOffsetK(int year)
	{
		switch (year)
		{
		case 2011:
			return 20;
		}
		return getOffsetC(year);
	}
	private int getOffsetL(int year)
	{
		return getOffsetD(year);
	}

	/**
	 * Gauss's Easter rule for the Gregorian calendar. It is valid only for years 1600 to 2599,
	 * because year / 100 - 16 must index centuryOffsets (0..9); other years throw
	 * ArrayIndexOutOfBoundsException. For 2024: golden 10, offsets 24 and 5, year%4 0, year%7 1,
	 * firstTerm 214%30 = 4, secondTerm 33%7 = 5, so 22+4+5 = 31, which gives March 31.
	 */
	void calculateEaster(int year, MutableInt month, MutableInt day)
	{
		int golden = year % 19;
		// The "month" field of each centuryOffsets entry carries the century moon offset, and the
		// "day" field carries the weekday correction. They are not calendar values.
		int centuryOff = centuryOffsets[year / 100 - 16].month;
		int correctedMoonOff = centuryOffsets[year / 100 - 16].day;
	
		int firstRemainder = year % 4;
		int secondRemainder = year % 7;

		int firstTerm = (19 * golden + centuryOff) % 30;
		int secondTerm = (2 * firstRemainder + 4 * secondRemainder + 6 * firstTerm + correctedMoonOff) % 7;
		int dayOfMonth = 22 + firstTerm + secondTerm;
		if (dayOfMonth <= 31)
		{
			// March
			month.setIntValue(3);
			day.setIntValue(dayOfMonth);
		}
		else
		{
			month.setIntValue(4);
			// 22 + firstTerm + secondTerm - 31 is the same day counted into April.
			day.setIntValue(firstTerm + secondTerm - 9);
		}
		// check for exceptions
		if ((month.intValue() == 4) && (day.intValue() == 26))
		{	// April 26
			// April 26 is never allowed, so it moves back one week to April 19.
			day.setIntValue(day.intValue() - 7);
		}
		if ((month.intValue() == 4) && (day.intValue() == 25))
		{	// April 25
			// April 25 also moves to April 18, but only in this combination of terms.
			if ((firstTerm == 28) && (secondTerm == 6) && (golden > 10))
			{
				day.setIntValue(day.intValue() - 7);
			}
		}		
	}

	/**
	 * Has no effect while enabled is false.
	 */
	private void setMarked(int month, int day, boolean value)
	{
		if (enabled)
			days[month-1][day-1].isSpecial = value;
	}
	
	// Easter of the given year, moved by offset days
	private void shiftDate(MutableInt year, MutableInt month, MutableInt day, int offset)
	{
		MutableInt easterMonth = new MutableInt(0);
		MutableInt easterDay = new MutableInt(0);
		calculateEaster(year.intValue(), easterMonth, easterDay);
		month.setIntValue(easterMonth.intValue());
		day.setIntValue(easterDay.intValue());
		
		Date newDate = DateHelper.addDays(
				DateHelper.createDate(year.intValue(), month.intValue(), day.intValue()), offset);
		
		year.setIntValue(DateHelper.getYear(newDate));
		month.setIntValue(DateHelper.getMonth(newDate));
		day.setIntValue(DateHelper.getDayOfMonth(newDate));
	}

	private void addMovableDay(int year, int offset, String desc, 
			boolean isSpecialDay, boolean counted, boolean once)
	{
		MutableInt iYear = new MutableInt(year);
		MutableInt month = new MutableInt(0);
		MutableInt day = new MutableInt(0);
		
		shiftDate(iYear, month, day, offset);
		
		// With once set, any existing label on the target date wins. That is why the fixed-date
		// Sundays are added before these movable ones in addSwedishHolidays.
		if (!once || (once && getLabel(month.intValue(), day.intValue()).length() <= 0))
			addEntry(month.intValue(), day.intValue(), desc, isSpecialDay, counted);
	}

	private void addDay(int year, int offset, String desc, 
			boolean isSpecialDay, boolean counted)
	{
		addMovableDay(year, offset, desc, isSpecialDay, counted, false);
	}

	private void addWeekdayOccurrence(int dayOfWeek, int year, int month, int day, int numDays, String desc, 
			boolean isSpecialDay, boolean counted, int order, boolean onceOnly)
	{
		int tmpYear = year;
		int tmpMonth = month;
		int tmpDay = day;
		Date tmpDate;
		int iterator;
		// use direction to allow search back in time as well as forward
		if (numDays >= 0)
		{
			// Checks numDays consecutive dates starting with the given date itself, and stops at
			// the order-th match. With order <= 0 or numDays 0 nothing is added. With a window of
			// 7, each weekday occurs exactly once, so order 1 picks the only match.
			for (iterator = 0; iterator < numDays; ++iterator)
			{
				if (dayOfWeek == DateHelper.getDayOfWeek(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay)))
				{
					if (--order == 0)
					{
						// In the onceOnly case, the entry goes in only when the date has no label
						// yet.
						if (!onceOnly || (onceOnly && getLabel(tmpMonth, tmpDay).length() <= 0))
							addEntry(tmpMonth, tmpDay, desc, isSpecialDay, counted);
						break;
					}
				}
				tmpDate = DateHelper.addDays(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay),	1);
				tmpYear = DateHelper.getYear(tmpDate);
				tmpMonth = DateHelper.getMonth(tmpDate);
				tmpDay = DateHelper.getDayOfMonth(tmpDate);
			}
		}
		else
		{
			// Same search backwards: a negative numDays checks |numDays| dates counting down from
			// the start date.
			for (iterator = 0; iterator > numDays; --iterator)
			{
				if (dayOfWeek == DateHelper.getDayOfWeek(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay)))
				{
					if (--order == 0)
					{
						if (!onceOnly || (onceOnly && getLabel(tmpMonth, tmpDay).length() <= 0))
							addEntry(tmpMonth, tmpDay, desc, isSpecialDay, counted);
						break;
					}
				}
				tmpDate = DateHelper.addDays(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay),	-1);
				tmpYear = DateHelper.getYear(tmpDate);
				tmpMonth = DateHelper.getMonth(tmpDate);
				tmpDay = DateHelper.getDayOfMonth(tmpDate);
			}
		}
	}

	private void addNthWeekday(int dayOfWeek, int year, int month, int day, int numDays, String desc, 
			boolean isSpecialDay, boolean counted, int order)
	{
		addWeekdayOccurrence(dayOfWeek, year, month, day, numDays, desc, isSpecialDay, counted, order, false);
	}

	/**
	 * Same search as addWeekdayOccurrence, but it returns the date instead of adding it. Returns
	 * null when the window holds no order-th match.
	 */
	private Date findNthWeekday(int dayOfWeek, int year, int month, int day, int numDays, int order)
	{
		int tmpYear = year;
		int tmpMonth = month;
		int tmpDay = day;
		Date tmpDate;
		int iterator;
		// use direction to allow search back in time as well as forward
		if (numDays >= 0)
		{
			for (iterator = 0; iterator < numDays; ++iterator)
			{
				if (dayOfWeek == DateHelper.getDayOfWeek(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay)))
				{
					if (--order == 0)
					{
						return DateHelper.createDate(tmpYear, tmpMonth, tmpDay);
					}
				}
				tmpDate = DateHelper.addDays(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay),	1);
				tmpYear = DateHelper.getYear(tmpDate);
				tmpMonth = DateHelper.getMonth(tmpDate);
				tmpDay = DateHelper.getDayOfMonth(tmpDate);
			}
		}
		else
		{
			for (iterator = 0; iterator > numDays; --iterator)
			{
				if (dayOfWeek == DateHelper.getDayOfWeek(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay)))
				{
					if (--order == 0)
					{
						return DateHelper.createDate(tmpYear, tmpMonth, tmpDay);
					}
				}
				tmpDate = DateHelper.addDays(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay),	-1);
				tmpYear = DateHelper.getYear(tmpDate);
				tmpMonth = DateHelper.getMonth(tmpDate);
				tmpDay = DateHelper.getDayOfMonth(tmpDate);
			}
		}
		return null;
	}

	private void addPalmSunday(int dayOfWeek, int year, String desc)
	{
		boolean iscounted = false;
		boolean isSpecialDay = enabled;
		int startDay = 22;
		int startMonth = 3;
		int tmpYear = year;
		int tmpMonth = startMonth;
		int tmpDay = startDay;
		// Palm Sunday is the Sunday in March 22–28. If that date already carries "Palmsöndagen",
		// the first day-1 match in March 15–21 is used instead.
		for (int iterator = 0; iterator < 7; ++iterator)
		{
			if (dayOfWeek == DateHelper.getDayOfWeek(
					DateHelper.createDate(tmpYear, tmpMonth, tmpDay)))
			{
				if (containsLabel(tmpMonth, tmpDay, "Palmsöndagen"))
				{
					addNthWeekday(1, year, 3, 15, 7, desc, enabled, iscounted, 1);
				}
				else
					addEntry(tmpMonth, tmpDay, desc, isSpecialDay, iscounted);
				break;
			}
			Date tmpDate = DateHelper.addDays(DateHelper.createDate(tmpYear, tmpMonth, tmpDay),	1);
			// set next one
			tmpYear = DateHelper.getYear(tmpDate);
			tmpMonth = DateHelper.getMonth(tmpDate);
			tmpDay = DateHelper.getDayOfMonth(tmpDate);
		}
	}

	private void addShroveSunday(int dayOfWeek, int year, String desc)
	{
		int startDay = 2;
		boolean iscounted = false;
		boolean isSpecialDay = enabled;
		int startMonth = 2;
		int tmpYear = year;
		int tmpMonth = startMonth;
		int tmpDay = startDay;
		// Searches February 2–8 for the given weekday.
		for (int iterator = 0; iterator < 7; ++iterator)
		{
			if (dayOfWeek == DateHelper.getDayOfWeek(DateHelper.createDate(tmpYear, tmpMonth, tmpDay)))
			{
				if (containsLabel(tmpMonth, tmpDay, "Fastlagssöndagen"))
				{
					Date newDate = DateHelper.addDays(DateHelper.createDate(tmpYear, tmpMonth, tmpDay),	-7);
					tmpYear = DateHelper.getYear(newDate);
					tmpMonth = DateHelper.getMonth(newDate);
					tmpDay = DateHelper.getDayOfMonth(newDate);
					addNthWeekday(1, year, 3, 15, 7, desc, enabled, iscounted, 1);
				}
				else
					addEntry(tmpMonth, tmpDay, desc, isSpecialDay, iscounted);
				break;
			}
			Date tmpDate = DateHelper.addDays(DateHelper.createDate(tmpYear, tmpMonth, tmpDay),	1);
			// set next one
			tmpYear = DateHelper.getYear(tmpDate);
			tmpMonth = DateHelper.getMonth(tmpDate);
			tmpDay = DateHelper.getDayOfMonth(tmpDate);
		}
	}

	public boolean isShowAllSwedishChurchNames()
	{
		// Always false outside the Swedish setting. Otherwise the preference defaults to true.
		return (this.isSwedishLocale(context)
				? PreferenceHelper.getBooleanPref(
						"prefs_show_all_swedish_church_sunday_names",
						true, this.context)
				: false);
	}
	public boolean isAlwaysRedHolidaysOnSundays()
	{
		return PreferenceHelper.getBooleanPref(
				"prefs_always_red_holidays_on_sundays",
				true, this.context);
	}
	public static boolean isSwedishLocale(Context context)
	{
		// Requires Swedish holidays to be enabled, plus either the Swedish or the English
		// language.
		return (PreferenceHelper.isSwedishHolidaysEnabled(context) &&
				(PreferenceHelper.isSwedishLanguage(context) || PreferenceHelper.isEnglishLanguage(context)));
	}
	void addSwedishHolidays(int year)
	{
		if (isShowAllSwedishChurchNames())
		{
			int dayOfWeek = 0;
			boolean isSpecialDay = enabled;
			boolean iscounted = false;
			dayOfWeek = 1;	// Sunday
			addShroveSunday(dayOfWeek, year, "Kyndelmässodagen");
			addNthWeekday(dayOfWeek, year,
					6, 21, 7, "Helige Johannes Döp. dag", isSpecialDay, iscounted, 1);
			addNthWeekday(dayOfWeek, year,
					9, 29, 7, "Helige Mikaels dag", isSpecialDay, iscounted, 1);
			addNthWeekday(dayOfWeek, year,
					10, 8, 7, "Tacksägelsedagen", isSpecialDay, iscounted, 1);
			addNthWeekday(dayOfWeek, year,
					11, 1, 7, "Söndagen e alla helgons dag", isSpecialDay, iscounted, 1);

			//========================================
			// Sundays before Easter
			addMovableDay(year, -63, "Septuagesima", isSpecialDay, iscounted, true);
			addMovableDay(year, -56, "Sexagesima", isSpecialDay, iscounted, true);
			addMovableDay(year, -42, "1 i fastan", isSpecialDay, iscounted, true);
			addMovableDay(year, -35, "2 i fastan", isSpecialDay, iscounted, true);
			addMovableDay(year, -28, "3 i fastan", isSpecialDay, iscounted, true);
			addMovableDay(year, -21, "Midfastosöndagen", isSpecialDay, iscounted, true);
			addMovableDay(year, -14, "5 i fastan", isSpecialDay, iscounted, true);

			//========================================
			// Christmas and New Year
			addWeekdayOccurrence(dayOfWeek, year,
					12, 27, 5, "Söndagen efter jul", isSpecialDay, iscounted, 1, true);
			// January 2–5: four days, so no entry when the first Sunday falls on the 1st or the
			// 6th–7th.
			addNthWeekday(dayOfWeek, year,
					1, 2, 4, "Söndagen efter nyår", isSpecialDay, iscounted, 1);
			// Epiphany
			addWeekdayOccurrence(dayOfWeek, year,
					1, 7, 7, "1 e trettondedag", isSpecialDay, iscounted, 1, true);

			addWeekdayOccurrence(dayOfWeek, year,
					1, 14, 7, "2 e trettondedagen", isSpecialDay, iscounted, 1, true);
			addWeekdayOccurrence(dayOfWeek, year,
					1, 21, 7, "3 e trettondedagen", isSpecialDay, iscounted, 1, true);
			addWeekdayOccurrence(dayOfWeek, year,
					1, 28, 7, "4 e trettondedagen", isSpecialDay, iscounted, 1, true);
			addWeekdayOccurrence(dayOfWeek, year,
					2, 4, 7, "5 e trettondedagen", isSpecialDay, iscounted, 1, true);
			addWeekdayOccurrence(dayOfWeek, year,
					2, 11, 7, "6 e trettondedagen", isSpecialDay, iscounted, 1, true);

			//========================================
			// end of the church year
			addNthWeekday(dayOfWeek, year,
					11, 13, 7, "Söndagen f domsöndagen", isSpecialDay, iscounted, 1);
			addNthWeekday(dayOfWeek, year,
					11, 20, 7, "Domsöndagen", isSpecialDay, iscounted, 1);

			//========================================
			// Sundays after Easter
			addDay(year, 7, "2 i påsktiden", isSpecialDay, iscounted);
			addDay(year, 7 * 2, "3 i påsktiden", isSpecialDay, iscounted);
			addDay(year, 7 * 3, "4 i påsktiden", isSpecialDay, iscounted);
			addDay(year, 7 * 4, "5 i påsktiden", isSpecialDay, iscounted);
			addDay(year, 7 * 5, "Bönsöndagen", isSpecialDay, iscounted);
			addDay(year, 7 * 6, "Söndagen f pingst", isSpecialDay, iscounted);
			addDay(year, 7 * 8, "Heliga trefaldighets dag", isSpecialDay, iscounted);
			int numDays = 7;
			// order is a day offset from Easter here. 7*9 = 63 is one week after Heliga
			// trefaldighets dag (56), and each step adds a week, so trinity 25 is 63 + 24*7 = 231
			// days after Easter.
			int order = 7 * 9;
			addMovableDay(year, order,
					"1 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 1
			order += numDays;
			addMovableDay(year, order,
					"2 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 2
			order += numDays;
			addMovableDay(year, order,
					"3 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 3
			order += numDays;
			addMovableDay(year, order,
					"4 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 4
			order += numDays;
			addMovableDay(year, order,
					"Apostladagen", isSpecialDay, iscounted, true);	// trinity 5
			order += numDays;
			addMovableDay(year, order,
					"6 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 6
			order += numDays;
			// transfiguration
			addMovableDay(year, order,
					"Kristi förklarings dag", isSpecialDay, iscounted, true);
			order += numDays;
			addMovableDay(year, order,
					"8 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 8
			order += numDays;
			addMovableDay(year, order,
					"9 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 9
			order += numDays;
			addMovableDay(year, order,
					"10 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 10
			order += numDays;
			addMovableDay(year, order, 
					"11 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 11
			order += numDays;
			addMovableDay(year, order,
					"12 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 12
			order += numDays;
			addMovableDay(year, order,
					"13 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 13
			order += numDays;
			addMovableDay(year, order,
					"14 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 14
			order += numDays;
			addMovableDay(year, order,
					"15 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 15
			order += numDays;
			addMovableDay(year, order,
					"16 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 16
			order += numDays;
			addMovableDay(year, order,
					"17 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 17
			order += numDays;
			addMovableDay(year, order,
					"18 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 18
			order += numDays;
			addMovableDay(year, order,
					"19 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 19
			order += numDays;
			addMovableDay(year, order,
					"20 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 20
			order += numDays;
			addMovableDay(year, order,
					"21 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 21
			order += numDays;
			addMovableDay(year, order,
					"22 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 22
			order += numDays;
			addMovableDay(year, order,
					"23 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 23
			order += numDays;
			addMovableDay(year, order,
					"24 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 24
			order += numDays;
			addMovableDay(year, order,
					"25 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 25
		}
	}

	public boolean isHoliday(int month, int day)
	{
		refreshIfChanged();
		return days[month-1][day-1].isSpecial;
	}
	public boolean hasEvents(int month, int day)
	{
		refreshIfChanged();
		return days[month-1][day-1].count > 0;
	}
	public boolean hasMultipleEvents(int month, int day)
	{
		refreshIfChanged();
		return days[month-1][day-1].count > 1;
	}
	public String getSource(int month, int day)
	{
		refreshIfChanged();
		// Returns an empty string for a day with no counted records, whatever description holds.
		return hasEvents(month, day) ? days[month-1][day-1].description : "";
	}
	public String getLabel(int month, int day)
	{
		refreshIfChanged();
		return days[month-1][day-1].name;
	}
	private boolean isPrefsAChanged()
	{
		return !Arrays.equals(
				PreferenceHelper.getHolidayFlags(context),
				cachedFlagsA);
	}
	/**
	 * cachedFlagsA starts null, so the first query rebuilds currentYear unless the stored flags
	 * are also null.
	 */
	private void refreshIfChanged()
	{
		if (isPrefsAChanged())
		{
			rebuildYear(currentYear);
		}
	}
	private boolean isPrefsBChanged()
	{
		return !Arrays.equals(
				PreferenceHelper.getNamesDayFlags(context),
				cachedFlagsB);
	}
	private void updateForYear(int year)
	{
		// reload when the year crosses 2015 or 2018, or the name-day preferences changed
		if (((lastYear < 2015) && (year >= 2015)) ||
				((lastYear >= 2015) && (year < 2015)) ||
				((lastYear < 2018) && (year >= 2018)) ||
				((lastYear >= 2018) && (year < 2018)) ||
				isPrefsBChanged())
		{
			loadSources(year);
		}
	}
	public String getDayLabels(int month, int day, int year)
	{
		updateForYear(year);
		return dayLabels[month-1][day-1];
	}

	private void addDayWithDefault(int year, int month, int day, String label, boolean anchorFlag, boolean countFlag)
	{
		addSubstituteDay(year, month, day, label, anchorFlag, countFlag, country);
	}

	/**
	 * Only a weekend date not yet substituted is moved. isHoliday marks the entry as already
	 * substituted, so a second call for the same date does nothing.
	 */
	private void addSubstituteDay(int year, int month, int day, String label, boolean anchorFlag, boolean countFlag, String region)
	{
		// add day in new location if it falls in a weekend or another holiday
		Date d = DateHelper.createDate(year, month, day);
		if (!days[month-1][day-1].isHoliday && DateHelper.isWeekend(d))
		{
			// Undoes one UK-counted record on the weekend date, and only when both count and order
			// are positive.
			if ((days[month-1][day-1].order > 0) && hasEvents(month, day))
			{
				--days[month-1][day-1].count;
				--days[month-1][day-1].order;
			}
			days[month-1][day-1].isHoliday = true;
			// 1. find an empty slot
			while (DateHelper.isWeekend(d) || isHoliday(month, day))
			{
				d = DateHelper.addDays(d, 1);
				month = DateHelper.getMonth(d);
				day = DateHelper.getDayOfMonth(d);
			}
			// 2. add day to that slot
			addEntry(month, day, label	+ " subst.", anchorFlag, countFlag);
			// 3. lower the United Kingdom entry count of that slot
			days[month-1][day-1].order--;
		}
	}
}
