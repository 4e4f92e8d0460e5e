/*
 * Holds a fixed table of phase codes for every calendar day from 2010 through 2030 and answers
 * lookups by year, month and day. Each instance builds its table once: the constructor allocates a
 * year-by-month-by-day array, initialize fills every slot with code 4, and then it writes each
 * listed event through storePhase, which moves an event to the date from DateHelper.toUtcTime when
 * the time-zone offset pushes it across midnight. getPhase reads the array, but first it checks a
 * preference through the Context captured at construction, and it returns 4 when the preference is
 * off or the year is outside the table. Callers share one instance through getInstance, while
 * createInstance builds a separate table.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;

import java.util.Date;

/**
 * The constructor is private, so instances come only from getInstance or createInstance. Each
 * instance owns its own phases array, and nothing writes to that array once construction ends, so
 * every later lookup only reads it.
 */
public class MoonPhaseTable {

	/**
	 * The shared instance, created lazily by getInstance. Because it is volatile, a thread that
	 * sees a non-null value in the first, unlocked check also sees every write the constructor
	 * made to the table.
	 */
	private static volatile MoonPhaseTable instance = null;
	/**
	 * The Context handed to the call that built this instance. Only isShowMoonPhases reads it, for
	 * the preference lookup. It is assigned inside initialize, not directly in the constructor.
	 */
	private Context context;

	/**
	 * Only the first call's context is kept. Once instance exists, the argument is ignored, and
	 * every caller shares that first table and its preference source. The outer null check avoids
	 * taking the lock on every call after creation. The inner check stops two threads that both
	 * saw null from each building a table.
	 */
	public static MoonPhaseTable getInstance(Context context) {
		// Double checked locking
		if (instance == null) {
			synchronized (MoonPhaseTable.class) {
				if (instance == null)
					instance = new MoonPhaseTable(context);
			}
		}
		// If the constructor throws, the exception leaves this method before instance is assigned,
		// so instance stays null and the next call tries again.
		return instance;
	}

	// Always builds a fresh table, leaving the shared instance untouched
	public static MoonPhaseTable createInstance(Context context) {
		MoonPhaseTable table;
		// This takes the same class monitor as getInstance, so the two constructions never run at
		// once. The new table is never stored in instance. Every call pays for the full fill and
		// all the storePhase calls again, and it reads the time-zone offsets afresh.
		synchronized (MoonPhaseTable.class) {
			table = new MoonPhaseTable(context);
		}
		return table;
	}

	/**
	 * getPhase calls this on every lookup, so a change to the preference shows on the next lookup
	 * without rebuilding the table.
	 */
	public boolean isShowMoonPhases() {
		// isSupported returns true, so the result rests only on the preference. The &&
		// short-circuit would skip the preference read if isSupported ever returned false.
		return isSupported(context) && CalendarUtils.getBooleanPref("prefs_show_moon_phases", true, context);
	}

	/**
	 * The array must exist before initialize runs, because initialize writes into it straight
	 * away. Swapping these two statements would fail on a null array.
	 */
	private MoonPhaseTable(Context context) {
		// The dimensions are 21 years (2010 through 2030), 12 months and 31 days, 7812 ints in
		// all. Every month gets 31 slots, so slots for dates such as February 30 exist and start
		// at 4 like all others.
		phases = new int[21][12][31];
		initialize(context);
	}

	/**
	 * Ignores its argument and returns true.
	 */
	public static boolean isSupported(Context context) {
		return true;
	}

	/**
	 * Month and day count from 1. A month outside 1 to 12 or a day outside 1 to 31 indexes past
	 * the array and throws ArrayIndexOutOfBoundsException. For example, getPhase(2010, 1, 15)
	 * reads phases[0][0][14]. The result is a code written by storePhase, or the fill value 4 for
	 * a day with no event.
	 */
	public int getPhase(int year, int month, int day) {
		// The preference is checked before the year, so with the preference off, every year
		// returns 4, including years the table does not cover.
		if (isShowMoonPhases()) {
			// A year outside the table returns the same 4 as an empty day, instead of indexing
			// past the 21-year block. For example, 2031 would be index 21.
			if (year<2010 || year>2030)
				return 4;
			// The last slot is 2030-12-31, which maps to phases[20][11][30].
			return phases[year - 2010][month - 1][day - 1];
		} else
			return 4;
	}

	/**
	 * Writes one phase code into the slot for a day. The date is given as year, month, day, hour
	 * and minute. If shifting by the time-zone offset moves the event past midnight, the code goes
	 * into the slot of the date produced by DateHelper.toUtcTime.
	 */
	private void storePhase(int phase, int year, int month, int day, int hour, int min) {
		// This guards the direct write below. The range is checked again after a shift, because
		// the shifted date can belong to another year.
		if (year<2010 || year>2030) return;
		// Seconds are fixed at 0. The minute takes part in the day-boundary test below.
		Date dt = DateHelper.createDateTime(year, month, day, hour, min, 0);
		// The offset is asked for dt itself, not for a fixed instant, in whole minutes. For
		// example, 19800000 ms becomes 330, and -12600000 ms becomes -210.
		int minuteOffset = DateHelper.getTimeZoneOffset(dt) / 60000;
		// The event counts as crossing midnight only when its minute of the day plus the offset
		// leaves 0 to 1439. With 18:40 and offset +5:30, 1120 + 330 = 1450, which crosses. With
		// 7:00 and offset -8, 420 - 480 = -60, which also crosses. With 7:00 and offset +2, the
		// result is 540 and the event stays on the given day.
		int localMinute = hour * 60 + min + minuteOffset;
		// 1440 is the first minute of the next day, so the upper test uses >=, while a sum of
		// exactly 0 is still inside the given day.
		boolean crossDayBoundary = localMinute >= 24 * 60 || localMinute < 0;
		if (!crossDayBoundary)
			phases[year - 2010][month - 1][day - 1] = phase;
		else {
			// Only crossing events reach this point. Year, month and day are all read from the
			// shifted date, so a crossing at the edge of a month or year takes that date's own
			// month and year, not the given month with the day moved by one.
			Date shiftedDate = DateHelper.toUtcTime(dt);
			// The parameter is reassigned, so the guard below tests the shifted year. A shift that
			// lands in 2009 or 2031 stores nothing rather than indexing out of range.
			year = DateHelper.getYear(shiftedDate);
			if (year<2010 || year>2030) return;
			// Month and day come from a real date, so they stay within 1 to 12 and 1 to 31.
			// DateHelper.getMonth is treated as counting from 1, the same as the argument month.
			phases[year - 2010][DateHelper.getMonth(shiftedDate) - 1][DateHelper.getDayOfMonth(shiftedDate) - 1] = phase;
		}
	}

	/**
	 * Indexed as [year - 2010][month - 1][day - 1]. Only the fill loop and storePhase write to it,
	 * and both run during construction.
	 */
	private int[][][] phases;

