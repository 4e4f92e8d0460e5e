package com.cyrevex.monthcalendar;

/**
 * Both bounds are mutable statics shared by every caller.
 */
public class YearRange {
	// Define range of years to be rendered on calendar surface
	public static int minYear = 2011;
	public static int maxYear = 2036;
}
