/*
 * Keeps one shared copy of a calendar event whose recurrence rule is rebuilt from a new start
 * date, along with the event's start time of day in seconds. getInstance and getTimestamp both
 * create the shared instance with empty state on first use, so getTimestamp gives 0 until refresh
 * runs.
 */
package com.cyrevex.monthcalendar;

import java.util.Date;

public class EventTracker {
    private static EventTracker instance = null;
    private CalendarEvent event;
    private long timestamp;

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
            instance.clear();
        }
        return instance;
    }

    public static long getTimestamp() {
        if (instance == null) {
            instance = new EventTracker();
            instance.clear();
        }

        return instance.timestamp;
    }

    public CalendarEvent getEvent() {
        return event;
    }

    /**
     * Stores a copy made by the copy constructor. For a recurring event, the rule is rebuilt from
     * startDate, keeping frequency, interval, count and the by-day and by-month-day parts, with
     * the until date taken from the event's end date. The colour key is then cleared.
     */
    public void refresh(CalendarEvent event, Date startDate) {
        this.event = new CalendarEvent(event);
        RecurrenceRule recurrenceRule;

        recurrenceRule = new RecurrenceRule(this.event.getRecurrenceRule());

        if (!recurrenceRule.isEmpty()) {
            String freq;
            int interval, count;
            Date until;

            freq = recurrenceRule.getFrequency();
            interval = recurrenceRule.getInterval();
            until = recurrenceRule.convertDate(this.event.getTimeZone(), this.event.getEndDate(), this.event.isAllDay(), false);
            count = recurrenceRule.getCount();
            String rule = recurrenceRule.buildRule(freq, startDate, interval, until, count, this.event.isAllDay(), recurrenceRule.getByDay(), recurrenceRule.getByMonthDay());
            this.event.setRecurrenceRule(rule);

        } else {
            this.event.setRecurrenceRule(recurrenceRule.getRuleString());
        }

        this.event.setColorKey(null);
        // For example, an event starting at 09:30 gives 34200, whichever day startDate is.
        this.timestamp = DateHelper.secondsBetween(DateHelper.startOfDay(this.event.getStartDate()), this.event.getStartDate());
    }

    protected void clear() {
        event = null;
        timestamp = 0;
    }
}
