package com.cyrevex.monthcalendar;

import java.util.ArrayList;
import java.util.Date;

public class DayEntries {
	private Date date;
	private String formatted;
	private ArrayList<CalendarEvent> items;

	public DayEntries(Date date) {
		this.date = date;
		this.formatted = DateHelper.getWeekdayName(date);
		this.items = new ArrayList<>();
	}
	/**
	 * narrow shows the weekday initial instead of the full weekday name.
	 */
	public DayEntries(Date date, boolean narrow) {
		this.date = date;
		if (narrow)
			this.formatted = DateHelper.getWeekdayInitial(date);
		else
			this.formatted = DateHelper.getWeekdayName(date);
		this.items = new ArrayList<>();
	}
	/**
	 * Add item to list of detailed day items, but only if number of items is smaller than a legible limit of day detail list
	 */
	public void addIfUnderLimit(CalendarEvent item, int iMaxDetailListSize) {
		// The size is checked before the date match, so at most iMaxDetailListSize items are kept;
		// a limit of zero or less adds nothing.
		if (items.size() < iMaxDetailListSize) {
			addIfMatchesDate(item);
		}
	}
	
	public void addIfMatchesDate(CalendarEvent item) {
		// The item is kept only if this entry's date falls in its start-to-end range as judged by
		// isSelectableDay.
		if (DateHelper.isSelectableDay(this.date, item.getStartDate(), item.getEndDate())) {
			items.add(item);
		}
	}

	/**
	 * Returns the live list, so callers' changes affect this entry.
	 */
	public final ArrayList<CalendarEvent> getItems() {
		return this.items;
	}

	public final String getFormatted() {
		return formatted;
	}

	public final Date getDate() {
		return date;
	}

}
