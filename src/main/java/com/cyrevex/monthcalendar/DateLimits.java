/*
 * Decides whether a date lies beyond the present: a month is after the limit when it falls after
 * the end of the current month, and a day when it falls after the end of today. The int overloads
 * build a Date with DateHelper.createDate and delegate.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;

import java.util.Date;

public class DateLimits {
	/**
	 * Check whether this is a test build by its package name
	 * @return true if test build, otherwise false.
	 */
	public static boolean isTestBuild(Context context) {
		// The check ignores case, so a package name containing "Test" also counts.
		return context.getPackageName().toLowerCase().contains("test");
	}
	public static boolean isMonthAfterLimit(Date month) {
		Date lastDayOfCurrentMonth = DateHelper.endOfMonth(DateHelper.now());
		boolean monthTestsAsAfter = month.getTime() > lastDayOfCurrentMonth.getTime();
		return monthTestsAsAfter;
	}
	public static boolean isYearMonthAfterLimit(int year, int month) {
		Date jan1 = DateHelper.createDate(year, month, 1);
		return isMonthAfterLimit(jan1);
	}
	public static boolean isDayAfterLimit(Date day) {
		Date endOfDay = DateHelper.endOfDay(DateHelper.now());
		boolean dateTestsAsAfter = day.getTime() > endOfDay.getTime();
		return dateTestsAsAfter;
	}
	public static boolean isYmdAfterLimit(int year, int month, int day) {
		Date jan1 = DateHelper.createDate(year, month, day);
		return isDayAfterLimit(jan1);
	}
}
