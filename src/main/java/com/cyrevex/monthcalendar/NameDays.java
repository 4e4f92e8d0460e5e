/*
 * Keeps a 12 by 31 table of day entries, one per month and day, fills it with holiday and
 * observance labels for one country and one year, and keeps a parallel table of name-day labels.
 * The country methods set country and then call addEntry, addDay, addNthWeekday and the substitute
 * helpers, which all end in recordDay. Movable feasts are placed by computing Easter with
 * calculateEaster and shifting it by a day offset. Readers such as isHoliday, getLabel and
 * getSource first compare the stored holiday flags with cachedHolidayFlags and call the abstract
 * rebuildYear when they differ. getDayLabels calls loadSources when the year crosses 2015 or 2018
 * or the name-day flags change. Call order matters, because later entries test labels and holiday
 * marks left by earlier ones.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the per-date state and the helpers that fill it. setYear, rebuildYear, loadSources and
 * addAllMonthDays are left abstract for a subclass to supply. getInstance and createUnshared both
 * build NameDayProvider objects.
 */
public abstract class NameDays {
	/**
	 * Declared volatile so that the double-checked locking in getInstance is correct. A thread
	 * that reads a non-null value also sees the fields the constructor wrote.
	 */
	private static volatile NameDayProvider instance = null;

	/**
	 * One cell of the days table. name holds the comma-joined descriptions and count holds the
	 * number of counted records. isSpecial marks the day, and once set by recordDay it is never
	 * cleared there. substituted records that addSubstituteDay has already moved this date. source
	 * and ukCount are updated only by counted records.
	 */
	private class DayEntry 
	{
		public String name = new String("");
		public int count = 0;
		private int ukCount = 0;
		private boolean substituted = false;
		private boolean isSpecial = false;
		private String source = new String();

		public DayEntry() {}
	}
	/**
	 * Used only by centuryOffsets. There month and day do not hold a date: calculateEaster reads
	 * month as the century offset and day as the weekday correction.
	 */
	private class MonthDay
	{
		int month, day;
		public MonthDay(int m, int d)
		{
			month = m;
			day = d;
		}
	}
	
	/**
	 * An out-parameter holder, so that calculateEaster and shiftDate can return a month, a day and
	 * a year through their arguments.
	 */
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
	
	/**
	 * Passed as the isSpecialDay argument for many observances, and it gates setMarked. When it is
	 * false, those entries are added without marking their day.
	 */
	boolean enabled = true;
	
	/**
	 * Indexed [month-1][day-1]. Cells for impossible dates such as 30 February or 31 April exist
	 * and are initialized, but no date arithmetic ever reaches them.
	 */
	private DayEntry[][] days = new DayEntry[12][31];
	/**
	 * A table separate from days. It is written only by mergeLabel and appendLabel and read by
	 * getDayLabels. Both writers call methods on the current value, so each cell must be non-null
	 * before the first merge or append.
	 */
	String[][] dayLabels = new String[12][31];
	
	Context context = null;
	/**
	 * The holiday flags seen at the last build. refreshIfChanged rebuilds whenever
	 * CalendarUtils.getHolidayFlags returns something that Arrays.equals judges different from
	 * this array.
	 */
	boolean[] cachedHolidayFlags = null;
	/**
	 * The name-day counterpart of cachedHolidayFlags. A difference here makes updateForYear call
	 * loadSources.
	 */
	boolean[] cachedNameDayFlags = null;
	/**
	 * The year that refreshIfChanged passes to rebuildYear. It stays -1 until something assigns
	 * it.
	 */
	int currentYear = -1;
	/**
	 * The year updateForYear compares against. Starting at -1 means the first query for any year
	 * from 2015 on counts as crossing both thresholds.
	 */
	int lastYear = -1;
	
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
	
	/**
	 * Only initialize writes this, setting it false, and isInitialized returns it. It is a
	 * different member from the per-day hasEvents(int, int) method despite the shared name.
	 */
	public boolean hasEvents = false;
	
	/**
	 * Stored as the source of every counted record added through addEntry. Each country method
	 * assigns it before adding entries, so the value comes from the last country method run.
	 */
	String country = "";

	boolean dirty = false;
	
	/**
	 * Private, so no subclass can chain to it. NameDays(Context) is the constructor subclasses
	 * must use.
	 */
	private NameDays()	//	private Constructor
	{
	}
	/**
	 * Field initializers run before this body, so the days array and centuryOffsets already exist
	 * when initialize fills the table.
	 */
	NameDays(Context context)
	{
		initialize(context);
	}
	/**
	 * The context from the first successful call is kept in the shared instance. Contexts passed
	 * in later calls are ignored.
	 */
	public static NameDayProvider getInstance(Context context)
	{
		// double-checked locking
		if (instance == null)
		{
			synchronized (NameDays.class)
			{
				if (instance == null)
					instance = new NameDayProvider(context);
			}
		}
		return instance;
	}
	/**
	 * Returns a new object on every call. result is a local that starts null, so both tests pass
	 * and construction always happens inside the class lock.
	 */
	public static NameDayProvider createUnshared(Context context)
	{
		NameDayProvider result = null;
		if (result == null)
		{
			synchronized (NameDays.class)
			{
				if (result == null)
					result = new NameDayProvider(context);
			}
		}
		return result;
	}
	/**
	 * Replaces each of the 372 cells with a fresh DayEntry, so the table is reset even if it was
	 * filled before.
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
				// The empty description changes nothing, because every string contains "" and
				// appendIfAbsent keeps the name. counted is false, so count and source stay
				// untouched.
				recordDay(m, i, "", false, false, "");
			}
		}
	}
	/**
	 * Reports the hasEvents field, not whether any day has events. Only initialize sets that field
	 * in this class.
	 */
	public boolean isInitialized()
	{
		return hasEvents;
	}
	/**
	 * Adds the names in item to the day's label without repeating ones already present. For
	 * example, "Anna, Anne" merged with "Anne, Ann" gives "Anna, Anne, Ann".
	 */
	void mergeLabel(int month, int day, String item)
	{
		dayLabels[month-1][day-1] = unionLabels(dayLabels[month-1][day-1], item);
	}
	/**
	 * Plain append with no de-duplication. Appending "Eva" to "Eva" gives "Eva, Eva".
	 */
	void appendLabel(int month, int day, String item)
	{
		dayLabels[month-1][day-1] = joinLabels(dayLabels[month-1][day-1], item);
	}

	/**
	 * A comma join that leaves out the separator when the left side is empty, so the first item of
	 * a growing label never starts with ", ".
	 */
	private String joinLabels(String a, String b)
	{
		return (!a.equals("") ? a + ", " + b : b);
	}


	/**
	 * Splits both labels into items, keeps the first occurrence of each exact string in order of
	 * appearance, and joins them again. Items are compared exactly, so a different case or a
	 * trailing space makes two items distinct.
	 */
	private String unionLabels(String a, String b)
	{
		// The pattern splits on a comma with any spaces around it. An empty label splits into one
		// empty item, which vanishes in the rebuild because joinLabels("", "") returns "".
		String[] aStrings = a.split("[ ]*\\,[ ]*");
		String[] bStrings = b.split("[ ]*\\,[ ]*");
		// A LinkedHashSet is used so that duplicates are dropped while the first-seen order of
		// names is kept.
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

	/**
	 * The presence test is a substring test, not a whole-item test. With onlyIfAbsent set,
	 * "Friday" would not be added to a name already holding "Good Friday", and an empty item is
	 * never added.
	 */
	private String appendIfAbsent(String s, String item, boolean onlyIfAbsent)
	{
		return (!onlyIfAbsent || !s.contains(item) ? joinLabels(s, item) : s);
	}

	/**
	 * Tags the record with the current country. Callers must therefore set country before adding
	 * any counted entry whose source matters.
	 */
	void addEntry(int month, int day, String desc, boolean isSpecialDay, boolean counted)
	{
		recordDay(month, day, desc, isSpecialDay, counted, this.country);
	}


	/**
	 * Merges one record into a cell. The description is appended only if not already contained,
	 * the special mark is combined with OR, and counted records bump count and replace source.
	 */
	private void recordDay(int month, int day, String desc, boolean isSpecialDay, boolean counted, String source)
	{
		days[month-1][day-1].name = appendIfAbsent(days[month-1][day-1].name, desc, true);
		// Once true, a later record with false never clears the mark. Only setMarked and resetDay
		// lower it.
		if (!days[month-1][day-1].isSpecial)
			days[month-1][day-1].isSpecial = isSpecialDay;

		if (counted)
		{
			// Only counted records change count and source. source keeps the source of the
			// last counted record, and ukCount counts those whose source is "United Kingdom".
			days[month-1][day-1].count++;
			// store the country for the last record
			days[month-1][day-1].source = source;
			
			// count entries from the United Kingdom
			if ((source == null ? false : true) & source.equals("United Kingdom"))
			{
				days[month-1][day-1].ukCount++;
			}
		}
	}
	/**
	 * Overwrites the cell completely. name becomes desc exactly, flags and counters go back to
	 * zero, and source is replaced even when no record is counted.
	 */
	void resetDay(int month, int day, String desc, boolean isSpecialDay, boolean counted, String source)
	{
		days[month-1][day-1].name = desc;
		days[month-1][day-1].isSpecial = false;
		days[month-1][day-1].count = 0;
		days[month-1][day-1].source = source;
		days[month-1][day-1].ukCount = 0;
		days[month-1][day-1].substituted = false;
	}

	/**
	 * Reads the stored name directly, without refreshIfChanged, and tests for a case-sensitive
	 * substring.
	 */
	private boolean containsLabel(int month, int day, String label)
	{
		return days[month-1][day-1].name.contains(label);
	}

	/**
	 * A per-year table with a fixed fallback. Any year not listed gets 21.
	 */
	int getJuneSolsticeDay(int year)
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
	/**
	 * Listed years return 22, except 2018, which returns 21. Every other year falls back to 21.
	 */
	int getDecemberSolsticeDay(int year)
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
	/**
	 * Only 2011 is listed, with 21. All other years get 20.
	 */
	int getMarchEquinoxDay(int year)
	{
		switch (year)
		{
		case 2011:
			return 21;
		}
		return 20;
	}
	/**
	 * The listed years get 23 and all others get 22.
	 */
	int getSeptemberEquinoxDay(int year)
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
	/**
	 * The Finnish variants list their own exceptions and otherwise return the base table. For
	 * example, 2020 gives 21 here, while 2024 falls through to the base value of 20.
	 */
	int getFinnishJuneSolsticeDay(int year)
	{
		switch (year)
		{
		case 2020:
			return 21;
		}
		return getJuneSolsticeDay(year);
	}
	/**
	 * For 2022 this returns 22. Any other year uses getDecemberSolsticeDay.
	 */
	int getFinnishDecemberSolsticeDay(int year)
	{
		switch (year)
		{
		case 2022:
			return 22;
		}
		return getDecemberSolsticeDay(year);
	}
	/**
	 * For 2015 this returns 21. Any other year uses getMarchEquinoxDay.
	 */
	int getFinnishMarchEquinoxDay(int year)
	{
		switch (year)
		{
		case 2015:
			return 21;
		}
		return getMarchEquinoxDay(year);
	}
	/**
	 * Has no Finnish exceptions of its own and always returns the base September value.
	 */
	int getFinnishSeptemberEquinoxDay(int year)
	{
		return getSeptemberEquinoxDay(year);
	}
	/**
	 * The UTC variants work like the Finnish ones. One exception list is checked first, then the
	 * base table is used.
	 */
	private int getUtcJuneSolsticeDay(int year)
	{
		switch (year)
		{
		case 2016:
			return 20;
		}
		return getJuneSolsticeDay(year);
	}
	/**
	 * For 2010 and 2014 this returns 21, where the base table would give 22.
	 */
	private int getUtcDecemberSolsticeDay(int year)
	{
		switch (year)
		{
		case 2010:
		case 2014:
			return 21;
		}
		return getDecemberSolsticeDay(year);
	}
	/**
	 * For 2011 this returns 20, overriding the base table's 21.
	 */
	private int getUtcMarchEquinoxDay(int year)
	{
		switch (year)
		{
		case 2011:
			return 20;
		}
		return getMarchEquinoxDay(year);
	}
	/**
	 * Has no UTC exceptions of its own and always returns the base September value.
	 */
	private int getUtcSeptemberEquinoxDay(int year)
	{
		return getSeptemberEquinoxDay(year);
	}

	/**
	 * Computes the Easter Sunday month and day into the two holders. Example for 2024: golden 10,
	 * century row (24, 5), remainders 0 and 1, firstTerm 4, secondTerm 5, so 22+4+5 = 31 gives 31
	 * March. For 2025 the terms are 23 and 6, giving 51, which becomes April 23+6-9 = 20.
	 */
	void calculateEaster(int year, MutableInt month, MutableInt day)
	{
		// The row is chosen by year/100 - 16, so only years 1600 to 2599 are valid. Any other year
		// throws ArrayIndexOutOfBoundsException from the ten-entry table.
		int golden = year % 19;
		int centuryOff = centuryOffsets[year / 100 - 16].month;
		int weekdayCorrection = centuryOffsets[year / 100 - 16].day;
	
		int firstRemainder = year % 4;
		int secondRemainder = year % 7;

		// firstTerm is the day count, from 0 to 29, added to 22 March before moving to the
		// weekday.
		int firstTerm = (19 * golden + centuryOff) % 30;
		// secondTerm, from 0 to 6, moves that date forward to the weekday the formula aims at,
		// using the year's remainders modulo 4 and 7 and the century's weekday correction.
		int secondTerm = (2 * firstRemainder + 4 * secondRemainder + 6 * firstTerm + weekdayCorrection) % 7;
		// Values from 22 to 31 stay in March. Anything larger spills into April.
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
			// This is dayOfMonth - 31, the same total counted as an April date. For example,
			// 22+23+6 = 51 maps to 20 April.
			day.setIntValue(firstTerm + secondTerm - 9);
		}
		// check for exceptions
		if ((month.intValue() == 4) && (day.intValue() == 26))
		{	// April 26
			// An April 26 result is moved back one week to 19 April.
			day.setIntValue(day.intValue() - 7);
		}
		if ((month.intValue() == 4) && (day.intValue() == 25))
		{	// April 25
			// An April 25 result moves back a week to 18 April only when firstTerm is 28,
			// secondTerm is 6 and the golden number is above 10. All other April 25 results stay.
			if ((firstTerm == 28) && (secondTerm == 6) && (golden > 10))
			{
				day.setIntValue(day.intValue() - 7);
			}
		}		
	}

	/**
	 * Lets a caller set or clear the special mark directly, bypassing recordDay's sticky OR. When
	 * enabled is false the call does nothing.
	 */
	void setMarked(int month, int day, boolean value)
	{
		if (enabled)
			days[month-1][day-1].isSpecial = value;
	}
	
