package com.cyrevex.monthcalendar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * This is a selectable calendar event.
 * 
 * Resembles one of the internal corresponding events of a provider to be
 * visualized on the device screen. 
 *
 */
public class CalendarEvent implements Parcelable {
    
    /**
     * Event fields. The Parcel format covers only some of them. The event id, original id, sync
     * key and the hidden, dirty and deleted flags are never parcelled.
     */
    private String colorKey;
    private int status;
    private String timeZone;
    private String recurrenceRule;
    private boolean hasAttendees;
    private String organizer;
    private boolean reminderEnabled;
    
    
    /**
     * Kept sorted ascending by setReminders, the Parcel constructor and the null-reminders path,
     * so slot 0 holds the smallest value. setFirstReminder and setSecondReminder write without
     * re-sorting.
     */
    private ArrayList<Integer> reminders;
    
    private String syncKey;
    private boolean hidden;
    private String eventId;
    private String originalId;
    private boolean dirty;
    private boolean deleted;
    
    private String title;
    private String location;
    private String description;
    private boolean allDay;
    private Date startDate;
    private Date endDate;
    /**
     * The Utc dates are derived from startDate and endDate in the main constructor and in the date
     * setters. The Parcel and copy paths carry all four dates as they are.
     */
    private Date startDateUtc;
    private Date endDateUtc;
    private CalendarInfo calendar;
    
    private int id;

    /**
     * The Parcel layout is fixed by writeToParcel. The private Parcel constructor must read the
     * same fields with the same types in the same order.
     */
    public static final Parcelable.Creator<CalendarEvent> CREATOR
            = new Parcelable.Creator<CalendarEvent>() {
        @Override
        public CalendarEvent createFromParcel(Parcel in) {
            return new CalendarEvent(in);
        }

        @Override
        public CalendarEvent[] newArray(int size) {
            return new CalendarEvent[size];
        }
    };

    /**
     * Copy constructor including deep copy where appropriate.
     */
    public CalendarEvent(CalendarEvent ce) {
        // The delegated constructor converts the copied dates using the source time zone. The four
        // assignments below then overwrite that result with copies of the source dates, so the
        // copy keeps the source values unchanged. All four source dates must be non-null, or
        // NullPointerException is thrown. Ids, the sync key and the hidden, dirty and deleted
        // flags are not copied: the ids become null and the flags stay false.
        this(copyString(ce.title), 
                copyString(ce.location), 
                copyString(ce.description), 
                ce.allDay, 
                copyDate(ce.startDate), 
                copyDate(ce.endDate), 
                copyCalendar(ce.calendar), 
                copyReminders(ce.reminders),
                ce.id,
                ce.status,
                copyString(ce.getTimeZone()),
                copyString(ce.getRecurrenceRule()),
                ce.hasAttendees(),
                copyString(ce.getOrganizer()),
                ce.reminderEnabled,
                ce.colorKey);
        startDate = new Date(ce.getStartDate().getTime());
        endDate = new Date(ce.getEndDate().getTime());
        startDateUtc = new Date(ce.getStartDateUtc().getTime());
        endDateUtc = new Date(ce.getEndDateUtc().getTime());
    }
    
    private static String copyString(String s) {
        if (s == null) {
            return null;
        } else {
            return new String(s);
        }
    }
    
    private static Date copyDate(Date d) {
        if (d == null) {
            return null;
        } else {
            return new Date(d.getTime());
        }
    }
    
    private static CalendarInfo copyCalendar(CalendarInfo ci) {
        if (ci == null) {
            return null;
        } else {
            return new CalendarInfo(ci);
        }
    }
    
    /**
     * Builds a new list, so edits to the copy's reminders do not reach the source. A null list
     * stays null, which makes the delegate fill in two unset reminders.
     */
    private static ArrayList<Integer> copyReminders(ArrayList<Integer> original) 
    {
        if (original == null) {
            return null;
        }
        ArrayList<Integer> copy = new ArrayList<Integer>();
        for (final Integer element : original) {
            copy.add(Integer.valueOf(element.intValue()));
        }
        return copy;
    }
    
