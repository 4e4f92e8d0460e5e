package com.cyrevex.monthcalendar;

import android.database.ContentObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Event store. WidgetUpdater reads it through a CalendarManager: it calls setLoading(false) first
 * and passes getCalendars() as the calendar list.
 */
public interface EventSource {

    public void setLoading(boolean includeHidden);
    
    /**
     * WidgetUpdater takes size() and indexes the result without a null check.
     */
    public ArrayList<CalendarEvent> getEvents(Date startDate, Date endDate, 
            ArrayList<CalendarInfo> selectedCalendars);
    
    public ArrayList<CalendarEvent> getEventsFiltered(Date startDate,
            Date endDate, ArrayList<CalendarInfo> selectedCalendars, String filter);
    
    public void updateEvent(CalendarEvent ce);

    public void applyEventChange(CalendarEvent modifiedEvent, 
            CalendarEvent originalEvent,
            boolean allFuture,
            boolean markRemove);

    public void addEvent(CalendarEvent eventDetail, 
            boolean allFuture, 
            boolean markRemove);

    public CalendarEvent insertEvent(CalendarEvent ce);

    public void saveCalendar(CalendarInfo ci);

    public ArrayList<Integer> getReminderList(int eventId);

    public int getDefaultReminder(int calendarId);

    public void open();

    /**
     * Close the source
     */
    public void close();
    
    /**
     * Refresh the contents shown
     */
    public void refresh();
    
    public ArrayList<CalendarInfo> getCalendars();

    public void reloadCalendars();
    
    public CalendarInfo getDefaultCalendar();
    
    public LinkedHashMap<String, Integer> getColorMap(String accountName);
    
    public void registerContentObserver(ContentObserver contentObserver);
}