	/**
	 * Must run after phases is allocated. The fill has to come before the event writes, or it
	 * would overwrite them with 4. If two events resolve to the same slot, the later call in the
	 * list overwrites the earlier one. Offsets are read only here, so a built table does not
	 * change when the zone does.
	 */
	private void initialize(Context context) {
		// storePhase never reads context, so none of the writes below depend on this assignment.
		this.context = context;
		// Initialize with no phase (4)
		for (int year = 2010; year <= 2030; year++)
			for (int month = 1; month <= 12; month++)
				for (int day = 1; day <= 31; day++)
					phases[year - 2010][month - 1][day - 1] = 4;
		// Phase code, year, month, day, hour, minute
		storePhase(3, 2010, 1, 7, 10, 40);
		// 7:11 is minute 431. Offsets from -431 up to +1008 minutes keep it on January 15. At -432
		// the sum is -1, and the slot comes from the shifted date.
		storePhase(0, 2010, 1, 15, 7, 11);
		storePhase(1, 2010, 1, 23, 10, 53);
		storePhase(2, 2010, 1, 30, 6, 18);
		// 23:49 is minute 1429. An offset of +11 minutes or more reaches 1440, and the code goes
		// to the shifted date. At +10 the sum is 1439, and it stays on February 5.
		storePhase(3, 2010, 2, 5, 23, 49);
		// 2:51 is minute 171. An offset of -180 gives -9 and crosses. An offset of -120 gives 51,
		// and the code stays on February 14.
		storePhase(0, 2010, 2, 14, 2, 51);
		storePhase(1, 2010, 2, 22, 0, 42);
		storePhase(2, 2010, 2, 28, 16, 38);
		storePhase(3, 2010, 3, 7, 15, 42);
		storePhase(0, 2010, 3, 15, 21, 1);
		storePhase(1, 2010, 3, 23, 11, 0);
		storePhase(2, 2010, 3, 30, 2, 25);
		storePhase(3, 2010, 4, 6, 9, 37);
		storePhase(0, 2010, 4, 14, 12, 29);
		storePhase(1, 2010, 4, 21, 18, 20);
		storePhase(2, 2010, 4, 28, 12, 18);
		storePhase(3, 2010, 5, 6, 4, 15);
		storePhase(0, 2010, 5, 14, 1, 4);
		storePhase(1, 2010, 5, 20, 23, 43);
		storePhase(2, 2010, 5, 27, 23, 7);
		storePhase(3, 2010, 6, 4, 22, 13);
		storePhase(0, 2010, 6, 12, 11, 15);
		storePhase(1, 2010, 6, 19, 4, 30);
		storePhase(2, 2010, 6, 26, 11, 30);
		storePhase(3, 2010, 7, 4, 14, 35);
		storePhase(0, 2010, 7, 11, 19, 40);
		storePhase(1, 2010, 7, 18, 10, 11);
		storePhase(2, 2010, 7, 26, 1, 37);
		storePhase(3, 2010, 8, 3, 4, 59);
		storePhase(0, 2010, 8, 10, 3, 8);
		storePhase(1, 2010, 8, 16, 18, 14);
		storePhase(2, 2010, 8, 24, 17, 5);
		storePhase(3, 2010, 9, 1, 17, 22);
		storePhase(0, 2010, 9, 8, 10, 30);
		storePhase(1, 2010, 9, 15, 5, 50);
		storePhase(2, 2010, 9, 23, 9, 17);
		storePhase(3, 2010, 10, 1, 3, 52);
		storePhase(0, 2010, 10, 7, 18, 44);
		storePhase(1, 2010, 10, 14, 21, 27);
		storePhase(2, 2010, 10, 23, 1, 36);
		storePhase(3, 2010, 10, 30, 12, 46);
		// 4:52 is minute 292. At -300 the sum is -8 and the event crosses. At -240 it is 52, and
		// the code stays on November 6.
		storePhase(0, 2010, 11, 6, 4, 52);
		storePhase(1, 2010, 11, 13, 16, 39);
		storePhase(2, 2010, 11, 21, 17, 27);
		storePhase(3, 2010, 11, 28, 20, 36);
		storePhase(0, 2010, 12, 5, 17, 36);
		storePhase(1, 2010, 12, 13, 13, 59);
		storePhase(2, 2010, 12, 21, 8, 13);
		storePhase(3, 2010, 12, 28, 4, 18);
		storePhase(0, 2011, 1, 4, 9, 3);
		storePhase(1, 2011, 1, 12, 11, 31);
		storePhase(2, 2011, 1, 19, 21, 21);
		storePhase(3, 2011, 1, 26, 12, 57);
		storePhase(0, 2011, 2, 3, 2, 31);
		storePhase(1, 2011, 2, 11, 7, 18);
		storePhase(2, 2011, 2, 18, 8, 36);
		storePhase(3, 2011, 2, 24, 23, 26);
		storePhase(0, 2011, 3, 4, 20, 46);
		storePhase(1, 2011, 3, 12, 23, 45);
		storePhase(2, 2011, 3, 19, 18, 10);
		storePhase(3, 2011, 3, 26, 12, 7);
		storePhase(0, 2011, 4, 3, 14, 32);
		storePhase(1, 2011, 4, 11, 12, 5);
		storePhase(2, 2011, 4, 18, 2, 44);
		storePhase(3, 2011, 4, 25, 2, 47);
		storePhase(0, 2011, 5, 3, 6, 51);
		storePhase(1, 2011, 5, 10, 20, 33);
		storePhase(2, 2011, 5, 17, 11, 9);
		storePhase(3, 2011, 5, 24, 18, 52);
		storePhase(0, 2011, 6, 1, 21, 3);
		storePhase(1, 2011, 6, 9, 2, 11);
		storePhase(2, 2011, 6, 15, 20, 13);
		storePhase(3, 2011, 6, 23, 11, 48);
		storePhase(0, 2011, 7, 1, 8, 54);
		storePhase(1, 2011, 7, 8, 6, 29);
		storePhase(2, 2011, 7, 15, 6, 40);
		storePhase(3, 2011, 7, 23, 5, 2);
		storePhase(0, 2011, 7, 30, 18, 40);
		storePhase(1, 2011, 8, 6, 11, 8);
		storePhase(2, 2011, 8, 13, 18, 58);
		storePhase(3, 2011, 8, 21, 21, 55);
		storePhase(0, 2011, 8, 29, 3, 4);
		storePhase(1, 2011, 9, 4, 17, 39);
		storePhase(2, 2011, 9, 12, 9, 27);
		storePhase(3, 2011, 9, 20, 13, 39);
		storePhase(0, 2011, 9, 27, 11, 9);
		storePhase(1, 2011, 10, 4, 3, 15);
		storePhase(2, 2011, 10, 12, 2, 6);
		storePhase(3, 2011, 10, 20, 3, 30);
		storePhase(0, 2011, 10, 26, 19, 56);
		storePhase(1, 2011, 11, 2, 16, 38);
		storePhase(2, 2011, 11, 10, 20, 16);
		storePhase(3, 2011, 11, 18, 15, 9);
		storePhase(0, 2011, 11, 25, 6, 10);
		storePhase(1, 2011, 12, 2, 9, 52);
		storePhase(2, 2011, 12, 10, 14, 36);
		// 0:48 is minute 48. An offset of -60 gives -12 and crosses. An offset of exactly -48
		// gives 0, which is still inside the day, so it stays on December 18.
		storePhase(3, 2011, 12, 18, 0, 48);
		// 18:06 is minute 1086, so +354 is the smallest offset that reaches 1440. At +360 the sum
		// is 1446 and the event crosses. At +330 it is 1416, and the code stays on December 24.
		storePhase(0, 2011, 12, 24, 18, 6);
		// 6:15 is minute 375. At -420 the sum is -45 and the event crosses. The year then comes
		// from the shifted date, so the code may end up in the 2011 block rather than 2012.
		storePhase(1, 2012, 1, 1, 6, 15);
		storePhase(2, 2012, 1, 9, 7, 30);
		storePhase(3, 2012, 1, 16, 9, 8);
		storePhase(0, 2012, 1, 23, 7, 39);
		storePhase(1, 2012, 1, 31, 4, 10);
		storePhase(2, 2012, 2, 7, 21, 54);
		storePhase(3, 2012, 2, 14, 17, 4);
		storePhase(0, 2012, 2, 21, 22, 35);
		// 1:22 is minute 82, so at -120 the sum is -38 and the event crosses. If the shifted date
		// is the day before, it is February 29, which is a real date in 2012, and that slot
		// receives the code.
		storePhase(1, 2012, 3, 1, 1, 22);
		storePhase(2, 2012, 3, 8, 9, 40);
		storePhase(3, 2012, 3, 15, 1, 25);
		storePhase(0, 2012, 3, 22, 14, 37);
		storePhase(1, 2012, 3, 30, 19, 41);
		storePhase(2, 2012, 4, 6, 19, 19);
		storePhase(3, 2012, 4, 13, 10, 50);
		storePhase(0, 2012, 4, 21, 7, 18);
		storePhase(1, 2012, 4, 29, 9, 58);
		storePhase(2, 2012, 5, 6, 3, 35);
		storePhase(3, 2012, 5, 12, 21, 47);
		storePhase(0, 2012, 5, 20, 23, 47);
		storePhase(1, 2012, 5, 28, 20, 16);
		storePhase(2, 2012, 6, 4, 11, 12);
		storePhase(3, 2012, 6, 11, 10, 41);
		storePhase(0, 2012, 6, 19, 15, 2);
		storePhase(1, 2012, 6, 27, 3, 30);
		storePhase(2, 2012, 7, 3, 18, 52);
		storePhase(3, 2012, 7, 11, 1, 48);
		storePhase(0, 2012, 7, 19, 4, 24);
		storePhase(1, 2012, 7, 26, 8, 56);
		storePhase(2, 2012, 8, 2, 3, 27);
		storePhase(3, 2012, 8, 9, 18, 55);
		storePhase(0, 2012, 8, 17, 15, 54);
		storePhase(1, 2012, 8, 24, 13, 54);
		storePhase(2, 2012, 8, 31, 13, 58);
		storePhase(3, 2012, 9, 8, 13, 15);
		storePhase(0, 2012, 9, 16, 2, 11);
		storePhase(1, 2012, 9, 22, 19, 41);
		storePhase(2, 2012, 9, 30, 3, 19);
		storePhase(3, 2012, 10, 8, 7, 33);
		storePhase(0, 2012, 10, 15, 12, 2);
		storePhase(1, 2012, 10, 22, 3, 32);
		storePhase(2, 2012, 10, 29, 19, 50);
		storePhase(3, 2012, 11, 7, 0, 36);
		storePhase(0, 2012, 11, 13, 22, 8);
		storePhase(1, 2012, 11, 20, 14, 31);
		storePhase(2, 2012, 11, 28, 14, 46);
		storePhase(3, 2012, 12, 6, 15, 32);
		storePhase(0, 2012, 12, 13, 8, 42);
		storePhase(1, 2012, 12, 20, 5, 19);
		storePhase(2, 2012, 12, 28, 10, 21);
		storePhase(3, 2013, 1, 5, 3, 58);
		storePhase(0, 2013, 1, 11, 19, 44);
		storePhase(1, 2013, 1, 18, 23, 45);
		storePhase(2, 2013, 1, 27, 4, 38);
		storePhase(3, 2013, 2, 3, 13, 56);
		storePhase(0, 2013, 2, 10, 7, 20);
		storePhase(1, 2013, 2, 17, 20, 31);
		storePhase(2, 2013, 2, 25, 20, 26);
		storePhase(3, 2013, 3, 4, 21, 53);
		storePhase(0, 2013, 3, 11, 19, 51);
		storePhase(1, 2013, 3, 19, 17, 27);
		storePhase(2, 2013, 3, 27, 9, 27);
		storePhase(3, 2013, 4, 3, 4, 37);
		storePhase(0, 2013, 4, 10, 9, 35);
		storePhase(1, 2013, 4, 18, 12, 31);
		storePhase(2, 2013, 4, 25, 19, 57);
		storePhase(3, 2013, 5, 2, 11, 14);
		storePhase(0, 2013, 5, 10, 0, 29);
		storePhase(1, 2013, 5, 18, 4, 35);
		storePhase(2, 2013, 5, 25, 4, 25);
		storePhase(3, 2013, 5, 31, 18, 58);
		storePhase(0, 2013, 6, 8, 15, 56);
		storePhase(1, 2013, 6, 16, 17, 24);
		storePhase(2, 2013, 6, 23, 11, 32);
		storePhase(3, 2013, 6, 30, 4, 54);
		storePhase(0, 2013, 7, 8, 7, 14);
		storePhase(1, 2013, 7, 16, 3, 18);
		storePhase(2, 2013, 7, 22, 18, 15);
		storePhase(3, 2013, 7, 29, 17, 43);
		storePhase(0, 2013, 8, 6, 21, 51);
		storePhase(1, 2013, 8, 14, 10, 56);
		storePhase(2, 2013, 8, 21, 1, 45);
		storePhase(3, 2013, 8, 28, 9, 35);
		storePhase(0, 2013, 9, 5, 11, 36);
		storePhase(1, 2013, 9, 12, 17, 8);
		storePhase(2, 2013, 9, 19, 11, 13);
		storePhase(3, 2013, 9, 27, 3, 56);
		storePhase(0, 2013, 10, 5, 0, 35);
		storePhase(1, 2013, 10, 11, 23, 2);
		storePhase(2, 2013, 10, 18, 23, 38);
		storePhase(3, 2013, 10, 26, 23, 41);
		storePhase(0, 2013, 11, 3, 12, 50);
		storePhase(1, 2013, 11, 10, 5, 57);
		storePhase(2, 2013, 11, 17, 15, 16);
		storePhase(3, 2013, 11, 25, 19, 28);
		storePhase(0, 2013, 12, 3, 0, 22);
		storePhase(1, 2013, 12, 9, 15, 12);
		storePhase(2, 2013, 12, 17, 9, 28);
		storePhase(3, 2013, 12, 25, 13, 48);
		// 11:14 is minute 674. At -660 the sum is 14, and the code stays on January 1. At -720 it
		// is -46, and the code moves to the shifted date, possibly in the 2013 block.
		storePhase(0, 2014, 1, 1, 11, 14);
		storePhase(1, 2014, 1, 8, 3, 39);
		storePhase(2, 2014, 1, 16, 4, 52);
		storePhase(3, 2014, 1, 24, 5, 19);
		storePhase(0, 2014, 1, 30, 21, 39);
		storePhase(1, 2014, 2, 6, 19, 22);
		storePhase(2, 2014, 2, 14, 23, 53);
		storePhase(3, 2014, 2, 22, 17, 15);
		// 8:00 is minute 480. At -480 the sum is exactly 0, which passes the test, so the code
		// stays on March 1. At -510 the sum is -30 and the event crosses.
		storePhase(0, 2014, 3, 1, 8, 0);
		storePhase(1, 2014, 3, 8, 13, 27);
		storePhase(2, 2014, 3, 16, 17, 9);
		storePhase(3, 2014, 3, 24, 1, 46);
		storePhase(0, 2014, 3, 30, 18, 45);
		storePhase(1, 2014, 4, 7, 8, 31);
		storePhase(2, 2014, 4, 15, 7, 42);
		storePhase(3, 2014, 4, 22, 7, 52);
		storePhase(0, 2014, 4, 29, 6, 14);
		storePhase(1, 2014, 5, 7, 3, 15);
		storePhase(2, 2014, 5, 14, 19, 16);
		storePhase(3, 2014, 5, 21, 12, 59);
		storePhase(0, 2014, 5, 28, 18, 40);
		storePhase(1, 2014, 6, 5, 20, 39);
		storePhase(2, 2014, 6, 13, 4, 11);
		storePhase(3, 2014, 6, 19, 18, 39);
		storePhase(0, 2014, 6, 27, 8, 9);
		storePhase(1, 2014, 7, 5, 11, 59);
		storePhase(2, 2014, 7, 12, 11, 25);
		storePhase(3, 2014, 7, 19, 2, 8);
		storePhase(0, 2014, 7, 26, 22, 42);
		storePhase(1, 2014, 8, 4, 0, 50);
		storePhase(2, 2014, 8, 10, 18, 9);
		storePhase(3, 2014, 8, 17, 12, 26);
		storePhase(0, 2014, 8, 25, 14, 13);
		storePhase(1, 2014, 9, 2, 11, 11);
		storePhase(2, 2014, 9, 9, 1, 38);
		storePhase(3, 2014, 9, 16, 2, 5);
		storePhase(0, 2014, 9, 24, 6, 14);
		storePhase(1, 2014, 10, 1, 19, 33);
		storePhase(2, 2014, 10, 8, 10, 51);
		storePhase(3, 2014, 10, 15, 19, 12);
		storePhase(0, 2014, 10, 23, 21, 57);
		storePhase(1, 2014, 10, 31, 2, 48);
		storePhase(2, 2014, 11, 6, 22, 23);
		storePhase(3, 2014, 11, 14, 15, 16);
		storePhase(0, 2014, 11, 22, 12, 32);
		storePhase(1, 2014, 11, 29, 10, 6);
		storePhase(2, 2014, 12, 6, 12, 27);
		storePhase(3, 2014, 12, 14, 12, 51);
		storePhase(0, 2014, 12, 22, 1, 36);
		// 18:31 is minute 1111, so +329 is the smallest offset that reaches 1440 and crosses. At
		// +328 the sum is 1439, and the code stays on December 28.
		storePhase(1, 2014, 12, 28, 18, 31);
		storePhase(2, 2015, 1, 5, 4, 53);
		storePhase(3, 2015, 1, 13, 9, 47);
		storePhase(0, 2015, 1, 20, 13, 14);
		storePhase(1, 2015, 1, 27, 4, 48);
		storePhase(2, 2015, 2, 3, 23, 9);
		storePhase(3, 2015, 2, 12, 3, 50);
		storePhase(0, 2015, 2, 18, 23, 47);
		storePhase(1, 2015, 2, 25, 17, 14);
		storePhase(2, 2015, 3, 5, 18, 6);
		storePhase(3, 2015, 3, 13, 17, 48);
		storePhase(0, 2015, 3, 20, 9, 36);
		storePhase(1, 2015, 3, 27, 7, 43);
		storePhase(2, 2015, 4, 4, 12, 6);
		storePhase(3, 2015, 4, 12, 3, 44);
		storePhase(0, 2015, 4, 18, 18, 57);
		storePhase(1, 2015, 4, 25, 23, 55);
		storePhase(2, 2015, 5, 4, 3, 42);
		storePhase(3, 2015, 5, 11, 10, 36);
		storePhase(0, 2015, 5, 18, 4, 13);
		storePhase(1, 2015, 5, 25, 17, 19);
		storePhase(2, 2015, 6, 2, 16, 19);
		storePhase(3, 2015, 6, 9, 15, 42);
		storePhase(0, 2015, 6, 16, 14, 5);
		storePhase(1, 2015, 6, 24, 11, 3);
		storePhase(2, 2015, 7, 2, 2, 20);
		storePhase(3, 2015, 7, 8, 20, 24);
		storePhase(0, 2015, 7, 16, 1, 24);
		storePhase(1, 2015, 7, 24, 4, 4);
		storePhase(2, 2015, 7, 31, 10, 43);
		storePhase(3, 2015, 8, 7, 2, 3);
		storePhase(0, 2015, 8, 14, 14, 54);
		storePhase(1, 2015, 8, 22, 19, 31);
		storePhase(2, 2015, 8, 29, 18, 35);
		storePhase(3, 2015, 9, 5, 9, 54);
		storePhase(0, 2015, 9, 13, 6, 41);
		storePhase(1, 2015, 9, 21, 8, 59);
		storePhase(2, 2015, 9, 28, 2, 50);
		storePhase(3, 2015, 10, 4, 21, 6);
		storePhase(0, 2015, 10, 13, 0, 6);
		storePhase(1, 2015, 10, 20, 20, 31);
		storePhase(2, 2015, 10, 27, 12, 5);
		storePhase(3, 2015, 11, 3, 12, 24);
		storePhase(0, 2015, 11, 11, 17, 47);
		storePhase(1, 2015, 11, 19, 6, 27);
		storePhase(2, 2015, 11, 25, 22, 44);
		storePhase(3, 2015, 12, 3, 7, 40);
		storePhase(0, 2015, 12, 11, 10, 29);
		storePhase(1, 2015, 12, 18, 15, 14);
		storePhase(2, 2015, 12, 25, 11, 11);
		storePhase(3, 2016, 1, 2, 5, 30);
		storePhase(0, 2016, 1, 10, 1, 30);
		storePhase(1, 2016, 1, 16, 23, 26);
		storePhase(2, 2016, 1, 24, 1, 46);
		storePhase(3, 2016, 2, 1, 3, 28);
		storePhase(0, 2016, 2, 8, 14, 39);
		storePhase(1, 2016, 2, 15, 7, 46);
		storePhase(2, 2016, 2, 22, 18, 20);
		storePhase(3, 2016, 3, 1, 23, 11);
		storePhase(0, 2016, 3, 9, 1, 54);
		storePhase(1, 2016, 3, 15, 17, 3);
		storePhase(2, 2016, 3, 23, 12, 1);
		storePhase(3, 2016, 3, 31, 15, 17);
		storePhase(0, 2016, 4, 7, 11, 24);
		storePhase(1, 2016, 4, 14, 3, 59);
		storePhase(2, 2016, 4, 22, 5, 24);
		storePhase(3, 2016, 4, 30, 3, 29);
		storePhase(0, 2016, 5, 6, 19, 30);
		storePhase(1, 2016, 5, 13, 17, 2);
		storePhase(2, 2016, 5, 21, 21, 15);
		storePhase(3, 2016, 5, 29, 12, 12);
		// 3:00 is minute 180. At -180 the sum is 0, and the code stays on June 5. At -181 or lower
		// it crosses.
		storePhase(0, 2016, 6, 5, 3, 0);
		storePhase(1, 2016, 6, 12, 8, 10);
		storePhase(2, 2016, 6, 20, 11, 2);
		storePhase(3, 2016, 6, 27, 18, 19);
		storePhase(0, 2016, 7, 4, 11, 1);
		// 0:52 is minute 52. An offset of -53 or lower crosses. At -52 the sum is 0, and the code
		// stays on July 12.
		storePhase(1, 2016, 7, 12, 0, 52);
		storePhase(2, 2016, 7, 19, 22, 57);
		storePhase(3, 2016, 7, 26, 23, 0);
		storePhase(0, 2016, 8, 2, 20, 45);
		storePhase(1, 2016, 8, 10, 18, 21);
		storePhase(2, 2016, 8, 18, 9, 27);
		storePhase(3, 2016, 8, 25, 3, 41);
		storePhase(0, 2016, 9, 1, 9, 3);
		storePhase(1, 2016, 9, 9, 11, 49);
		storePhase(2, 2016, 9, 16, 19, 5);
		storePhase(3, 2016, 9, 23, 9, 56);
		// 0:12 is minute 12, so almost any westward offset crosses. At -13 the sum is -1, and the
		// slot comes from the shifted date instead of October 1.
		storePhase(0, 2016, 10, 1, 0, 12);
		storePhase(1, 2016, 10, 9, 4, 33);
		storePhase(2, 2016, 10, 16, 4, 23);
		storePhase(3, 2016, 10, 22, 19, 14);
		storePhase(0, 2016, 10, 30, 17, 38);
		storePhase(1, 2016, 11, 7, 19, 51);
		storePhase(2, 2016, 11, 14, 13, 52);
		storePhase(3, 2016, 11, 21, 8, 33);
		storePhase(0, 2016, 11, 29, 12, 18);
		storePhase(1, 2016, 12, 7, 9, 3);
		storePhase(2, 2016, 12, 14, 0, 6);
		storePhase(3, 2016, 12, 21, 1, 56);
		storePhase(0, 2016, 12, 29, 6, 53);
		storePhase(1, 2017, 1, 5, 19, 47);
		storePhase(2, 2017, 1, 12, 11, 34);
		storePhase(3, 2017, 1, 19, 22, 14);
		// 0:07 is minute 7. At -60 the sum is -53, which moves the code off January 28. Only
		// offsets from -7 upward keep it there.
		storePhase(0, 2017, 1, 28, 0, 7);
		storePhase(1, 2017, 2, 4, 4, 19);
		storePhase(2, 2017, 2, 11, 0, 33);
		storePhase(3, 2017, 2, 18, 19, 33);
		storePhase(0, 2017, 2, 26, 14, 58);
		storePhase(1, 2017, 3, 5, 11, 32);
		storePhase(2, 2017, 3, 12, 14, 54);
		storePhase(3, 2017, 3, 20, 15, 58);
		storePhase(0, 2017, 3, 28, 2, 57);
		storePhase(1, 2017, 4, 3, 18, 39);
		storePhase(2, 2017, 4, 11, 6, 8);
		storePhase(3, 2017, 4, 19, 9, 57);
		storePhase(0, 2017, 4, 26, 12, 16);
		storePhase(1, 2017, 5, 3, 2, 47);
		storePhase(2, 2017, 5, 10, 21, 43);
		storePhase(3, 2017, 5, 19, 0, 33);
		storePhase(0, 2017, 5, 25, 19, 44);
		storePhase(1, 2017, 6, 1, 12, 42);
		storePhase(2, 2017, 6, 9, 13, 10);
		storePhase(3, 2017, 6, 17, 11, 33);
		storePhase(0, 2017, 6, 24, 2, 31);
		storePhase(1, 2017, 7, 1, 0, 51);
		storePhase(2, 2017, 7, 9, 4, 7);
		storePhase(3, 2017, 7, 16, 19, 26);
		storePhase(0, 2017, 7, 23, 9, 46);
		storePhase(1, 2017, 7, 30, 15, 23);
		storePhase(2, 2017, 8, 7, 18, 11);
		storePhase(3, 2017, 8, 15, 1, 15);
		storePhase(0, 2017, 8, 21, 18, 30);
		storePhase(1, 2017, 8, 29, 8, 13);
		storePhase(2, 2017, 9, 6, 7, 3);
		storePhase(3, 2017, 9, 13, 6, 25);
		storePhase(0, 2017, 9, 20, 5, 30);
		storePhase(1, 2017, 9, 28, 2, 54);
		storePhase(2, 2017, 10, 5, 18, 40);
		storePhase(3, 2017, 10, 12, 12, 25);
		storePhase(0, 2017, 10, 19, 19, 12);
		storePhase(1, 2017, 10, 27, 22, 22);
		storePhase(2, 2017, 11, 4, 5, 23);
		storePhase(3, 2017, 11, 10, 20, 37);
		storePhase(0, 2017, 11, 18, 11, 42);
		storePhase(1, 2017, 11, 26, 17, 3);
		storePhase(2, 2017, 12, 3, 15, 47);
		storePhase(3, 2017, 12, 10, 7, 51);
		storePhase(0, 2017, 12, 18, 6, 31);
		storePhase(1, 2017, 12, 26, 9, 20);
		storePhase(2, 2018, 1, 2, 2, 24);
		storePhase(3, 2018, 1, 8, 22, 25);
		storePhase(0, 2018, 1, 17, 2, 17);
		storePhase(1, 2018, 1, 24, 22, 20);
		storePhase(2, 2018, 1, 31, 13, 27);
		storePhase(3, 2018, 2, 7, 15, 54);
		storePhase(0, 2018, 2, 15, 21, 5);
		storePhase(1, 2018, 2, 23, 8, 9);
		storePhase(2, 2018, 3, 2, 0, 51);
		storePhase(3, 2018, 3, 9, 11, 20);
		storePhase(0, 2018, 3, 17, 13, 12);
		storePhase(1, 2018, 3, 24, 15, 35);
		storePhase(2, 2018, 3, 31, 12, 37);
		storePhase(3, 2018, 4, 8, 7, 18);
		storePhase(0, 2018, 4, 16, 1, 57);
		storePhase(1, 2018, 4, 22, 21, 46);
		storePhase(2, 2018, 4, 30, 0, 58);
		storePhase(3, 2018, 5, 8, 2, 9);
		storePhase(0, 2018, 5, 15, 11, 48);
		storePhase(1, 2018, 5, 22, 3, 49);
		storePhase(2, 2018, 5, 29, 14, 20);
		storePhase(3, 2018, 6, 6, 18, 32);
		storePhase(0, 2018, 6, 13, 19, 43);
		storePhase(1, 2018, 6, 20, 10, 51);
		storePhase(2, 2018, 6, 28, 4, 53);
		storePhase(3, 2018, 7, 6, 7, 51);
		storePhase(0, 2018, 7, 13, 2, 48);
		storePhase(1, 2018, 7, 19, 19, 52);
		storePhase(2, 2018, 7, 27, 20, 20);
		storePhase(3, 2018, 8, 4, 18, 18);
		storePhase(0, 2018, 8, 11, 9, 58);
		storePhase(1, 2018, 8, 18, 7, 49);
		storePhase(2, 2018, 8, 26, 11, 56);
		storePhase(3, 2018, 9, 3, 2, 37);
		storePhase(0, 2018, 9, 9, 18, 1);
		storePhase(1, 2018, 9, 16, 23, 15);
		storePhase(2, 2018, 9, 25, 2, 53);
		storePhase(3, 2018, 10, 2, 9, 45);
		storePhase(0, 2018, 10, 9, 3, 47);
		storePhase(1, 2018, 10, 16, 18, 2);
		storePhase(2, 2018, 10, 24, 16, 45);
		storePhase(3, 2018, 10, 31, 16, 40);
		storePhase(0, 2018, 11, 7, 16, 2);
		storePhase(1, 2018, 11, 15, 14, 54);
		storePhase(2, 2018, 11, 23, 5, 39);
		storePhase(3, 2018, 11, 30, 0, 19);
		storePhase(0, 2018, 12, 7, 7, 20);
		storePhase(1, 2018, 12, 15, 11, 49);
		storePhase(2, 2018, 12, 22, 17, 49);
		storePhase(3, 2018, 12, 29, 9, 34);
		storePhase(0, 2019, 1, 6, 1, 28);
		storePhase(1, 2019, 1, 14, 6, 45);
		storePhase(2, 2019, 1, 21, 5, 16);
		storePhase(3, 2019, 1, 27, 21, 10);
		storePhase(0, 2019, 2, 4, 21, 4);
		storePhase(1, 2019, 2, 12, 22, 26);
		storePhase(2, 2019, 2, 19, 15, 53);
		storePhase(3, 2019, 2, 26, 11, 28);
		storePhase(0, 2019, 3, 6, 16, 4);
		storePhase(1, 2019, 3, 14, 10, 27);
		storePhase(2, 2019, 3, 21, 1, 43);
		storePhase(3, 2019, 3, 28, 4, 10);
		storePhase(0, 2019, 4, 5, 8, 50);
		storePhase(1, 2019, 4, 12, 19, 6);
		storePhase(2, 2019, 4, 19, 11, 12);
		storePhase(3, 2019, 4, 26, 22, 18);
		storePhase(0, 2019, 5, 4, 22, 45);
		storePhase(1, 2019, 5, 12, 1, 12);
		storePhase(2, 2019, 5, 18, 21, 11);
		storePhase(3, 2019, 5, 26, 16, 33);
		storePhase(0, 2019, 6, 3, 10, 2);
		storePhase(1, 2019, 6, 10, 5, 59);
		storePhase(2, 2019, 6, 17, 8, 31);
		storePhase(3, 2019, 6, 25, 9, 46);
		storePhase(0, 2019, 7, 2, 19, 16);
		storePhase(1, 2019, 7, 9, 10, 55);
		storePhase(2, 2019, 7, 16, 21, 38);
		storePhase(3, 2019, 7, 25, 1, 18);
		storePhase(0, 2019, 8, 1, 3, 12);
		storePhase(1, 2019, 8, 7, 17, 31);
		storePhase(2, 2019, 8, 15, 12, 29);
		storePhase(3, 2019, 8, 23, 14, 56);
		storePhase(0, 2019, 8, 30, 10, 37);
		storePhase(1, 2019, 9, 6, 3, 10);
		storePhase(2, 2019, 9, 14, 4, 33);
		storePhase(3, 2019, 9, 22, 2, 41);
		storePhase(0, 2019, 9, 28, 18, 26);
		storePhase(1, 2019, 10, 5, 16, 47);
		storePhase(2, 2019, 10, 13, 21, 8);
		storePhase(3, 2019, 10, 21, 12, 39);
		storePhase(0, 2019, 10, 28, 3, 38);
		storePhase(1, 2019, 11, 4, 10, 23);
		storePhase(2, 2019, 11, 12, 13, 34);
		storePhase(3, 2019, 11, 19, 21, 11);
		storePhase(0, 2019, 11, 26, 15, 6);
		storePhase(1, 2019, 12, 4, 6, 58);
		storePhase(2, 2019, 12, 12, 5, 12);
		storePhase(3, 2019, 12, 19, 4, 57);
		storePhase(0, 2019, 12, 26, 5, 13);
		storePhase(1, 2020, 1, 3, 4, 45);
		storePhase(2, 2020, 1, 10, 19, 21);
		storePhase(3, 2020, 1, 17, 12, 58);
		storePhase(0, 2020, 1, 24, 21, 42);
		storePhase(1, 2020, 2, 2, 1, 42);
		storePhase(2, 2020, 2, 9, 7, 33);
		storePhase(3, 2020, 2, 15, 22, 17);
		storePhase(0, 2020, 2, 23, 15, 32);
		storePhase(1, 2020, 3, 2, 19, 57);
		storePhase(2, 2020, 3, 9, 17, 48);
		storePhase(3, 2020, 3, 16, 9, 34);
		storePhase(0, 2020, 3, 24, 9, 28);
		storePhase(1, 2020, 4, 1, 10, 21);
		storePhase(2, 2020, 4, 8, 2, 35);
		storePhase(3, 2020, 4, 14, 22, 56);
		storePhase(0, 2020, 4, 23, 2, 26);
		storePhase(1, 2020, 4, 30, 20, 38);
		storePhase(2, 2020, 5, 7, 10, 45);
		storePhase(3, 2020, 5, 14, 14, 3);
		storePhase(0, 2020, 5, 22, 17, 39);
		storePhase(1, 2020, 5, 30, 3, 30);
		storePhase(2, 2020, 6, 5, 19, 12);
		storePhase(3, 2020, 6, 13, 6, 24);
		storePhase(0, 2020, 6, 21, 6, 41);
		storePhase(1, 2020, 6, 28, 8, 16);
		storePhase(2, 2020, 7, 5, 4, 44);
		storePhase(3, 2020, 7, 12, 23, 29);
		storePhase(0, 2020, 7, 20, 17, 33);
		storePhase(1, 2020, 7, 27, 12, 32);
		storePhase(2, 2020, 8, 3, 15, 59);
		storePhase(3, 2020, 8, 11, 16, 45);
		storePhase(0, 2020, 8, 19, 2, 41);
		storePhase(1, 2020, 8, 25, 17, 58);
		storePhase(2, 2020, 9, 2, 5, 22);
		storePhase(3, 2020, 9, 10, 9, 26);
		// 11:00 is minute 660. At -660 the sum is exactly 0, and the code stays on September 17.
		// At -720 it is -60 and the event crosses.
		storePhase(0, 2020, 9, 17, 11, 0);
		storePhase(1, 2020, 9, 24, 1, 55);
		storePhase(2, 2020, 10, 1, 21, 5);
		storePhase(3, 2020, 10, 10, 0, 39);
		storePhase(0, 2020, 10, 16, 19, 31);
		storePhase(1, 2020, 10, 23, 13, 23);
		storePhase(2, 2020, 10, 31, 14, 49);
		storePhase(3, 2020, 11, 8, 13, 46);
		storePhase(0, 2020, 11, 15, 5, 7);
		storePhase(1, 2020, 11, 22, 4, 45);
		storePhase(2, 2020, 11, 30, 9, 30);
		storePhase(3, 2020, 12, 8, 0, 37);
		storePhase(0, 2020, 12, 14, 16, 17);
		storePhase(1, 2020, 12, 21, 23, 41);
		storePhase(2, 2020, 12, 30, 3, 28);
		storePhase(3, 2021, 1, 6, 9, 37);
		storePhase(0, 2021, 1, 13, 5, 0);
		storePhase(1, 2021, 1, 20, 21, 2);
		storePhase(2, 2021, 1, 28, 19, 16);
		storePhase(3, 2021, 2, 4, 17, 37);
		storePhase(0, 2021, 2, 11, 19, 6);
		storePhase(1, 2021, 2, 19, 18, 47);
		storePhase(2, 2021, 2, 27, 8, 17);
		storePhase(3, 2021, 3, 6, 1, 30);
		storePhase(0, 2021, 3, 13, 10, 21);
		storePhase(1, 2021, 3, 21, 14, 40);
		storePhase(2, 2021, 3, 28, 18, 48);
		storePhase(3, 2021, 4, 4, 10, 2);
		storePhase(0, 2021, 4, 12, 2, 31);
		storePhase(1, 2021, 4, 20, 6, 59);
		storePhase(2, 2021, 4, 27, 3, 31);
		// 19:50 is minute 1190, so +250 gives exactly 1440 and crosses. At +240 the sum is 1430,
		// and the code stays on May 3.
		storePhase(3, 2021, 5, 3, 19, 50);
		storePhase(0, 2021, 5, 11, 19, 0);
		storePhase(1, 2021, 5, 19, 19, 13);
		storePhase(2, 2021, 5, 26, 11, 14);
		storePhase(3, 2021, 6, 2, 7, 24);
		storePhase(0, 2021, 6, 10, 10, 53);
		storePhase(1, 2021, 6, 18, 3, 54);
		storePhase(2, 2021, 6, 24, 18, 40);
		storePhase(3, 2021, 7, 1, 21, 11);
		storePhase(0, 2021, 7, 10, 1, 17);
		storePhase(1, 2021, 7, 17, 10, 11);
		storePhase(2, 2021, 7, 24, 2, 37);
		storePhase(3, 2021, 7, 31, 13, 16);
		storePhase(0, 2021, 8, 8, 13, 50);
		storePhase(1, 2021, 8, 15, 15, 20);
		storePhase(2, 2021, 8, 22, 12, 2);
		storePhase(3, 2021, 8, 30, 7, 13);
		storePhase(0, 2021, 9, 7, 0, 52);
		storePhase(1, 2021, 9, 13, 20, 39);
		storePhase(2, 2021, 9, 20, 23, 55);
		storePhase(3, 2021, 9, 29, 1, 57);
		storePhase(0, 2021, 10, 6, 11, 5);
		storePhase(1, 2021, 10, 13, 3, 25);
		storePhase(2, 2021, 10, 20, 14, 57);
		storePhase(3, 2021, 10, 28, 20, 5);
		storePhase(0, 2021, 11, 4, 21, 15);
		storePhase(1, 2021, 11, 11, 12, 46);
		storePhase(2, 2021, 11, 19, 8, 58);
		storePhase(3, 2021, 11, 27, 12, 28);
		storePhase(0, 2021, 12, 4, 7, 43);
		storePhase(1, 2021, 12, 11, 1, 36);
		storePhase(2, 2021, 12, 19, 4, 36);
		storePhase(3, 2021, 12, 27, 2, 24);
		storePhase(0, 2022, 1, 2, 18, 33);
		storePhase(1, 2022, 1, 9, 18, 11);
		storePhase(2, 2022, 1, 17, 23, 49);
		storePhase(3, 2022, 1, 25, 13, 41);
		storePhase(0, 2022, 2, 1, 5, 46);
		storePhase(1, 2022, 2, 8, 13, 50);
		storePhase(2, 2022, 2, 16, 16, 57);
		storePhase(3, 2022, 2, 23, 22, 32);
		storePhase(0, 2022, 3, 2, 17, 35);
		storePhase(1, 2022, 3, 10, 10, 45);
		storePhase(2, 2022, 3, 18, 7, 17);
		storePhase(3, 2022, 3, 25, 5, 37);
		storePhase(0, 2022, 4, 1, 6, 24);
		storePhase(1, 2022, 4, 9, 6, 47);
		storePhase(2, 2022, 4, 16, 18, 55);
		storePhase(3, 2022, 4, 23, 11, 56);
		storePhase(0, 2022, 4, 30, 20, 28);
		storePhase(1, 2022, 5, 9, 0, 21);
		storePhase(2, 2022, 5, 16, 4, 14);
		storePhase(3, 2022, 5, 22, 18, 43);
		storePhase(0, 2022, 5, 30, 11, 30);
		storePhase(1, 2022, 6, 7, 14, 48);
		storePhase(2, 2022, 6, 14, 11, 52);
		storePhase(3, 2022, 6, 21, 3, 11);
		storePhase(0, 2022, 6, 29, 2, 52);
		storePhase(1, 2022, 7, 7, 2, 14);
		storePhase(2, 2022, 7, 13, 18, 37);
		storePhase(3, 2022, 7, 20, 14, 18);
		storePhase(0, 2022, 7, 28, 17, 55);
		storePhase(1, 2022, 8, 5, 11, 6);
		storePhase(2, 2022, 8, 12, 1, 36);
		storePhase(3, 2022, 8, 19, 4, 36);
		storePhase(0, 2022, 8, 27, 8, 17);
		storePhase(1, 2022, 9, 3, 18, 8);
		storePhase(2, 2022, 9, 10, 9, 59);
		storePhase(3, 2022, 9, 17, 21, 52);
		storePhase(0, 2022, 9, 25, 21, 54);
		storePhase(1, 2022, 10, 3, 0, 14);
		storePhase(2, 2022, 10, 9, 20, 55);
		storePhase(3, 2022, 10, 17, 17, 15);
		storePhase(0, 2022, 10, 25, 10, 49);
		storePhase(1, 2022, 11, 1, 6, 37);
		storePhase(2, 2022, 11, 8, 11, 2);
		storePhase(3, 2022, 11, 16, 13, 27);
		storePhase(0, 2022, 11, 23, 22, 57);
		storePhase(1, 2022, 11, 30, 14, 36);
		storePhase(2, 2022, 12, 8, 4, 8);
		storePhase(3, 2022, 12, 16, 8, 56);
		storePhase(0, 2022, 12, 23, 10, 17);
		storePhase(1, 2022, 12, 30, 1, 21);
		storePhase(2, 2023, 1, 6, 23, 8);
		storePhase(3, 2023, 1, 15, 2, 10);
		storePhase(0, 2023, 1, 21, 20, 53);
		storePhase(1, 2023, 1, 28, 15, 19);
		storePhase(2, 2023, 2, 5, 18, 29);
		storePhase(3, 2023, 2, 13, 16, 1);
		storePhase(0, 2023, 2, 20, 7, 6);
		storePhase(1, 2023, 2, 27, 8, 6);
		storePhase(2, 2023, 3, 7, 12, 40);
		storePhase(3, 2023, 3, 15, 2, 8);
		storePhase(0, 2023, 3, 21, 17, 23);
		storePhase(1, 2023, 3, 29, 2, 32);
		storePhase(2, 2023, 4, 6, 4, 35);
		storePhase(3, 2023, 4, 13, 9, 11);
		storePhase(0, 2023, 4, 20, 4, 12);
		storePhase(1, 2023, 4, 27, 21, 20);
		storePhase(2, 2023, 5, 5, 17, 34);
		storePhase(3, 2023, 5, 12, 14, 28);
		storePhase(0, 2023, 5, 19, 15, 53);
		storePhase(1, 2023, 5, 27, 15, 22);
		storePhase(2, 2023, 6, 4, 3, 42);
		storePhase(3, 2023, 6, 10, 19, 31);
		storePhase(0, 2023, 6, 18, 4, 37);
		storePhase(1, 2023, 6, 26, 7, 50);
		storePhase(2, 2023, 7, 3, 11, 39);
		storePhase(3, 2023, 7, 10, 1, 48);
		storePhase(0, 2023, 7, 17, 18, 32);
		storePhase(1, 2023, 7, 25, 22, 7);
		storePhase(2, 2023, 8, 1, 18, 31);
		storePhase(3, 2023, 8, 8, 10, 28);
		storePhase(0, 2023, 8, 16, 9, 38);
		storePhase(1, 2023, 8, 24, 9, 57);
		storePhase(2, 2023, 8, 31, 1, 35);
		storePhase(3, 2023, 9, 6, 22, 21);
		storePhase(0, 2023, 9, 15, 1, 40);
		storePhase(1, 2023, 9, 22, 19, 32);
		storePhase(2, 2023, 9, 29, 9, 57);
		storePhase(3, 2023, 10, 6, 13, 48);
		storePhase(0, 2023, 10, 14, 17, 55);
		storePhase(1, 2023, 10, 22, 3, 29);
		storePhase(2, 2023, 10, 28, 20, 24);
		storePhase(3, 2023, 11, 5, 8, 37);
		storePhase(0, 2023, 11, 13, 9, 27);
		storePhase(1, 2023, 11, 20, 10, 50);
		storePhase(2, 2023, 11, 27, 9, 16);
		storePhase(3, 2023, 12, 5, 5, 49);
		storePhase(0, 2023, 12, 12, 23, 32);
		storePhase(1, 2023, 12, 19, 18, 39);
		// 0:33 is minute 33. At -60 the sum is -27 and the event crosses. At -30 it is 3, and the
		// code stays on December 27.
		storePhase(2, 2023, 12, 27, 0, 33);
		storePhase(3, 2024, 1, 4, 3, 30);
		storePhase(0, 2024, 1, 11, 11, 57);
		storePhase(1, 2024, 1, 18, 3, 53);
		storePhase(2, 2024, 1, 25, 17, 54);
		storePhase(3, 2024, 2, 2, 23, 18);
		storePhase(0, 2024, 2, 9, 22, 59);
		storePhase(1, 2024, 2, 16, 15, 1);
		storePhase(2, 2024, 2, 24, 12, 30);
		storePhase(3, 2024, 3, 3, 15, 24);
		storePhase(0, 2024, 3, 10, 9, 0);
		storePhase(1, 2024, 3, 17, 4, 11);
		storePhase(2, 2024, 3, 25, 7, 0);
		storePhase(3, 2024, 4, 2, 3, 15);
		storePhase(0, 2024, 4, 8, 18, 21);
		storePhase(1, 2024, 4, 15, 19, 13);
		storePhase(2, 2024, 4, 23, 23, 49);
		storePhase(3, 2024, 5, 1, 11, 27);
		storePhase(0, 2024, 5, 8, 3, 22);
		storePhase(1, 2024, 5, 15, 11, 48);
		storePhase(2, 2024, 5, 23, 13, 53);
		storePhase(3, 2024, 5, 30, 17, 13);
		storePhase(0, 2024, 6, 6, 12, 38);
		storePhase(1, 2024, 6, 14, 5, 18);
		storePhase(2, 2024, 6, 22, 1, 8);
		storePhase(3, 2024, 6, 28, 21, 53);
		storePhase(0, 2024, 7, 5, 22, 57);
		storePhase(1, 2024, 7, 13, 22, 49);
		storePhase(2, 2024, 7, 21, 10, 17);
		storePhase(3, 2024, 7, 28, 2, 51);
		storePhase(0, 2024, 8, 4, 11, 13);
		storePhase(1, 2024, 8, 12, 15, 19);
		storePhase(2, 2024, 8, 19, 18, 26);
		storePhase(3, 2024, 8, 26, 9, 26);
		storePhase(0, 2024, 9, 3, 1, 55);
		storePhase(1, 2024, 9, 11, 6, 6);
		storePhase(2, 2024, 9, 18, 2, 34);
		storePhase(3, 2024, 9, 24, 18, 50);
		storePhase(0, 2024, 10, 2, 18, 49);
		storePhase(1, 2024, 10, 10, 18, 55);
		storePhase(2, 2024, 10, 17, 11, 26);
		storePhase(3, 2024, 10, 24, 8, 3);
		storePhase(0, 2024, 11, 1, 12, 47);
		storePhase(1, 2024, 11, 9, 5, 56);
		storePhase(2, 2024, 11, 15, 21, 29);
		storePhase(3, 2024, 11, 23, 1, 28);
		storePhase(0, 2024, 12, 1, 6, 21);
		storePhase(1, 2024, 12, 8, 15, 27);
		storePhase(2, 2024, 12, 15, 9, 2);
		storePhase(3, 2024, 12, 22, 22, 18);
		storePhase(0, 2024, 12, 30, 22, 27);
		// 23:56 is minute 1436. At +4 the sum reaches 1440 and the event crosses. At +3 it is
		// 1439, and the code stays on January 6.
		storePhase(1, 2025, 1, 6, 23, 56);
		storePhase(2, 2025, 1, 13, 22, 27);
		storePhase(3, 2025, 1, 21, 20, 31);
		storePhase(0, 2025, 1, 29, 12, 36);
		storePhase(1, 2025, 2, 5, 8, 2);
		storePhase(2, 2025, 2, 12, 13, 53);
		storePhase(3, 2025, 2, 20, 17, 33);
		storePhase(0, 2025, 2, 28, 0, 45);
		storePhase(1, 2025, 3, 6, 16, 32);
		storePhase(2, 2025, 3, 14, 6, 55);
		storePhase(3, 2025, 3, 22, 11, 30);
		storePhase(0, 2025, 3, 29, 10, 58);
		storePhase(1, 2025, 4, 5, 2, 15);
		storePhase(2, 2025, 4, 13, 0, 22);
		storePhase(3, 2025, 4, 21, 1, 36);
		storePhase(0, 2025, 4, 27, 19, 31);
		storePhase(1, 2025, 5, 4, 13, 52);
		storePhase(2, 2025, 5, 12, 16, 56);
		storePhase(3, 2025, 5, 20, 11, 59);
		storePhase(0, 2025, 5, 27, 3, 2);
		storePhase(1, 2025, 6, 3, 3, 41);
		storePhase(2, 2025, 6, 11, 7, 44);
		storePhase(3, 2025, 6, 18, 19, 19);
		storePhase(0, 2025, 6, 25, 10, 31);
		storePhase(1, 2025, 7, 2, 19, 30);
		storePhase(2, 2025, 7, 10, 20, 37);
		storePhase(3, 2025, 7, 18, 0, 38);
		storePhase(0, 2025, 7, 24, 19, 11);
		storePhase(1, 2025, 8, 1, 12, 41);
		storePhase(2, 2025, 8, 9, 7, 55);
		storePhase(3, 2025, 8, 16, 5, 12);
		storePhase(0, 2025, 8, 23, 6, 6);
		storePhase(1, 2025, 8, 31, 6, 25);
		storePhase(2, 2025, 9, 7, 18, 9);
		storePhase(3, 2025, 9, 14, 10, 33);
		storePhase(0, 2025, 9, 21, 19, 54);
		// 23:54 is minute 1434, so an offset of +6 or more moves the code off September 29. At +5
		// the sum is 1439, and it stays.
		storePhase(1, 2025, 9, 29, 23, 54);
		storePhase(2, 2025, 10, 7, 3, 47);
		storePhase(3, 2025, 10, 13, 18, 13);
		storePhase(0, 2025, 10, 21, 12, 25);
		storePhase(1, 2025, 10, 29, 16, 21);
		storePhase(2, 2025, 11, 5, 13, 19);
		storePhase(3, 2025, 11, 12, 5, 28);
		storePhase(0, 2025, 11, 20, 6, 47);
		storePhase(1, 2025, 11, 28, 6, 59);
		storePhase(2, 2025, 12, 4, 23, 14);
		storePhase(3, 2025, 12, 11, 20, 52);
		storePhase(0, 2025, 12, 20, 1, 43);
		storePhase(1, 2025, 12, 27, 19, 10);
		storePhase(2, 2026, 1, 3, 10, 3);
		storePhase(3, 2026, 1, 10, 15, 48);
		storePhase(0, 2026, 1, 18, 19, 52);
		storePhase(1, 2026, 1, 26, 4, 47);
		storePhase(2, 2026, 2, 1, 22, 9);
		storePhase(3, 2026, 2, 9, 12, 43);
		storePhase(0, 2026, 2, 17, 12, 1);
		storePhase(1, 2026, 2, 24, 12, 28);
		storePhase(2, 2026, 3, 3, 11, 38);
		storePhase(3, 2026, 3, 11, 9, 39);
		storePhase(0, 2026, 3, 19, 1, 23);
		storePhase(1, 2026, 3, 25, 19, 18);
		storePhase(2, 2026, 4, 2, 2, 12);
		storePhase(3, 2026, 4, 10, 4, 52);
		storePhase(0, 2026, 4, 17, 11, 52);
		storePhase(1, 2026, 4, 24, 2, 32);
		storePhase(2, 2026, 5, 1, 17, 23);
		storePhase(3, 2026, 5, 9, 21, 10);
		storePhase(0, 2026, 5, 16, 20, 1);
		storePhase(1, 2026, 5, 23, 11, 11);
		storePhase(2, 2026, 5, 31, 8, 45);
		storePhase(3, 2026, 6, 8, 10, 0);
		storePhase(0, 2026, 6, 15, 2, 54);
		storePhase(1, 2026, 6, 21, 21, 55);
		// 23:57 is minute 1437. At +2 the sum is 1439, and the code stays on June 29. At +3 it
		// reaches 1440, and the slot comes from the shifted date.
		storePhase(2, 2026, 6, 29, 23, 57);
		storePhase(3, 2026, 7, 7, 19, 29);
		storePhase(0, 2026, 7, 14, 9, 43);
		storePhase(1, 2026, 7, 21, 11, 6);
		storePhase(2, 2026, 7, 29, 14, 36);
		storePhase(3, 2026, 8, 6, 2, 21);
		storePhase(0, 2026, 8, 12, 17, 37);
		storePhase(1, 2026, 8, 20, 2, 46);
		storePhase(2, 2026, 8, 28, 4, 18);
		storePhase(3, 2026, 9, 4, 7, 51);
		storePhase(0, 2026, 9, 11, 3, 27);
		storePhase(1, 2026, 9, 18, 20, 44);
		storePhase(2, 2026, 9, 26, 16, 49);
		storePhase(3, 2026, 10, 3, 13, 25);
		storePhase(0, 2026, 10, 10, 15, 50);
		storePhase(1, 2026, 10, 18, 16, 13);
		storePhase(2, 2026, 10, 26, 4, 12);
		storePhase(3, 2026, 11, 1, 20, 28);
		storePhase(0, 2026, 11, 9, 7, 2);
		storePhase(1, 2026, 11, 17, 11, 48);
		storePhase(2, 2026, 11, 24, 14, 53);
		storePhase(3, 2026, 12, 1, 6, 9);
		storePhase(0, 2026, 12, 9, 0, 52);
		storePhase(1, 2026, 12, 17, 5, 43);
		storePhase(2, 2026, 12, 24, 1, 28);
		storePhase(3, 2026, 12, 30, 18, 59);
		storePhase(0, 2027, 1, 7, 20, 24);
		storePhase(1, 2027, 1, 15, 20, 34);
		storePhase(2, 2027, 1, 22, 12, 17);
		storePhase(3, 2027, 1, 29, 10, 55);
		storePhase(0, 2027, 2, 6, 15, 56);
		storePhase(1, 2027, 2, 14, 7, 58);
		storePhase(2, 2027, 2, 20, 23, 23);
		storePhase(3, 2027, 2, 28, 5, 16);
		storePhase(0, 2027, 3, 8, 9, 29);
		storePhase(1, 2027, 3, 15, 16, 25);
		storePhase(2, 2027, 3, 22, 10, 44);
		storePhase(3, 2027, 3, 30, 0, 54);
		storePhase(0, 2027, 4, 6, 23, 51);
		storePhase(1, 2027, 4, 13, 22, 57);
		storePhase(2, 2027, 4, 20, 22, 27);
		storePhase(3, 2027, 4, 28, 20, 18);
		storePhase(0, 2027, 5, 6, 10, 58);
		storePhase(1, 2027, 5, 13, 4, 44);
		storePhase(2, 2027, 5, 20, 10, 59);
		storePhase(3, 2027, 5, 28, 13, 58);
		storePhase(0, 2027, 6, 4, 19, 40);
		storePhase(1, 2027, 6, 11, 10, 56);
		storePhase(2, 2027, 6, 19, 0, 44);
		storePhase(3, 2027, 6, 27, 4, 54);
		storePhase(0, 2027, 7, 4, 3, 2);
		storePhase(1, 2027, 7, 10, 18, 39);
		storePhase(2, 2027, 7, 18, 15, 45);
		storePhase(3, 2027, 7, 26, 16, 55);
		storePhase(0, 2027, 8, 2, 10, 5);
		storePhase(1, 2027, 8, 9, 4, 54);
		storePhase(2, 2027, 8, 17, 7, 29);
		storePhase(3, 2027, 8, 25, 2, 27);
		storePhase(0, 2027, 8, 31, 17, 41);
		storePhase(1, 2027, 9, 7, 18, 31);
		storePhase(2, 2027, 9, 15, 23, 4);
		storePhase(3, 2027, 9, 23, 10, 20);
		storePhase(0, 2027, 9, 30, 2, 36);
		storePhase(1, 2027, 10, 7, 11, 47);
		storePhase(2, 2027, 10, 15, 13, 47);
		storePhase(3, 2027, 10, 22, 17, 29);
		storePhase(0, 2027, 10, 29, 13, 36);
		storePhase(1, 2027, 11, 6, 8, 0);
		storePhase(2, 2027, 11, 14, 3, 26);
		storePhase(3, 2027, 11, 21, 0, 48);
		storePhase(0, 2027, 11, 28, 3, 24);
		storePhase(1, 2027, 12, 6, 5, 22);
		storePhase(2, 2027, 12, 13, 16, 9);
		storePhase(3, 2027, 12, 20, 9, 11);
		storePhase(0, 2027, 12, 27, 20, 12);
		storePhase(1, 2028, 1, 5, 1, 40);
		storePhase(2, 2028, 1, 12, 4, 3);
		storePhase(3, 2028, 1, 18, 19, 26);
		storePhase(0, 2028, 1, 26, 15, 12);
		storePhase(1, 2028, 2, 3, 19, 10);
		storePhase(2, 2028, 2, 10, 15, 4);
		storePhase(3, 2028, 2, 17, 8, 8);
		storePhase(0, 2028, 2, 25, 10, 37);
		storePhase(1, 2028, 3, 4, 9, 2);
		storePhase(2, 2028, 3, 11, 1, 6);
		storePhase(3, 2028, 3, 17, 23, 23);
		storePhase(0, 2028, 3, 26, 4, 31);
		storePhase(1, 2028, 4, 2, 19, 15);
		storePhase(2, 2028, 4, 9, 10, 27);
		storePhase(3, 2028, 4, 16, 16, 37);
		storePhase(0, 2028, 4, 24, 19, 47);
		storePhase(1, 2028, 5, 2, 2, 26);
		storePhase(2, 2028, 5, 8, 19, 49);
		storePhase(3, 2028, 5, 16, 10, 43);
		storePhase(0, 2028, 5, 24, 8, 16);
		storePhase(1, 2028, 5, 31, 7, 37);
		storePhase(2, 2028, 6, 7, 6, 9);
		storePhase(3, 2028, 6, 15, 4, 27);
		storePhase(0, 2028, 6, 22, 18, 27);
		storePhase(1, 2028, 6, 29, 12, 10);
		storePhase(2, 2028, 7, 6, 18, 11);
		storePhase(3, 2028, 7, 14, 20, 57);
		storePhase(0, 2028, 7, 22, 3, 2);
		storePhase(1, 2028, 7, 28, 17, 40);
		storePhase(2, 2028, 8, 5, 8, 10);
		storePhase(3, 2028, 8, 13, 11, 45);
		storePhase(0, 2028, 8, 20, 10, 44);
		storePhase(1, 2028, 8, 27, 1, 36);
		storePhase(2, 2028, 9, 3, 23, 48);
		storePhase(3, 2028, 9, 12, 0, 46);
		storePhase(0, 2028, 9, 18, 18, 24);
		storePhase(1, 2028, 9, 25, 13, 10);
		storePhase(2, 2028, 10, 3, 16, 25);
		storePhase(3, 2028, 10, 11, 11, 57);
		storePhase(0, 2028, 10, 18, 2, 57);
		storePhase(1, 2028, 10, 25, 4, 53);
		storePhase(2, 2028, 11, 2, 9, 17);
		storePhase(3, 2028, 11, 9, 21, 26);
		storePhase(0, 2028, 11, 16, 13, 18);
		storePhase(1, 2028, 11, 24, 0, 15);
		storePhase(2, 2028, 12, 2, 1, 40);
		storePhase(3, 2028, 12, 9, 5, 39);
		storePhase(0, 2028, 12, 16, 2, 6);
		storePhase(1, 2028, 12, 23, 21, 45);
		// 16:48 is minute 1008, so +432 reaches 1440 and crosses. If the shifted date is in 2029,
		// the code goes into the 2029 block, which is inside the table.
		storePhase(2, 2028, 12, 31, 16, 48);
		storePhase(3, 2029, 1, 7, 13, 26);
		storePhase(0, 2029, 1, 14, 17, 24);
		storePhase(1, 2029, 1, 22, 19, 23);
		storePhase(2, 2029, 1, 30, 6, 3);
		storePhase(3, 2029, 2, 5, 21, 52);
		storePhase(0, 2029, 2, 13, 10, 31);
		storePhase(1, 2029, 2, 21, 15, 10);
		// 17:10 is minute 1030. At +420 the sum is 1450 and the event crosses. If the shifted date
		// is the next day, 2029 has no February 29, so the slot used is March 1.
		storePhase(2, 2029, 2, 28, 17, 10);
		storePhase(3, 2029, 3, 7, 7, 52);
		storePhase(0, 2029, 3, 15, 4, 19);
		storePhase(1, 2029, 3, 23, 7, 33);
		storePhase(2, 2029, 3, 30, 2, 26);
		storePhase(3, 2029, 4, 5, 19, 51);
		storePhase(0, 2029, 4, 13, 21, 40);
		storePhase(1, 2029, 4, 21, 19, 50);
		storePhase(2, 2029, 4, 28, 10, 37);
		storePhase(3, 2029, 5, 5, 9, 48);
		storePhase(0, 2029, 5, 13, 13, 42);
		storePhase(1, 2029, 5, 21, 4, 16);
		storePhase(2, 2029, 5, 27, 18, 37);
		storePhase(3, 2029, 6, 4, 1, 19);
		storePhase(0, 2029, 6, 12, 3, 51);
		storePhase(1, 2029, 6, 19, 9, 54);
		storePhase(2, 2029, 6, 26, 3, 22);
		storePhase(3, 2029, 7, 3, 17, 58);
		storePhase(0, 2029, 7, 11, 15, 51);
		storePhase(1, 2029, 7, 18, 14, 14);
		storePhase(2, 2029, 7, 25, 13, 36);
		storePhase(3, 2029, 8, 2, 11, 15);
		storePhase(0, 2029, 8, 10, 1, 56);
		storePhase(1, 2029, 8, 16, 18, 55);
		storePhase(2, 2029, 8, 24, 1, 51);
		storePhase(3, 2029, 9, 1, 4, 33);
		storePhase(0, 2029, 9, 8, 10, 44);
		storePhase(1, 2029, 9, 15, 1, 29);
		storePhase(2, 2029, 9, 22, 16, 29);
		storePhase(3, 2029, 9, 30, 20, 57);
		storePhase(0, 2029, 10, 7, 19, 14);
		storePhase(1, 2029, 10, 14, 11, 9);
		storePhase(2, 2029, 10, 22, 9, 28);
		storePhase(3, 2029, 10, 30, 11, 32);
		storePhase(0, 2029, 11, 6, 4, 24);
		storePhase(1, 2029, 11, 13, 0, 35);
		storePhase(2, 2029, 11, 21, 4, 3);
		storePhase(3, 2029, 11, 28, 23, 48);
		storePhase(0, 2029, 12, 5, 14, 52);
		storePhase(1, 2029, 12, 12, 17, 49);
		storePhase(2, 2029, 12, 20, 22, 46);
		storePhase(3, 2029, 12, 28, 9, 49);
		storePhase(0, 2030, 1, 4, 2, 49);
		storePhase(1, 2030, 1, 11, 14, 6);
		storePhase(2, 2030, 1, 19, 15, 54);
		storePhase(3, 2030, 1, 26, 18, 14);
		storePhase(0, 2030, 2, 2, 16, 7);
		storePhase(1, 2030, 2, 10, 11, 49);
		storePhase(2, 2030, 2, 18, 6, 20);
		storePhase(3, 2030, 2, 25, 1, 58);
		storePhase(0, 2030, 3, 4, 6, 35);
		storePhase(1, 2030, 3, 12, 8, 48);
		storePhase(2, 2030, 3, 19, 17, 56);
		storePhase(3, 2030, 3, 26, 9, 51);
		// 22:02 is minute 1322. At +118 the sum is 1440 and the event crosses. At +117 it is 1439,
		// and the code stays on April 2.
		storePhase(0, 2030, 4, 2, 22, 2);
		storePhase(1, 2030, 4, 11, 2, 57);
		storePhase(2, 2030, 4, 18, 3, 20);
		storePhase(3, 2030, 4, 24, 18, 39);
		storePhase(0, 2030, 5, 2, 14, 12);
		storePhase(1, 2030, 5, 10, 17, 11);
		storePhase(2, 2030, 5, 17, 11, 19);
		storePhase(3, 2030, 5, 24, 4, 57);
		storePhase(0, 2030, 6, 1, 6, 21);
		storePhase(1, 2030, 6, 9, 3, 36);
		storePhase(2, 2030, 6, 15, 18, 41);
		storePhase(3, 2030, 6, 22, 17, 19);
		storePhase(0, 2030, 6, 30, 21, 34);
		storePhase(1, 2030, 7, 8, 11, 2);
		storePhase(2, 2030, 7, 15, 2, 12);
		storePhase(3, 2030, 7, 22, 8, 7);
		storePhase(0, 2030, 7, 30, 11, 11);
		storePhase(1, 2030, 8, 6, 16, 43);
		storePhase(2, 2030, 8, 13, 10, 44);
		storePhase(3, 2030, 8, 21, 1, 15);
		storePhase(0, 2030, 8, 28, 23, 7);
		storePhase(1, 2030, 9, 4, 21, 55);
		storePhase(2, 2030, 9, 11, 21, 18);
		storePhase(3, 2030, 9, 19, 19, 56);
		storePhase(0, 2030, 9, 27, 9, 55);
		storePhase(1, 2030, 10, 4, 3, 56);
		storePhase(2, 2030, 10, 11, 10, 47);
		storePhase(3, 2030, 10, 19, 14, 50);
		storePhase(0, 2030, 10, 26, 20, 17);
		storePhase(1, 2030, 11, 2, 11, 56);
		storePhase(2, 2030, 11, 10, 3, 30);
		storePhase(3, 2030, 11, 18, 8, 32);
		storePhase(0, 2030, 11, 25, 6, 46);
		storePhase(1, 2030, 12, 1, 22, 57);
		storePhase(2, 2030, 12, 9, 22, 40);
		// 0:01 is minute 1. At -1 the sum is 0, and the code stays on December 18. At -2 or lower
		// it crosses.
		storePhase(3, 2030, 12, 18, 0, 1);
		storePhase(0, 2030, 12, 24, 17, 32);
		// 13:36 is minute 816, so +624 reaches 1440 and crosses. If the shifted date falls in
		// 2031, the year check drops the write, and December 31 keeps its fill value 4.
		storePhase(1, 2030, 12, 31, 13, 36);
	}
}