    public CalendarEvent(String title, 
            String location, 
            String description, 
            boolean allDay,
            Date startDate, 
            Date endDate, 
            CalendarInfo calendar, 
            ArrayList<Integer> reminders,
            int id,
            int status,
            String timeZone,
            String recurrenceRule,
            boolean hasAttendees,
            String organizer, 
            boolean reminderEnabled, 
            String colorKey) {
        // Must be assigned before isUtc() below, because that check reads this field.
        this.timeZone = timeZone;
        this.title = title;
        this.location = location;
        this.description = description;
        if (allDay) {
            this.allDay = true;
        } else {
            this.allDay = false;
        }
        
        // For a "utc" zone the passed dates go to the Utc fields, and startDate and endDate get
        // DateHelper.toUtcTime of them. Otherwise the passed dates are kept, and the Utc fields get
        // DateHelper.toLocalTime of them.
        if (isUtc()) { // startDate is UTC
            this.startDate = DateHelper.toUtcTime(startDate);
            this.endDate = DateHelper.toUtcTime(endDate);
            this.startDateUtc = startDate;
            this.endDateUtc = endDate;
        } else {
            this.startDate = startDate;
            this.endDate = endDate;
            this.startDateUtc = DateHelper.toLocalTime(startDate);
            this.endDateUtc = DateHelper.toLocalTime(endDate);
        }
        this.calendar = calendar;

        // Two entries make both reminder slots exist, so the first and second reminder getters
        // read real values instead of the 999999 fallback.
        if (reminders == null) {
            reminders = new ArrayList<Integer>();
            reminders.add(AlarmInterval.getUnsetValue());
            reminders.add(AlarmInterval.getUnsetValue());
            setReminders(reminders);
            sortReminders();
        } else {
            // The caller's list is stored by reference and sorted in place.
            setReminders(reminders);
        }
        this.id = id;
        this.status = status;
        this.recurrenceRule = recurrenceRule;
        this.hasAttendees = hasAttendees;
        this.organizer = organizer;
        this.reminderEnabled = reminderEnabled;
        this.colorKey = colorKey;

        setOriginalId(null);
        setEventId(null);
        setSyncKey(null);
    }
    
    public boolean isUtc() {
        // Only the zone name "utc" counts, in any letter case. A null zone is not UTC.
        return this.timeZone != null && this.timeZone.equalsIgnoreCase("utc");
    }

    public CalendarEvent(String title, 
            String location, 
            String description, 
            boolean allDay, 
            Date startDate,
            Date endDate, 
            CalendarInfo calendar, 
            int reminder, 
            boolean reminderEnabled,
            String colorKey
            ) {
        // No time zone is passed, so the dates are never treated as UTC here. Status starts as
        // confirmed, the reminders as the given one and an unset value, and the recurrence type
        // (the row id) as -1, a new event.
        this(title, location, description, allDay, startDate, endDate, calendar,
                new ArrayList<Integer>(Arrays.asList(reminder, AlarmInterval.getUnsetValue())), -1,
                CalendarContract.Events.STATUS_CONFIRMED, null, null, false, null, reminderEnabled, colorKey);
    }

