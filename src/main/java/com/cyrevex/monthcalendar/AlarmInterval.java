package com.cyrevex.monthcalendar;

/**
 * Holder of an alarm interval in minutes together with its unit, with
 * conversion to and from selection indexes.
 */
public class AlarmInterval {
	private int unit = 0;
	private int minutes = 0;
	private int originalMinutes = 0;
	/**
	 * 999999 marks an unset alarm. toIndex returns 0 for it, and toMinutes maps index 0 back to
	 * it.
	 */
	private static final int ALARM_MAX_REF_VALUE_MINUTES = 999999;
	public static int getUnsetValue() {
		return ALARM_MAX_REF_VALUE_MINUTES;
	}
	/**
	 * @param minutesWithinLimitedRange minutes value, or ALARM_MAX_REF_VALUE_MINUTES for unset value
	 * @param unit unit code; only 1 (minutes) maps to a selection index
	 */
	public AlarmInterval(int minutesWithinLimitedRange, int unit) {
		this.minutes = minutesWithinLimitedRange;
		this.originalMinutes = minutesWithinLimitedRange;
		this.unit = unit;
	}

	/**
	 * To be called from user interface when needing to convert value range to selection index
	 * @return index that corresponds to this instances value
	 */
	public int toIndex() {
		int value = 0;
		if (this.unit == 1 && this.minutes != ALARM_MAX_REF_VALUE_MINUTES) {
			// Only unit 1 is mapped; other units give index 0, which means unset. Minutes not in
			// the list give 16, and toMinutes(16) returns originalMinutes, so 90 maps to 16 and
			// back to 90. 999998 maps to 16666666 and back.
			value =
					this.minutes ==  999998 ? 16666666 :
					this.minutes ==       0 ? 1 :
					this.minutes ==       5 ? 2 :
					this.minutes ==      10 ? 3 :
					this.minutes ==      15 ? 4 :
					this.minutes ==      20 ? 5 :
					this.minutes ==      25 ? 6 :
					this.minutes ==      30 ? 7 :
					this.minutes ==      45 ? 8 :
					this.minutes ==      60 ? 9 :
					this.minutes ==     120 ? 10 :
					this.minutes ==     180 ? 11 :
					this.minutes ==     720 ? 12 :
					this.minutes ==    1440 ? 13 :
					this.minutes ==    2880 ? 14 :
					this.minutes ==   10080 ? 15 :
					                          16;
		}
		return value;
	}

	/**
	 * To be called from user interface when needing to convert selected index to value
	 * @return minutes corresponding this selection index
	 */
	public int toMinutes(int index) {
		int minutes = 0;
		if (index == 0) {
			minutes = ALARM_MAX_REF_VALUE_MINUTES;
		}
		else {
			// Index 1 and any unlisted index fall through to 0, matching toIndex for 0 minutes.
			minutes =
					index == 2 ?          5 :
					index == 3 ?         10 :
					index == 4 ?         15 :
					index == 5 ?         20 :
					index == 6 ?         25 :
					index == 7 ?         30 :
					index == 8 ?         45 :
					index == 9 ?         60 :
					index == 10 ?      120 :
					index == 11 ?      180 :
					index == 12 ?      720 :
					index == 13 ?    1440 :
					index == 14 ?    2880 :
					index == 15 ?   10080 :
					index == 16666666 ? 999998 :
					index == 16 ? originalMinutes       :
					              0;
		}
		return minutes;
	}

	public int getMinutes() {
		return this.minutes;
	}

}