	// Easter of the given year, moved by offset days
	private void shiftDate(MutableInt year, MutableInt month, MutableInt day, int offset)
	{
		// year is read for Easter and then overwritten with the shifted date's year. The offset is
		// applied to a date built from Easter, so negative offsets reach back before it. For
		// example, -49 from 31 March 2024 lands on 11 February.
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

	/**
	 * Adds desc at Easter plus offset days. With once set, the entry is dropped if the target day
	 * already has a non-empty name.
	 */
	private void addMovableDay(int year, int offset, String desc, 
			boolean isSpecialDay, boolean counted, boolean once)
	{
		MutableInt iYear = new MutableInt(year);
		MutableInt month = new MutableInt(0);
		MutableInt day = new MutableInt(0);
		
		// iYear may change if the offset crosses a year end, but only month and day are used
		// afterwards. The emptiness test goes through getLabel, which runs refreshIfChanged and so
		// can trigger rebuildYear in the middle of a build.
		shiftDate(iYear, month, day, offset);
		
		// With once set, any existing label on the target date wins. That is why the fixed-date
		// Sundays are added before these movable ones in addSwedishChurchSundays.
		if (!once || (once && getLabel(month.intValue(), day.intValue()).length() <= 0))
			addEntry(month.intValue(), day.intValue(), desc, isSpecialDay, counted);
	}

	/**
	 * The non-exclusive form of addMovableDay. The entry is always added and merged with whatever
	 * the day already holds.
	 */
	void addDay(int year, int offset, String desc, 
			boolean isSpecialDay, boolean counted)
	{
		addMovableDay(year, offset, desc, isSpecialDay, counted, false);
	}

	/**
	 * Walks one day at a time from the start date for up to |numDays| days, forward when numDays
	 * >= 0 and backward otherwise, counting days whose weekday equals dayOfWeek. On the order-th
	 * match it adds the entry and stops. If no match is found in the window, or if numDays is 0 or
	 * order is below 1, nothing is added.
	 */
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
			// The window includes the start date. For example, (3, 31, -31) checks 31 March down
			// to 1 March, so order 1 picks the last matching weekday of March.
			for (iterator = 0; iterator < numDays; ++iterator)
			{
				if (dayOfWeek == DateHelper.getDayOfWeek(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay)))
				{
					// order is decremented on each match, so order 2 skips the first match and
					// takes the second. This is how the second weekday 1 of November is found from
					// (11, 1, 30, order 2).
					if (--order == 0)
					{
						// With onceOnly, a day that already has any name is not given the entry.
						// The search still ends here, so the entry is not moved to the next
						// matching day.
						if (!onceOnly || (onceOnly && getLabel(tmpMonth, tmpDay).length() <= 0))
							addEntry(tmpMonth, tmpDay, desc, isSpecialDay, counted);
						break;
					}
				}
				// The date is rebuilt from its parts on each step, so month and year ends are
				// handled by DateHelper. A search from 27 December can continue into January.
				tmpDate = DateHelper.addDays(
						DateHelper.createDate(tmpYear, tmpMonth, tmpDay),	1);
				tmpYear = DateHelper.getYear(tmpDate);
				tmpMonth = DateHelper.getMonth(tmpDate);
				tmpDay = DateHelper.getDayOfMonth(tmpDate);
			}
		}
		else
		{
			// The backward form counts iterator down to numDays, checking the same number of days
			// as the forward loop.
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

	/**
	 * The always-add form of addWeekdayOccurrence, with onceOnly false.
	 */
	void addNthWeekday(int dayOfWeek, int year, int month, int day, int numDays, String desc, 
			boolean isSpecialDay, boolean counted, int order)
	{
		addWeekdayOccurrence(dayOfWeek, year, month, day, numDays, desc, isSpecialDay, counted, order, false);
	}

	/**
	 * Uses the same search as addWeekdayOccurrence but returns the matched date instead of adding
	 * an entry, so a caller can inspect the date before choosing where to put a label.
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
		// Returned when the window ends without an order-th match, including when numDays is 0.
		// Callers must check for null.
		return null;
	}

	/**
	 * Finds the first day with weekday dayOfWeek from 22 to 28 March. If that day's name already
	 * contains "Palmsöndagen", desc goes one week earlier, on the first weekday 1 from 15 to 21
	 * March; otherwise it goes on the found day. Because the Swedish table adds "Palmsöndagen"
	 * first, for 2024 (Palm Sunday 24 March) the Swedish entry lands on 17 March.
	 */
	void addPalmSunday(int dayOfWeek, int year, String desc)
	{
		boolean iscounted = false;
		boolean isSpecialDay = enabled;
		int startDay = 22;
		int startMonth = 3;
		int tmpYear = year;
		int tmpMonth = startMonth;
		int tmpDay = startDay;
		for (int iterator = 0; iterator < 7; ++iterator)
		{
			if (dayOfWeek == DateHelper.getDayOfWeek(
					DateHelper.createDate(tmpYear, tmpMonth, tmpDay)))
			{
				// Reads the raw name through containsLabel, so no refresh happens. The test is an
				// exact-case substring test of the Swedish spelling.
				if (containsLabel(tmpMonth, tmpDay, "Palmsöndagen"))
				{
					// The fallback always searches for weekday 1 and uses enabled as the mark,
					// whatever dayOfWeek was passed. Callers in this class pass 1.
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

	/**
	 * Finds the first day with weekday dayOfWeek from 2 to 8 February. If that day already carries
	 * "Fastlagssöndagen", desc goes seven days earlier. For example, Easter 2008 on 23 March puts
	 * Fastlagssöndagen on 3 February, so desc goes to 27 January.
	 */
	private void addShroveSunday(int dayOfWeek, int year, String desc)
	{
		int startDay = 2;
		boolean iscounted = false;
		boolean isSpecialDay = enabled;
		int startMonth = 2;
		int tmpYear = year;
		int tmpMonth = startMonth;
		int tmpDay = startDay;
		for (int iterator = 0; iterator < 7; ++iterator)
		{
			if (dayOfWeek == DateHelper.getDayOfWeek(DateHelper.createDate(tmpYear, tmpMonth, tmpDay)))
			{
				// This works only if the caller has added Fastlagssöndagen before this call.
				// addSwedenHolidays does so before addSwedishChurchSundays.
				if (containsLabel(tmpMonth, tmpDay, "Fastlagssöndagen"))
				{
					// A fixed seven-day step back keeps the same weekday, so the new date is the
					// previous matching day, possibly in late January.
					Date newDate = DateHelper.addDays(DateHelper.createDate(tmpYear, tmpMonth, tmpDay),	-7);
					tmpYear = DateHelper.getYear(newDate);
					tmpMonth = DateHelper.getMonth(newDate);
					tmpDay = DateHelper.getDayOfMonth(newDate);
					addEntry(tmpMonth, tmpDay, desc, isSpecialDay, iscounted);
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

	/**
	 * Always false unless isSwedishLocale holds. Otherwise it reads the stored preference, which
	 * defaults to true when unset.
	 */
	public boolean isShowAllSwedishChurchNames()
	{
		return (this.isSwedishLocale(context)
				? CalendarUtils.getBooleanPref(
						"prefs_show_all_swedish_church_sunday_names",
						true, this.context)
				: false);
	}
	/**
	 * Reads the stored preference, with a default of true. It is not used anywhere in this class.
	 */
	public boolean isAlwaysRedHolidaysOnSundays()
	{
		return CalendarUtils.getBooleanPref(
				"prefs_always_red_holidays_on_sundays",
				true, this.context);
	}
	/**
	 * Needs Swedish holidays enabled and a UI language that is either Swedish or English.
	 */
	public static boolean isSwedishLocale(Context context)
	{
		return (CalendarUtils.isSwedishHolidaysEnabled(context) &&
				(CalendarUtils.isSwedishLanguage(context) || CalendarUtils.isEnglishLanguage(context)));
	}
	/**
	 * Adds the named Sundays of the Swedish church year, and only when isShowAllSwedishChurchNames
	 * allows it. Fixed-window Sundays come first, then movable ones marked once. A later "once"
	 * entry is dropped on any Sunday that already has a name, and that includes names added by
	 * addSwedenHolidays before this call.
	 */
	void addSwedishChurchSundays(int year)
	{
		if (isShowAllSwedishChurchNames())
		{
			int dayOfWeek = 0;
			boolean isSpecialDay = enabled;
			boolean iscounted = false;
			dayOfWeek = 1;	// Sunday
			// Placed on the first Sunday from 2 to 8 February, or a week earlier when that Sunday
			// is already Fastlagssöndagen.
			addShroveSunday(dayOfWeek, year, "Kyndelmässodagen");
			// The first Sunday from 21 to 27 June. The entry is always added, merged with any
			// existing name.
			addNthWeekday(dayOfWeek, year,
					6, 21, 7, "Helige Johannes Döp. dag", isSpecialDay, iscounted, 1);
			// The first Sunday from 29 September to 5 October.
			addNthWeekday(dayOfWeek, year,
					9, 29, 7, "Helige Mikaels dag", isSpecialDay, iscounted, 1);
			// The first Sunday from 8 to 14 October.
			addNthWeekday(dayOfWeek, year,
					10, 8, 7, "Tacksägelsedagen", isSpecialDay, iscounted, 1);
			// The first Sunday from 1 to 7 November.
			addNthWeekday(dayOfWeek, year,
					11, 1, 7, "Söndagen e alla helgons dag", isSpecialDay, iscounted, 1);

			//========================================
			// Sundays before Easter
			addMovableDay(year, -63, "Septuagesima", isSpecialDay, iscounted, true);
			// These pre-Easter Sundays run from -63 to -14 in steps of seven, with -49 and -7
			// absent, since addSwedenHolidays already adds Fastlagssöndagen and Palmsöndagen
			// there. As "once" entries, each one is dropped where Kyndelmässodagen already sits.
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
			// The Christmas Sunday above searches 27 to 31 December, only when the day is empty.
			// This one searches only 2 to 5 January and is always added, so a year with no Sunday
			// in that window gets none.
			addNthWeekday(dayOfWeek, year,
					1, 2, 4, "Söndagen efter nyår", isSpecialDay, iscounted, 1);
			// Epiphany
			addWeekdayOccurrence(dayOfWeek, year,
					1, 7, 7, "1 e trettondedag", isSpecialDay, iscounted, 1, true);

			// The Epiphany Sundays use consecutive seven-day windows starting 7, 14, 21 and 28
			// January and 4 and 11 February, each added only on an empty day. Because the
			// pre-Easter Sundays above were added earlier, they take precedence where the two
			// series meet.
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
			// The two Sundays before Advent use the fixed windows 13 to 19 and 20 to 26 November,
			// without the once rule.
			addNthWeekday(dayOfWeek, year,
					11, 20, 7, "Domsöndagen", isSpecialDay, iscounted, 1);

			//========================================
			// Sundays after Easter
			addDay(year, 7, "2 i påsktiden", isSpecialDay, iscounted);
			// Offsets 7 to 42 and 56 are always added. Offset 49 is missing here because
			// addSwedenHolidays adds Pingstdagen. For Easter on 31 March 2024, offset 7 falls on 7
			// April.
			addDay(year, 7 * 2, "3 i påsktiden", isSpecialDay, iscounted);
			addDay(year, 7 * 3, "4 i påsktiden", isSpecialDay, iscounted);
			addDay(year, 7 * 4, "5 i påsktiden", isSpecialDay, iscounted);
			addDay(year, 7 * 5, "Bönsöndagen", isSpecialDay, iscounted);
			addDay(year, 7 * 6, "Söndagen f pingst", isSpecialDay, iscounted);
			// Offset 56, one week after the day-49 feast, is added with addDay and so merges with
			// any existing name.
			addDay(year, 7 * 8, "Heliga trefaldighets dag", isSpecialDay, iscounted);
			// numDays is reused as a seven-day step, and order holds the Easter offset, not a
			// search order.
			int numDays = 7;
			// Offset 63 starts the series. Each following call adds seven, so the 25th Sunday
			// lands at 63 + 24*7 = 231 days after Easter. For Easter on 31 March 2024, offset 63
			// is 2 June.
			int order = 7 * 9;
			// From here on every Sunday is added with once, so fixed-window Sundays such as those
			// from 21 June, 29 September, 8 October and 1 November, and the November and Advent
			// Sundays, keep their names. The trinity name for that date is then dropped.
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
			// The order is still advanced after a dropped entry, so later Sundays keep their
			// numbering relative to Easter.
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
			// At offset 231 the latest result of calculateEaster, 25 April, gives 12 December, so
			// the series never leaves the year. Late entries can meet Advent Sundays and are then
			// dropped.
			addMovableDay(year, order,
					"25 e trefaldighet", isSpecialDay, iscounted, true);	// trinity 25
		}
	}

	/**
	 * Every query first runs refreshIfChanged, so a change in holiday preferences triggers
	 * rebuildYear before the answer is read.
	 */
	public boolean isHoliday(int month, int day)
	{
		refreshIfChanged();
		return days[month-1][day-1].isSpecial;
	}
	/**
	 * True once at least one counted record has reached the date. Records added with counted false
	 * never count.
	 */
	public boolean hasEvents(int month, int day)
	{
		refreshIfChanged();
		return days[month-1][day-1].count > 0;
	}
	/**
	 * True from the second counted record on. Substitute handling can lower count again.
	 */
	public boolean hasMultipleEvents(int month, int day)
	{
		refreshIfChanged();
		return days[month-1][day-1].count > 1;
	}
	public String getSource(int month, int day)
	{
		refreshIfChanged();
		// Returns an empty string for a day with no counted records, whatever source holds.
		return hasEvents(month, day) ? days[month-1][day-1].source : "";
	}
	/**
	 * Returns the joined holiday and observance names from days, not the name-day text, which
	 * getDayLabels returns.
	 */
	public String getLabel(int month, int day)
	{
		refreshIfChanged();
		return days[month-1][day-1].name;
	}
	/**
	 * Arrays.equals treats two nulls as equal and a null and a non-null array as different. This
	 * is what makes the first comparison against the initial null cache report a change.
	 */
	private boolean isHolidayPrefsChanged()
	{
		return !Arrays.equals(
				CalendarUtils.getHolidayFlags(context),
				cachedHolidayFlags);
	}
	/**
	 * cachedHolidayFlags starts null, so the first query rebuilds currentYear unless the stored flags
	 * are also null.
	 */
	private void refreshIfChanged()
	{
		// The comparison is against cachedHolidayFlags, so rebuildYear is expected to store the
		// flags it built with. Otherwise every later query rebuilds again.
		if (isHolidayPrefsChanged())
		{
			// currentYear is passed as it is, so a query before any year is set passes -1.
			rebuildYear(currentYear);
		}
	}
	/**
	 * Compares name-day flags the same way isHolidayPrefsChanged compares holiday flags, including
	 * the null handling.
	 */
	private boolean isNameDayPrefsChanged()
	{
		return !Arrays.equals(
				CalendarUtils.getNamesDayFlags(context),
				cachedNameDayFlags);
	}
	/**
	 * lastYear is not changed here. The thresholds at 2015 and 2018 match the year checks in the
	 * name-day methods, whose label lists differ before and after those years.
	 */
	private void updateForYear(int year)
	{
		// reload when the year crosses 2015 or 2018, or the name-day preferences changed
		if (((lastYear < 2015) && (year >= 2015)) ||
				((lastYear >= 2015) && (year < 2015)) ||
				((lastYear < 2018) && (year >= 2018)) ||
				((lastYear >= 2018) && (year < 2018)) ||
				isNameDayPrefsChanged())
		{
			// For example, lastYear 2014 with year 2016 reloads, while lastYear 2015 with year
			// 2017 reloads only when the name-day flags differ.
			loadSources(year);
		}
	}
	/**
	 * Brings the name-day labels up to date for year, then returns that cell, which may be
	 * whatever the last load put there.
	 */
	public String getDayLabels(int month, int day, int year)
	{
		updateForYear(year);
		return dayLabels[month-1][day-1];
	}

	/**
	 * Passes the current country as the region argument of addSubstituteDay.
	 */
	private void addDayWithDefault(int year, int month, int day, String label, boolean anchorFlag, boolean countFlag)
	{
		addSubstituteDay(year, month, day, label, anchorFlag, countFlag, country);
	}

	/**
	 * Only a weekend date not yet substituted is moved. substituted marks the entry as already
	 * substituted, so a second call for the same date does nothing.
	 */
	private void addSubstituteDay(int year, int month, int day, String label, boolean anchorFlag, boolean countFlag, String region)
	{
		// add day in new location if it falls in a weekend or another holiday
		Date d = DateHelper.createDate(year, month, day);
		// The move happens only for an unhandled weekend date. A date on a weekday is left alone,
		// even if another holiday already sits on it.
		if (!days[month-1][day-1].substituted && DateHelper.isWeekend(d))
		{
			// Undoes one UK-counted record on the weekend date, and only when both count and ukCount
			// are positive.
			if ((days[month-1][day-1].ukCount > 0) && hasEvents(month, day))
			{
				// Existing comment covers the condition. The decrements happen before the new slot
				// is chosen, so the weekend date's own counters drop by exactly one.
				--days[month-1][day-1].count;
				--days[month-1][day-1].ukCount;
			}
			// Marked before the search, so a second call for the same date, for example during the
			// same build, does not move it again.
			days[month-1][day-1].substituted = true;
			// 1. find an empty slot
			while (DateHelper.isWeekend(d) || isHoliday(month, day))
			{
				// Steps forward past weekends and marked days. In 2021, Christmas on a Saturday
				// moves to Monday 27 December; the call for 26 December then finds 27 marked and
				// moves to the 28th. This is why anchorFlag true matters for the chain.
				d = DateHelper.addDays(d, 1);
				month = DateHelper.getMonth(d);
				day = DateHelper.getDayOfMonth(d);
			}
			// 2. add day to that slot
			addEntry(month, day, label	+ " subst.", anchorFlag, countFlag);
			// 3. lower the United Kingdom entry count of that slot
			days[month-1][day-1].ukCount--;
		}
	}

	// Year and name-day loading, defined by NameDayProvider
	public abstract void setYear(int year);
	/**
	 * Rebuilds the days table for a year. refreshIfChanged calls it with currentYear whenever
	 * holiday flags change.
	 */
	public abstract void rebuildYear(int year);
	/**
	 * Reloads name-day data for a year. updateForYear calls it.
	 */
	abstract void loadSources(int year);
	/**
	 * Called by the Finnish and Finland-Swedish methods with a status text when those name days
	 * are not loaded.
	 */
	abstract void addAllMonthDays(String ctr);

// Holiday and observance tables for the United Kingdom, Ireland, Norway and Denmark.
    void addUnitedKingdomHolidays(int year) {
        // Set first, so counted entries below carry it as their source. Because it equals "United
        // Kingdom", each counted entry here also bumps ukCount.
        country = "United Kingdom";
        // The last weekday 1 on or before 31 October, found by a 31-day backward search, and the
        // same for March on the next line.
        addNthWeekday(1, year, 10, 31, -31, "End of Summer time (clocks go back)", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Summer time (clocks go forward)",  enabled, false, 1 );

        addEntry(1, 1, "New Year's Day", true, false);
        // Easter offsets -2 and +1 give the Friday before Easter and the Monday after it.
        addDay(year, -2, "Good Friday", true, false);
        addDay(year, +1, "Eastern Monday", true, false);
        if (year == 2011) {
            addEntry(4, 29, "Wedding of Prince William, Duke of Cambridge, and Kate Middleton", true, false);
        }
        // The first day with weekday value 2 from 1 to 31 May.
        addNthWeekday(2, year, 5, 1, 31, "May Day Bank Holiday", true, false, 1);
        // For 2012 fixed dates replace the late-May search, so that year has no search-based
        // entry.
        if (year == 2012) {
            addEntry(6, 04, "Spring Bank Holiday subst.", true, false);
            addEntry(6, 05, "Diamond Jubilee of Queen Elizabeth II", true, false);
        } else {
            addNthWeekday(2, year, 5, 31, -31, "Spring Bank Holiday", true, false, 1 );
        }
        // The last weekday value 2 of August, searching back from the 31st.
        addNthWeekday(2, year, 8, 31, -31, "Summer Bank Holiday", true, false, 1);
        addEntry(12, 25, "Christmas Day", true, false);
        addEntry(12, 26, "Boxing Day", true, false);

        // The substitutes run after the fixed dates above are marked. A weekend New Year or
        // Christmas then skips over the already marked Boxing Day and any other marked day.
        addDayWithDefault(year, 1, 1, "New Year", true, false);
        addDayWithDefault(year, 12, 25, "Christmas", true, false);
        addDayWithDefault(year, 12, 26, "Christmas", true, false);

        addEntry(12, 24, "Christmas Eve", false, false);
        addEntry(12, 31, "New Year's Eve", false, false);
        addEntry(2, 14, "Valentine's Day", false, false);

        // Easter offsets -47 and -46, the Tuesday and Wednesday seven weeks before Easter.
        addDay(year, -47, "Shrove Tuesday", false, false); // Fettisdagen
        addDay(year, -46, "Ash Wednesday", false, false);

        addEntry(7, 12, "Battle of Boyne's Day", false, false);
        addEntry(10, 31, "Halloween", false, false);
        addEntry(11, 5, "Guy Fawke's Night", false, false);
        addEntry(11, 11, "Remembrance Day", false, false);

        // The entries from here on are counted and unmarked. They raise count and ukCount and set
        // source to "United Kingdom", so hasEvents reports them.
        addEntry(1, 9, "The Duchess of Cambridge", false, true); // Kate
        addEntry(1, 20, "The Countess of Wessex", false, true); // Sophie
        addEntry(2, 6, "The Queen's accession in 1952", false, true);
        addEntry(2, 19, "The Duke of York", false, true); // Andrew
        // The second day with weekday value 2 in March.
        addNthWeekday(2, year, 3, 1, 31, "Commonwealth Day", false, true, 2);
        addEntry(3, 1, "St David's Day", false, true);
        addEntry(3, 10, "The Earl of Wessex", false, true); // Edward
        addEntry(4, 21, "Elisabeth II's Birthday", false, true);
        addEntry(4, 23, "St George's Day", false, true);
        addEntry(5, 9, "Europe Day", false, true);
        addEntry(6, 2, "Queen's 1953 coronation", false, true);
        addEntry(6, 10, "Prince Philip, Duke of Edinburgh", false, true);
        if (year == 2011) {
            addEntry(6, 11, "Queen's Official Birthday", false, true);
        } else if (year == 2012) {
            addEntry(6, 16, "Queen's Official Birthday", false, true);
        }
        addEntry(7, 17, "The Duchess of Cornwall", false, true); // Camilla
        addEntry(8, 15, "The Princess Royal", false, true); // Anne
        // The second weekday 1 in November, marked only when enabled is true.
        addNthWeekday(1, year, 11, 1, 30, "Remembrance Sunday", enabled, true, 2); // Second Sunday
        addEntry(11, 14, "The Prince of Wales", false, true);
        addEntry(11, 20, "Ann. wedding of Queen&Duke", false, true);
    }

    /**
     * The Scottish table differs from addUnitedKingdomHolidays in its own fixed dates and window
     * choices. The country string is still "United Kingdom", so ukCount counts these records too.
     */
    void addScotlandHolidays(int year) {
        country = "United Kingdom";
        addNthWeekday(1, year, 10, 31, -31, "End of Summer time (clocks go back)", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Summer time (clocks go forward)",  enabled, false, 1 );
        addEntry(1, 1, "New Year's Day", true, false);
        // A second fixed holiday straight after 1 January. It is given its own substitute below,
        // so a weekend New Year chain moves two days forward.
        addEntry(1, 2, "2 January", true, false);
        addDay(year, -2, "Good Friday", true, false);
        // The Monday after Easter is added unmarked in this table.
        addDay(year, +1, "Eastern Monday", false, false);
        if (year == 2011) {
            addEntry(4, 29, "Wedding of Prince William, Duke of Cambridge, and Kate Middleton", true, false);
        }
        addNthWeekday(2, year, 5, 1, 31, "May Day Bank Holiday", true, false, 1);
        if (year == 2012) {
            addEntry(6, 04, "Spring Bank Holiday subst.", true, false);
            addEntry(6, 05, "Diamond Jubilee of Queen Elizabeth II", true, false);
        } else {
            addNthWeekday(2, year, 5, 31, -31, "Spring Bank Holiday", true, false, 1 );
        }
        // The first weekday 2 of August, searched forward from the 1st, instead of the last one.
        addNthWeekday(2, year, 8, 1, 31, "Summer Bank Holiday", true, false, 1);
        // The only counted and marked holiday here. Its substitute below also passes countFlag
        // true, so the moved day gains a counted record.
        addEntry(11, 30, "St Andrew's Day", true, true);
        addEntry(12, 25, "Christmas Day", true, false);
        addEntry(12, 26, "Boxing Day", true, false);

        // The substitutes for 1 and 2 January chain. If both fall on a weekend, the second finds
        // the first's new day marked and moves past it.
        addDayWithDefault(year, 1, 1, "New Year", true, false);
        addDayWithDefault(year, 1, 2, "New Year", true, false);
        addDayWithDefault(year, 11, 30, "St Andrew's Day", true, true);
        addDayWithDefault(year, 12, 25, "Christmas", true, false);
        addDayWithDefault(year, 12, 26, "Christmas", true, false);

        addEntry(12, 24, "Christmas Eve", false, false);
        addEntry(12, 31, "New Year's Eve", false, false);
        addEntry(2, 14, "Valentine's Day", false, false);

        addDay(year, -47, "Shrove Tuesday", false, false); // Fettisdagen
        addDay(year, -46, "Ash Wednesday", false, false);

        addEntry(7, 12, "Battle of Boyne's Day", false, false);
        addEntry(10, 31, "Halloween", false, false);
        addEntry(11, 11, "Remembrance Day", false, false);

        addEntry(1, 20, "The Countess of Wessex", false, true); // Sophie
        addEntry(2, 6, "The Queen's accession in 1952", false, true);
        addEntry(2, 19, "The Duke of York", false, true); // Andrew
        addNthWeekday(2, year, 3, 1, 31, "Commonwealth Day", false, true, 2);
        addEntry(3, 10, "The Earl of Wessex", false, true); // Edward
        addEntry(4, 21, "Elisabeth II's Birthday", false, true);
        addEntry(5, 9, "Europe Day", false, true);
        addEntry(6, 2, "Queen's 1953 coronation", false, true);
        addEntry(6, 10, "Prince Philip, Duke of Edinburgh", false, true);
        if (year == 2011) {
            addEntry(6, 11, "Queen's Official Birthday", false, true);
        } else if (year == 2012) {
            addEntry(6, 16, "Queen's Official Birthday", false, true);
        }
        addEntry(7, 17, "The Duchess of Cornwall", false, true); // Camilla
        addEntry(8, 15, "The Princess Royal", false, true); // Anne
        addEntry(9, 3, "Merchant Navy Day", false, true);
        addNthWeekday(1, year, 11, 1, 30, "Remembrance Sunday", enabled, true, 2); // Second Sunday
        addEntry(11, 14, "The Prince of Wales", false, true);
        addEntry(11, 20, "Ann. wedding of Queen&Duke", false, true);
    }

    /**
     * Uses the country string "Ireland", so counted records here would not touch ukCount. All
     * holiday entries below are added uncounted.
     */
    void addIrelandHolidays(int year) {
        country = "Ireland";
        addNthWeekday(1, year, 10, 31, -31, "End of Summer time (clocks go back)", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Summer time (clocks go forward)",  enabled, false, 1 );
        addEntry(1, 1, "New Year's Day", true, false);
        addEntry(3, 17, "St Patrick's Day", true, false);
        // Good Friday is added unmarked here, while the Monday after Easter is marked.
        addDay(year, -2, "Good Friday", false, false);
        addDay(year, +1, "Eastern Monday", true, false);
        addNthWeekday(2, year, 5, 1, 31, "May Day Bank Holiday", true, false, 1);
        // The first weekday 2 in June, searching 1 to 30 June.
        addNthWeekday(2, year, 6, 1, 30, "June Bank Holiday", true, false, 1);
        addNthWeekday(2, year, 8, 1, 31, "Summer Bank Holiday", true, false, 1);
        // The last weekday 2 of October, searching back from the 31st.
        addNthWeekday(2, year, 10, 31, -31, "October Bank Holiday", true, false, 1);

        addEntry(12, 25, "Christmas Day", true, false);
        addEntry(12, 26, "Boxing Day", true, false);

        // The substitutes run after all fixed and weekday-based holidays are marked, so a moved
        // day skips past them.
        addDayWithDefault(year, 1, 1, "New Year", true, false);
        addDayWithDefault(year, 3, 17, "St Patrick's Day", true, false);
        addDayWithDefault(year, 12, 25, "Christmas", true, false);
        addDayWithDefault(year, 12, 26, "Christmas", true, false);

        addEntry(12, 24, "Christmas Eve", false, false);
        addEntry(12, 31, "New Year's Eve", false, false);
        addEntry(2, 14, "Valentine's Day", false, false);

        addDay(year, -47, "Shrove Tuesday", false, false); // Fettisdagen
        addDay(year, -46, "Ash Wednesday", false, false);

        addEntry(10, 31, "Halloween", false, false);
    }

    /**
     * Combines the shared entries of the United Kingdom table with local fixed holidays. The
     * country string is "United Kingdom".
     */
    void addNorthernIrelandHolidays(int year) {
        country = "United Kingdom";
        addNthWeekday(1, year, 10, 31, -31, "End of Summer time (clocks go back)", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Summer time (clocks go forward)",  enabled, false, 1 );
        addEntry(1, 1, "New Year's Day", true, false);
        // Counted and marked, so it raises count and ukCount. Its substitute below passes
        // countFlag true as well.
        addEntry(3, 17, "St Patrick's Day", true, true);
        addDay(year, -2, "Good Friday", true, false);
        addDay(year, +1, "Eastern Monday", true, false);
        if (year == 2011) {
            addEntry(4, 29, "Wedding of Prince William, Duke of Cambridge, and Kate Middleton", true, false);
        }
        addNthWeekday(2, year, 5, 1, 31, "May Day Bank Holiday", true, false, 1);
        if (year == 2012) {
            addEntry(6, 04, "Spring Bank Holiday subst.", true, false);
            addEntry(6, 05, "Diamond Jubilee of Queen Elizabeth II", true, false);
        } else {
            addNthWeekday(2, year, 5, 31, -31, "Spring Bank Holiday", true, false, 1 );
        }
        // A marked fixed date that also gets a weekend substitute below.
        addEntry(7, 12, "The Twelfth", true, false);
        addNthWeekday(2, year, 8, 31, -31, "Summer Bank Holiday", true, false, 1);
        addEntry(12, 25, "Christmas Day", true, false);
        addEntry(12, 26, "Boxing Day", true, false);

        // Five substitutes run in date order. Each later chain sees the days marked by earlier
        // substitutes.
        addDayWithDefault(year, 1, 1, "New Year", true, false);
        addDayWithDefault(year, 3, 17, "St Patrick's Day", true, true);
        addDayWithDefault(year, 7, 12, "The Twelfth", true, false);
        addDayWithDefault(year, 12, 25, "Christmas", true, false);
        addDayWithDefault(year, 12, 26, "Christmas", true, false);

        addEntry(12, 24, "Christmas Eve", false, false);
        addEntry(12, 31, "New Year's Eve", false, false);
        addEntry(2, 14, "Valentine's Day", false, false);

        addDay(year, -47, "Shrove Tuesday", false, false); // Fettisdagen
        addDay(year, -46, "Ash Wednesday", false, false);

        addEntry(10, 31, "Halloween", false, false);

        addEntry(1, 20, "The Countess of Wessex", false, true); // Sophie
        addEntry(2, 6, "The Queen's accession in 1952", false, true);
        addEntry(2, 19, "The Duke of York", false, true); // Andrew
        addNthWeekday(2, year, 3, 1, 31, "Commonwealth Day", false, true, 2);
        addEntry(3, 10, "The Earl of Wessex", false, true); // Edward
        addEntry(4, 21, "Elisabeth II's Birthday", false, true);
        addEntry(5, 9, "Europe Day", false, true);
        addEntry(6, 2, "Queen's 1953 coronation", false, true);
        addEntry(6, 10, "Prince Philip, Duke of Edinburgh", false, true);
        if (year == 2011) {
            addEntry(6, 11, "Queen's Official Birthday", false, true);
        } else if (year == 2012) {
            addEntry(6, 16, "Queen's Official Birthday", false, true);
        }
        addEntry(8, 15, "The Princess Royal", false, true); // Anne
        addEntry(11, 14, "The Prince of Wales", false, true);
        addEntry(11, 20, "Ann. wedding of Queen&Duke", false, true);
    }

    /**
     * Builds the Norwegian table. The Easter-relative entries come first, then fixed dates,
     * seasonal dates, election day and weekday-based Sundays.
     */
    void addNorwayHolidays( int year ) {
        // Set first so that counted entries below carry this source. It never matches "United
        // Kingdom", so ukCount stays unchanged.
        country = "Norge";
        addNthWeekday(1, year, 10, 31, -31, "Sommertiden slutt", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Sommertiden begynner", enabled, false, 1);
        // Easter offsets -7 to +1 cover the week around Easter. The Sunday, offset -7, is marked
        // only when enabled is true.
        addDay(year, -7, "Palmesøndag", enabled, false);
        addDay(year, -3, "Skjærtorsdag", true, false);
        addDay(year, -2, "Langfredag", true, false);
        addDay(year, -1, "Påskeaften", false, false);
        addDay(year, 0, "Første påskedag", true, true);
        addDay(year, 1, "Andre påskedag",true, false);
        // Offsets 39, 48, 49 and 50 give the Thursday forty days after Easter counting Easter
        // itself, and the Saturday to Monday around the day-49 Sunday.
        addDay(year, 39, "Kristi himmelfartsdag", true, false);
        addDay(year, 48, "Pinseaften", false, false);
        addDay(year, 49, "Første pinsedag", true, true);
        addDay(year, 50, "Andre pinsedag", true, false);

        // Offsets -49 to -46 cover the Sunday to Wednesday seven weeks before Easter.
        addDay(year, -49, "Fastelavenssøndag", enabled, false);
        addDay(year, -48, "Blåmandag", false, false);
        addDay(year, -47, "Fetetirsdag", false, false);
        addDay(year, -46, "Askeonsdag", false, false);

        addEntry(1, 1, "Første nyttårsdag", true, true);
        addEntry(1, 21, "Prinsesse Ingrid Alexandras fødselsdag", false, true);
        addEntry(2, 6, "Samefolkets dag", false, true);
        addEntry(2, 14, "St. Valentines dag", false, false);
        addEntry(2, 21, "H.M. Kong Harald Vs fødselsdag", false, true);
        addEntry(5, 1, "Offentlig høytidsdag", true, true);
        addEntry(5, 8, "Frigjøringsdagen 1945", false, true);

        addEntry(5, 17, "Grunnlovsdagen", true, true);

        addEntry(6, 23, "Sankthansaften", false, false);
        addEntry(6, 7, "Unionsoppløsningen 1905", false, true);
        addEntry(7, 4, "Dronning Sonjas fødselsdag", false, true);
        addEntry(7, 20, "Kronprins Haakons fødselsdag", false, true);
        addEntry(7, 29, "Olsokdagen", false, true);

        addEntry(8, 19, "Kronprinsesse Mette-Marits fødselsdag", false, true);

        // The last day with weekday value 5 on or before 30 September.
        addNthWeekday(5, year, 9, 30, -30, "Fårikålens dag", false, false, 1);

        addEntry(12, 24, "Julaften", false, false);
        addEntry(12, 25, "Første juledag", true, true);
        addEntry(12, 26, "Andre juledag", true, false);
        addEntry(12, 31, "Nyttårsaften", false, false);

        // The seasonal entries use the base tables, not the Finnish or UTC variants.
        addEntry(3, getMarchEquinoxDay(year), "Vårjevndøgn", false, false);
        addEntry(9, getSeptemberEquinoxDay(year), "Høstjevndøgn", false, false);
        addEntry(6, getJuneSolsticeDay(year), "Sommersolhverv", false, false);
        addEntry(12, getDecemberSolsticeDay(year), "Vintersolhverv", false, false);

        // Storting elections are held every fourth year
        if ((year - 1)%4 == 0) {
            // Only years with (year - 1) % 4 == 0 qualify, such as 2021 and 2025. The entry goes
            // on the second weekday 2 of September, marked and counted.
            addNthWeekday(2, year, 9, 1, 30, "Dagen for stortingsvalg", true, true, 2 );
        }

        // The second weekday 1 of February and, on the next line, of November.
        addNthWeekday(1, year, 2, 1, 28, "Morsdag", enabled, false, 2 );
        addNthWeekday(1, year, 11, 1, 30, "Farsdag", enabled, false, 2 );

        // Each search runs seven days back from its date, so it finds the last weekday 1 on or
        // before 24, 17, 10 and 3 December. For 2024 that gives 22, 15, 8 and 1 December.
        addNthWeekday(1, year, 12, 24, -7, "4. Søndag i advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 17, -7, "3. Søndag i advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 10, -7, "2. Søndag i advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 3, -7, "1. Søndag i advent", enabled, false, 1 );
    }

    /**
     * Builds the Danish table. The Easter-relative holidays are counted and marked, followed by
     * fixed dates, Advent, seasonal days and commemorations.
     */
    void addDenmarkHolidays( int year ) {
        // All counted entries below carry this source.
        country = "Danmark";
        addNthWeekday(1, year, 10, 31, -31, "Sommertid slut", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Sommertid start", enabled, false, 1);

        // Easter offsets -3 to +1 give the Thursday to Monday around Easter. -1 is added unmarked
        // and uncounted.
        addDay( year, -3, "Skærtorsdag", true, true );
        addDay( year, -2, "Langfredag", true, true );
        addDay( year, -1, "Påskeaften", false, false );
        addDay( year, 0, "Påskedag", true, true );
        addDay( year, +1, "2. Påskedag", true, true );
        addDay( year, 39, "Kristi Himmelfartsdag", true, true );
        // Offset 26 is the fourth Friday after Easter. For Easter on 31 March 2024 it falls on 26
        // April.
        addDay( year, 26, "Store Bededag", true, true );
        addDay( year, 48, "Pinseaften", false, false );
        addDay( year, 49, "Pinsedag", true, true );
        addDay( year, 50, "2. Pinsedag", true, true );
        // The name test inside addPalmSunday looks for the Swedish spelling, and the Danish Palm
        // Sunday is added only later, so here desc goes on the first Sunday from 22 to 28 March.
        addPalmSunday( 1, year, "Mariæ bebudelsesdag" );

        addEntry( 1, 1, "Nytårsdag", true, true );
        addEntry( 2, 14, "Valentinsdag", false, false );

        addDay( year, -49, "Fastelavn",  enabled, false );
        // The Sunday before Easter is counted here, unlike in the other tables, and marked only
        // when enabled is true.
        addDay( year, -7, "Palmesøndag",  enabled, true );
        addDay( year, -48, "Fastelavnsmandag", false, false );
        addDay( year, -47, "Hvidetirsdag", false, false );
        addDay( year, -46, "Askeonsdag", false, false );

        addEntry( 12, 25, "Juledag", true, true );
        addEntry( 12, 26, "2. Juledag", true, true );

        // The second weekday 1 of May.
        addNthWeekday(1, year, 5, 1, 31, "Mors dag", enabled, false, 2 );
        // Shares 5 June with another entry below. recordDay joins both names in the order they are
        // added, and the sticky OR keeps the day marked if either marks it.
        addEntry(6, 5, "Fars dag",  enabled, false );

        // The same seven-day backward search as in the Norwegian table, giving the last weekday 1
        // on or before each of the four December dates.
        addNthWeekday(1, year, 12, 24, -7, "4. Advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 17, -7, "3. Advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 10, -7, "2. Advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 3, -7, "1. Advent", enabled, false, 1 );

        // Danmarks solhvervdage ------------------------------------
        addEntry(3, getMarchEquinoxDay(year), "Forårsjævndøgn", false, false);
        // The equinox and solstice days use the base tables.
        addEntry(9, getSeptemberEquinoxDay(year), "Efterårsjævndøgn", false, false);

        addEntry(6, getJuneSolsticeDay(year), "Sommersolhverv", false, false);
        addEntry(12, getDecemberSolsticeDay(year), "Vintersolhverv", false, false);

        // Danmarks kongefamilies fødselsdage -----------------------
        addEntry(2, 5, "Kronprinsesse Marys fødselsdag",false, true);
        addEntry(2, 6, "Prinsesse Maries fødselsdag", false, true);
        addEntry(4, 16, "Dronningens fødselsdag", false, true);
        addEntry(4, 29, "Prinsesse Benedikte fødselsdag", false, true);
        addEntry(5, 1, "Arbejdernes kampdag", false, false);
        addEntry(5, 5, "Danmarks befrielse", false, true);
        addEntry(5, 26, "Kronprins Frederiks fødselsdag", false, true);
        // Added unmarked and uncounted, so it changes only the name of a day that earlier entries
        // may already have marked.
        addEntry(6, 5, "Grundlovsdag", false, false);
        addEntry(6, 7, "Prins Joachims fødselsdag", false, true);
        addEntry(6, 11, "Prins Henriks fødselsdag", false, true);
        addEntry(6, 15, "Valdemarsdag, Genforeningsdag", false, true);
        addEntry(6, 23, "Sankt Hans Aften", false, false);
        addEntry(10, 31, "Allehelgensaften", false, false);
        addEntry(11, 1, "Allehelgensdag", false, false);
        addEntry(11, 2, "Alle sjæles dag", false, false);
        addEntry(11, 10, "Mortensaften", false, false);
        addEntry(11, 11, "Mortensdag", false, false);
        addEntry(12, 13, "Sankta Lucia", false, false);
        addEntry(12, 24, "Juleaften", false, false);
        addEntry(12, 31, "Nytårsaften", false, false);

        addEntry(3, 8, "Kvindernes internationale kampdag", false, false);
        addEntry(5, 31, "Røgfri dag", false, false);
        addEntry(6, 28, "International Hepatitisdag", false, false);
        addEntry(10, 1, "International vegetardag", false, false);
        addEntry(10, 24, "FN-dag", false, false);
        addEntry(11, 25, "FN's dag mod vold mod kvinder, Buy Nothing Day",  false, false);
        addEntry(12, 1, "Aids-dag", false, false);
        addEntry(12, 10, "FNs menneskerettighedsdag", false, false);

        addEntry(1, 6, "Hellige tre konger", false, false);
        addEntry(1, 29, "Holmens Hæderstegn", false, true);
        addEntry(2, 2, "Kampen ved Mysunde 1864", false, true);
        addEntry(2, 10, "Afstemningen i Sønderjylland 1920", false, true);
        addEntry(2, 11, "Stormen på København 1659", false, true);
        addEntry(4, 2, "Slaget på Reden 1801", false, true);
        addEntry(4, 9, "Danmarks besættelse 1940", false, true);
        addEntry(4, 18, "Slaget ved Dybbøl 1864", false, true);
        addEntry(5, 9, "Slaget ved Helgoland 1864", false, true);
        addEntry(6, 5, "Kampen ved Dybbøl 1848", false, true);
        addEntry(7, 1, "Slaget i Køge Bugt 1677", false, true);
        addEntry(7,6, "Udfaldet fra Fredericia 1849", false, true);
        addEntry(7, 25, "Slaget ved Isted 1850", false, true);
        addEntry(9,5, "Danmarks udsendte", false, true);
        addEntry(10,4, "Stormen på Frederiksstad 1850", false, true);
    }

    /**
     * The order is significant. Palmsöndagen and Fastlagssöndagen are added before addPalmSunday
     * and addSwedishChurchSundays, whose placement depends on finding those names. The Advent
     * Sundays are added before the church Sundays, so a late trinity Sunday that lands on Advent
     * is dropped.
     */
    void addSwedenHolidays(int year) {
        country = "Sverige";
        // Easter Sunday and offset 49 are counted and marked. Offsets -7 and -49 follow the
        // enabled flag.
        addDay(year, 0,  "Påskdagen", true, true);
        addDay(year, -7,  "Palmsöndagen", enabled, false);
        addDay(year, 49,  "Pingstdagen", true, true);
        // With Palmsöndagen already present, this lands on the Sunday from 22 to 28 March only
        // when Palm Sunday falls elsewhere, and otherwise on the Sunday a week before.
        addPalmSunday(1, year, "Jungfru Marie bebådelsedag");
        addEntry(1, 6, "Trettondedag jul", true, false);
        // Must precede addSwedishChurchSundays, where addShroveSunday checks for this name to move
        // Kyndelmässodagen a week back.
        addDay(year, -49, "Fastlagssöndagen", enabled, false);
        // Added before the church Sundays, so the "once" trinity Sundays at the end of the year
        // cannot take these days.
        addNthWeekday(1, year, 12, 24, -7, "4:e advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 17, -7, "3:e advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 10, -7, "2:a advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 3, -7, "1:a advent", enabled, false, 1);
        // Adds nothing unless the Swedish-locale preference check in isShowAllSwedishChurchNames
        // passes.
        addSwedishChurchSundays(year);
        // The remaining Easter-relative days are added after the church Sundays. They fall on
        // weekdays or on Saturdays, apart from offset 50, which is a Monday, so no "once" test
        // interferes.
        addDay(year, -3, "Skärtorsdagen", false, false);
        addDay(year, -2, "Långfredagen", true, false);
        addDay(year, -1, "Påskafton", false, false);
        addDay(year, 1, "Annandag påsk", true, false);
        addDay(year, 39, "Kristi himmelsfärds dag", true, false);
        addDay(year, 48, "Pingstafton", false, false);
        addDay(year, 50, "Annandag pingst", false, false);
        // The first day with weekday value 6 from 19 to 25 June, unmarked.
        addNthWeekday(6, year, 6, 19, 7, "Midsommarafton", false, false, 1);
        // The first day with weekday value 7 from 20 to 26 June, counted and marked. The next line
        // uses the same search from 31 October to 6 November.
        addNthWeekday(7, year, 6, 20, 7, "Midsommardagen", true, true, 1);
        // The same weekday value 7 search as the line above, from 31 October to 6 November, marked
        // but uncounted.
        addNthWeekday(7, year, 10, 31, 7, "Alla helgons dag", true, false, 1);
        addEntry(1,1,"Nyårsdagen", true, true);
        addEntry(1,5,"Trettondagsafton", false, false);
        addEntry(1,13,"Tjugondedag jul", false, false);
        addDay(year, -48, "Blåmåndagen", false, false);
        addDay(year, -47, "Fettisdagen", false, false);
        addDay(year, -46, "Askonsdagen", false, false);
        addEntry(12, 24, "Julafton", false, false);
        addEntry(12, 25, "Juldagen", true, true);
        addEntry(12, 26, "Annandag jul", true, false);
        addEntry(12, 31, "Nyårsafton", false, false);
        addEntry(1, 28, "H.M. Konungens namnsdag", false, true);
        addEntry(2, 14, "Alla hjärtans dag", false, false);
        addEntry(4, 30, "Valborgsmässoafton, H.M. Konungens f.", false, true);
        addEntry(5, 1, "Första maj", true, true);
        addEntry(5, 17, "Norges nationaldag", false, false);
        addEntry(6, 6, "Sveriges nationaldag", true, true);
        addNthWeekday(1, year, 10, 31, -31, "Sommartid upphör", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Sommartid börjar", enabled, false, 1);
        addEntry(10,24,"FN-dagen", false, true);
        addEntry(11,6,"Gustav Adolfsdagen", false, true);
        addEntry(12,10,"Nobeldagen", false, true);
        addEntry(12,13,"Luciadagen", false, false);
        addEntry(12,28,"Värnlösa barns dag", false, false);
        addEntry(12,23,"H.M. Drottningens födelsedag", false, true);
        addEntry(3,12,"H.K.H. Kronprinsessans namnsdag", false, true);
        addEntry(10,4,"Kanelbullens dag", false, false);
        addEntry(3,8,"Internationella kvinnodagen", false, false);
        addEntry(3,25,"Våffeldagen", false, false);
        addEntry(7,14,"H.K.H. Kronprinsessans födelsedag", false, true);
        addEntry(8,8,"H.M. Drottningens namnsdag", false, true);
        if ((year + 2) % 4 == 0) // election dates
        {
            // Only years with (year + 2) % 4 == 0, such as 2022 and 2026, get this entry, on the
            // second weekday 1 of September.
            addNthWeekday(1, year, 9, 1, 30, "Valdagen", enabled, true, 2);
        }
        // A backward search from 31 May, giving the last weekday 1 of May.
        addNthWeekday(1, year, 5, 31, -31, "Mors dag", enabled, false, 1); // last sunday in may
        addNthWeekday(1, year, 11, 1, 30, "Fars dag", enabled, false, 2); // 2nd sunday in November

        // seasons
        addEntry(3, getMarchEquinoxDay(year), "Vårdagjämning", false, false);

        // All four seasonal days use the base tables.
        addEntry(9, getSeptemberEquinoxDay(year), "Höstdagjämning", false, false);

        addEntry(6, getJuneSolsticeDay(year), "Sommarsolståndet", false, false);

        addEntry(12, getDecemberSolsticeDay(year), "Vintersolståndet", false, false);

    }
    /**
     * Builds the French table. The notable step is Mother's Day, which depends on whether the
     * day-49 entry added above falls on the last Sunday of May.
     */
    void addFrenchHolidays( int year ) {
        country = "France";
        // The last weekday 1 of October and of March, by backward 31-day searches.
        addNthWeekday(1, year, 10, 31, -31, "Passage à l'heure d'hiver", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Passage à l'heure d'été", enabled, false, 1);

        // Added unmarked, while the Easter-relative days on the following lines are mostly marked.
        addDay(year, -2, "Vendredi Saint (Alsace,Moselle)", false, false);
        addDay(year, 0, "Pâques", true, false);
        addDay(year, 1, "Lundi de Pâques", true, false);
        addDay(year, 39, "Ascension", true, false);
        // Must come before the Mother's Day test below, which looks for this name.
        addDay(year, 49, "Pentecôte", enabled, false);
        addDay(year, 50, "Lundi de Pentecôte", true, false);
        addEntry(5, 1, "Fête du Travail", true, false);
        addEntry(5, 8, "Victoire 1945", true, false);
        addEntry(7, 14, "14 Juillet – Fête Nationale", true, false);
        addEntry(8, 15, "Assomption", true, false);
        addEntry(11, 1, "Toussaint", true, false);
        addEntry(11, 11, "Armistice 1918", true, false);
        addEntry(12, 25, "Noël", true, false);
        addEntry(12, 26, "Saint Etienne (Alsace,Moselle)", false, false);
        addDay(year, -47, "Mardi gras", false, false);
        // The third weekday 1 in June.
        addNthWeekday(1, year, 6, 1, 30, "Fête des Pères", enabled, false, 3);
        // Mother's day moves to June when the last sunday in May is Pentecost
        Date date = findNthWeekday(1, year, 5, 31, -31, 1);
        // findNthWeekday returns null only if the window holds no weekday 1. A 31-day window
        // always contains one, but the check keeps a null from reaching DateHelper.
        if ( date != null ) {
            // getLabel runs refreshIfChanged first. For 2023, Easter on 9 April puts the day-49
            // feast on 28 May, which is the last Sunday of May, so this branch is taken.
            if (getLabel(DateHelper.getMonth(date), DateHelper.getDayOfMonth(date)).contains("Pentecôte")) {
                // In that case the entry goes on the first weekday 1 of June, which is 4 June for
                // 2023.
                addNthWeekday(1, year, 6, 1, 30, "Fête des Mères", enabled, false, 1);
            }
            else {
                // Otherwise it goes on the last weekday 1 of May, the same day findNthWeekday
                // returned.
                addNthWeekday(1, year, 5, 31, -31, "Fête des Mères", enabled, false, 1);
            }
        }

        addEntry(1, 1, "Jour de l'An", true, false);
        addEntry(2, 14, "La Saint-Valentin", false, false);
        addEntry(3, 8, "Journée internationale de la femme", false, false);
        // A seven-day backward search from 3 December gives the last weekday 1 on or before that
        // date.
        addNthWeekday(1, year, 12, 3, -7, "Avent", enabled, false, 1);

        // seasons
        addEntry(3, getMarchEquinoxDay(year), "Équinoxe de printemps", false, false);

        addEntry(9, getSeptemberEquinoxDay(year), "Équinoxe d'automne", false, false);

        addEntry(6, getJuneSolsticeDay(year), "Solstice d'été", false, false);

        addEntry(12, getDecemberSolsticeDay(year), "Solstice d'hiver", false, false);

        addEntry(5, 9, "Journée de l'Europe", false, false);
        addEntry(4, 28, "Jour du Souv.", false, false);
        addEntry(5, 31, "Visitation", false, false);
    }
    /**
     * Builds the Spanish table. Most regional entries are unmarked and uncounted, and the region
     * codes stay inside the label text.
     */
    void addSpanishHolidays( int year ) {
        country = "España";
        // Assigned but not read by anything below.
        boolean showinternational = enabled;

        addEntry(1, 1, "Año Nuevo", true, false);
        addEntry(1, 6, "Día de Reyes/Epifanía del Señor", true, false);
        addEntry(3, 19, "San José, Dia del Padre(ML,CL,CM,EX,GA,RI,MD,MC,NC,VC)", false, false);
        // Offsets -2 and +1. Only the Friday is marked, and the Monday is left unmarked.
        addDay(year, -2, "Viernes Santo", true, false);
        addDay(year, 1, "Lunes de Pascua(CT,IB,NC,PV,VC)", false, false);

        addEntry(5, 1, "Día del Trabajador", true, false);
        addEntry(8, 15, "Día de la Asunción de la Virgen", true, false);
        addEntry(10, 12, "Fiesta Nacional de España", true, false);
        addEntry(11, 1, "Día de todos los Santos", true, false);
        addEntry(12, 6, "Día de la Constitución", true, false);
        addEntry(12, 8, "Inmaculada Concepción", true, false);
        addEntry(12, 25, "Día de Navidad", true, false);

        // Offset -3, the Thursday before Easter, added marked.
        addDay(year, -3, "Jueves Santo(exepto CT,VC)", true, false);
        addEntry(2, 28,"Día de Andalucía(AN)", false, false);
        addEntry(3, 1,"Dia de les Illes Balears(IB)", false, false);
        addEntry(4, 23,"San Jorge, Día de Aragón(AR), Día de Castilla y León(CL)", false, false);
        addEntry(5,2,"Fiesta de la Comunidad de Madrid(MD)", false, false);
        addEntry(5,17,"Día das Letras Galegas(GA)", false, false);
        addEntry(5,30,"Día de Canarias(CN)", false, false);
        addEntry(5,31,"Día de la Región Castilla-La Mancha(CM)", false, false);
        // Offset 60 from Easter is the Thursday eleven days after the day-49 Sunday. It is added
        // with once false, so it always merges into the day.
        addMovableDay(year, 60, "Corpus Christi(MD)", false, false, false); // second thursday after pentecostes
        addEntry(6,9,"Día de la Región de Murcia(MC), Día de La Rioja(RI)", false, false);
        addEntry(6,24,"Sant Joan(CT)", false, false);
        addEntry(9,11,"Diada Nacional de Catalunya(CT)", false, false);
        addEntry(7,25,"Santiago Apóstol(EX)", false, false);
        addEntry(9,2,"Día de Ceuta(CE)", false, false);
        addEntry(9,8,"Día de Asturias(AS), Día de Extremadura(EX)", false, false);
        // The second weekday 1 of August.
        addNthWeekday(1,year,8, 1, 31, "Día de Cantabria(CB)", enabled, false, 2);
        addEntry(10,9,"Dia de la Comunitat Valenciana(VC)", false, false);
        addEntry(10,25,"Euskadi Eguna(PV)", false, false);
        addEntry(12,26,"Sant Esteve(CT,IB)", false, false);
        // Adds entries only for the years covered by its table. Other years get no entry.
        addEidAlAdhaDates(year);

        // The first weekday 1 of May.
        addNthWeekday(1, year, 5, 1, 31, "Día de la Madre", enabled, false, 1); // first sunday in may
        addEntry(2, 14, "Día de San Valentín", false, false);
        addEntry(3, 8, "Día Internacional de la Mujer", false, false);
        addNthWeekday(1, year, 12, 3, -7, "Adviento", enabled, false, 1);
        addEntry(3, getMarchEquinoxDay(year), "Equinoccio", false, false);
        addEntry(9, getSeptemberEquinoxDay(year), "Equinoccio", false, false);
        addEntry(6, getJuneSolsticeDay(year), "Solsticio", false, false);
        addEntry(12, getDecemberSolsticeDay(year), "Solsticio", false, false);
        addNthWeekday(1, year, 10, 31, -31, "Horario de invierno", enabled, false, 1); // last sunday in october
        addNthWeekday(1, year, 3, 31, -31, "Horario de verano", enabled, false, 1); // last Sunday in march

        addDay(year, -7, "Domingo de Ramos", enabled, false);
        addDay(year, 0, "Domingo de Resurrección", enabled, false);
        addDay(year, 49, "Pentecostés", enabled, false);
        addDay(year, 50, "Lunes de Pentecostés", false, false);
        addDay(year, -46, "Miércoles de Ceniza", false, false);
        addEntry(6,13,"Antonio de Padua(CE)", false, false);
        addEntry(7,28,"Día de las Instituciones de Cantabria(CB)", false, false);
        addEntry(8,5,"Virgen de África(CE)", false, false);
        addEntry(9,15,"Virgen de la Bien Aparecida(CB)", false, false);
        addEntry(9,17,"Día de Melilla(ML)", false, false);
        // Only 2016 gets this entry.
        if (year == 2016) {
            addEntry(10,7,"80 aniversario de la constitución del primer Ejecutivo(PV)", false, false);
        }
        addEntry(12,3,"Día de Navarra(NC)", false, false);
        addEntry(12,24,"Nochebuena", false, false);
        addEntry(12,31,"Nochevieja", false, false);


        addEntry(5, 9, "Día de Europa", false, false);

        addEntry(5, 31, "Visitación", false, false);

    }

    /**
     * Dates are a fixed table for 2010 through 2036 only. Any other year adds nothing. Each case
     * returns, so no year falls through into the next. From 2016 on, each year has two entries,
     * one for Ceuta (CE) and one for Melilla (ML).
     */
    private void addEidAlAdhaDates(int year) {
        // Every entry in the table is neither marked nor counted, so these dates never change
        // isSpecial, count or source.
        switch (year) {
            case 2010:
                addEntry(11,17, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2011:
                addEntry(11,7, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2012:
                addEntry(10,26, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2013:
                addEntry(10,15, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2014:
                addEntry(10,6, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2015:
                addEntry(9,25, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2016:
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                addEntry(9,13, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                return;
            case 2017:
                addEntry(9,2, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,2, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2018:
                addEntry(8,22, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(8,22, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2019:
                addEntry(8,12, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(8,12, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2020:
                addEntry(7,31, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(7,31, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2021:
                addEntry(7,20, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(7,20, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2022:
                addEntry(7,10, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(7,10, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2023:
                addEntry(6,29, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(6,29, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2024:
                addEntry(6,17, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(6,17, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2025:
                addEntry(6,7, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(6,7, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2026:
                addEntry(5,27, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(5,27, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2027:
                addEntry(5,17, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(5,17, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2028:
                addEntry(5,5, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(5,5, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2029:
                addEntry(4,24, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(4,24, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2030:
                addEntry(4,14, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(4,14, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2031:
                addEntry(4,3, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(4,3, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2032:
                addEntry(3,22, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(3,22, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2033:
                addEntry(3,12, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(3,12, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2034:
                addEntry(3,1, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(3,1, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2035:
                addEntry(2,18, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(2,18, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
            case 2036:
                addEntry(2,8, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(2,8, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                return;
        }
    }
    /**
     * Builds the Italian table. Fixed civil holidays are marked, while the Easter-relative and
     * weekday-based observances follow the enabled flag or stay unmarked.
     */
    void addItalianHolidays( int year ) {
        country = "Italia";
        boolean showinternational = enabled;
        addEntry(1, 1, "Capodanno", true, false);
        addEntry(1, 6, "Epifania", true, false);
        addDay(year, 1, "Pasquetta", true, false);
        addEntry(4, 25, "Anniversario della Liberazione", true, false);
        addEntry(5, 1, "Festa del Lavoro", true, false);
        addEntry(6, 2, "Festa della Repubblica", true, false);
        addEntry(8, 15, "Assunzione di Maria", true, false);
        addEntry(11, 1, "Tutti i santi",true, false);
        addEntry(12, 8, "Immacolata Concezione", true, false);
        addEntry(12, 25, "Natale", true, false);
        addEntry(12, 26, "Santo Stefano", true, false);

        addEntry(1, 7, "Festa del tricolore", false, true);
        addEntry(1, 27, "Giorno della Memoria", false, false);
        addEntry(3, 17, "Anniversario dell'Unità d'Italia", false, false);
        addEntry(11, 4, "Giorno dell'Unità Nazionale", false, false);

        // The second weekday 1 of May.
        addNthWeekday(1, year, 5, 1, 31, "Festa della mamma", enabled, false, 2); // 2nd sunday in may
        addDay(year, -2, "Venerdì Santo", false, false);
        addEntry(2, 14, "San Valentino", false, false);
        addEntry(3, 8, "Giornata internazionale della donna", false, false);
        addNthWeekday(1, year, 12, 3, -7, "Avvento", enabled, false, 1);
        addEntry(3, getMarchEquinoxDay(year), "Equinozio", false, false);
        addEntry(9, getSeptemberEquinoxDay(year), "Equinozio", false, false);
        addEntry(6, getJuneSolsticeDay(year), "Solstizio", false, false);
        addEntry(12, getDecemberSolsticeDay(year), "Solstizio", false, false);
        addNthWeekday(1, year, 10, 31, -31, "Orario invernale", enabled, false, 1); // last sunday in october
        addNthWeekday(1, year, 3, 31, -31, "Ora legale", enabled, false, 1); // last Sunday in march
        // Offsets -7, 0 and 49 follow enabled. The Monday after day 49 and the Wednesday at -46
        // are unmarked.
        addDay(year, -7, "Domenica delle Palme", enabled, false);
        addDay(year, 0, "Pasqua", enabled, false);
        addDay(year, 49, "Pentecoste", enabled, false);
        addDay(year, 50, "Lunedi di Pentecoste", false, false);
        addDay(year, -46, "Mercoledì delle Ceneri", false, false);
        addEntry(12, 24, "Veglia di Natale", false, false);
        addEntry(12, 31, "Vigilia di Capodanno", false, false);
        addEntry(5, 9, "Giornata dell'Europa", false, false);

        addEntry(5, 31, "Visitazione della Beata Vergine Maria", false, false);
    }

    /**
     * Registers the name-day label for each date of the year (month, day, names).
     */
    void addNorwegianNameDays() {
        // The labels are merged only in builds where this check passes. Otherwise the method
        // leaves dayLabels unchanged, including any text already there.
        if (CalendarUtils.isNomonthcalendarBuild(context)) {
            mergeLabel(1, 1, "Jesus");
            mergeLabel(1, 2, "Dagfinn, Dagfrid");
            mergeLabel(1, 3, "Alfred, Alf");
            mergeLabel(1, 4, "Roar, Roger");
            mergeLabel(1, 5, "Hanna, Hanne");
            mergeLabel(1, 6, "Aslaug, Åslaug");
            mergeLabel(1, 7, "Eldbjørg, Knut");
            mergeLabel(1, 8, "Turid, Torfinn");
            mergeLabel(1, 9, "Gunnar, Gunn");
            mergeLabel(1, 10, "Sigmund, Sigrun");
            mergeLabel(1, 11, "Børge, Børre");
            mergeLabel(1, 12, "Reinhard, Reinert");
            mergeLabel(1, 13, "Gisle, Gislaug");
            mergeLabel(1, 14, "Herbjørn, Herbjørg");
            mergeLabel(1, 15, "Laurits, Laura");
            mergeLabel(1, 16, "Hjalmar, Hilmar");
            mergeLabel(1, 17, "Anton, Tønnes, Tony");
            mergeLabel(1, 18, "Hildur, Hild");
            mergeLabel(1, 19, "Marius, Margunn");
            mergeLabel(1, 20, "Fabian, Sebastian, Bastian");
            mergeLabel(1, 21, "Agnes, Agnete");
            mergeLabel(1, 22, "Ivan, Vanja");
            mergeLabel(1, 23, "Emil, Emilie, Emma");
            mergeLabel(1, 24, "Joar, Jarle, Jarl");
            mergeLabel(1, 25, "Paul, Pål");
            mergeLabel(1, 26, "Øystein, Esten");
            mergeLabel(1, 27, "Gaute, Gurli, Gry");
            mergeLabel(1, 28, "Karl, Karoline");
            mergeLabel(1, 29, "Herdis, Hermod, Hermann");
            mergeLabel(1, 30, "Gunnhild, Gunda");
            mergeLabel(1, 31, "Idun, Ivar");
            mergeLabel(2, 1, "Birte, Bjarte");
            mergeLabel(2, 2, "Jomar, Jostein");
            mergeLabel(2, 3, "Ansgar, Asgeir");
            mergeLabel(2, 4, "Veronika, Vera");
            mergeLabel(2, 5, "Agate, Ågot");
            mergeLabel(2, 6, "Dortea, Dorte");
            mergeLabel(2, 7, "Rikard, Rigmor, Riborg");
            mergeLabel(2, 8, "Åshild, Åsne");
            mergeLabel(2, 9, "Lone, Leikny");
            mergeLabel(2, 10, "Ingfrid, Ingrid");
            mergeLabel(2, 11, "Ingve, Yngve");
            mergeLabel(2, 12, "Randulf, Randi, Ronja");
            mergeLabel(2, 13, "Svanhild, Svanaug");
            mergeLabel(2, 14, "Hjørdis, Jardar");
            mergeLabel(2, 15, "Sigfred, Sigbjørn");
            mergeLabel(2, 16, "Julian, Juliane, Jill");
            mergeLabel(2, 17, "Aleksandra, Sandra, Sondre");
            mergeLabel(2, 18, "Frøydis, Frode");
            mergeLabel(2, 19, "Ella, Elna");
            mergeLabel(2, 20, "Halldis, Halldor");
            mergeLabel(2, 21, "Samuel, Selma, Celine");
            mergeLabel(2, 22, "Tina, Tim");
            mergeLabel(2, 23, "Torstein, Torunn");
            mergeLabel(2, 24, "Mattias, Mattis, Mats");
            mergeLabel(2, 25, "Viktor, Viktoria");
            mergeLabel(2, 26, "Inger, Ingjerd");
            mergeLabel(2, 27, "Laila, Lill");
            mergeLabel(2, 28, "Marina, Maren");
            // Merging an empty string leaves an empty cell empty, since the empty item disappears
            // in unionLabels.
            mergeLabel(2, 29, "");
            mergeLabel(3, 1, "Audny, Audun");
            mergeLabel(3, 2, "Erna, Ernst");
            mergeLabel(3, 3, "Gunnbjørg, Gunnveig");
            mergeLabel(3, 4, "Ada, Adrian");
            mergeLabel(3, 5, "Patrick, Patricia");
            mergeLabel(3, 6, "Annfrid, Andor");
            mergeLabel(3, 7, "Arild, Are");
            mergeLabel(3, 8, "Beate, Betty, Bettina");
            mergeLabel(3, 9, "Sverre, Sindre");
            mergeLabel(3, 10, "Edel, Edle");
            mergeLabel(3, 11, "Edvin, Tale");
            mergeLabel(3, 12, "Gregor, Gro");
            mergeLabel(3, 13, "Greta, Grete");
            mergeLabel(3, 14, "Mathilde, Mette");
            mergeLabel(3, 15, "Christel, Christer, Chris");
            mergeLabel(3, 16, "Gudmund, Gudny");
            mergeLabel(3, 17, "Gjertrud, Trude");
            mergeLabel(3, 18, "Aleksander, Sander, Edvard");
            mergeLabel(3, 19, "Josef, Josefine");
            mergeLabel(3, 20, "Joakim, Kim");
            mergeLabel(3, 21, "Bendik, Bengt, Bent");
            mergeLabel(3, 22, "Paula, Pauline");
            mergeLabel(3, 23, "Gerda, Gerd");
            mergeLabel(3, 24, "Ulrikke, Rikke");
            mergeLabel(3, 25, "Maria, Marie, Mari");
            mergeLabel(3, 26, "Gabriel, Glenn");
            mergeLabel(3, 27, "Rudolf, Rudi");
            mergeLabel(3, 28, "Åsta, Åste");
            mergeLabel(3, 29, "Jonas, Jonatan");
            mergeLabel(3, 30, "Holger, Olga");
            mergeLabel(3, 31, "Vebjørn, Vegard");
            mergeLabel(4, 1, "Aron, Arve, Arvid");
            mergeLabel(4, 2, "Sigvard, Sivert");
            mergeLabel(4, 3, "Gunnvald, Gunvor");
            mergeLabel(4, 4, "Nanna, Nancy, Nina");
            mergeLabel(4, 5, "Irene, Eirin, Eiril");
            mergeLabel(4, 6, "Åsmund, Asmund");
            mergeLabel(4, 7, "Oddveig, Oddvin");
            mergeLabel(4, 8, "Asle, Atle");
            mergeLabel(4, 9, "Rannveig, Rønnaug");
            mergeLabel(4, 10, "Ingvald, Ingveig");
            mergeLabel(4, 11, "Ylva, Ulf");
            mergeLabel(4, 12, "Julius, Julie");
            mergeLabel(4, 13, "Asta, Astrid");
            mergeLabel(4, 14, "Ellinor, Nora");
            mergeLabel(4, 15, "Oda, Odin, Odd");
            mergeLabel(4, 16, "Magnus, Mons");
            mergeLabel(4, 17, "Elise, Else, Elsa");
            mergeLabel(4, 18, "Eilen, Eilert");
            mergeLabel(4, 19, "Arnfinn, Arnstein");
            mergeLabel(4, 20, "Kjellaug, Kjellrun");
            mergeLabel(4, 21, "Jeanette, Jannike");
            mergeLabel(4, 22, "Oddgeir, Oddny");
            mergeLabel(4, 23, "Georg, Jørgen, Jørn");
            mergeLabel(4, 24, "Albert, Olaug");
            mergeLabel(4, 25, "Markus, Mark");
            mergeLabel(4, 26, "Terese, Tea");
            mergeLabel(4, 27, "Charles, Charlotte, Lotte");
            mergeLabel(4, 28, "Vivi, Vivian");
            mergeLabel(4, 29, "Toralf, Torolf");
            mergeLabel(4, 30, "Gina, Gitte");
            mergeLabel(5, 1, "Filip, Valborg");
            mergeLabel(5, 2, "Åsa, Åse");
            mergeLabel(5, 3, "Gjermund, Gøril");
            mergeLabel(5, 4, "Monika, Mona");
            mergeLabel(5, 5, "Gudbrand, Gullborg");
            mergeLabel(5, 6, "Guri, Gyri");
            mergeLabel(5, 7, "5a, 5, 5ken");
            mergeLabel(5, 8, "Åge, Åke");
            mergeLabel(5, 9, "Kasper, Jesper");
            mergeLabel(5, 10, "Asbjørg, Asbjørn, Espen");
            mergeLabel(5, 11, "Magda, Malvin");
            mergeLabel(5, 12, "Normann, Norvald");
            mergeLabel(5, 13, "Linda, Line, Linn");
            mergeLabel(5, 14, "Kristian, Kristen, Karsten");
            mergeLabel(5, 15, "Hallvard, Halvor");
            mergeLabel(5, 16, "Sara, Siren");
            mergeLabel(5, 17, "Harald, Ragnhild");
            mergeLabel(5, 18, "Eirik, Erik, Erika");
            mergeLabel(5, 19, "Torjus, Torje, Truls");
            mergeLabel(5, 20, "Bjørnar, Bjørnhild");
            mergeLabel(5, 21, "Helene, Ellen, Eli");
            mergeLabel(5, 22, "Henning, Henny");
            mergeLabel(5, 23, "Oddleif, Oddlaug");
            mergeLabel(5, 24, "Ester, Iris");
            mergeLabel(5, 25, "Ragna, Ragnar");
            mergeLabel(5, 26, "Annbjørg, Annlaug");
            mergeLabel(5, 27, "Katinka, Cato");
            mergeLabel(5, 28, "Vilhelm, William, Willy");
            mergeLabel(5, 29, "Magnar, Magnhild");
            mergeLabel(5, 30, "Gard, Geir");
            mergeLabel(5, 31, "Pernille, Preben");
            mergeLabel(6, 1, "June, Juni");
            mergeLabel(6, 2, "Runa, Runar, Rune");
            mergeLabel(6, 3, "Rasmus, Rakel");
            mergeLabel(6, 4, "Heidi, Heid");
            mergeLabel(6, 5, "Torbjørg, Torbjørn, Torben");
            mergeLabel(6, 6, "Gustav, Gyda");
            mergeLabel(6, 7, "Robert, Robin");
            mergeLabel(6, 8, "Renate, René");
            mergeLabel(6, 9, "Kolbein, Kolbjørn");
            mergeLabel(6, 10, "Ingolf, Ingunn");
            mergeLabel(6, 11, "Borgar, Bjørge, Bjørg");
            mergeLabel(6, 12, "Sigfrid, Sigrid, Siri");
            mergeLabel(6, 13, "Tone, Tonje, Tanja");
            mergeLabel(6, 14, "Erlend, Erland");
            mergeLabel(6, 15, "Vigdis, Viggo");
            mergeLabel(6, 16, "Torhild, Toril, Tiril");
            mergeLabel(6, 17, "Botolv, Bodil");
            mergeLabel(6, 18, "Bjarne, Bjørn");
            mergeLabel(6, 19, "Erling, Elling");
            mergeLabel(6, 20, "Salve, Sølve, Sølvi");
            mergeLabel(6, 21, "Agnar, Annar");
            mergeLabel(6, 22, "Håkon, Maud");
            mergeLabel(6, 23, "Elfrid, Eldrid");
            mergeLabel(6, 24, "Johannes, Jon, Hans");
            mergeLabel(6, 25, "Jørund, Jorunn");
            mergeLabel(6, 26, "Jenny, Jonny");
            mergeLabel(6, 27, "Aina, Ina, Ine");
            mergeLabel(6, 28, "Lea, Leo, Leon");
            mergeLabel(6, 29, "Peter, Petter, Per");
            mergeLabel(6, 30, "Solbjørg, Solgunn");
            mergeLabel(7, 1, "Ask, Embla");
            mergeLabel(7, 2, "Kjartan, Kjellfrid");
            mergeLabel(7, 3, "Andrea, Andrine, André");
            mergeLabel(7, 4, "Ulrik, Ulla");
            mergeLabel(7, 5, "Mirjam, Mina");
            mergeLabel(7, 6, "Torgrim, Torgunn");
            mergeLabel(7, 7, "Håvard, Hulda");
            mergeLabel(7, 8, "Sunniva, Synnøve, Synne");
            mergeLabel(7, 9, "Gøran, Jøran, Ørjan");
            mergeLabel(7, 10, "Anita, Anja");
            mergeLabel(7, 11, "Kjetil, Kjell");
            mergeLabel(7, 12, "Elias, Eldar");
            mergeLabel(7, 13, "Mildrid, Melissa, Mia");
            mergeLabel(7, 14, "Solfrid, Solrun");
            mergeLabel(7, 15, "Oddmund, Oddrun");
            mergeLabel(7, 16, "Susanne, Sanna");
            mergeLabel(7, 17, "Guttorm, Gorm");
            mergeLabel(7, 18, "Arnulf, Ørnulf");
            mergeLabel(7, 19, "Gerhard, Gjert");
            mergeLabel(7, 20, "Margareta, Margit, Marit");
            mergeLabel(7, 21, "Johanne, Janne, Jane");
            mergeLabel(7, 22, "Malene, Malin, Mali");
            mergeLabel(7, 23, "Brita, Brit, Britt");
            mergeLabel(7, 24, "Kristine, Kristin, Kristi");
            mergeLabel(7, 25, "Jakob, Jack, Jim");
            mergeLabel(7, 26, "Anna, Anne, Ane");
            mergeLabel(7, 27, "Marita, Rita");
            mergeLabel(7, 28, "Reidar, Reidun");
            mergeLabel(7, 29, "Olav, Ola, Ole");
            mergeLabel(7, 30, "Aurora, Audhild, Aud");
            mergeLabel(7, 31, "Elin, Eline");
            mergeLabel(8, 1, "Peder, Petra");
            mergeLabel(8, 2, "Karen, Karin");
            mergeLabel(8, 3, "Oline, Oliver, Olve");
            mergeLabel(8, 4, "Arnhild, Arna, Arne");
            mergeLabel(8, 5, "Osvald, Oskar");
            mergeLabel(8, 6, "Gunnlaug, Gunnleiv");
            mergeLabel(8, 7, "Didrik, Doris");
            mergeLabel(8, 8, "Evy, Yvonne");
            mergeLabel(8, 9, "Ronald, Ronny");
            mergeLabel(8, 10, "Lorents, Lars, Lasse");
            mergeLabel(8, 11, "Torvald, Tarald");
            mergeLabel(8, 12, "Klara, Camilla");
            mergeLabel(8, 13, "Anny, Anine, Ann");
            mergeLabel(8, 14, "Hallgeir, Hallgjerd");
            mergeLabel(8, 15, "Margot, Mary, Marielle");
            mergeLabel(8, 16, "Brynjulf, Brynhild");
            mergeLabel(8, 17, "Verner, Wenche");
            mergeLabel(8, 18, "Tormod, Torodd");
            mergeLabel(8, 19, "Sigvald, Sigve");
            mergeLabel(8, 20, "Bernhard, Bernt");
            mergeLabel(8, 21, "Ragnvald, Ragni");
            mergeLabel(8, 22, "Harriet, Harry");
            mergeLabel(8, 23, "Signe, Signy");
            mergeLabel(8, 24, "Belinda, Bertil");
            mergeLabel(8, 25, "Ludvig, Lovise, Louise");
            mergeLabel(8, 26, "Øyvind, Eivind, Even");
            mergeLabel(8, 27, "Roald, Rolf");
            mergeLabel(8, 28, "Artur, 8");
            mergeLabel(8, 29, "Johan, Jone, Jo");
            mergeLabel(8, 30, "Benjamin, Ben");
            mergeLabel(8, 31, "Berta, Berte");
            mergeLabel(9, 1, "Solveig, Solvor");
            mergeLabel(9, 2, "Lisa, Lise, Liss");
            mergeLabel(9, 3, "Alise, Alvhild, Vilde");
            mergeLabel(9, 4, "Ida, Idar");
            mergeLabel(9, 5, "Brede, Brian, Njål");
            mergeLabel(9, 6, "Sollaug, Siril, Siv");
            mergeLabel(9, 7, "Regine, Rose");
            mergeLabel(9, 8, "Amalie, Alma, Allan");
            mergeLabel(9, 9, "Trygve, Tyra, Trym");
            mergeLabel(9, 10, "Tord, Tor");
            mergeLabel(9, 11, "Dagny, Dag");
            mergeLabel(9, 12, "Jofrid, Jorid");
            mergeLabel(9, 13, "Stian, Stig");
            mergeLabel(9, 14, "Ingebjørg, Ingeborg");
            mergeLabel(9, 15, "Aslak, Eskil");
            mergeLabel(9, 16, "Lillian, Lilly");
            mergeLabel(9, 17, "Hildebjørg, Hildegunn");
            mergeLabel(9, 18, "Henriette, Henry");
            mergeLabel(9, 19, "Konstanse, Connie");
            mergeLabel(9, 20, "Tobias, Tage");
            mergeLabel(9, 21, "Trine, Trond");
            mergeLabel(9, 22, "Kyrre, Kåre");
            mergeLabel(9, 23, "Snorre, Snefrid");
            mergeLabel(9, 24, "Jan, Jens");
            mergeLabel(9, 25, "Ingvar, Yngvar");
            mergeLabel(9, 26, "Einar, Endre");
            mergeLabel(9, 27, "Dagmar, Dagrun");
            mergeLabel(9, 28, "Lena, Lene");
            mergeLabel(9, 29, "Mikael, Mikal, Mikkel");
            mergeLabel(9, 30, "Helga, Helge, Hege");
            mergeLabel(10, 1, "Rebekka, Remi");
            mergeLabel(10, 2, "Live, Liv");
            mergeLabel(10, 3, "Evald, Evelyn");
            mergeLabel(10, 4, "Frans, Frank");
            mergeLabel(10, 5, "Brynjar, Boye, Bo");
            mergeLabel(10, 6, "Målfrid, Møyfrid");
            mergeLabel(10, 7, "Birgitte, Birgit, Berit");
            mergeLabel(10, 8, "Benedikte, Bente");
            mergeLabel(10, 9, "Leidulf, Leif");
            mergeLabel(10, 10, "Fridtjof, Frida, Frits");
            mergeLabel(10, 11, "Kevin, Kennet, Kent");
            mergeLabel(10, 12, "Valter, Vibeke");
            mergeLabel(10, 13, "Torgeir, Terje, Tarjei");
            mergeLabel(10, 14, "Kaia, Kai");
            mergeLabel(10, 15, "Hedvig, Hedda");
            mergeLabel(10, 16, "Flemming, Finn");
            mergeLabel(10, 17, "Marta, Marte");
            mergeLabel(10, 18, "Kjersti, Kjerstin");
            mergeLabel(10, 19, "Tora, Tore");
            mergeLabel(10, 20, "Henrik, Heine, Henrikke");
            mergeLabel(10, 21, "Bergljot, Birger");
            mergeLabel(10, 22, "Karianne, Karine, Kine");
            mergeLabel(10, 23, "Severin, Søren");
            mergeLabel(10, 24, "Eilif, Eivor");
            mergeLabel(10, 25, "Margrete, Merete, Märtha");
            mergeLabel(10, 26, "Amandus, Amanda");
            mergeLabel(10, 27, "Sturla, Sture");
            mergeLabel(10, 28, "Simon, Simen");
            mergeLabel(10, 29, "Noralf, Norunn");
            mergeLabel(10, 30, "Aksel, Ånund, Ove");
            mergeLabel(10, 31, "Edit, Edna");
            mergeLabel(11, 1, "Veslemøy, Vetle");
            mergeLabel(11, 2, "Tove, Tuva");
            mergeLabel(11, 3, "Raymond, Roy");
            mergeLabel(11, 4, "Otto, Ottar");
            mergeLabel(11, 5, "Egil, Egon");
            mergeLabel(11, 6, "Leonard, Lennart");
            mergeLabel(11, 7, "Ingebrigt, Ingelin");
            mergeLabel(11, 8, "Ingvild, Yngvild");
            mergeLabel(11, 9, "Tordis, Teodor");
            mergeLabel(11, 10, "Gudbjørg, Gudveig");
            mergeLabel(11, 11, "Martin, Morten, Martine");
            mergeLabel(11, 12, "Torkjell, Torkil");
            mergeLabel(11, 13, "Kirsten, Kirsti");
            mergeLabel(11, 14, "Fredrik, Fred, Freddy");
            mergeLabel(11, 15, "Oddfrid, Oddvar");
            mergeLabel(11, 16, "Edmund, Edgar");
            mergeLabel(11, 17, "Hugo, Hogne, Hauk");
            mergeLabel(11, 18, "Magne, Magny");
            mergeLabel(11, 19, "Elisabeth, Lisbet");
            mergeLabel(11, 20, "Halvdan, Helle");
            mergeLabel(11, 21, "Mariann, Marianne");
            mergeLabel(11, 22, "Cecilie, Silje, Sissel");
            mergeLabel(11, 23, "Klement, Klaus");
            mergeLabel(11, 24, "Gudrun, Guro");
            mergeLabel(11, 25, "Katarina, Katrine, Kari");
            mergeLabel(11, 26, "Konrad, Kurt");
            mergeLabel(11, 27, "Torlaug, Torleif");
            mergeLabel(11, 28, "Ruben, Rut");
            mergeLabel(11, 29, "Sofie, Sonja");
            mergeLabel(11, 30, "Andreas, Anders");
            mergeLabel(12, 1, "Arnold, Arnljot, Arnt");
            mergeLabel(12, 2, "Borghild, Borgny, Bård");
            mergeLabel(12, 3, "Sveinung, Svein");
            mergeLabel(12, 4, "Barbara, Barbro");
            mergeLabel(12, 5, "Stine, Ståle");
            mergeLabel(12, 6, "Nils, Nikolai");
            mergeLabel(12, 7, "Hallfrid, Hallstein");
            mergeLabel(12, 8, "Marlene, Marion, Morgan");
            mergeLabel(12, 9, "Anniken, Annette");
            mergeLabel(12, 10, "Judit, Jytte");
            mergeLabel(12, 11, "Daniel, Dan");
            mergeLabel(12, 12, "Pia, Peggy");
            mergeLabel(12, 13, "Lucia, Lydia");
            mergeLabel(12, 14, "Steinar, Stein");
            mergeLabel(12, 15, "Hilda, Hilde");
            mergeLabel(12, 16, "Oddbjørg, Oddbjørn");
            mergeLabel(12, 17, "Inga, Inge");
            mergeLabel(12, 18, "Kristoffer, Kate");
            mergeLabel(12, 19, "Iselin, Isak");
            mergeLabel(12, 20, "Abraham, Amund");
            mergeLabel(12, 21, "Tomas, Tom, Tommy");
            mergeLabel(12, 22, "Ingemar, Ingar");
            mergeLabel(12, 23, "Sigurd, Sjur");
            mergeLabel(12, 24, "Adam, Eva");
            // The same empty merge as for 29 February, so 25 December gets no names from this
            // table.
            mergeLabel(12, 25, "");
            mergeLabel(12, 26, "Stefan, Steffen");
            mergeLabel(12, 27, "Narve, Natalie");
            mergeLabel(12, 28, "Unni, Une, Unn");
            mergeLabel(12, 29, "Vidar, Vemund");
            mergeLabel(12, 30, "David, Diana, Dina");
            mergeLabel(12, 31, "Sylfest, Sylvia, Sylvi");
        }
    }

/**
 * Swedish name days, listed by month and day.
 */

    // Registers the name days; some dates list extra names from 2015 or 2018 on.
    void addSwedishNameDays(int year) {
        // Merges into dayLabels, so repeated loads do not duplicate names. 1 January and 25
        // December have no entry and keep whatever they already hold.
        mergeLabel(1, 2, "Svea");
        mergeLabel(1, 3, "Alfred, Alfrida");
        mergeLabel(1, 4, "Rut");
        mergeLabel(1, 5, "Hanna, Hannele");
        mergeLabel(1, 6, "Baltsar, Kasper, Melker");
        mergeLabel(1, 7, "August, Augusta");
        mergeLabel(1, 8, "Erland");
        mergeLabel(1, 9, "Gunder, Gunnar");
        mergeLabel(1, 10, "Sigbritt, Sigurd");
        mergeLabel(1, 11, "Jan, Jannike");
        mergeLabel(1, 12, "Frideborg, Fridolf");
        mergeLabel(1, 13, "Knut");
        mergeLabel(1, 14, "Felicia, Felix");
        mergeLabel(1, 15, "Laura, Lorentz");
        mergeLabel(1, 16, "Helmer, Hjalmar");
        mergeLabel(1, 17, "Anton, Tony");
        mergeLabel(1, 18, "Hilda, Hildur");
        mergeLabel(1, 19, "Henrik");
        mergeLabel(1, 20, "Fabian, Sebastian");
        mergeLabel(1, 21, "Agnes, Agneta");
        mergeLabel(1, 22, "Viktor, Vincent");
        mergeLabel(1, 23, "Frej, Freja");
        mergeLabel(1, 24, "Erika");
        mergeLabel(1, 25, "Paul, Pål");
        mergeLabel(1, 26, "Bodil, Boel");
        mergeLabel(1, 27, "Göta, Göte");
        mergeLabel(1, 28, "Karl, Karla");
        mergeLabel(1, 29, "Diana");
        mergeLabel(1, 30, "Gunhild, Gunilla");
        mergeLabel(1, 31, "Ivar, Joar");
        mergeLabel(2, 1, "Max, Maximilian");
        mergeLabel(2, 2, "Kyndelsmässodagen");
        mergeLabel(2, 3, "Disa, Hjördis");
        mergeLabel(2, 4, "Anselm, Ansgar");
        mergeLabel(2, 5, "Agata, Agda");
        mergeLabel(2, 6, "Doris, Dorotea");
        mergeLabel(2, 7, "Dick, Rikard");
        mergeLabel(2, 8, "Bert, Berta");
        mergeLabel(2, 9, "Fanny, Franciska");
        mergeLabel(2, 10, "Iris");
        mergeLabel(2, 11, "Inge, Yngve");
        mergeLabel(2, 12, "Evelina, Evy");
        mergeLabel(2, 13, "Agne, Ove");
        mergeLabel(2, 14, "Valentin");
        mergeLabel(2, 15, "Sigfrid");
        mergeLabel(2, 16, "Julia, Julius");
        mergeLabel(2, 17, "Alexandra, Sandra");
        mergeLabel(2, 18, "Frida, Fritiof");
        mergeLabel(2, 19, "Ella, Gabriella");
        mergeLabel(2, 20, "Vivianne");
        mergeLabel(2, 21, "Hilding");
        mergeLabel(2, 22, "Pia");
        mergeLabel(2, 23, "Torsten, Torun");
        mergeLabel(2, 24, "Mats, Mattias");
        mergeLabel(2, 25, "Sigvard, Sivert");
        mergeLabel(2, 26, "Torgny, Torkel");
        mergeLabel(2, 27, "Lage");
        mergeLabel(2, 28, "Maria");
        // 29 February gets its own entry here. The cell exists in the table every year, whether or
        // not the date occurs.
        mergeLabel(2, 29, "Skottdagen");
        mergeLabel(3, 1, "Albin, Elvira");
        mergeLabel(3, 2, "Erna, Ernst");
        mergeLabel(3, 3, "Gunborg, Gunvor");
        mergeLabel(3, 4, "Adrian, Adriana");
        mergeLabel(3, 5, "Tora, Tove");
        mergeLabel(3, 6, "Ebba, Ebbe");
        mergeLabel(3, 7, "Camilla");
        // The year tests here, at 2015 and 2018, are the same thresholds updateForYear watches, so
        // crossing them triggers a reload with the other list.
        if (year < 2018)
            mergeLabel(3, 8, "Siv");
        else
            mergeLabel(3, 8, "Saga, Siv");
        mergeLabel(3, 9, "Torbjörn, Torleif");
        mergeLabel(3, 10, "Ada, Edla");
        mergeLabel(3, 11, "Edvin, Egon");
        mergeLabel(3, 12, "Viktoria");
        mergeLabel(3, 13, "Greger");
        mergeLabel(3, 14, "Matilda, Maud");
        mergeLabel(3, 15, "Christel, Kristoffer");
        mergeLabel(3, 16, "Gilbert, Herbert");
        mergeLabel(3, 17, "Gertrud");
        mergeLabel(3, 18, "Edmund, Edvard");
        mergeLabel(3, 19, "Josef, Josefina");
        mergeLabel(3, 20, "Joakim, Kim");
        mergeLabel(3, 21, "Bengt");
        mergeLabel(3, 22, "Kennet, Kent");
        mergeLabel(3, 23, "Gerd, Gerda");
        mergeLabel(3, 24, "Gabriel, Rafael");
        mergeLabel(3, 25, "Marie bebådelsedag");
        mergeLabel(3, 26, "Emanuel");
        mergeLabel(3, 27, "Ralf, Rudolf");
        mergeLabel(3, 28, "Malkolm, Morgan");
        mergeLabel(3, 29, "Jens, Jonas");
        mergeLabel(3, 30, "Holger, Holmfrid");
        mergeLabel(3, 31, "Ester");
        mergeLabel(4, 1, "Harald, Hervor");
        mergeLabel(4, 2, "Gudmund, Ingemund");
        mergeLabel(4, 3, "Ferdinand, Nanna");
        mergeLabel(4, 4, "Marianne, Marlene");
        mergeLabel(4, 5, "Irene, Irja");
        mergeLabel(4, 6, "William, Vilhelm");
        mergeLabel(4, 7, "Irma, Irmelin");
        mergeLabel(4, 8, "Nadja, Tanja");
        mergeLabel(4, 9, "Ottilia, Otto");
        mergeLabel(4, 10, "Ingvar, Ingvor");
        mergeLabel(4, 11, "Ulf, Ylva");
        mergeLabel(4, 12, "Liv");
        mergeLabel(4, 13, "Artur, Douglas");
        mergeLabel(4, 14, "Tiburtius");
        mergeLabel(4, 15, "Oliver, Olivia");
        mergeLabel(4, 16, "Patricia, Patrik");
        mergeLabel(4, 17, "Elias, Elis");
        mergeLabel(4, 18, "Valdemar, Volmar");
        mergeLabel(4, 19, "Ola, Olaus");
        mergeLabel(4, 20, "Amalia, Amelie, Emelie");
        mergeLabel(4, 21, "Anneli, Annika");
        mergeLabel(4, 22, "Allan, Glenn");
        mergeLabel(4, 23, "Georg, Göran");
        mergeLabel(4, 24, "Vega");
        mergeLabel(4, 25, "Markus");
        mergeLabel(4, 26, "Terese, Teresia");
        mergeLabel(4, 27, "Engelbrekt");
        mergeLabel(4, 28, "Ture, Tyra");
        mergeLabel(4, 29, "Tyko");
        mergeLabel(4, 30, "Mariana");
        mergeLabel(5, 1, "Valborg");
        mergeLabel(5, 2, "Filip, Filippa");
        mergeLabel(5, 3, "Jane, John");
        mergeLabel(5, 4, "Mona, Monika");
        mergeLabel(5, 5, "Erhard, Gotthard");
        mergeLabel(5, 6, "Marit, Rita");
        mergeLabel(5, 7, "Carina, Carita");
        mergeLabel(5, 8, "Åke");
        mergeLabel(5, 9, "Reidar, Reidun");
        mergeLabel(5, 10, "Esbjörn, Styrbjörn");
        mergeLabel(5, 11, "Märit, Märta");
        mergeLabel(5, 12, "Charlotta, Lotta");
        mergeLabel(5, 13, "Linn, Linnea");
        mergeLabel(5, 14, "Halvar, Halvard");
        mergeLabel(5, 15, "Sofia, Sonja");
        mergeLabel(5, 16, "Ronald, Ronny");
        mergeLabel(5, 17, "Rebecka, Ruben");
        mergeLabel(5, 18, "Erik");
        mergeLabel(5, 19, "Maj, Majken");
        mergeLabel(5, 20, "Carola, Karolina");
        mergeLabel(5, 21, "Conny, Konstantin");
        mergeLabel(5, 22, "Hemming, Henning");
        mergeLabel(5, 23, "Desideria, Desirée");
        mergeLabel(5, 24, "Ivan, Vanja");
        mergeLabel(5, 25, "Urban");
        mergeLabel(5, 26, "Vilhelmina, Vilma");
        mergeLabel(5, 27, "Beda, Blenda");
        mergeLabel(5, 28, "Borghild, Ingeborg");
        mergeLabel(5, 29, "Jeanette, Yvonne");
        mergeLabel(5, 30, "Vera, Veronika");
        mergeLabel(5, 31, "Pernilla, Petronella");
        mergeLabel(6, 1, "Gun, Gunnel");
        mergeLabel(6, 2, "Roger, Rutger");
        mergeLabel(6, 3, "Gudmar, Ingemar");
        mergeLabel(6, 4, "Solbritt, Solveig");
        mergeLabel(6, 5, "Bo");
        mergeLabel(6, 6, "Gustav, Gösta");
        mergeLabel(6, 7, "Robert, Robin");
        mergeLabel(6, 8, "Eivor, Majvor");
        mergeLabel(6, 9, "Birger, Börje");
        mergeLabel(6, 10, "Boris, Svante");
        mergeLabel(6, 11, "Berthold, Bertil");
        mergeLabel(6, 12, "Eskil");
        mergeLabel(6, 13, "Aina, Aino");
        mergeLabel(6, 14, "Hakon, Håkan");
        mergeLabel(6, 15, "Margit, Margot");
        mergeLabel(6, 16, "Axel, Axelina");
        mergeLabel(6, 17, "Torborg, Torvald");
        mergeLabel(6, 18, "Bjarne, Björn");
        mergeLabel(6, 19, "Germund, Görel");
        mergeLabel(6, 20, "Linda");
        mergeLabel(6, 21, "Alf, Alvar");
        mergeLabel(6, 22, "Paula, Paulina");
        mergeLabel(6, 23, "Adolf, Alice");
        mergeLabel(6, 24, "Johannes Döparens dag");
        mergeLabel(6, 25, "David, Salomon");
        mergeLabel(6, 26, "Lea, Rakel");
        mergeLabel(6, 27, "Fingal, Selma");
        mergeLabel(6, 28, "Leo");
        mergeLabel(6, 29, "Peter, Petra");
        mergeLabel(6, 30, "Elof, Leif");
        mergeLabel(7, 1, "Aron, Mirjam");
        mergeLabel(7, 2, "Rosa, Rosita");
        mergeLabel(7, 3, "Aurora");
        mergeLabel(7, 4, "Ulla, Ulrika");
        mergeLabel(7, 5, "Laila, Ritva");
        mergeLabel(7, 6, "Esaias, Jessika");
        mergeLabel(7, 7, "Klas");
        mergeLabel(7, 8, "Kjell");
        mergeLabel(7, 9, "Jörgen, Örjan");
        mergeLabel(7, 10, "André, Andrea");
        mergeLabel(7, 11, "Eleonora, Ellinor");
        mergeLabel(7, 12, "Herman, Hermine");
        mergeLabel(7, 13, "Joel, Judit");
        mergeLabel(7, 14, "Folke");
        mergeLabel(7, 15, "Ragnhild, Ragnvald");
        mergeLabel(7, 16, "Reine, Reinhold");
        mergeLabel(7, 17, "Bruno");
        mergeLabel(7, 18, "Fredrik, Fritz");
        mergeLabel(7, 19, "Sara");
        mergeLabel(7, 20, "Greta, Margareta");
        mergeLabel(7, 21, "Johanna");
        mergeLabel(7, 22, "Madeleine, Magdalena");
        if (year < 2015)
            mergeLabel(7, 23, "Emma");
        else
            mergeLabel(7, 23, "Emma, Emmy");
        mergeLabel(7, 24, "Kerstin, Kristina");
        mergeLabel(7, 25, "Jakob");
        if (year < 2015)
            mergeLabel(7, 26, "Jesper");
        else
            mergeLabel(7, 26, "Jasmine, Jesper");
        mergeLabel(7, 27, "Marta");
        mergeLabel(7, 28, "Botvid, Seved");
        mergeLabel(7, 29, "Olof");
        mergeLabel(7, 30, "Algot");
        mergeLabel(7, 31, "Elin, Helena");
        mergeLabel(8, 1, "Per");
        mergeLabel(8, 2, "Kajsa, Karin");
        mergeLabel(8, 3, "Tage");
        mergeLabel(8, 4, "Arne, Arnold");
        mergeLabel(8, 5, "Alrik, Ulrik");
        mergeLabel(8, 6, "Alfons, Inez");
        mergeLabel(8, 7, "Denise, Dennis");
        mergeLabel(8, 8, "Silvia, Sylvia");
        mergeLabel(8, 9, "Roland");
        mergeLabel(8, 10, "Lars");
        mergeLabel(8, 11, "Susanna");
        mergeLabel(8, 12, "Klara");
        mergeLabel(8, 13, "Kaj");
        mergeLabel(8, 14, "Uno");
        mergeLabel(8, 15, "Estelle, Stella");
        mergeLabel(8, 16, "Brynolf");
        mergeLabel(8, 17, "Valter, Verner");
        mergeLabel(8, 18, "Ellen, Lena");
        mergeLabel(8, 19, "Magnus, Måns");
        mergeLabel(8, 20, "Bernhard, Bernt");
        mergeLabel(8, 21, "Jon, Jonna");
        mergeLabel(8, 22, "Henrietta, Henrika");
        mergeLabel(8, 23, "Signe, Signhild");
        mergeLabel(8, 24, "Bartolomeus");
        mergeLabel(8, 25, "Louise, Lovisa");
        mergeLabel(8, 26, "Östen");
        mergeLabel(8, 27, "Raoul, Rolf");
        mergeLabel(8, 28, "Fatima, Leila");
        mergeLabel(8, 29, "Hampus, Hans");
        mergeLabel(8, 30, "Albert, Albertina");
        mergeLabel(8, 31, "Arvid, Vidar");
        mergeLabel(9, 1, "Sam, Samuel");
        mergeLabel(9, 2, "Justina, Justus");
        mergeLabel(9, 3, "Alfhild, Alva");
        mergeLabel(9, 4, "Gisela");
        mergeLabel(9, 5, "Adela, Heidi");
        mergeLabel(9, 6, "Lilian, Lilly");
        mergeLabel(9, 7, "Kevin, Roy");
        mergeLabel(9, 8, "Alma, Hulda");
        mergeLabel(9, 9, "Anita, Annette");
        mergeLabel(9, 10, "Tord, Turid");
        mergeLabel(9, 11, "Dagny, Helny");
        mergeLabel(9, 12, "Åsa, Åslög");
        mergeLabel(9, 13, "Sture");
        if (year < 2018)
            mergeLabel(9, 14, "Ida");
        else
            mergeLabel(9, 14, "Ida, Ronja");
        // From this point only years before 2018 lack the second name on 14 September.
        mergeLabel(9, 15, "Sigrid, Siri");
        mergeLabel(9, 16, "Dag, Daga");
        mergeLabel(9, 17, "Hildegard, Magnhild");
        mergeLabel(9, 18, "Orvar");
        mergeLabel(9, 19, "Fredrika");
        mergeLabel(9, 20, "Elise, Lisa");
        mergeLabel(9, 21, "Matteus");
        mergeLabel(9, 22, "Maurits, Moritz");
        mergeLabel(9, 23, "Tea, Tekla");
        mergeLabel(9, 24, "Gerhard, Gert");
        mergeLabel(9, 25, "Tryggve");
        mergeLabel(9, 26, "Einar, Enar");
        mergeLabel(9, 27, "Dagmar, Rigmor");
        mergeLabel(9, 28, "Lennart, Leonard");
        mergeLabel(9, 29, "Mikael, Mikaela");
        mergeLabel(9, 30, "Helge");
        mergeLabel(10, 1, "Ragna, Ragnar");
        mergeLabel(10, 2, "Love, Ludvig");
        mergeLabel(10, 3, "Evald, Osvald");
        mergeLabel(10, 4, "Frank, Frans");
        mergeLabel(10, 5, "Bror");
        mergeLabel(10, 6, "Jennifer, Jenny");
        mergeLabel(10, 7, "Birgitta, Britta");
        mergeLabel(10, 8, "Nils");
        mergeLabel(10, 9, "Inger, Ingrid");
        mergeLabel(10, 10, "Harriet, Harry");
        mergeLabel(10, 11, "Erling, Jarl");
        mergeLabel(10, 12, "Manfred, Valfrid");
        mergeLabel(10, 13, "Berit, Birgit");
        mergeLabel(10, 14, "Stellan");
        mergeLabel(10, 15, "Hedvig, Hillevi");
        mergeLabel(10, 16, "Finn");
        mergeLabel(10, 17, "Antonia, Toini");
        mergeLabel(10, 18, "Lukas");
        mergeLabel(10, 19, "Tor, Tore");
        mergeLabel(10, 20, "Sibylla");
        mergeLabel(10, 21, "Ursula, Yrsa");
        mergeLabel(10, 22, "Marika, Marita");
        mergeLabel(10, 23, "Severin, Sören");
        mergeLabel(10, 24, "Eilert, Evert");
        mergeLabel(10, 25, "Inga, Ingalill");
        mergeLabel(10, 26, "Amanda, Rasmus");
        mergeLabel(10, 27, "Sabina");
        mergeLabel(10, 28, "Simon, Simone");
        mergeLabel(10, 29, "Viola");
        mergeLabel(10, 30, "Elsa, Isabella");
        mergeLabel(10, 31, "Edgar, Edit");
        mergeLabel(11, 1, "Allahelgonadagen");
        mergeLabel(11, 2, "Tobias");
        mergeLabel(11, 3, "Hubert, Hugo");
        mergeLabel(11, 4, "Sverker");
        mergeLabel(11, 5, "Eugen, Eugenia");
        mergeLabel(11, 6, "Gustav Adolf");
        mergeLabel(11, 7, "Ingegerd, Ingela");
        mergeLabel(11, 8, "Vendela");
        mergeLabel(11, 9, "Teodor, Teodora");
        mergeLabel(11, 10, "Martin, Martina");
        mergeLabel(11, 11, "Mårten");
        mergeLabel(11, 12, "Konrad, Kurt");
        mergeLabel(11, 13, "Krister, Kristian");
        mergeLabel(11, 14, "Emil, Emilia");
        mergeLabel(11, 15, "Leopold");
        mergeLabel(11, 16, "Vibeke, Viveka");
        mergeLabel(11, 17, "Naemi, Naima");
        mergeLabel(11, 18, "Lillemor, Moa");
        mergeLabel(11, 19, "Elisabet, Lisbet");
        mergeLabel(11, 20, "Marina, Pontus");
        mergeLabel(11, 21, "Helga, Olga");
        mergeLabel(11, 22, "Cecilia, Sissela");
        mergeLabel(11, 23, "Klemens");
        mergeLabel(11, 24, "Gudrun, Rune");
        mergeLabel(11, 25, "Katarina, Katja");
        mergeLabel(11, 26, "Linus");
        mergeLabel(11, 27, "Asta, Astrid");
        mergeLabel(11, 28, "Malte");
        mergeLabel(11, 29, "Sune");
        mergeLabel(11, 30, "Anders, Andreas");
        mergeLabel(12, 1, "Oskar, Ossian");
        mergeLabel(12, 2, "Beata, Beatrice");
        mergeLabel(12, 3, "Lydia");
        mergeLabel(12, 4, "Barbara, Barbro");
        mergeLabel(12, 5, "Sven");
        mergeLabel(12, 6, "Niklas, Nikolaus");
        mergeLabel(12, 7, "Angela, Angelika");
        mergeLabel(12, 8, "Virginia");
        mergeLabel(12, 9, "Anna");
        mergeLabel(12, 10, "Malena, Malin");
        mergeLabel(12, 11, "Daniel, Daniela");
        mergeLabel(12, 12, "Alexander, Alexis");
        mergeLabel(12, 13, "Lucia");
        mergeLabel(12, 14, "Sixten, Sten");
        mergeLabel(12, 15, "Gottfrid");
        mergeLabel(12, 16, "Assar");
        mergeLabel(12, 17, "Stig");
        mergeLabel(12, 18, "Abraham");
        mergeLabel(12, 19, "Isak");
        mergeLabel(12, 20, "Israel, Moses");
        mergeLabel(12, 21, "Tomas");
        mergeLabel(12, 22, "Jonatan, Natanael");
        mergeLabel(12, 23, "Adam");
        mergeLabel(12, 24, "Eva");
        // The jump from 24 to 26 December leaves 25 December without a Swedish name day.
        mergeLabel(12, 26, "Staffan, Stefan");
        mergeLabel(12, 27, "Johan, Johannes");
        mergeLabel(12, 28, "Benjamin");
        mergeLabel(12, 29, "Natalia, Natalie");
        mergeLabel(12, 30, "Abel, Set");
        mergeLabel(12, 31, "Sylvester");
    }

    /**
     * Adds the Finnish name days valid for the given year, or the notification
     * text on every day when they are not part of this build.
     */
    void addFinnishNameDays(int year) {
        // The two notification strings differ only in their ending. The one chosen is shown on
        // every day when the names are not merged.
        String finnishNamesNotification1 = "Suomalaiset ja suomenruotsalaiset nimipäivät eivät sisälly " +
                "tähän tuotteeseen";
        String finnishNamesNotification2 = "Suomalaiset ja suomenruotsalaiset nimipäivät sisältyvät vain " +
                "täysversioon";
        // The first text is used unless the build includes Finnish.
        String finnishNamesNotification = finnishNamesNotification1;
        // When the build includes Finnish, the else branch below is reached only for a test build.
        // So the second text appears only in test builds that include Finnish, and the first text
        // everywhere else.
        if (CalendarUtils.isAnyBuildIncludingFinnish(context)) {
            finnishNamesNotification = finnishNamesNotification2;
        }


        // Names are merged only outside test builds, and only when the build includes Finnish.
        if (!DateLimits.isTestBuild(context) && CalendarUtils.isAnyBuildIncludingFinnish(context)) {
            // Two full lists split at 2015, the same threshold updateForYear uses. Calling this
            // after crossing 2015 without a reload would merge names from the other list into the
            // existing labels.
            if (year >= 2015) {
                mergeLabel(1, 2, "Aapeli");
                mergeLabel(1, 3, "Elmeri, Elmo, Elmer");
                mergeLabel(1, 4, "Tiitus, Ruut");
                mergeLabel(1, 5, "Lea, Leea");
                mergeLabel(1, 6, "Harri");
                mergeLabel(1, 7, "Aku, Aukusti, August");
                mergeLabel(1, 8, "Titta, Hilppa");
                mergeLabel(1, 9, "Veikko, Veli, Veikka, Veijo");
                mergeLabel(1, 10, "Nyyrikki");
                mergeLabel(1, 11, "Kari, Karri");
                mergeLabel(1, 12, "Toini");
                mergeLabel(1, 13, "Nuutti");
                mergeLabel(1, 14, "Saku, Sakari, Sasu");
                mergeLabel(1, 15, "Solja");
                mergeLabel(1, 16, "Ilmari, Ilmo");
                mergeLabel(1, 17, "Toni, Anton, Antto, Anttoni");
                mergeLabel(1, 18, "Laura");
                mergeLabel(1, 19, "Henri, Henna, Heikki, Henrik, Henni, Henriikka, Henrikki");
                mergeLabel(1, 20, "Sebastian");
                mergeLabel(1, 21, "Oona, Netta, Aune, Auni");
                mergeLabel(1, 22, "Visa");
                mergeLabel(1, 23, "Enni, Enna, Eini, Eine");
                mergeLabel(1, 24, "Senja");
                mergeLabel(1, 25, "Pauli, Paavo, Paul, Paulus, Paavali");
                mergeLabel(1, 26, "Joonatan");
                mergeLabel(1, 27, "Viljo");
                mergeLabel(1, 28, "Kalle, Kaarlo, Kaarle, Mies");
                mergeLabel(1, 29, "Valtteri");
                mergeLabel(1, 30, "Irja");
                mergeLabel(1, 31, "Alli");
                mergeLabel(2, 1, "Riitta");
                mergeLabel(2, 2, "Jemina, Lumi, Aamu");
                mergeLabel(2, 3, "Hugo, Valo");
                mergeLabel(2, 4, "Ronja, Armi");
                mergeLabel(2, 5, "Asser");
                mergeLabel(2, 6, "Tiia, Terhi, Teija, Tea, Terhikki");
                mergeLabel(2, 7, "Riku, Rikhard");
                mergeLabel(2, 8, "Laina");
                mergeLabel(2, 9, "Raija, Raisa");
                mergeLabel(2, 10, "Elina, Ella, Ellen, Elna");
                mergeLabel(2, 11, "Iisa, Isabella, Talvikki");
                mergeLabel(2, 12, "Elma, Elmi");
                mergeLabel(2, 13, "Sulo, Sulho");
                mergeLabel(2, 14, "Tino, Voitto, Valentin");
                mergeLabel(2, 15, "Sipi, Sippo");
                mergeLabel(2, 16, "Kai");
                mergeLabel(2, 17, "Väinö, Rita, Karita, Väinämö");
                mergeLabel(2, 18, "Kaino");
                mergeLabel(2, 19, "Eija");
                mergeLabel(2, 20, "Heli, Heljä, Helinä, Hely");
                mergeLabel(2, 21, "Keijo");
                mergeLabel(2, 22, "Tuuli, Tuulia, Hilda, Tuulikki");
                mergeLabel(2, 23, "Aslak");
                mergeLabel(2, 24, "Matti, Matias");
                mergeLabel(2, 25, "Tuija, Tuire, Vanessa");
                mergeLabel(2, 26, "Nestori");
                mergeLabel(2, 27, "Torsti");
                mergeLabel(2, 28, "Onni, Sisu");

                mergeLabel(3, 1, "Alpo, Alpi, Alvi");
                mergeLabel(3, 2, "Virve, Fanni, Virva");
                mergeLabel(3, 3, "Kauko");
                mergeLabel(3, 4, "Ari, Arsi, Atro");
                mergeLabel(3, 5, "Leila, Laila");
                mergeLabel(3, 6, "Tarmo");
                mergeLabel(3, 7, "Tarja, Taru, Taika");
                mergeLabel(3, 8, "Vilppu");
                mergeLabel(3, 9, "Auvo");
                mergeLabel(3, 10, "Aurora, Aura, Auri");
                mergeLabel(3, 11, "Kalervo");
                mergeLabel(3, 12, "Reijo, Reko");
                mergeLabel(3, 13, "Erno, Tarvo, Ernesti");
                mergeLabel(3, 14, "Matilda, Mette, Tilda");
                mergeLabel(3, 15, "Risto");
                mergeLabel(3, 16, "Ilkka");
                mergeLabel(3, 17, "Kerttu, Kerttuli");
                mergeLabel(3, 18, "Eetu, Edvard");
                mergeLabel(3, 19, "Juuso, Josefiina, Joose, Jooseppi, Joosef");
                mergeLabel(3, 20, "Aki, Kim, Kimi, Joakim, Jooa, Jaakkima");
                mergeLabel(3, 21, "Pentti");
                mergeLabel(3, 22, "Vihtori");
                mergeLabel(3, 23, "Akseli");
                mergeLabel(3, 24, "Kaapo, Gabriel, Kaapro, Kaappo");
                mergeLabel(3, 25, "Aija, Aava");
                mergeLabel(3, 26, "Manu, Manne, Immo, Immanuel");
                mergeLabel(3, 27, "Sauli, Saul");
                mergeLabel(3, 28, "Armas");
                mergeLabel(3, 29, "Joni, Joonas, Jouni, Joona, Jonne, Jonni");
                mergeLabel(3, 30, "Usko");
                mergeLabel(3, 31, "Irma, Irmeli");

                mergeLabel(4, 1, "Peppi, Raita, Pulmu");
                mergeLabel(4, 2, "Pellervo");
                mergeLabel(4, 3, "Veeti, Sampo");
                mergeLabel(4, 4, "Ukko");
                mergeLabel(4, 5, "Ira, Irina, Irene, Iro");
                mergeLabel(4, 6, "Ville, Vili, Jami, Viljami, Vilho, Vilhelm");
                mergeLabel(4, 7, "Allan, Ahvo");
                mergeLabel(4, 8, "Suoma, Suometar");
                mergeLabel(4, 9, "Elias, Eelis, Eeli, Eljas");
                mergeLabel(4, 10, "Tero");
                mergeLabel(4, 11, "Minea, Verna");
                mergeLabel(4, 12, "Julia, Julius, Janna, Juuli, Janni, Juliaana ");
                mergeLabel(4, 13, "Tellervo");
                mergeLabel(4, 14, "Taito");
                mergeLabel(4, 15, "Linda, Tuomi");
                mergeLabel(4, 16, "Patrik, Jalo");
                mergeLabel(4, 17, "Otto");
                mergeLabel(4, 18, "Valto, Valdemar");
                mergeLabel(4, 19, "Pilvi, Pälvi");
                mergeLabel(4, 20, "Nella, Lauha");
                mergeLabel(4, 21, "Anssi, Anselmi");
                mergeLabel(4, 22, "Alina");
                mergeLabel(4, 23, "Jyrki, Jyri, Jori, Jiri, Yrjö, Yrjänä");
                mergeLabel(4, 24, "Pertti, Albert, Altti");
                mergeLabel(4, 25, "Marko, Markus, Markku");
                mergeLabel(4, 26, "Teresa, Tessa, Terttu");
                mergeLabel(4, 27, "Merja");
                mergeLabel(4, 28, "Ilpo, Tuure, Ilppo");
                mergeLabel(4, 29, "Teijo");
                mergeLabel(4, 30, "Miia, Mira, Mirva, Mirka, Mirja, Mirella, Mirkka, Mirjami");

                mergeLabel(5, 1, "Vappu, Valpuri");
                mergeLabel(5, 2, "Viivi, Vuokko");
                mergeLabel(5, 3, "Outi");
                mergeLabel(5, 4, "Roosa, Rosa, Ruusu");
                mergeLabel(5, 5, "Melina, Melissa, Maini");
                mergeLabel(5, 6, "Ylermi");
                mergeLabel(5, 7, "Helmi, Kastehelmi");
                mergeLabel(5, 8, "Heino");
                mergeLabel(5, 9, "Timo, Timi");
                mergeLabel(5, 10, "Aino, Aini, Aina, Ainikki");
                mergeLabel(5, 11, "Osmo");
                mergeLabel(5, 12, "Lotta");
                mergeLabel(5, 13, "Kukka, Floora");
                mergeLabel(5, 14, "Tuula");
                mergeLabel(5, 15, "Sonja, Sofia, Sohvi");
                mergeLabel(5, 16, "Essi, Ester, Esteri");
                mergeLabel(5, 17, "Maisa, Rebekka, Mailis, Maila, Maili ");
                mergeLabel(5, 18, "Eero, Erkki, Eerika, Eerik, Erkka, Eerikki");
                mergeLabel(5, 19, "Emma, Emilia, Milla, Emmi, Milja, Mila, Milka, Amalia");
                mergeLabel(5, 20, "Karoliina, Lilja, Lilli");
                mergeLabel(5, 21, "Konsta, Kosti, Konstantin");
                mergeLabel(5, 22, "Hemmo, Hemminki");
                mergeLabel(5, 23, "Lyydia, Lyyli");
                mergeLabel(5, 24, "Tuukka, Touko");
                mergeLabel(5, 25, "Urpo");
                mergeLabel(5, 26, "Minna, Vilma, Miina, Mimmi, Vilhelmiina");
                mergeLabel(5, 27, "Ritva");
                mergeLabel(5, 28, "Alma");
                mergeLabel(5, 29, "Oliver, Olivia, Oiva, Oivi");
                mergeLabel(5, 30, "Pasi");
                mergeLabel(5, 31, "Helka, Helga");

                mergeLabel(6, 1, "Teemu, Nikodemus");
                mergeLabel(6, 2, "Venla");
                mergeLabel(6, 3, "Viola, Orvokki");
                mergeLabel(6, 4, "Toivo");
                mergeLabel(6, 5, "Sulevi");
                mergeLabel(6, 6, "Kyösti, Kustaa, Kustavi");
                mergeLabel(6, 7, "Suvi, Roope, Robert, Robin");
                mergeLabel(6, 8, "Salomon, Salomo");
                mergeLabel(6, 9, "Ensio");
                mergeLabel(6, 10, "Seppo");
                mergeLabel(6, 11, "Immi, Impi");
                mergeLabel(6, 12, "Esko");
                mergeLabel(6, 13, "Raili, Raila");
                mergeLabel(6, 14, "Pihla, Kielo");
                mergeLabel(6, 15, "Moona, Viena, Vieno");
                mergeLabel(6, 16, "Päivi, Päivikki, Päivä");
                mergeLabel(6, 17, "Urho");
                mergeLabel(6, 18, "Tapio");
                mergeLabel(6, 19, "Siiri");
                mergeLabel(6, 20, "Into");
                mergeLabel(6, 21, "Ahti, Ahto");
                mergeLabel(6, 22, "Paula, Pauliina, Liina");
                mergeLabel(6, 23, "Aatu, Aatto, Aadolf");
                mergeLabel(6, 24, "Juha, Janne, Jani, Jukka, Juho, Jussi, Johannes, Juhani, Juhana");
                mergeLabel(6, 25, "Uuno");
                mergeLabel(6, 26, "Jarkko, Jere, Jarno, Jarmo, Jorma, Jeremias");
                mergeLabel(6, 27, "Elviira, Elvi");
                mergeLabel(6, 28, "Leo");
                mergeLabel(6, 29, "Petri, Pekka, Petra, Petteri, Peetu, Pietari, Pekko");
                mergeLabel(6, 30, "Päivö, Päiviö");

                mergeLabel(7, 1, "Aaro, Aaron");
                mergeLabel(7, 2, "Mari, Maria, Marika, Maija, Maiju, Meeri, Riia, Maaria, Kukka-Maaria, Maikki");
                mergeLabel(7, 3, "Arvo");
                mergeLabel(7, 4, "Ulla, Ulpu");
                mergeLabel(7, 5, "Unto, Untamo");
                mergeLabel(7, 6, "Esa, Esaias");
                mergeLabel(7, 7, "Klaus, Launo");
                mergeLabel(7, 8, "Turo, Turkka");
                mergeLabel(7, 9, "Jasmin, Jade, Nanna, Ilta");
                mergeLabel(7, 10, "Saimi, Saima");
                mergeLabel(7, 11, "Noora, Elli, Nelli, Eleonoora");
                mergeLabel(7, 12, "Hermanni, Herkko, Herman");
                mergeLabel(7, 13, "Joel, Ilari, Lari");
                mergeLabel(7, 14, "Alisa, Aliisa");
                mergeLabel(7, 15, "Rauni, Rauna");
                mergeLabel(7, 16, "Reino");
                mergeLabel(7, 17, "Ossi, Ossian");
                mergeLabel(7, 18, "Riikka");
                mergeLabel(7, 19, "Sari, Sara, Saara, Salla, Sarita, Salli");
                mergeLabel(7, 20, "Maarit, Reetta, Reeta, Maaret, Marketta, Margareeta");
                mergeLabel(7, 21, "Hanna, Johanna, Jenni, Jenna, Jonna, Hanne, Hannele, Joanna");
                mergeLabel(7, 22, "Leena, Matleena, Lenita, Leeni");
                mergeLabel(7, 23, "Olga, Oili");
                mergeLabel(7, 24, "Tiina, Kirsi, Krista, Kristiina, Kiia, Kirsti, Tinja");
                mergeLabel(7, 25, "Jaakko, Jimi, Jaakob, Jaakoppi");
                mergeLabel(7, 26, "Martta");
                mergeLabel(7, 27, "Heidi");
                mergeLabel(7, 28, "Atso");
                mergeLabel(7, 29, "Olli, Olavi, Uolevi, Uoti");
                mergeLabel(7, 30, "Asta");
                mergeLabel(7, 31, "Helena, Elena");

                mergeLabel(8, 1, "Maire");
                mergeLabel(8, 2, "Kimmo");
                mergeLabel(8, 3, "Nea, Neea, Linnea, Vanamo");
                mergeLabel(8, 4, "Veera");
                mergeLabel(8, 5, "Salme, Sanelma");
                mergeLabel(8, 6, "Keimo, Toimi");
                mergeLabel(8, 7, "Lahja");
                mergeLabel(8, 8, "Silva, Sylvi, Sylvia ");
                mergeLabel(8, 9, "Erja, Nadja, Eira");
                mergeLabel(8, 10, "Lauri, Lasse, Lassi");
                mergeLabel(8, 11, "Sanna, Susanna, Sanni, Susanne");
                mergeLabel(8, 12, "Kiira, Klaara");
                mergeLabel(8, 13, "Jesse, Okko");
                mergeLabel(8, 14, "Onerva, Kanerva");
                mergeLabel(8, 15, "Jaana, Marjo, Marja, Marianne, Marjut, Marita, Marjaana, Marianna, Jatta, Marjukka, Maritta, Marjatta ");
                mergeLabel(8, 16, "Aulis");
                mergeLabel(8, 17, "Verneri");
                mergeLabel(8, 18, "Leevi");
                mergeLabel(8, 19, "Mauno, Maunu");
                mergeLabel(8, 20, "Sami, Samuli, Samu, Samuel");
                mergeLabel(8, 21, "Veini, Soini");
                mergeLabel(8, 22, "Iivari, Iivo");
                mergeLabel(8, 23, "Signe, Varma");
                mergeLabel(8, 24, "Perttu");
                mergeLabel(8, 25, "Loviisa");
                mergeLabel(8, 26, "Ilmi, Ilma, Ilmatar");
                mergeLabel(8, 27, "Rauli");
                mergeLabel(8, 28, "Tauno");
                mergeLabel(8, 29, "Iina, Iines, Inari");
                mergeLabel(8, 30, "Eemeli, Eemil, Eemi");
                mergeLabel(8, 31, "Arvi");

                mergeLabel(9, 1, "Pirkka");
                mergeLabel(9, 2, "Sini, Justus, Sinikka");
                mergeLabel(9, 3, "Soile, Soili, Soila");
                mergeLabel(9, 4, "Ansa");
                mergeLabel(9, 5, "Roni, Mainio");
                mergeLabel(9, 6, "Asko");
                mergeLabel(9, 7, "Miro, Milo, Arho, Arhippa");
                mergeLabel(9, 8, "Taimi");
                mergeLabel(9, 9, "Vertti, Isto, Eevert");
                mergeLabel(9, 10, "Kalevi, Kaleva");
                mergeLabel(9, 11, "Santeri, Santtu, Sandra, Aleksanteri, Ali, Aleksandra, Ale");
                mergeLabel(9, 12, "Vilja, Valma");
                mergeLabel(9, 13, "Orvo");
                mergeLabel(9, 14, "Iida, Isla");
                mergeLabel(9, 15, "Sirpa");
                mergeLabel(9, 16, "Hilla, Hille, Hellevi, Hillevi");
                mergeLabel(9, 17, "Aila, Aili");
                mergeLabel(9, 18, "Tytti, Tyyne, Tyyni");
                mergeLabel(9, 19, "Reija");
                mergeLabel(9, 20, "Varpu, Vaula");
                mergeLabel(9, 21, "Mervi");
                mergeLabel(9, 22, "Mauri");
                mergeLabel(9, 23, "Minja, Miisa, Mielikki");
                mergeLabel(9, 24, "Alvar, Auno");
                mergeLabel(9, 25, "Kullervo");
                mergeLabel(9, 26, "Kuisma");
                mergeLabel(9, 27, "Vesa");
                mergeLabel(9, 28, "Arja, Lenni");
                mergeLabel(9, 29, "Mika, Mikko, Miika, Mikael, Miikka, Miska, Miko, Mikaela");
                mergeLabel(9, 30, "Siru, Sirja, Sorja");

                mergeLabel(10, 1, "Rauno, Raine, Rainer, Raino");
                mergeLabel(10, 2, "Valio");
                mergeLabel(10, 3, "Raimo");
                mergeLabel(10, 4, "Saija, Saila, Frans");
                mergeLabel(10, 5, "Inka, Inkeri");
                mergeLabel(10, 6, "Pinja, Minttu");
                mergeLabel(10, 7, "Pirjo, Pirkko, Piritta, Pirita, Pipsa, Birgitta");
                mergeLabel(10, 8, "Hilja");
                mergeLabel(10, 9, "Ilona");
                mergeLabel(10, 10, "Aleksi, Aleksis");
                mergeLabel(10, 11, "Otso, Ohto");
                mergeLabel(10, 12, "Aarre, Aarto");
                mergeLabel(10, 13, "Tanja, Taina, Taija");
                mergeLabel(10, 14, "Elsa, Elsi, Else");
                mergeLabel(10, 15, "Helvi, Heta");
                mergeLabel(10, 16, "Stella, Sirkku, Sirkka");
                mergeLabel(10, 17, "Saana, Saaga, Saini");
                mergeLabel(10, 18, "Satu, Luukas, Luka, Säde");
                mergeLabel(10, 19, "Uljas");
                mergeLabel(10, 20, "Kasper, Kasperi, Jasper, Jesper, Kauno");
                mergeLabel(10, 21, "Ursula");
                mergeLabel(10, 22, "Anniina, Anita, Anette, Anja, Nita, Anitta");
                mergeLabel(10, 23, "Severi");
                mergeLabel(10, 24, "Rasmus, Asmo");
                mergeLabel(10, 25, "Sointu");
                mergeLabel(10, 26, "Nina, Niina, Amanda, Ninni, Manta");
                mergeLabel(10, 27, "Helli, Helle, Hellin, Hellä");
                mergeLabel(10, 28, "Simo");
                mergeLabel(10, 29, "Alfred, Urmas");
                mergeLabel(10, 30, "Eila");
                mergeLabel(10, 31, "Arttu, Arto, Artturi");

                mergeLabel(11, 1, "Pyry, Lyly");
                mergeLabel(11, 2, "Topi, Topias");
                mergeLabel(11, 3, "Terho");
                mergeLabel(11, 4, "Hertta");
                mergeLabel(11, 5, "Reima");
                mergeLabel(11, 6, "Mimosa");
                mergeLabel(11, 7, "Taisto");
                mergeLabel(11, 8, "Aatos");
                mergeLabel(11, 9, "Teuvo");
                mergeLabel(11, 10, "Martti");
                mergeLabel(11, 11, "Panu");
                mergeLabel(11, 12, "Virpi");
                mergeLabel(11, 13, "Kristian, Ano");
                mergeLabel(11, 14, "Iiris");
                mergeLabel(11, 15, "Janina, Janika, Janette, Janita");
                mergeLabel(11, 16, "Aarni, Aarne, Aarno");
                mergeLabel(11, 17, "Eino, Einari");
                mergeLabel(11, 18, "Max, Tenho, Jousia");
                mergeLabel(11, 19, "Liisa, Elisa, Elise, Eliisa, Liisi, Elisabet");
                mergeLabel(11, 20, "Jari, Jalmari");
                mergeLabel(11, 21, "Hilma");
                mergeLabel(11, 22, "Silja, Seela, Selja");
                mergeLabel(11, 23, "Ismo");
                mergeLabel(11, 24, "Lempi, Sivi, Lemmikki");
                mergeLabel(11, 25, "Katja, Kati, Katri, Kaisa, Riina, Katariina, Katriina, Kaisu, Kaija, Kaarina");
                mergeLabel(11, 26, "Sisko");
                mergeLabel(11, 27, "Hilkka");
                mergeLabel(11, 28, "Heini, Kaisla");
                mergeLabel(11, 29, "Aimo");
                mergeLabel(11, 30, "Antti, Atte, Antero");

                mergeLabel(12, 1, "Oskari");
                mergeLabel(12, 2, "Unelma, Anelma");
                mergeLabel(12, 3, "Meri, Vellamo");
                mergeLabel(12, 4, "Airi, Aira");
                mergeLabel(12, 5, "Selma");
                mergeLabel(12, 6, "Niko, Niklas, Niilo, Niki, Nikolai");
                mergeLabel(12, 7, "Sampsa");
                mergeLabel(12, 8, "Kyllikki, Kylli");
                mergeLabel(12, 9, "Anna, Anne, Anu, Anni, Annika, Annukka, Anneli, Annu, Annikki");
                mergeLabel(12, 10, "Jutta");
                mergeLabel(12, 11, "Tatu, Daniel, Taneli");
                mergeLabel(12, 12, "Tuovi");
                mergeLabel(12, 13, "Seija");
                mergeLabel(12, 14, "Jouko");
                mergeLabel(12, 15, "Nooa, Heimo");
                mergeLabel(12, 16, "Aada, Auli, Aulikki");
                mergeLabel(12, 17, "Raakel");
                mergeLabel(12, 18, "Aapo, Rami, Aappo");
                mergeLabel(12, 19, "Iiro, Iikka, Iisakki, Isko");
                mergeLabel(12, 20, "Benjamin, Kerkko");
                mergeLabel(12, 21, "Tomi, Tuomas, Tommi, Tuomo");
                mergeLabel(12, 22, "Raafael");
                mergeLabel(12, 23, "Senni, Noel");
                mergeLabel(12, 24, "Aatami, Eeva, Eveliina, Eevi");
                // Neither Finnish list has an entry for 25 December, so that cell keeps its
                // earlier label.
                mergeLabel(12, 26, "Teppo, Tapani, Tahvo");
                mergeLabel(12, 27, "Hannu, Hannes, Hans");
                mergeLabel(12, 28, "Piia");
                mergeLabel(12, 29, "Rauha");
                mergeLabel(12, 30, "Taavi, Taavetti, Daavid");
                mergeLabel(12, 31, "Silvo, Sylvester");
            }else {
                // The pre-2015 list covers the same days as the newer one, often with the names in
                // a different order. mergeLabel keeps the first-seen order, so the order of a
                // merged label depends on which list ran first.
                mergeLabel(1, 2, "Aapeli");
                mergeLabel(1, 3, "Elmeri, Elmo, Elmer");
                mergeLabel(1, 4, "Ruut");
                mergeLabel(1, 5, "Lea, Leea");
                mergeLabel(1, 6, "Harri");
                mergeLabel(1, 7, "Aku, Aukusti, August");
                mergeLabel(1, 8, "Titta, Hilppa");
                mergeLabel(1, 9, "Veikko, Veli, Veijo, Veikka");
                mergeLabel(1, 10, "Nyyrikki");
                mergeLabel(1, 11, "Kari, Karri");
                mergeLabel(1, 12, "Toini");
                mergeLabel(1, 13, "Nuutti");
                mergeLabel(1, 14, "Sakari, Saku");
                mergeLabel(1, 15, "Solja");
                mergeLabel(1, 16, "Ilmari, Ilmo");
                mergeLabel(1, 17, "Toni, Anton, Anttoni, Antto");
                mergeLabel(1, 18, "Laura");
                mergeLabel(1, 19, "Heikki, Henri, Henna, Henrik, Henni, Henriikka, Henrikki");
                mergeLabel(1, 20, "Sebastian");
                mergeLabel(1, 21, "Aune, Oona, Netta, Auni");
                mergeLabel(1, 22, "Visa");
                mergeLabel(1, 23, "Enni, Eine, Eini");
                mergeLabel(1, 24, "Senja");
                mergeLabel(1, 25, "Paavo, Pauli, Paul, Paavali");
                mergeLabel(1, 26, "Joonatan");
                mergeLabel(1, 27, "Viljo");
                mergeLabel(1, 28, "Kalle, Kaarlo, Kaarle, Mies");
                mergeLabel(1, 29, "Valtteri");
                mergeLabel(1, 30, "Irja");
                mergeLabel(1, 31, "Alli");
                mergeLabel(2, 1, "Riitta");
                mergeLabel(2, 2, "Jemina, Lumi, Aamu");
                mergeLabel(2, 3, "Valo");
                mergeLabel(2, 4, "Armi, Ronja");
                mergeLabel(2, 5, "Asser");
                mergeLabel(2, 6, "Terhi, Teija, Tiia, Tea, Terhikki");
                mergeLabel(2, 7, "Riku, Rikhard");
                mergeLabel(2, 8, "Laina");
                mergeLabel(2, 9, "Raija, Raisa");
                mergeLabel(2, 10, "Elina, Ella, Ellen, Elna");
                mergeLabel(2, 11, "Talvikki");
                mergeLabel(2, 12, "Elma, Elmi");
                mergeLabel(2, 13, "Sulo, Sulho");
                mergeLabel(2, 14, "Voitto, Valentin, Tino");
                mergeLabel(2, 15, "Sipi, Sippo");
                mergeLabel(2, 16, "Kai");
                mergeLabel(2, 17, "Väinö, Karita, Rita, Väinämö");
                mergeLabel(2, 18, "Kaino");
                mergeLabel(2, 19, "Eija");
                mergeLabel(2, 20, "Heli, Heljä, Helinä, Hely");
                mergeLabel(2, 21, "Keijo");
                mergeLabel(2, 22, "Tuulikki, Tuuli, Hilda, Tuulia");
                mergeLabel(2, 23, "Aslak");
                mergeLabel(2, 24, "Matti, Matias");
                mergeLabel(2, 25, "Tuija, Tuire");
                mergeLabel(2, 26, "Nestori");
                mergeLabel(2, 27, "Torsti");
                mergeLabel(2, 28, "Onni");
                mergeLabel(3, 1, "Alpo, Alvi, Alpi");
                mergeLabel(3, 2, "Virve, Virva, Fanni");
                mergeLabel(3, 3, "Kauko");
                mergeLabel(3, 4, "Ari, Arsi, Atro");
                mergeLabel(3, 5, "Leila, Laila");
                mergeLabel(3, 6, "Tarmo");
                mergeLabel(3, 7, "Tarja, Taru");
                mergeLabel(3, 8, "Vilppu");
                mergeLabel(3, 9, "Auvo");
                mergeLabel(3, 10, "Aurora, Aura, Auri");
                mergeLabel(3, 11, "Kalervo");
                mergeLabel(3, 12, "Reijo, Reko");
                mergeLabel(3, 13, "Erno, Ernesti, Tarvo");
                mergeLabel(3, 14, "Matilda, Tilda, Mette");
                mergeLabel(3, 15, "Risto");
                mergeLabel(3, 16, "Ilkka");
                mergeLabel(3, 17, "Kerttu, Kerttuli");
                mergeLabel(3, 18, "Eetu, Edvard");
                mergeLabel(3, 19, "Juuso, Josefiina, Jooseppi, Joosef");
                mergeLabel(3, 20, "Aki, Kim, Joakim, Jaakkima");
                mergeLabel(3, 21, "Pentti");
                mergeLabel(3, 22, "Vihtori");
                mergeLabel(3, 23, "Akseli");
                mergeLabel(3, 24, "Gabriel, Kaapo, Kaapro, Kaappo");
                mergeLabel(3, 25, "Aija");
                mergeLabel(3, 26, "Manu, Manne, Immanuel, Immo");
                mergeLabel(3, 27, "Sauli, Saul");
                mergeLabel(3, 28, "Armas");
                mergeLabel(3, 29, "Jouni, Joni, Joonas, Joona, Jonne, Jonni");
                mergeLabel(3, 30, "Usko");
                mergeLabel(3, 31, "Irma, Irmeli");

                mergeLabel(4, 1, "Peppi, Raita, Pulmu");
                mergeLabel(4, 2, "Pellervo");
                mergeLabel(4, 3, "Sampo, Veeti");
                mergeLabel(4, 4, "Ukko");
                mergeLabel(4, 5, "Irene, Irina, Ira, Iro");
                mergeLabel(4, 6, "Ville, Vilho, Vili, Jami, Vilhelm, Viljami");
                mergeLabel(4, 7, "Allan, Ahvo");
                mergeLabel(4, 8, "Suoma, Suometar");
                mergeLabel(4, 9, "Elias, Eelis, Eeli, Eljas");
                mergeLabel(4, 10, "Tero");
                mergeLabel(4, 11, "Verna, Minea");
                mergeLabel(4, 12, "Julia, Julius, Janna, Juliaana");
                mergeLabel(4, 13, "Tellervo");
                mergeLabel(4, 14, "Taito");
                mergeLabel(4, 15, "Linda, Tuomi");
                mergeLabel(4, 16, "Jalo, Patrik");
                mergeLabel(4, 17, "Otto");
                mergeLabel(4, 18, "Valto, Valdemar");
                mergeLabel(4, 19, "Pilvi, Pälvi");
                mergeLabel(4, 20, "Nella, Lauha");
                mergeLabel(4, 21, "Anssi, Anselmi");
                mergeLabel(4, 22, "Alina");
                mergeLabel(4, 23, "Yrjö, Jyrki, Jyri, Jori, Jiri, Yrjänä");
                mergeLabel(4, 24, "Pertti, Albert, Altti");
                mergeLabel(4, 25, "Markku, Marko, Markus");
                mergeLabel(4, 26, "Terttu, Teresa, Tessa");
                mergeLabel(4, 27, "Merja");
                mergeLabel(4, 28, "Ilpo, Tuure, Ilppo");
                mergeLabel(4, 29, "Teijo");
                mergeLabel(4, 30, "Mirja, Miia, Mira, Mirva, Mirka, Mirjami, Mirkka");

                mergeLabel(5, 1, "Vappu, Valpuri");
                mergeLabel(5, 2, "Vuokko, Viivi");
                mergeLabel(5, 3, "Outi");
                mergeLabel(5, 4, "Roosa, Rosa, Ruusu");
                mergeLabel(5, 5, "Melina, Maini");
                mergeLabel(5, 6, "Ylermi");
                mergeLabel(5, 7, "Helmi, Kastehelmi");
                mergeLabel(5, 8, "Heino");
                mergeLabel(5, 9, "Timo, Timi");
                mergeLabel(5, 10, "Aino, Aini, Aina, Ainikki");
                mergeLabel(5, 11, "Osmo");
                mergeLabel(5, 12, "Lotta");
                mergeLabel(5, 13, "Kukka, Floora");
                mergeLabel(5, 14, "Tuula");
                mergeLabel(5, 15, "Sofia, Sonja, Sohvi");
                mergeLabel(5, 16, "Ester, Essi, Esteri");
                mergeLabel(5, 17, "Maila, Mailis, Maili, Maisa, Rebekka");
                mergeLabel(5, 18, "Erkki, Eero, Eerik, Eerika, Erkka, Eerikki");
                mergeLabel(5, 19, "Emilia, Emma, Emmi, Milla, Milja, Milka, Mila, Amalia");
                mergeLabel(5, 20, "Lilja, Karoliina, Lilli");
                mergeLabel(5, 21, "Kosti, Konsta, Konstantin");
                mergeLabel(5, 22, "Hemminki, Hemmo");
                mergeLabel(5, 23, "Lyydia, Lyyli");
                mergeLabel(5, 24, "Tuukka, Touko");
                mergeLabel(5, 25, "Urpo");
                mergeLabel(5, 26, "Minna, Vilma, Vilhelmiina, Miina, Mimmi");
                mergeLabel(5, 27, "Ritva");
                mergeLabel(5, 28, "Alma");
                mergeLabel(5, 29, "Oiva, Oliver, Olivia, Oivi");
                mergeLabel(5, 30, "Pasi");
                mergeLabel(5, 31, "Helka, Helga");

                mergeLabel(6, 1, "Teemu, Nikodemus");
                mergeLabel(6, 2, "Venla");
                mergeLabel(6, 3, "Orvokki, Viola");
                mergeLabel(6, 4, "Toivo");
                mergeLabel(6, 5, "Sulevi");
                mergeLabel(6, 6, "Kustaa, Kyösti, Kustavi");
                mergeLabel(6, 7, "Suvi, Roope, Robert");
                mergeLabel(6, 8, "Salomon, Salomo");
                mergeLabel(6, 9, "Ensio");
                mergeLabel(6, 10, "Seppo");
                mergeLabel(6, 11, "Impi, Immi");
                mergeLabel(6, 12, "Esko");
                mergeLabel(6, 13, "Raili, Raila");
                mergeLabel(6, 14, "Kielo, Pihla");
                mergeLabel(6, 15, "Vieno, Moona, Viena");
                mergeLabel(6, 16, "Päivi, Päivikki, Päivä");
                mergeLabel(6, 17, "Urho");
                mergeLabel(6, 18, "Tapio");
                mergeLabel(6, 19, "Siiri");
                mergeLabel(6, 20, "Into");
                mergeLabel(6, 21, "Ahti, Ahto");
                mergeLabel(6, 22, "Paula, Pauliina, Liina");
                mergeLabel(6, 23, "Aatu, Aatto, Aadolf");
                mergeLabel(6, 24, "Johannes, Juhani, Juha, Jukka, Janne, Juho, Jani, Jussi, Juhana");
                mergeLabel(6, 25, "Uuno");
                mergeLabel(6, 26, "Jorma, Jarmo, Jarkko, Jarno, Jere, Jeremias");
                mergeLabel(6, 27, "Elviira, Elvi");
                mergeLabel(6, 28, "Leo");
                mergeLabel(6, 29, "Pekka, Petri, Petra, Petteri, Pietari, Pekko");
                mergeLabel(6, 30, "Päiviö, Päivö");
                mergeLabel(7, 1, "Aaro, Aaron");
                mergeLabel(7, 2, "Maria, Maija, Mari, Meeri, Marika, Maiju, Riia, Maaria, Maikki, Kukka-Maaria");
                mergeLabel(7, 3, "Arvo");
                mergeLabel(7, 4, "Ulla, Ulpu");
                mergeLabel(7, 5, "Unto, Untamo");
                mergeLabel(7, 6, "Esa, Esaias");
                mergeLabel(7, 7, "Klaus, Launo");
                mergeLabel(7, 8, "Turo, Turkka");
                mergeLabel(7, 9, "Jasmin, Ilta, Jade");
                mergeLabel(7, 10, "Saima, Saimi");
                mergeLabel(7, 11, "Elli, Noora, Nelli, Eleonoora");
                mergeLabel(7, 12, "Hermanni, Herkko, Herman");
                mergeLabel(7, 13, "Joel, Ilari, Lari");
                mergeLabel(7, 14, "Aliisa, Alisa");
                mergeLabel(7, 15, "Rauni, Rauna");
                mergeLabel(7, 16, "Reino");
                mergeLabel(7, 17, "Ossi, Ossian");
                mergeLabel(7, 18, "Riikka");
                mergeLabel(7, 19, "Sari, Saara, Sara, Salla, Salli");
                mergeLabel(7, 20, "Marketta, Maarit, Reetta, Reeta, Maaret, Margareeta");
                mergeLabel(7, 21, "Johanna, Hanna, Jenni, Jenna, Jonna, Hannele, Hanne, Joanna");
                mergeLabel(7, 22, "Leena, Matleena, Leeni, Lenita");
                mergeLabel(7, 23, "Olga, Oili");
                mergeLabel(7, 24, "Kristiina, Tiina, Kirsti, Kirsi, Krista, Kiia, Tinja");
                mergeLabel(7, 25, "Jaakko, Jaakob, Jimi, Jaakoppi");
                mergeLabel(7, 26, "Martta");
                mergeLabel(7, 27, "Heidi");
                mergeLabel(7, 28, "Atso");
                mergeLabel(7, 29, "Olavi, Olli, Uolevi, Uoti");
                mergeLabel(7, 30, "Asta");
                mergeLabel(7, 31, "Helena, Elena");

                mergeLabel(8, 1, "Maire");
                mergeLabel(8, 2, "Kimmo");
                mergeLabel(8, 3, "Nea, Linnea, Neea, Vanamo");
                mergeLabel(8, 4, "Veera");
                mergeLabel(8, 5, "Salme, Sanelma");
                mergeLabel(8, 6, "Toimi, Keimo");
                mergeLabel(8, 7, "Lahja");
                mergeLabel(8, 8, "Sylvi, Sylvia, Silva");
                mergeLabel(8, 9, "Erja, Eira");
                mergeLabel(8, 10, "Lauri, Lasse, Lassi");
                mergeLabel(8, 11, "Sanna, Susanna, Sanni, Susanne");
                mergeLabel(8, 12, "Klaara");
                mergeLabel(8, 13, "Jesse");
                mergeLabel(8, 14, "Onerva, Kanerva");
                mergeLabel(8, 15, "Marja, Jaana, Marjatta, Marjo, Marita, Marjut, Marianne, Maritta, Marjaana, Marjukka, Marianna, Jatta");
                mergeLabel(8, 16, "Aulis");
                mergeLabel(8, 17, "Verneri");
                mergeLabel(8, 18, "Leevi");
                mergeLabel(8, 19, "Mauno, Maunu");
                mergeLabel(8, 20, "Sami, Samuli, Samu, Samuel");
                mergeLabel(8, 21, "Soini, Veini");
                mergeLabel(8, 22, "Iivari, Iivo");
                mergeLabel(8, 23, "Signe, Varma");
                mergeLabel(8, 24, "Perttu");
                mergeLabel(8, 25, "Loviisa");
                mergeLabel(8, 26, "Ilmi, Ilma, Ilmatar");
                mergeLabel(8, 27, "Rauli");
                mergeLabel(8, 28, "Tauno");
                mergeLabel(8, 29, "Iina, Iines, Inari");
                mergeLabel(8, 30, "Eemil, Eemeli");
                mergeLabel(8, 31, "Arvi");
                mergeLabel(9, 1, "Pirkka");
                mergeLabel(9, 2, "Sinikka, Sini, Justus");
                mergeLabel(9, 3, "Soile, Soili, Soila");
                mergeLabel(9, 4, "Ansa");
                mergeLabel(9, 5, "Roni, Mainio");
                mergeLabel(9, 6, "Asko");
                mergeLabel(9, 7, "Miro, Arho, Arhippa");
                mergeLabel(9, 8, "Taimi");
                mergeLabel(9, 9, "Isto, Eevert, Vertti");
                mergeLabel(9, 10, "Kalevi, Kaleva");
                mergeLabel(9, 11, "Santeri, Aleksanteri, Santtu, Aleksandra, Sandra, Ali, Ale");
                mergeLabel(9, 12, "Valma, Vilja");
                mergeLabel(9, 13, "Orvo");
                mergeLabel(9, 14, "Iida");
                mergeLabel(9, 15, "Sirpa");
                mergeLabel(9, 16, "Hilla, Hellevi, Hillevi, Hille");
                mergeLabel(9, 17, "Aili, Aila");
                mergeLabel(9, 18, "Tyyne, Tytti, Tyyni");
                mergeLabel(9, 19, "Reija");
                mergeLabel(9, 20, "Varpu, Vaula");
                mergeLabel(9, 21, "Mervi");
                mergeLabel(9, 22, "Mauri");
                mergeLabel(9, 23, "Minja, Miisa, Mielikki");
                mergeLabel(9, 24, "Alvar, Auno");
                mergeLabel(9, 25, "Kullervo");
                mergeLabel(9, 26, "Kuisma");
                mergeLabel(9, 27, "Vesa");
                mergeLabel(9, 28, "Arja, Lenni");
                mergeLabel(9, 29, "Mikko, Mika, Mikael, Miika, Miikka, Miska, Miko, Mikaela");
                mergeLabel(9, 30, "Siru, Sirja, Sorja");
                mergeLabel(10, 1, "Rauno, Rainer, Raine, Raino");
                mergeLabel(10, 2, "Valio");
                mergeLabel(10, 3, "Raimo");
                mergeLabel(10, 4, "Saija, Saila, Frans");
                mergeLabel(10, 5, "Inkeri, Inka");
                mergeLabel(10, 6, "Pinja, Minttu");
                mergeLabel(10, 7, "Pirkko, Pirjo, Piritta, Pirita, Birgitta");
                mergeLabel(10, 8, "Hilja");
                mergeLabel(10, 9, "Ilona");
                mergeLabel(10, 10, "Aleksi, Aleksis");
                mergeLabel(10, 11, "Otso, Ohto");
                mergeLabel(10, 12, "Aarre, Aarto");
                mergeLabel(10, 13, "Taina, Tanja, Taija");
                mergeLabel(10, 14, "Elsa, Else, Elsi");
                mergeLabel(10, 15, "Helvi, Heta");
                mergeLabel(10, 16, "Sirkka, Sirkku");
                mergeLabel(10, 17, "Saana, Saini");
                mergeLabel(10, 18, "Satu, Säde, Luukas");
                mergeLabel(10, 19, "Uljas");
                mergeLabel(10, 20, "Kauno, Kasperi, Jasper, Jesper");
                mergeLabel(10, 21, "Ursula");
                mergeLabel(10, 22, "Anja, Anita, Anniina, Anitta, Anette");
                mergeLabel(10, 23, "Severi");
                mergeLabel(10, 24, "Rasmus, Asmo");
                mergeLabel(10, 25, "Sointu");
                mergeLabel(10, 26, "Niina, Nina, Amanda, Ninni, Manta");
                mergeLabel(10, 27, "Helli, Hellin, Hellä, Helle");
                mergeLabel(10, 28, "Simo");
                mergeLabel(10, 29, "Alfred, Urmas");
                mergeLabel(10, 30, "Eila");
                mergeLabel(10, 31, "Arto, Arttu, Artturi");
                mergeLabel(11, 1, "Pyry, Lyly");
                mergeLabel(11, 2, "Topi, Topias");
                mergeLabel(11, 3, "Terho");
                mergeLabel(11, 4, "Hertta");
                mergeLabel(11, 5, "Reima");
                mergeLabel(11, 6, "Ruotsalaisuuden päivä");
                mergeLabel(11, 7, "Taisto");
                mergeLabel(11, 8, "Aatos");
                mergeLabel(11, 9, "Teuvo");
                mergeLabel(11, 10, "Martti");
                mergeLabel(11, 11, "Panu");
                mergeLabel(11, 12, "Virpi");
                mergeLabel(11, 13, "Kristian, Ano");
                mergeLabel(11, 14, "Iiris");
                mergeLabel(11, 15, "Janina, Janika, Janita, Janette");
                mergeLabel(11, 16, "Aarne, Aarno, Aarni");
                mergeLabel(11, 17, "Eino, Einari");
                mergeLabel(11, 18, "Tenho, Max, Jousia");
                mergeLabel(11, 19, "Liisa, Elisa, Eliisa, Liisi, Elisabet, Elise");
                mergeLabel(11, 20, "Jari, Jalmari");
                mergeLabel(11, 21, "Hilma");
                mergeLabel(11, 22, "Silja, Selja");
                mergeLabel(11, 23, "Ismo");
                mergeLabel(11, 24, "Lempi, Lemmikki, Sivi");
                mergeLabel(11, 25, "Katri, Kaija, Katja, Kaisa, Kati, Kaarina, Kaisu, Riina, Katariina, Katriina");
                mergeLabel(11, 26, "Sisko");
                mergeLabel(11, 27, "Hilkka");
                mergeLabel(11, 28, "Heini, Kaisla");
                mergeLabel(11, 29, "Aimo");
                mergeLabel(11, 30, "Antti, Antero, Atte");
                mergeLabel(12, 1, "Oskari");
                mergeLabel(12, 2, "Anelma, Unelma");
                mergeLabel(12, 3, "Meri, Vellamo");
                mergeLabel(12, 4, "Airi, Aira");
                mergeLabel(12, 5, "Selma");
                mergeLabel(12, 6, "Niilo, Niko, Niklas, Niki, Nikolai");
                mergeLabel(12, 7, "Sampsa");
                mergeLabel(12, 8, "Kyllikki, Kylli");
                mergeLabel(12, 9, "Anna, Anne, Anni, Anu, Anneli, Annikki, Annika, Annukka");
                mergeLabel(12, 10, "Jutta");
                mergeLabel(12, 11, "Tatu, Daniel, Taneli");
                mergeLabel(12, 12, "Tuovi");
                mergeLabel(12, 13, "Seija");
                mergeLabel(12, 14, "Jouko");
                mergeLabel(12, 15, "Heimo");
                mergeLabel(12, 16, "Auli, Aulikki, Aada");
                mergeLabel(12, 17, "Raakel");
                mergeLabel(12, 18, "Aapo, Rami, Aappo");
                mergeLabel(12, 19, "Iiro, Iisakki, Iikka, Isko");
                mergeLabel(12, 20, "Benjamin, Kerkko");
                mergeLabel(12, 21, "Tuomas, Tomi, Tommi, Tuomo");
                mergeLabel(12, 22, "Raafael");
                mergeLabel(12, 23, "Senni");
                mergeLabel(12, 24, "Aatami, Eeva, Eevi, Eveliina");
                mergeLabel(12, 26, "Tapani, Teppo, Tahvo");
                mergeLabel(12, 27, "Hannu, Hannes, Hans");
                mergeLabel(12, 28, "Piia");
                mergeLabel(12, 29, "Rauha");
                mergeLabel(12, 30, "Taavetti, Taavi, Daavid");
                mergeLabel(12, 31, "Sylvester, Silvo");
            }
        }else {
            // Hands the text to the subclass's addAllMonthDays, which receives it for every day,
            // instead of merging any Finnish names.
            addAllMonthDays(finnishNamesNotification);
        }
    }

	/**
	 * Mirrors addFinnishNameDays with Finland-Swedish names. It merges two year-dependent lists
	 * into dayLabels, or passes a status text to addAllMonthDays when the names are not part of
	 * this build or the build is a test build.
	 */
	void addFinlandSwedishNameDays(int year) {
		// status text telling in which product the Finnish name days are included
		String addStatus = "Finska och finlandssvenska namnsdagar ingår ";
		
		// The status text ending is chosen only by whether the build includes Finnish. The
		// test-build check affects only whether names are merged.
		if (CalendarUtils.isAnyBuildIncludingFinnish(context)) {
			addStatus += "bara i fullversionen";
		}
		else {
			addStatus += "inte i denna produkt";
		}
		
		// The same gate as in addFinnishNameDays. The else branch runs for test builds and for
		// builds without Finnish.
		if (!DateLimits.isTestBuild(context) && CalendarUtils.isAnyBuildIncludingFinnish(context)) {
			// Split at 2015 like the Finnish list, matching the reload threshold in updateForYear.
			if (year >= 2015) {
				mergeLabel(1, 2, "Gerhard, Gert, Jerry");
				mergeLabel(1, 3, "Elmer, Helmer");
				mergeLabel(1, 4, "Rut");
				mergeLabel(1, 5, "Lea");
				mergeLabel(1, 6, "Harry, Harriet");
				mergeLabel(1, 7, "August, Augusta");
				mergeLabel(1, 8, "Gunnar");
				mergeLabel(1, 9, "Bror");
				mergeLabel(1, 10, "Sigurd");
				mergeLabel(1, 11, "Osvald");
				mergeLabel(1, 12, "Eivor");
				mergeLabel(1, 13, "Knut");
				mergeLabel(1, 14, "Zacharias");
				mergeLabel(1, 15, "Doris");
				mergeLabel(1, 16, "Gudmund, Germund");
				mergeLabel(1, 17, "Anton, Tony, Antonia");
				mergeLabel(1, 18, "Laura");
				mergeLabel(1, 19, "Henrik, Henry, Henrika, Henrietta");
				mergeLabel(1, 20, "Sebastian, Fabian");
				mergeLabel(1, 21, "Agnes, Agneta");
				mergeLabel(1, 22, "Fridolf, Elof");
				mergeLabel(1, 23, "Ingegerd, Ingela");
				mergeLabel(1, 24, "Jarl");
				mergeLabel(1, 25, "Paul");
				mergeLabel(1, 26, "Jonatan");
				mergeLabel(1, 27, "Folke");
				mergeLabel(1, 28, "Karl, Kalle, Carola");
				mergeLabel(1, 29, "Valter, Volter");
				mergeLabel(1, 30, "Gunnel, Gunilla");
				mergeLabel(1, 31, "Alfhild, Alfa");
				mergeLabel(2, 1, "Berit");
				mergeLabel(2, 2, "Disa");
				mergeLabel(2, 3, "Hugo");
				mergeLabel(2, 4, "My, Ronja");
				mergeLabel(2, 5, "Sture");
				mergeLabel(2, 6, "Dorotea, Dora, Tea, Dorrit");
				mergeLabel(2, 7, "Rikard, Dick");
				mergeLabel(2, 8, "Rigmor, Lillemor, Moa");
				mergeLabel(2, 9, "Bodil");
				mergeLabel(2, 10, "Elin, Ellen, Ella, Elna, Elina");
				mergeLabel(2, 11, "Isabella, Isabel, Isa");
				mergeLabel(2, 12, "Elma");
				mergeLabel(2, 13, "Algot");
				mergeLabel(2, 14, "Valentin");
				mergeLabel(2, 15, "Sigfrid");
				mergeLabel(2, 16, "Kaj");
				mergeLabel(2, 17, "Carita, Rita");
				mergeLabel(2, 18, "Tyra");
				mergeLabel(2, 19, "Fritjof");
				mergeLabel(2, 20, "Ragnborg");
				mergeLabel(2, 21, "Alf, Alva");
				mergeLabel(2, 22, "Hildur, Hilda");
				mergeLabel(2, 23, "Bjarne");
				mergeLabel(2, 24, "Mattias, Mats");
				mergeLabel(2, 25, "Jessica, Vanessa");
				mergeLabel(2, 26, "Ingvar, Ingvald");
				mergeLabel(2, 27, "Torsten");
				mergeLabel(2, 28, "Rune, Runa");
				mergeLabel(3, 1, "Albin");
				mergeLabel(3, 2, "Fanny");
				mergeLabel(3, 3, "Torbjörn");
				mergeLabel(3, 4, "Adrian, Atle");
				mergeLabel(3, 5, "Laila, Leila");
				mergeLabel(3, 6, "Rudolf, Rolf");
				mergeLabel(3, 7, "Gudrun");
				mergeLabel(3, 8, "Filip, Filippa");
				mergeLabel(3, 9, "Edvin, Alvin");
				mergeLabel(3, 10, "Aurora");
				mergeLabel(3, 11, "Torgny, Torkel");
				mergeLabel(3, 12, "Gregorius, Greger, Grels");
				mergeLabel(3, 13, "Ernst");
				mergeLabel(3, 14, "Matilda, Tilda, Tilde, Mette");
				mergeLabel(3, 15, "Kristoffer");
				mergeLabel(3, 16, "Herbert");
				mergeLabel(3, 17, "Gertrud, Trude");
				mergeLabel(3, 18, "Edvard, Eddie");
				mergeLabel(3, 19, "Josef, Josefina, Josefin");
				mergeLabel(3, 20, "Joakim, Kim");
				mergeLabel(3, 21, "Bengt, Bengta, Benita");
				mergeLabel(3, 22, "Viktor, Viktoria");
				mergeLabel(3, 23, "Axel");
				mergeLabel(3, 24, "Gabriel, Gabriella");
				mergeLabel(3, 25, "Gunvor, Gunnevi");
				mergeLabel(3, 26, "Emanuel, Immanuel, Manne");
				mergeLabel(3, 27, "Torvald");
				mergeLabel(3, 28, "Sune");
				mergeLabel(3, 29, "Jonas");
				mergeLabel(3, 30, "Tage, Guy");
				mergeLabel(3, 31, "Amos, Irma, Irmelin");
				mergeLabel(4, 1, "Harald");
				mergeLabel(4, 2, "Vidar, Viggo");
				mergeLabel(4, 3, "Ferdinand");
				mergeLabel(4, 4, "Odin");
				mergeLabel(4, 5, "Irene, Ira ");
				mergeLabel(4, 6, "Vilhelm, William, Ville, Wilmer, Liam");
				mergeLabel(4, 7, "Allan");
				mergeLabel(4, 8, "Rea");
				mergeLabel(4, 9, "Elias, Elis, Eliel, Elliot");
				mergeLabel(4, 10, "Tryggve");
				mergeLabel(4, 11, "Verna, Minea");
				mergeLabel(4, 12, "Julius, Julia, Juliana, Jill");
				mergeLabel(4, 13, "Etel");
				mergeLabel(4, 14, "Ruben");
				mergeLabel(4, 15, "Linda, Linn, Belinda");
				mergeLabel(4, 16, "Patrik, Patricia");
				mergeLabel(4, 17, "Otto");
				mergeLabel(4, 18, "Valdemar, Volmar");
				mergeLabel(4, 19, "Bernhard, Bernt");
				mergeLabel(4, 20, "Arla, Tindra");
				mergeLabel(4, 21, "Camilla");
				mergeLabel(4, 22, "Alina");
				mergeLabel(4, 23, "Georg, Göran, Örjan, Jöran, Jörgen, Jörn");
				mergeLabel(4, 24, "Albert, Albertina");
				mergeLabel(4, 25, "Markus, Mark, Marco");
				mergeLabel(4, 26, "Teresia, Teresa, Terese");
				mergeLabel(4, 27, "Engelbrekt, Engelbert");
				mergeLabel(4, 28, "Ture");
				mergeLabel(4, 29, "Henning");
				mergeLabel(4, 30, "Mirjam, Mia, Mira");
				mergeLabel(5, 1, "Valborg");
				mergeLabel(5, 2, "Vivian, Vivan, Vivi");
				mergeLabel(5, 3, "Linus, Vincent");
				mergeLabel(5, 4, "Rosa, Rosita");
				mergeLabel(5, 5, "Melina, Melinda, Melissa, Miranda");
				mergeLabel(5, 6, "Frej, Frejvid, Freja");
				mergeLabel(5, 7, "Tua");
				mergeLabel(5, 8, "Åke");
				mergeLabel(5, 9, "Tim");
				mergeLabel(5, 10, "Aina, Aino");
				mergeLabel(5, 11, "Kennet, Kent, Ken");
				mergeLabel(5, 12, "Charlotta, Lotta, Lotten");
				mergeLabel(5, 13, "Flora");
				mergeLabel(5, 14, "Edit");
				mergeLabel(5, 15, "Sofia, Sofie, Sonja");
				mergeLabel(5, 16, "Ester");
				mergeLabel(5, 17, "Rebecka, Hagar");
				mergeLabel(5, 18, "Erik, Eirik, Jerker, Erika");
				mergeLabel(5, 19, "Emilia, Emma, Emelie, Amelie, Amalia, Milla");
				mergeLabel(5, 20, "Karolina, Lilli, Lilian, Lilja");
				mergeLabel(5, 21, "Konstantin, Conny");
				mergeLabel(5, 22, "Hemming");
				mergeLabel(5, 23, "Lydia");
				mergeLabel(5, 24, "Alarik");
				mergeLabel(5, 25, "Urban");
				mergeLabel(5, 26, "Vilhelmina, Wilma, Minna");
				mergeLabel(5, 27, "Ingeborg");
				mergeLabel(5, 28, "Alma");
				mergeLabel(5, 29, "Oliver, Olivia, Livia, Liv");
				mergeLabel(5, 30, "Rurik");
				mergeLabel(5, 31, "Helge, Helga");
				mergeLabel(6, 1, "Rabbe");
				mergeLabel(6, 2, "Vendla");
				mergeLabel(6, 3, "Viola");
				mergeLabel(6, 4, "Selim");
				mergeLabel(6, 5, "Stig");
				mergeLabel(6, 6, "Gustav, Gösta, Gustava");
				mergeLabel(6, 7, "Robert, Robin");
				mergeLabel(6, 8, "Kjell, Kettil");
				mergeLabel(6, 9, "Dag, Daga");
				mergeLabel(6, 10, "Svante");
				mergeLabel(6, 11, "Hjördis");
				mergeLabel(6, 12, "Eskil");
				mergeLabel(6, 13, "Åsa, Aslög");
				mergeLabel(6, 14, "Melvin, Milton");
				mergeLabel(6, 15, "Mona, Monika");
				mergeLabel(6, 16, "Eugen, Eugenia");
				mergeLabel(6, 17, "Birger, Börje");
				mergeLabel(6, 18, "Ingolf");
				mergeLabel(6, 19, "Sigrid, Siri");
				mergeLabel(6, 20, "Inga, Ingalill");
				mergeLabel(6, 21, "Ingemar, Ingmar, Inge");
				mergeLabel(6, 22, "Paula, Paulina, Lina");
				mergeLabel(6, 23, "Adolf");
				mergeLabel(6, 24, "Johannes, Johan, Jan, Janne, Jon, John, Johnny, Jens, Ian, Jean");
				mergeLabel(6, 25, "Uno");
				mergeLabel(6, 26, "Jeremias, Viveka");
				mergeLabel(6, 27, "Elvira, Elvi");
				mergeLabel(6, 28, "Leo, Leopold");
				mergeLabel(6, 29, "Peter, Per, Petter, Petra, Pernilla");
				mergeLabel(6, 30, "Leif");
				mergeLabel(7, 1, "Aron, Kasimir");
				mergeLabel(7, 2, "Maria, Marika, Maja, Maj, Marie, Mary");
				mergeLabel(7, 3, "Egil, Ejvind, Öjvind");
				mergeLabel(7, 4, "Ulrika, Ulla, Ulrik");
				mergeLabel(7, 5, "Ulf");
				mergeLabel(7, 6, "Halvar, Orvar");
				mergeLabel(7, 7, "Klas, Klaus");
				mergeLabel(7, 8, "Tor, Tore, Tord, Tora");
				mergeLabel(7, 9, "Nanna, Nanny, Jasmine ");
				mergeLabel(7, 10, "Saima, Saimi");
				mergeLabel(7, 11, "Eleonora, Nora, Leonora, Elli, Ellinor, Nelly");
				mergeLabel(7, 12, "Herman");
				mergeLabel(7, 13, "Joel");
				mergeLabel(7, 14, "Alice, Alicia");
				mergeLabel(7, 15, "Ragnhild, Ragni, Ragna");
				mergeLabel(7, 16, "Reinhold");
				mergeLabel(7, 17, "Ossian");
				mergeLabel(7, 18, "Fredrik, Fred, Fredrika");
				mergeLabel(7, 19, "Sara, Sally");
				mergeLabel(7, 20, "Margareta, Margit, Marit, Margita, Greta, Gretel");
				mergeLabel(7, 21, "Johanna, Joanna, Jonna, Jenna, Jenny, Hanna, Hannele");
				mergeLabel(7, 22, "Magdalena, Malin, Malena, Madeleine, Lena, Lenita");
				mergeLabel(7, 23, "Olga ");
				mergeLabel(7, 24, "Kristina, Kerstin, Kristel, Krista, Kia, Stina, Tina");
				mergeLabel(7, 25, "Jakob, Jim, Jimmy");
				mergeLabel(7, 26, "Marta");
				mergeLabel(7, 27, "Heidi");
				mergeLabel(7, 28, "Håkan");
				mergeLabel(7, 29, "Olof, Olav, Ola, Ole, Olle");
				mergeLabel(7, 30, "Asta");
				mergeLabel(7, 31, "Helena");
				mergeLabel(8, 1, "Gerda, Gerd");
				mergeLabel(8, 2, "Holger");
				mergeLabel(8, 3, "Linnea, Nea");
				mergeLabel(8, 4, "Vera");
				mergeLabel(8, 5, "Gurli");
				mergeLabel(8, 6, "Sixten");
				mergeLabel(8, 7, "Yrsa");
				mergeLabel(8, 8, "Sylvia");
				mergeLabel(8, 9, "Eira, Natalie, Nadja");
				mergeLabel(8, 10, "Lars, Lorentz, Lasse");
				mergeLabel(8, 11, "Susanna, Susanne, Sanna");
				mergeLabel(8, 12, "Klara, Kira");
				mergeLabel(8, 13, "Alfons, Jesse");
				mergeLabel(8, 14, "Bianca");
				mergeLabel(8, 15, "Marita, Marianne, Marlene, Molly");
				mergeLabel(8, 16, "Brynolf");
				mergeLabel(8, 17, "Verner, Veronika");
				mergeLabel(8, 18, "Bo");
				mergeLabel(8, 19, "Magnus, Måns");
				mergeLabel(8, 20, "Samuel, Sam");
				mergeLabel(8, 21, "Sven");
				mergeLabel(8, 22, "Ivar");
				mergeLabel(8, 23, "Signe, Signhild");
				mergeLabel(8, 24, "Bertel, Bertil, Berta");
				mergeLabel(8, 25, "Lovisa, Louise");
				mergeLabel(8, 26, "Märta, Märit");
				mergeLabel(8, 27, "Ralf, Raul, Rufus");
				mergeLabel(8, 28, "Hilding");
				mergeLabel(8, 29, "Ines, Ina");
				mergeLabel(8, 30, "Emil");
				mergeLabel(8, 31, "Arvid");
				mergeLabel(9, 1, "Gottfrid");
				mergeLabel(9, 2, "Synnöve");
				mergeLabel(9, 3, "Solveig");
				mergeLabel(9, 4, "Roland");
				mergeLabel(9, 5, "Ragnvald, Ronald, Ronny");
				mergeLabel(9, 6, "Felix, Felicia");
				mergeLabel(9, 7, "Regina, Roy");
				mergeLabel(9, 8, "Göte, Göta");
				mergeLabel(9, 9, "Evert");
				mergeLabel(9, 10, "Östen");
				mergeLabel(9, 11, "Alexander, Alex, Alec, Alexandra, Sandra");
				mergeLabel(9, 12, "Dagny");
				mergeLabel(9, 13, "Ylva");
				mergeLabel(9, 14, "Ida");
				mergeLabel(9, 15, "Runar");
				mergeLabel(9, 16, "Hellevi, Hillevi, Helvig");
				mergeLabel(9, 17, "Hildegard, Hildegerd");
				mergeLabel(9, 18, "Pamela");
				mergeLabel(9, 19, "Torborg");
				mergeLabel(9, 20, "Erna");
				mergeLabel(9, 21, "Gunborg, Gunlög");
				mergeLabel(9, 22, "Mauritz, Moritz");
				mergeLabel(9, 23, "Tekla");
				mergeLabel(9, 24, "Alvar");
				mergeLabel(9, 25, "Sigvard");
				mergeLabel(9, 26, "Finn");
				mergeLabel(9, 27, "Torolf");
				mergeLabel(9, 28, "Leonard, Lennart");
				mergeLabel(9, 29, "Mikael, Mikaela, Michelle");
				mergeLabel(9, 30, "Roger");
				mergeLabel(10, 1, "Ragnar, Rainer");
				mergeLabel(10, 2, "Ludvig");
				mergeLabel(10, 3, "Evald");
				mergeLabel(10, 4, "Frans, Frank, Fransiska");
				mergeLabel(10, 5, "Ingrid, Inger");
				mergeLabel(10, 6, "Bruno");
				mergeLabel(10, 7, "Birgitta, Brita, Britta, Britt, Birgit");
				mergeLabel(10, 8, "Peik");
				mergeLabel(10, 9, "Marina");
				mergeLabel(10, 10, "Alexis");
				mergeLabel(10, 11, "Björn, Styrbjörn");
				mergeLabel(10, 12, "Valfrid");
				mergeLabel(10, 13, "Ebbe, Ebba");
				mergeLabel(10, 14, "Elsa, Else, Ilse");
				mergeLabel(10, 15, "Hedvig, Hedda");
				mergeLabel(10, 16, "Stella, Luna, Vesta, Diana");
				mergeLabel(10, 17, "Saga");
				mergeLabel(10, 18, "Lukas");
				mergeLabel(10, 19, "Viking");
				mergeLabel(10, 20, "Kasper, Jesper");
				mergeLabel(10, 21, "Ursula");
				mergeLabel(10, 22, "Anita, Anja");
				mergeLabel(10, 23, "Severin, Sören");
				mergeLabel(10, 24, "Fjalar, Rasmus");
				mergeLabel(10, 25, "Yvonne");
				mergeLabel(10, 26, "Amanda, Nina, Ninni");
				mergeLabel(10, 27, "Sabina");
				mergeLabel(10, 28, "Simon, Simone");
				mergeLabel(10, 29, "Alfred");
				mergeLabel(10, 30, "Jennifer");
				mergeLabel(10, 31, "Artur");
				mergeLabel(11, 1, "Gun, Gunhild");
				mergeLabel(11, 2, "Tobias");
				mergeLabel(11, 3, "Erland");
				mergeLabel(11, 4, "Cassandra");
				mergeLabel(11, 5, "Torhild, Magnhild, Magna");
				mergeLabel(11, 6, "Svea");
				mergeLabel(11, 7, "Glenn, Kevin, Erin");
				mergeLabel(11, 8, "Dennis, Denise");
				mergeLabel(11, 9, "Teodor, Ted, Theo");
				mergeLabel(11, 10, "Martin, Mårten, Martina");
				mergeLabel(11, 11, "Boris");
				mergeLabel(11, 12, "Konrad, Kurt");
				mergeLabel(11, 13, "Kristian, Krister");
				mergeLabel(11, 14, "Iris");
				mergeLabel(11, 15, "Janina, Jannika, Janica, Jeanette");
				mergeLabel(11, 16, "Arne, Arnold, Arna");
				mergeLabel(11, 17, "Einar, Enar");
				mergeLabel(11, 18, "Max, Maximilian");
				mergeLabel(11, 19, "Elisabet, Lisa, Lisen, Lisbet, Elise, Bettina");
				mergeLabel(11, 20, "Hjalmar, Pontus");
				mergeLabel(11, 21, "Hilma");
				mergeLabel(11, 22, "Cecilia");
				mergeLabel(11, 23, "Yngve, Yngvar");
				mergeLabel(11, 24, "Siv");
				mergeLabel(11, 25, "Katarina, Karin, Carina, Kajsa, Katrina, Katja");
				mergeLabel(11, 26, "Dagmar");
				mergeLabel(11, 27, "Astrid, Estrid");
				mergeLabel(11, 28, "Sten");
				mergeLabel(11, 29, "Edgar");
				mergeLabel(11, 30, "Anders, Andreas, André, Andrea");
				mergeLabel(12, 1, "Oskar");
				mergeLabel(12, 2, "Beata, Beatrice, Bernice");
				mergeLabel(12, 3, "Urda");
				mergeLabel(12, 4, "Barbara, Barbro");
				mergeLabel(12, 5, "Selma");
				mergeLabel(12, 6, "Nils, Niklas, Nicolas, Nico, Nicole");
				mergeLabel(12, 7, "Agata, Agda, Ågot");
				mergeLabel(12, 8, "Angela, Angelika, Angelina");
				mergeLabel(12, 9, "Anna, Ann, Anne, Anni, Annika, Anneli, Annette");
				mergeLabel(12, 10, "Judit, Jutta");
				mergeLabel(12, 11, "Daniel, Dan, Daniela");
				mergeLabel(12, 12, "Tove");
				mergeLabel(12, 13, "Lucia");
				mergeLabel(12, 14, "Ove, Sverker");
				mergeLabel(12, 15, "Noah");
				mergeLabel(12, 16, "Ada, Adele");
				mergeLabel(12, 17, "Rakel");
				mergeLabel(12, 18, "Abraham");
				mergeLabel(12, 19, "Isak");
				mergeLabel(12, 20, "Benjamin, Ben, Benny");
				mergeLabel(12, 21, "Tomas, Tom, Tommy");
				mergeLabel(12, 22, "Rafael");
				mergeLabel(12, 23, "Noel");
				mergeLabel(12, 24, "Adam, Eva, Evelina");
				// 25 December is again skipped, so only 24 and 26 December gain names around it.
				mergeLabel(12, 26, "Stefan, Staffan");
				mergeLabel(12, 27, "Hans, Hannes, Hampus");
				mergeLabel(12, 28, "Pia");
				mergeLabel(12, 29, "Frida");
				mergeLabel(12, 30, "David");
				mergeLabel(12, 31, "Sylvester");
			}
			else {
				// years before 2015
				
				mergeLabel(1, 2, "Gerhard, Gert");
				// The pre-2015 list follows the same day order as the newer one, with fewer names
				// on many days.
				mergeLabel(1, 3, "Elmer, Helmer");
				mergeLabel(1, 4, "Rut");
				mergeLabel(1, 5, "Lea");
				mergeLabel(1, 6, "Harry, Harriet");
				mergeLabel(1, 7, "August, Augusta");
				mergeLabel(1, 8, "Gunnar");
				mergeLabel(1, 9, "Bror");
				mergeLabel(1, 10, "Sigurd");
				mergeLabel(1, 11, "Osvald");
				mergeLabel(1, 12, "Eivor");
				mergeLabel(1, 13, "Knut");
				mergeLabel(1, 14, "Zacharias");
				mergeLabel(1, 15, "Doris");
				mergeLabel(1, 16, "Gudmund, Germund");
				mergeLabel(1, 17, "Anton, Tony, Antonia");
				mergeLabel(1, 18, "Laura");
				mergeLabel(1, 19, "Henrik, Henry, Henrika, Henrietta");
				mergeLabel(1, 20, "Sebastian, Fabian");
				mergeLabel(1, 21, "Agnes, Agneta");
				mergeLabel(1, 22, "Fridolf");
				mergeLabel(1, 23, "Ingegerd, Ingela");
				mergeLabel(1, 24, "Jarl");
				mergeLabel(1, 25, "Paul");
				mergeLabel(1, 26, "Jonatan");
				mergeLabel(1, 27, "Folke");
				mergeLabel(1, 28, "Karl, Carola");
				mergeLabel(1, 29, "Valter, Volter");
				mergeLabel(1, 30, "Gunnel, Gunilla");
				mergeLabel(1, 31, "Alfhild, Alfa");
				mergeLabel(2, 1, "Berit");
				mergeLabel(2, 2, "Disa");
				mergeLabel(2, 3, "Hugo");
				mergeLabel(2, 4, "My, Ronja");
				mergeLabel(2, 5, "Sture");
				mergeLabel(2, 6, "Dorotea, Dora, Tea, Dorrit");
				mergeLabel(2, 7, "Rikard, Dick");
				mergeLabel(2, 8, "Rigmor, Lillemor, Moa");
				mergeLabel(2, 9, "Bodil");
				mergeLabel(2, 10, "Elin, Ellen, Ella, Elna");
				mergeLabel(2, 11, "Isabella, Isa");
				mergeLabel(2, 12, "Elma");
				mergeLabel(2, 13, "Algot");
				mergeLabel(2, 14, "Valentin");
				mergeLabel(2, 15, "Sigfrid");
				mergeLabel(2, 16, "Kaj");
				mergeLabel(2, 17, "Carita, Rita");
				mergeLabel(2, 18, "Tyra");
				mergeLabel(2, 19, "Fritjof");
				mergeLabel(2, 20, "Ragnborg");
				mergeLabel(2, 21, "Alf, Alva");
				mergeLabel(2, 22, "Hildur, Hilda");
				mergeLabel(2, 23, "Bjarne");
				mergeLabel(2, 24, "Mattias, Mats");
				mergeLabel(2, 25, "Jessica, Vanessa");
				mergeLabel(2, 26, "Ingvar, Ingvald");
				mergeLabel(2, 27, "Torsten");
				mergeLabel(2, 28, "Rune, Runa");
				mergeLabel(3, 1, "Albin");
				mergeLabel(3, 2, "Fanny");
				mergeLabel(3, 3, "Torbjörn");
				mergeLabel(3, 4, "Adrian, Atle");
				mergeLabel(3, 5, "Laila, Leila");
				mergeLabel(3, 6, "Rudolf, Rolf");
				mergeLabel(3, 7, "Gudrun");
				mergeLabel(3, 8, "Filip, Filippa");
				mergeLabel(3, 9, "Edvin, Alvin");
				mergeLabel(3, 10, "Aurora");
				mergeLabel(3, 11, "Torgny, Torkel");
				mergeLabel(3, 12, "Gregorius, Greger, Grels");
				mergeLabel(3, 13, "Ernst");
				mergeLabel(3, 14, "Matilda, Tilda, Tilde");
				mergeLabel(3, 15, "Kristoffer");
				mergeLabel(3, 16, "Herbert");
				mergeLabel(3, 17, "Gertrud, Trude");
				mergeLabel(3, 18, "Edvard");
				mergeLabel(3, 19, "Josef, Josefina");
				mergeLabel(3, 20, "Joakim, Kim");
				mergeLabel(3, 21, "Bengt, Bengta, Benita");
				mergeLabel(3, 22, "Viktor, Viktoria");
				mergeLabel(3, 23, "Axel");
				mergeLabel(3, 24, "Gabriel, Gabriella");
				mergeLabel(3, 25, "Gunvor, Gunnevi");
				mergeLabel(3, 26, "Emanuel, Immanuel, Manne");
				mergeLabel(3, 27, "Torvald");
				mergeLabel(3, 28, "Sune");
				mergeLabel(3, 29, "Jonas");
				mergeLabel(3, 30, "Tage, Guy");
				mergeLabel(3, 31, "Irma, Irmelin");
				mergeLabel(4, 1, "Harald");
				mergeLabel(4, 2, "Vidar");
				mergeLabel(4, 3, "Ferdinand");
				mergeLabel(4, 4, "Odin");
				mergeLabel(4, 5, "Irene ");
				mergeLabel(4, 6, "Vilhelm, William, Liam");
				mergeLabel(4, 7, "Allan");
				mergeLabel(4, 8, "Rea");
				mergeLabel(4, 9, "Elias, Elis, Eliel");
				mergeLabel(4, 10, "Tryggve");
				mergeLabel(4, 11, "Verna, Minea");
				mergeLabel(4, 12, "Julius, Julia, Juliana");
				mergeLabel(4, 13, "Etel");
				mergeLabel(4, 14, "Ruben");
				mergeLabel(4, 15, "Linda, Linn");
				mergeLabel(4, 16, "Patrik, Patricia");
				mergeLabel(4, 17, "Otto");
				mergeLabel(4, 18, "Valdemar, Volmar");
				mergeLabel(4, 19, "Bernhard, Bernt");
				mergeLabel(4, 20, "Arla, Tindra");
				mergeLabel(4, 21, "Camilla");
				mergeLabel(4, 22, "Alina");
				mergeLabel(4, 23, "Georg, Göran, Örjan, Jöran, Jörgen, Jörn");
				mergeLabel(4, 24, "Albert, Albertina");
				mergeLabel(4, 25, "Markus, Mark");
				mergeLabel(4, 26, "Teresia, Teresa, Terese");
				mergeLabel(4, 27, "Engelbrekt, Engelbert");
				mergeLabel(4, 28, "Ture");
				mergeLabel(4, 29, "Henning");
				mergeLabel(4, 30, "Mirjam, Mia");
				mergeLabel(5, 1, "Valborg");
				mergeLabel(5, 2, "Vivian, Vivan, Vivi");
				mergeLabel(5, 3, "Linus, Vincent");
				mergeLabel(5, 4, "Rosa, Rosita");
				mergeLabel(5, 5, "Dennis, Denise");
				mergeLabel(5, 6, "Frej, Frejvid, Freja");
				mergeLabel(5, 7, "Tua");
				mergeLabel(5, 8, "Åke");
				mergeLabel(5, 9, "Tim");
				mergeLabel(5, 10, "Aina, Aino");
				mergeLabel(5, 11, "Kennet, Kent");
				mergeLabel(5, 12, "Charlotta, Lotta, Lotten");
				mergeLabel(5, 13, "Flora");
				mergeLabel(5, 14, "Edit");
				mergeLabel(5, 15, "Sofia, Sofie, Sonja");
				mergeLabel(5, 16, "Ester");
				mergeLabel(5, 17, "Rebecka, Hagar");
				mergeLabel(5, 18, "Erik, Eirik, Jerker, Erika");
				mergeLabel(5, 19, "Emilia, Emma, Emelie, Amalia, Mili");
				mergeLabel(5, 20, "Karolina, Lilli, Lilian");
				mergeLabel(5, 21, "Konstantin, Conny");
				mergeLabel(5, 22, "Hemming");
				mergeLabel(5, 23, "Lydia");
				mergeLabel(5, 24, "Alarik");
				mergeLabel(5, 25, "Urban");
				mergeLabel(5, 26, "Vilhelmina, Wilma, Minna");
				mergeLabel(5, 27, "Ingeborg");
				mergeLabel(5, 28, "Alma");
				mergeLabel(5, 29, "Orvar, Oliver, Olivia");
				mergeLabel(5, 30, "Rurik");
				mergeLabel(5, 31, "Helge, Helga");
				mergeLabel(6, 1, "Rabbe");
				mergeLabel(6, 2, "Vendla");
				mergeLabel(6, 3, "Viola");
				mergeLabel(6, 4, "Selim");
				mergeLabel(6, 5, "Stig");
				mergeLabel(6, 6, "Gustav, Gösta, Gustava");
				mergeLabel(6, 7, "Robert, Robin");
				mergeLabel(6, 8, "Kjell, Kettil");
				mergeLabel(6, 9, "Dag, Daga");
				mergeLabel(6, 10, "Svante");
				mergeLabel(6, 11, "Hjördis");
				mergeLabel(6, 12, "Eskil");
				mergeLabel(6, 13, "Åsa, Aslög");
				mergeLabel(6, 14, "Tord");
				mergeLabel(6, 15, "Mona, Monika");
				mergeLabel(6, 16, "Eugen, Eugenia");
				mergeLabel(6, 17, "Birger, Börje");
				mergeLabel(6, 18, "Ingolf");
				mergeLabel(6, 19, "Sigrid, Siri");
				mergeLabel(6, 20, "Inga, Ingalill");
				mergeLabel(6, 21, "Ingemar, Ingmar, Inge");
				mergeLabel(6, 22, "Paula, Paulina, Lina");
				mergeLabel(6, 23, "Adolf");
				mergeLabel(6, 24, "Johannes, Johan, Jan, Jon, John, Johnny, Jens");
				mergeLabel(6, 25, "Uno");
				mergeLabel(6, 26, "Viveka");
				mergeLabel(6, 27, "Elvira, Elvi");
				mergeLabel(6, 28, "Leo, Leopold");
				mergeLabel(6, 29, "Peter, Per, Petter, Petra, Pernilla");
				mergeLabel(6, 30, "Leif");
				mergeLabel(7, 1, "Aron, Kasimir");
				mergeLabel(7, 2, "Maria, Marika, Maja, Maj, Marie, Mary");
				mergeLabel(7, 3, "Egil, Ejvind, Öjvind");
				mergeLabel(7, 4, "Ulrika, Ulla, Ulrik");
				mergeLabel(7, 5, "Ulf");
				mergeLabel(7, 6, "Halvar");
				mergeLabel(7, 7, "Klas, Klaus");
				mergeLabel(7, 8, "Tor, Tore, Tora");
				mergeLabel(7, 9, "Nanna, Nanny ");
				mergeLabel(7, 10, "Saima, Saimi");
				mergeLabel(7, 11, "Eleonora, Nora, Leonora, Elli, Ellinor");
				mergeLabel(7, 12, "Herman");
				mergeLabel(7, 13, "Joel");
				mergeLabel(7, 14, "Alice");
				mergeLabel(7, 15, "Ragnhild, Ragni, Ragna");
				mergeLabel(7, 16, "Reinhold");
				mergeLabel(7, 17, "Ossian");
				mergeLabel(7, 18, "Fredrik, Fred, Fredrika");
				mergeLabel(7, 19, "Sara, Sally");
				mergeLabel(7, 20, "Margareta, Margit, Marit, Margita, Greta, Gretel");
				mergeLabel(7, 21, "Johanna, Joanna, Jonna, Jenny, Hanna, Hannele");
				mergeLabel(7, 22, "Magdalena, Malin, Malena, Lena, Madeleine");
				mergeLabel(7, 23, "Olga ");
				mergeLabel(7, 24, "Kristina, Kerstin, Kristel, Kia, Stina, Tina");
				mergeLabel(7, 25, "Jakob, Jim");
				mergeLabel(7, 26, "Marta");
				mergeLabel(7, 27, "Heidi");
				mergeLabel(7, 28, "Håkan");
				mergeLabel(7, 29, "Olof, Olav, Ola, Ole, Olle");
				mergeLabel(7, 30, "Asta");
				mergeLabel(7, 31, "Helena");
				mergeLabel(8, 1, "Gerda, Gerd");
				mergeLabel(8, 2, "Holger");
				mergeLabel(8, 3, "Linnea");
				mergeLabel(8, 4, "Vera");
				mergeLabel(8, 5, "Gurli");
				mergeLabel(8, 6, "Sixten");
				mergeLabel(8, 7, "Yrsa");
				mergeLabel(8, 8, "Sylvia");
				mergeLabel(8, 9, "Eira, Natalie");
				mergeLabel(8, 10, "Lars, Lorentz");
				mergeLabel(8, 11, "Susanna, Susanne, Sanna");
				mergeLabel(8, 12, "Klara");
				mergeLabel(8, 13, "Alfons");
				mergeLabel(8, 14, "Svea");
				mergeLabel(8, 15, "Marita, Marianne, Marlene");
				mergeLabel(8, 16, "Brynolf");
				mergeLabel(8, 17, "Verner, Veronika");
				mergeLabel(8, 18, "Bo");
				mergeLabel(8, 19, "Magnus, Måns");
				mergeLabel(8, 20, "Samuel, Sam");
				mergeLabel(8, 21, "Sven");
				mergeLabel(8, 22, "Ivar");
				mergeLabel(8, 23, "Signe, Signhild");
				mergeLabel(8, 24, "Bertel, Bertil, Berta");
				mergeLabel(8, 25, "Lovisa, Louise");
				mergeLabel(8, 26, "Märta, Märit");
				mergeLabel(8, 27, "Ralf, Raul, Rufus");
				mergeLabel(8, 28, "Hilding");
				mergeLabel(8, 29, "Ines, Ina");
				mergeLabel(8, 30, "Emil");
				mergeLabel(8, 31, "Arvid");
				mergeLabel(9, 1, "Gottfrid");
				mergeLabel(9, 2, "Synnöve");
				mergeLabel(9, 3, "Solveig");
				mergeLabel(9, 4, "Roland");
				mergeLabel(9, 5, "Ragnvald, Ronald, Ronny");
				mergeLabel(9, 6, "Felix, Felicia");
				mergeLabel(9, 7, "Regina, Roy");
				mergeLabel(9, 8, "Göte, Göta");
				mergeLabel(9, 9, "Evert");
				mergeLabel(9, 10, "Östen");
				mergeLabel(9, 11, "Alexander, Alex, Alec, Alexandra, Sandra");
				mergeLabel(9, 12, "Dagny");
				mergeLabel(9, 13, "Ylva");
				mergeLabel(9, 14, "Ida");
				mergeLabel(9, 15, "Runar");
				mergeLabel(9, 16, "Hellevi, Hillevi, Helvig");
				mergeLabel(9, 17, "Hildegard, Hildegerd");
				mergeLabel(9, 18, "Pamela");
				mergeLabel(9, 19, "Torborg");
				mergeLabel(9, 20, "Erna");
				mergeLabel(9, 21, "Gunborg, Gunlög");
				mergeLabel(9, 22, "Mauritz, Moritz");
				mergeLabel(9, 23, "Tekla");
				mergeLabel(9, 24, "Alvar");
				mergeLabel(9, 25, "Sigvard");
				mergeLabel(9, 26, "Finn");
				mergeLabel(9, 27, "Torolf");
				mergeLabel(9, 28, "Leonard, Lennart");
				mergeLabel(9, 29, "Mikael, Mikaela");
				mergeLabel(9, 30, "Roger");
				mergeLabel(10, 1, "Ragnar, Rainer");
				mergeLabel(10, 2, "Ludvig");
				mergeLabel(10, 3, "Evald");
				mergeLabel(10, 4, "Frans, Frank, Fransiska");
				mergeLabel(10, 5, "Ingrid, Inger");
				mergeLabel(10, 6, "Bruno");
				mergeLabel(10, 7, "Birgitta, Brita, Britta, Britt, Birgit");
				mergeLabel(10, 8, "Peik");
				mergeLabel(10, 9, "Marina");
				mergeLabel(10, 10, "Alexis");
				mergeLabel(10, 11, "Björn");
				mergeLabel(10, 12, "Valfrid");
				mergeLabel(10, 13, "Ebbe, Ebba");
				mergeLabel(10, 14, "Elsa, Else, Ilse");
				mergeLabel(10, 15, "Hedvig, Hedda");
				mergeLabel(10, 16, "Stella, Luna, Vesta, Diana");
				mergeLabel(10, 17, "Saga");
				mergeLabel(10, 18, "Lukas");
				mergeLabel(10, 19, "Viking");
				mergeLabel(10, 20, "Kasper, Jesper");
				mergeLabel(10, 21, "Ursula");
				mergeLabel(10, 22, "Anita, Anja");
				mergeLabel(10, 23, "Severin, Sören");
				mergeLabel(10, 24, "Fjalar, Rasmus");
				mergeLabel(10, 25, "Yvonne");
				mergeLabel(10, 26, "Amanda, Nina, Ninni");
				mergeLabel(10, 27, "Sabina");
				mergeLabel(10, 28, "Simon");
				mergeLabel(10, 29, "Alfred");
				mergeLabel(10, 30, "Jennifer");
				mergeLabel(10, 31, "Artur");
				mergeLabel(11, 1, "Gun, Gunhild");
				mergeLabel(11, 2, "Tobias");
				mergeLabel(11, 3, "Erland");
				mergeLabel(11, 4, "Carina");
				mergeLabel(11, 5, "Torhild, Magnhild, Magna");
				mergeLabel(11, 6, "Svenska dagen");
				mergeLabel(11, 7, "Glenn, Kevin, Erin");
				mergeLabel(11, 8, "Styrbjörn");
				mergeLabel(11, 9, "Teodor, Ted, Theo");
				mergeLabel(11, 10, "Martin, Mårten, Martina");
				mergeLabel(11, 11, "Boris");
				mergeLabel(11, 12, "Konrad, Kurt");
				mergeLabel(11, 13, "Kristian, Krister");
				mergeLabel(11, 14, "Iris");
				mergeLabel(11, 15, "Janina, Jannika, Jeanette");
				mergeLabel(11, 16, "Arne, Arnold, Arna");
				mergeLabel(11, 17, "Einar, Enar");
				mergeLabel(11, 18, "Max");
				mergeLabel(11, 19, "Elisabet, Lisa, Lisen, Lisbet, Elise, Bettina");
				mergeLabel(11, 20, "Hjalmar, Pontus");
				mergeLabel(11, 21, "Hilma");
				mergeLabel(11, 22, "Cecilia");
				mergeLabel(11, 23, "Yngve, Yngvar");
				mergeLabel(11, 24, "Siv");
				mergeLabel(11, 25, "Katarina, Karin, Kajsa, Katrina, Katja");
				mergeLabel(11, 26, "Dagmar");
				mergeLabel(11, 27, "Astrid, Estrid");
				mergeLabel(11, 28, "Sten");
				mergeLabel(11, 29, "Edgar");
				mergeLabel(11, 30, "Anders, Andreas, André, Andrea");
				mergeLabel(12, 1, "Oskar");
				mergeLabel(12, 2, "Beata, Beatrice, Bernice");
				mergeLabel(12, 3, "Urda");
				mergeLabel(12, 4, "Barbara, Barbro");
				mergeLabel(12, 5, "Selma");
				mergeLabel(12, 6, "Nils, Niklas, Nicolas");
				mergeLabel(12, 7, "Agata, Agda, Ågot");
				mergeLabel(12, 8, "Angela, Angelika, Angelina");
				mergeLabel(12, 9, "Anna, Anne, Anni, Annika, Anneli, Annette");
				mergeLabel(12, 10, "Judit, Jutta");
				mergeLabel(12, 11, "Daniel, Dan, Daniela");
				mergeLabel(12, 12, "Tove");
				mergeLabel(12, 13, "Lucia");
				mergeLabel(12, 14, "Ove, Sverker");
				mergeLabel(12, 15, "Noah");
				mergeLabel(12, 16, "Ada, Adele");
				mergeLabel(12, 17, "Rakel");
				mergeLabel(12, 18, "Abraham");
				mergeLabel(12, 19, "Isak");
				mergeLabel(12, 20, "Benjamin, Ben, Benny");
				mergeLabel(12, 21, "Tomas, Tom, Tommy");
				mergeLabel(12, 22, "Rafael");
				mergeLabel(12, 23, "Elof");
				mergeLabel(12, 24, "Adam, Eva");
				mergeLabel(12, 26, "Stefan, Staffan");
				mergeLabel(12, 27, "Hans, Hannes, Hampus");
				mergeLabel(12, 28, "Pia");
				mergeLabel(12, 29, "Frida");
				mergeLabel(12, 30, "David");
				mergeLabel(12, 31, "Sylvester");

			}
		}
		else {
			// Passes the status text to addAllMonthDays. No Finland-Swedish names are merged in
			// this case.
			addAllMonthDays(addStatus);
			
		}
	}
}