    public CalendarEvent(String title, 
            String location, 
            String description, 
            boolean allDay,
            Date startDate, 
            Date endDate, 
            CalendarInfo calendar, 
            boolean applyDefaults,
            boolean reminderEnabled,
            String colorKey,
            Context context
            ) {

        this(title, location, description, allDay, startDate, endDate, 
                calendar, AlarmInterval.getUnsetValue(), reminderEnabled, colorKey);

        // Stored preference values go through Integer.parseInt. A non-numeric value throws
        // NumberFormatException out of this constructor. Absent values default to "0".
        if (applyDefaults) {
            // Set default values when creating a new event:
            this.setAllDay(CalendarUtils.getBooleanPref("prefs_allday_default_selection", false, context));

            AlarmInterval ai = new AlarmInterval(0, 1);
            // Goes through the reminder setters, so reminderEnabled is recomputed from the
            // resulting slots.
            this .setFirstReminder(ai.toMinutes(Integer.parseInt(CalendarUtils.getOrSetStringPref("prefs_reminder_default_selection", Integer.toString(0), context)))) ;
            this.setSecondReminder(ai.toMinutes(Integer.parseInt(CalendarUtils.getOrSetStringPref("prefs_reminder2_default_selection", Integer.toString(0), context)))) ;
            
            RecurrenceRule recRule = new RecurrenceRule("");
            recRule.configure(Integer.parseInt(
                    CalendarUtils.getOrSetStringPref("prefs_repeat_default_selection", Integer.toString(0), context)),
                    startDate,
                    0,
                    0L, 
                    0, 
                    allDay, 
                    0, 
                    null);
            this.setRecurrenceRule(recRule.build());
        }
    }

    /**
     * Reads exactly in writeToParcel order. Changing the order on only one side corrupts every
     * field after the change.
     */
    private CalendarEvent(Parcel in) {
        this.title = in.readString();
        this.location = in.readString();
        this.description = in.readString();
        // Only 1 reads as true here, while hasAttendees below accepts any nonzero value.
        // writeToParcel only ever writes 0 or 1.
        if (in.readInt() == 1) {
            allDay = true;
        } else {
            allDay = false;
        }
        startDate = new Date(in.readLong());
        endDate = new Date(in.readLong());
        startDateUtc = new Date(in.readLong());
        endDateUtc = new Date(in.readLong());
        calendar = (CalendarInfo) in.readParcelable(CalendarInfo.class.getClassLoader());

        reminders = new ArrayList<Integer>();
        // The count is written as a long. The list is re-sorted after reading.
        long length = in.readLong();
        for (int i = 0; i < length; i++) {
            reminders.add(in.readInt());
        }
        sortReminders();

        id = in.readInt();
        status = in.readInt();
        timeZone = in.readString();
        recurrenceRule  = in.readString();
        hasAttendees = (in.readInt() == 0) ? false : true;
        organizer = in.readString();
        reminderEnabled = (in.readInt() == 1) ? true : false;
        colorKey = in.readString();
    }

    /**
     * See interface {@link Parcelable}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * See interface {@link Parcelable}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // startDate, endDate, both Utc dates and reminders must be non-null here, or
        // NullPointerException is thrown.
        dest.writeString(title);
        dest.writeString(location);
        dest.writeString(description);
        dest.writeInt(allDay ? 1 : 0);
        dest.writeLong(startDate.getTime());
        dest.writeLong(endDate.getTime());
        dest.writeLong(startDateUtc.getTime());
        dest.writeLong(endDateUtc.getTime());
        // The calendar is nested with its own parcel layout, defined in CalendarInfo.
        dest.writeParcelable(calendar, 0);
        dest.writeLong(reminders.size());
        for (Integer x : reminders) {
            dest.writeInt(x.intValue());
        }
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeString(timeZone);
        dest.writeString(recurrenceRule );
        dest.writeInt(hasAttendees ? 1 : 0);
        dest.writeString(organizer);
        dest.writeInt(reminderEnabled ? 1 : 0);
        dest.writeString(colorKey);
    }

    /**
     * Note: Check for allDay events !
     * 
     * @param isAllDay
     *            true if check must be for all day events
     * @param date1
     *            the first date to compare
     * @param date2
     *            the second date to compare
     * @param subtract
     *            true if dates at the start of a day are moved back before comparing
     * 
     * @return if the two dates refer to the same day if they're allday events
     */
    private static boolean datesMatch(boolean isAllDay, Date date1, 
            Date date2, boolean subtract) {
        // All-day dates are compared by calendar day, timed dates by exact millisecond.
        // With subtract, a date exactly at the start of a day first moves back 60 seconds, so an
        // exclusive end at 00:00 counts toward the previous day. Example: 00:00 on the 2nd becomes
        // 23:59 on the 1st.
        if (isAllDay) {
            if (subtract) {
                if (DateHelper.isStartOfDay(date1)) {
                    date1 = DateHelper.addSeconds(date1, -60);
                }
                if (DateHelper.isStartOfDay(date2)) {
                    date2 = DateHelper.addSeconds(date2, -60);
                }
            }
            return DateHelper.isSameDay(date1, date2);
        }
        return date1.getTime() == date2.getTime();
    }

