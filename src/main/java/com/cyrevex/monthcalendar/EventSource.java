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

    public void setLoading(boolean loading);
    
    /**
     * WidgetUpdater takes size() and indexes the result without a null check.
     */
    public ArrayList<CalendarEvent> getEvents(Date startDate, Date endDate, 
            ArrayList<CalendarInfo> calEnab);
    
    public ArrayList<CalendarEvent> getEventsFiltered(Date startDate,
            Date endDate, ArrayList<CalendarInfo> calEnab, String patterns);
    
    public void updateEvent(CalendarEvent ce);

    public void applyEventChange(CalendarEvent originalEvent, 
            CalendarEvent newEvent,
            boolean deleteAfterInsert,
            boolean silentUpdate);

    public void addEvent(CalendarEvent newEvent, 
            boolean addToTop, 
            boolean updateCurrentMonth);

    public CalendarEvent insertEvent(CalendarEvent ce);

    public void saveCalendar(CalendarInfo ci);

    public ArrayList<Integer> getReminderList(int rLnr);

    public int getDefaultReminder(int rLnr);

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
    
    public LinkedHashMap<String, Integer> getColorMap(String calendarType);
    
    public void registerContentObserver(ContentObserver contentObserver);
}
