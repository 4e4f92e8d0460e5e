/*
 * Finds the western zodiac sign for a calendar date and returns its icon. A lazily created
 * singleton builds a table of twelve signs, each with the start day of its period. A date is moved
 * into the table's reference year, turned into a yyyyMMdd integer, and compared against those
 * start days. Dates before the first start day or on or after the last one fall in the sign that
 * spans the year end.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;

import java.util.Date;

public class ZodiacProvider {

	private class ZodiacSign {
		private int startDate;
		private String name; 
		private String symbol;
		private Drawable icon;
		ZodiacSign(int startDate, String name, String symbol, Drawable icon) {
			this.startDate = startDate;
			this.name = name;
			this.symbol = symbol;
			this.icon = icon;
		}
	}

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance.
	 */
	private static volatile ZodiacProvider instance = null;
	private Context appContext;
	private ZodiacSign[] signs = null;

	/**
	 * The first Context passed is kept for the life of the process; later arguments are ignored
	 * once the instance exists.
	 */
	public static ZodiacProvider getInstance(Context aContext) {
		if (instance == null) {
			synchronized (ZodiacProvider.class) {
				if (instance == null) {
					instance = new ZodiacProvider(aContext);
				}
			}
		}
		return instance;
	}

	private ZodiacProvider(Context aContext) {
		initSigns(aContext);
	}

	private void initSigns(Context aContext) {
		appContext = aContext;
		// Start days are yyyyMMdd integers in 2015, sorted in calendar order, so plain integer
		// comparison orders them; getSignForDate depends on this order.
		signs = new ZodiacSign[] 
			{
				new ZodiacSign(20150120, "Aquarius", "♒\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_11)),
				new ZodiacSign(20150219, "Pisces"  , "♓\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_12)),
				new ZodiacSign(20150321, "Aries"   , "♈\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_1)),
				new ZodiacSign(20150420, "Taurus"  , "♉\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_2)),
				new ZodiacSign(20150521, "Gemini"  , "♊\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_3)),
				new ZodiacSign(20150621, "Cancer"  , "♋\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_4)),
				new ZodiacSign(20150723, "Leo"     , "♌\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_5)),
				new ZodiacSign(20150823, "Virgo"   , "♍\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_6)),
				new ZodiacSign(20150923, "Libra"   , "♎\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_7)),
				new ZodiacSign(20151023, "Scorpio" , "♏\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_8)),
				new ZodiacSign(20151122, "Sagittarius", "♐\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_9)),
				new ZodiacSign(20151222, "Capricorn" , "♑\uFE0E", aContext.getResources().getDrawable(R.drawable.zodiac_pb_10))
			};
	}

	/**
	 * Maps the date onto 2015, keeping month and day, so dates from any year compare against the
	 * table's start days.
	 */
	private int toYearOneDateInt(Date date, Boolean isSetToYearOne) {
		if (isSetToYearOne) {
			DateHelper.getYear(date);
			date = DateHelper.createDate(2015, 
										 DateHelper.getMonth(date), 
										 DateHelper.getDayOfMonth(date));
		}
		// yyyyMMdd digits compare like dates, e.g. 25 March gives 20150325.
		return Integer.parseInt (DateFormat.format("yyyyMMdd", date).toString());
	}

	public Drawable getIconForDate(Date date) {
		return getSignForDate(date).icon;
	}

	/**
	 * E.g. 25 March gives 20150325, which is at least Aries (20150321) and below Taurus
	 * (20150420), so Aries; 5 January (20150105) is before Aquarius and gives Capricorn.
	 */
	private ZodiacSign getSignForDate(Date date) {
		int iDate = toYearOneDateInt(date, true);

		// Capricorn covers both ends of the year, from 22 December through 19 January, so it is
		// checked first.
		if (iDate >= signs[signs.length - 1].startDate)
			return signs[signs.length - 1]; // Capricorn
		else if (iDate < signs[0].startDate) // Aquarius
			return signs[signs.length - 1]; 
		else {
			for (int i = 0; i < signs.length; i++) {
				ZodiacSign sign = signs[i];
				if (iDate >= sign.startDate) {
					if (i < signs.length - 1) {
						if (iDate < signs[i + 1].startDate)
							return sign;
					} else 
						return signs[signs.length - 1]; // Capricorn
				}
			}
			return signs[signs.length - 1];
		}
	}
}