    /**
     * Checks two arrays of reminders for equality.
     * 
     * @param r1 first array
     * @param r2 second array
     * 
     * @return true if both arrays are {@code null} or both arrays are of the
     *         same size and have the same entries by value in the same order;
     *         otherwise false.
     */
    boolean remindersMatch(ArrayList<Integer> r1, ArrayList<Integer> r2) {
        // Order matters: [10, 30] and [30, 10] do not match. Entries are compared by int value,
        // not by Integer identity.
        if (r1 == null && r2 == null) {
            return true;
        }  
        if (r1 == null) {
            return false;
        }
        if (r2 == null) {
            return false;
        }
        if (r1.size() != r2.size()) {
            return false;
        }
        
        for (int i = 0; i < r1.size(); i++) {
            if (r1.get(i).intValue() != r2.get(i).intValue()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * @return true if both events have the same properties; otherwise false.
     */
    public boolean isSameEvent(CalendarEvent a, CalendarEvent b) {
        // A null event, a null calendar on either side, or a null date being compared throws
        // NullPointerException, which is reported as not the same event. Start dates are compared
        // without the start-of-day shift, end dates with it. Time zone, status, color, organizer
        // and ids are not compared.
        try {
            if (CalendarUtils.equalsNullSafe(a.title, b.title)
                    && CalendarUtils.equalsNullSafe(a.location, b.location)
                    && CalendarUtils.equalsNullSafe(a.description, b.description)
                    && a.allDay == b.allDay 
                    && datesMatch(a.allDay, a.startDate, b.startDate, false)
                    && datesMatch(a.allDay, a.endDate, b.endDate, true)
                    && a.calendar.getId() == b.calendar.getId() 
                    && remindersMatch(a.reminders, b.reminders)
                    &&  CalendarUtils.equalsNullSafe(a.recurrenceRule, b.recurrenceRule))      
            {
                return true;
            }
            
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }
    
    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public Date getStartDateUtc() {
        return startDateUtc;
    }
    
    public Date getEndDateUtc() {
        return endDateUtc;
    }
    
    
    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public CalendarInfo getCalendar() {
        return calendar;
    }

    /**
     * Returns 999999 when the list is empty.
     */
    public int getFirstReminder() {
        return getReminderAt(0);
    }

    public int getSecondReminder() {
        return getReminderAt(1);
    }

    /**
     * 
     * @return the id
     */
    public int getId() {
        return id;
    }
    
    //
    // setters
    //

    public void setAllDay(boolean allDay) {
        this.allDay  = allDay;
    }

    public void setStartDate(Date startDate) {
        // Always converts with DateHelper.toLocalTime, whatever isUtc() returns.
        this.startDateUtc = DateHelper.toLocalTime(startDate);
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDateUtc = DateHelper.toLocalTime(endDate);
        this.endDate = endDate;
    }

    public void setCalendar(CalendarInfo calendar) {
        this.calendar = calendar;
    }

    public void setFirstReminder(int rMin) { 
        setReminderAt(0, rMin, false); 
        // Recomputed from both slots, so reminders count as disabled only when both read 0.
        this.reminderEnabled = (getReminderAt(0) != 0 || getReminderAt(1) != 0);
    }

    public void setSecondReminder(int rMin) { 
        setReminderAt(1, rMin, false); 
        this.reminderEnabled = (getReminderAt(0) != 0 || getReminderAt(1) != 0);
    }

    public void setId(int id) { 
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getColorKey() {
        return colorKey;
    }

    /**
     * Returns the color resulting from this event.
     */
    public int getColor(Context context) {
        int evColor;
        // With no key and event colors in use, the calendar color applies. A null key with event
        // colors off reaches Integer.parseInt(null). The resulting NumberFormatException, like any
        // non-numeric key, falls back to the calendar color. A null calendar in either fallback
        // throws NullPointerException.
        if (colorKey == null && CalendarUtils.usesEventColors(context)) {
            evColor = calendar.getColor();
        } else {
            try {
                evColor = Integer.parseInt(colorKey);
                evColor = CalendarUtils.normalizeColor(evColor);
            } catch (Exception e) {
                evColor = calendar.getColor();
            }
        }
        return evColor;
    }
    
    /**
     * Returns the color resulting from this event.
     */
    public int getResolvedColor(Context context) {
        int color;
        if (colorKey == null && CalendarUtils.usesEventColors(context)) {
            color = calendar.getColor();
        } else {
            try {
                // Resolves like getColor, but a parsed key also passes through adjustEventColor.
                // The calendar-color fallback is not adjusted.
                final int normalized = CalendarUtils.normalizeColor(Integer.parseInt(colorKey));
                color = CalendarUtils.adjustEventColor(normalized, context);
            } catch (Exception e) {
                color = calendar.getColor();
            }
        }
        return color;
    }
    
    /**
     * Stores the given color value as the color key.
     */
    public void setColorIndex(int colorIndex) {
        // Stored as a decimal string, which getColor parses back. Example: 5 becomes "5".
        this.colorKey = Integer.toString(colorIndex);
    }

    public void setColorKey(String colorKey) {
        this.colorKey = colorKey;
    }

    public String getTimeZone() {
        return timeZone;
    }
    
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
    
    public String getRecurrenceRule()  {
        return recurrenceRule ;
    }
    
    public void setRecurrenceRule(String rule) {
        if (rule == null) {
            this.recurrenceRule  = null;
        } else {
            this.recurrenceRule  = new String(rule);
        }
    }
    
    public boolean hasAttendees() {
        return hasAttendees;
    } 
    
    public String getOrganizer()  {
        return organizer;
    }
    
    
    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }
    
    public String getSyncKey() {
        return syncKey;
    }
    public void setSyncKey(String syncKey) {
        this.syncKey = syncKey;
    }
    
    public boolean isHidden() {
        return hidden;
    }
    
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    
    public String getEventId() {
        return eventId;
    }
    
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
    
    public String getOriginalId() {
        return originalId;
    }
    
    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }
    
    public boolean isDirty() {
        return dirty;
    }
    
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
    
    public boolean isDeleted()   {
        return deleted;
    }
    
    public boolean hasReminders() {
        return reminderEnabled;
    }
    
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    
    public ArrayList<Integer> getReminders() {
        return reminders;
    }

    //
    // utilities
    //

    public void setReminders(ArrayList<Integer> reminders) {
        // Stores the caller's list by reference and sorts it in place. The caller sees its list
        // reordered, and later edits to that list show up here.
        this.reminders = reminders;
        sortReminders();
    }

    /**
     * Returns the reminder at the given position.
     * If no reminder can be found at the given position, then a large value
     * is returned (999999).
     */
    public int getReminderAt(int position) {
        // Negative positions pass this check and throw from ArrayList.get.
        if (position < reminders.size()) {
            return reminders.get(position);
        } 
        return 999999;
    }

    /**
     * Sets the reminder at the given position with support for simple appending if the last position is reached.
     * @param position
     * @param reminder
     * @param doSortValues  determines whether the reminder list should be sorted after the update
     */
    public void setReminderAt(int position, int reminder, boolean doSortValues) {
        // A position at or past the end appends instead. Example: on an empty list,
        // setReminderAt(1, 15, false) puts 15 at index 0. Without sorting, the first and second
        // reminder getters read raw positions until the next sort.
        if (position < reminders.size()) {
            reminders.set(position, reminder);
        } else {
            reminders.add(reminder);
        }
        if (doSortValues) {
            sortReminders();
        }
    }
    
    private void sortReminders() {
        Collections.sort(reminders);
    }
}
