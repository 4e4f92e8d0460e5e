/*
 * Declares the operations of an event store: loading the calendar list and reading it back,
 * fetching events in a date range for chosen calendars with an optional text filter, inserting,
 * changing and removing events, looking up reminders and account colors, requesting syncs, and
 * registering a content observer. In the shown code, WidgetUpdater uses only loadCalendars,
 * getCalendars and getEvents.
 */
package com.cyrevex.monthcalendar;

import android.database.ContentObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Event store. WidgetUpdater reads it through a CalendarManager: it calls loadCalendars(false) first
 * and passes getCalendars() as the calendar list.
 */
public interface EventSource {

    public void loadCalendars(boolean includeHidden);
    
    public ArrayList<CalendarEvent> getEvents(Date startDate, Date endDate, 
            ArrayList<CalendarInfo> selectedCalendars);
    
    public ArrayList<CalendarEvent> getEventsFiltered(Date startDate,
            Date endDate, ArrayList<CalendarInfo> selectedCalendars, String filter);
    
    public void insertEvent(CalendarEvent ce);

    public void applyEventChange(CalendarEvent modifiedEvent, 
            CalendarEvent originalEvent,
            boolean allFuture,
            boolean markRemove);

    public void removeEvent(CalendarEvent eventDetail, 
            boolean allFuture, 
            boolean markRemove);

    public CalendarEvent getStoredEvent(CalendarEvent ce);

    public void setDefaultCalendar(CalendarInfo ci);

    public ArrayList<Integer> getReminderList(int eventId);

    public int getCalendarPosition(int calendarId);

    public void requestSync();

    /**
     * Requests a forced sync of the calendar provider
     */
    public void requestForcedSync();
    
    /**
     * Unregisters the observer that registerContentObserver set
     */
    public void unregisterContentObserver();
    
    public ArrayList<CalendarInfo> getCalendars();

    public void saveCalendars();
    
    public CalendarInfo getDefaultCalendar();
    
    public LinkedHashMap<String, Integer> getColorMap(String accountName);
    
    /**
     * unregisterContentObserver takes no argument, so callers rely on the source keeping the
     * observer passed here.
     */
    public void registerContentObserver(ContentObserver contentObserver);
}
