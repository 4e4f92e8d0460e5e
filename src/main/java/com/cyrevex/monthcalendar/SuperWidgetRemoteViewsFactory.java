/*
 * Builds the rows of a scrolling home-screen widget list: one row per day, starting today and
 * covering either 7 days or up to one month, according to a preference. The platform calls
 * onCreate first, then onDataSetChanged, which runs refreshRows. refreshRows takes a snapshot of
 * "now", loads calendar events and spreads each event across the day rows it spans, storing the
 * result in the shared rows list. getCount and getViewAt then read that list. For each row,
 * getViewAt builds the week header, day cell, event lines, holiday and name-day labels, and the
 * moon and flag icons. getViewAt assumes a refresh has already filled rows and set currentDate.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.Date;

/**
    This is the class that populates ListView and other UI parts of SuperWidget.
*/
class SuperWidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory
{
    /**
     * Supplies resources, preferences and the package name for every RemoteViews built here.
     */
    private Context context;
    /**
     * Only read in the constructor, to log one string extra.
     */
    private Intent intent;
    /**
     * One entry per day: index i holds the day i days after the refresh snapshot, so index 0 is
     * always today. The list is replaced, not edited, on each refresh.
     */
    ArrayList<DayEntries> rows;
    /**
     * Both lookups are singletons fetched once in onCreate and reused by every row.
     */
    private MoonPhaseTable moonPhases;
    private NameDays holidays;
    /**
     * Year, month and day are split from currentDate in refreshRows. currentDay drives the
     * event-to-row index arithmetic.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * The refresh snapshot of now. bindDayCell compares each row against it to highlight today, so
     * the highlight follows the last refresh, not the wall clock.
     */
    private Date currentDate;

    /**
     * Stores the context and intent, then logs the optional "testExtraParam" extra, which may be
     * null.
     */
    public SuperWidgetRemoteViewsFactory(Context context, Intent intent)
    {
        this.context = context;
        this.intent = intent;
        String param = intent.getStringExtra("testExtraParam");
        DebugLog.println(param);
    }

    /**
     * Starts with an empty list so getCount reports 0 until the first onDataSetChanged fills it.
     */
    public void onCreate()
    {
        rows = new ArrayList<DayEntries>();
        moonPhases = MoonPhaseTable.getInstance(context);
        holidays = NameDays.getInstance(context);
        RemoteViews widgetView = new RemoteViews(
                context.getPackageName(),
                R.layout.super_widget);
        widgetView.setViewVisibility(R.id.listView, View.INVISIBLE);
    }

    /**
     * Rebuilds rows from scratch: it picks the fetch window, creates empty day entries, then adds
     * each visible event to every day it covers, clamped to the one-month window.
     */
    private void refreshRows()
    {
        // One snapshot is taken so that the year, month, day and every window bound below agree
        // with each other.
        currentDate = DateHelper.now();
        currentYear = DateHelper.getYear(currentDate);
        currentMonth = DateHelper.getMonth(currentDate);
        currentDay = DateHelper.getDayOfMonth(currentDate);

        // If we will show all the month, we need to know how many rows it will be
        int monthDaysCount = DateHelper.daysInMonth(currentYear, currentMonth);
        int i;
        // Holiday lookups in this refresh are for the current year.
        holidays.setYear(currentYear);
        rows = new ArrayList<DayEntries>();
        Date usedDate;
        // A true preference fetches events for as many days as the current month has; otherwise
        // the fetch covers 7 days. For example, on the 10th of a 30-day month the fetch ends 30
        // days later.
        boolean showOneMonth = CalendarUtils.getOrSetBooleanPref("isMonthAheadFetch_super", false, context);
        if (showOneMonth)
            usedDate = DateHelper.addDays(currentDate, monthDaysCount);
        else
            usedDate = DateHelper.addDays(currentDate, 7);
        EventSource source = new CalendarManager(context);
        source.loadCalendars(false);
        // Asks for events between now and usedDate in every calendar the source reports after
        // loading.
        ArrayList<CalendarEvent> events = source.getEvents(currentDate, usedDate, source.getCalendars());

        // The row count is 7, or at most 31 in month mode. The break below trims it to the days
        // before the same date next month.
        int showDaysCount = 7;
        if (showOneMonth)
            showDaysCount = 31;
        for (i = 0; i < showDaysCount; i++)
        {
            usedDate = DateHelper.addDays(currentDate, i);
            // print one month from today
            if (usedDate.getTime() >= DateHelper.addMonths(DateHelper.startOfDay(currentDate), 1).getTime())
                break;
            DayEntries days = new DayEntries(usedDate, true);

            rows.add(days);
        }

        // When the preference is true (the default), events that ended before now are hidden. When
        // false, any event that started before now is hidden, including ones still running.
        boolean showPasts = CalendarUtils.getBooleanPref("widget_config_include_events_ending_after_now_super", true, context);
        for (CalendarEvent event : events)
        {
            boolean hideCondition = (showPasts ? event.getEndDate().getTime() < currentDate.getTime() : event.getStartDate().getTime() < currentDate.getTime());
            if (hideCondition)
                continue;
            // Days before today are clamped to today's midnight, so an event already in progress
            // starts filling at row 0.
            Date beginDay = DateHelper.startOfDay(event.getStartDate());
            if (beginDay.getTime() < DateHelper.startOfDay(currentDate).getTime())
            {
                beginDay = DateHelper.startOfDay(currentDate);
            }
            Date endDay = event.getEndDate();
            // Events ending on or after the one-month mark are cut to the end of the previous day.
            // Example: on 10 January the last day filled is 9 February.
            if (endDay.getTime() >= DateHelper.addMonths(DateHelper.startOfDay(currentDate), 1).getTime())
            {
                endDay = DateHelper.addDays(DateHelper.addMonths(DateHelper.startOfDay(currentDate), 1), -1);
                endDay = DateHelper.endOfDay(endDay);
            }

            // In test builds the end is pulled back to the end of today. An event starting after
            // today then has beginDay past endDay and never enters the loop, so only today's row
            // gets events.
            if (DateLimits.isTestBuild(context))
            {
                if (endDay.getTime() >= DateHelper.startOfDay(currentDate).getTime())
                    endDay = DateHelper.endOfDay(currentDate);
            }

            // Walks the event one day at a time, adding it to each row it covers.
            while (beginDay.getTime() <= endDay.getTime())
            {
                // Finds the row by day-of-month difference, wrapping by the current month's
                // length. Example: today 30 January, event on 2 February gives 2 - 30 = -28, plus
                // 31 = 3, which is row 3 (30, 31, 1, 2).
                int idx = DateHelper.getDayOfMonth(beginDay) - currentDay;
                if (idx < 0)
                    idx += DateHelper.daysInMonth(currentYear, currentMonth);
                // Days beyond the last row, such as day 8 in 7-day mode, stop this event's walk.
                if (idx >= rows.size())
                    break;
                DayEntries dayEntries = rows.get(idx);
                // One item beyond the configured maximum is allowed. bindEvents uses that extra
                // item to detect the overflow and draw the marker.
                dayEntries.addIfUnderLimit(event, getMaxEventsPerDay() + 1);
                beginDay = DateHelper.addDays(beginDay, 1);
            }
        }

        RemoteViews widgetView = new RemoteViews(
                context.getPackageName(),
                R.layout.super_widget);
        widgetView.setViewVisibility(R.id.listView, View.VISIBLE);
    }

    public void onDestroy()
    {
    }

    public int getCount()
    {
        // Returns 0 while rows is null, so the list shows nothing instead of failing.
        return(rows == null) ? 0 : rows.size();
    }

    /**
     * Builds the view for the row at position. It relies on rows and currentDate from the latest
     * refresh.
     */
    public RemoteViews getViewAt(int position)
    {
        RemoteViews row=
                new RemoteViews(context.getPackageName(),
                    R.layout.super_widget_list_row);

        DayEntries entry = rows.get(position);

        Date date = entry.getDate();
        int day = DateHelper.getDayOfMonth(entry.getDate());
        int month = DateHelper.getMonth(date);
        int year = DateHelper.getYear(date);

        // The extras are merged by the platform into the list's click template intent, so a tap
        // carries this row's date and the marker flags.
        Intent intentMarkerWrapper = new Intent();
        intentMarkerWrapper.putExtra(context.getResources().getString(R.string.current_year_key), year);
        intentMarkerWrapper.putExtra(context.getResources().getString(R.string.current_month_key), month);
        intentMarkerWrapper.putExtra(context.getResources().getString(R.string.current_day_key), day);

        intentMarkerWrapper.putExtra(context.getResources().getString(R.string.is_topview_marker_key), true);
        intentMarkerWrapper.putExtra(context.getResources().getString(R.string.is_opened_from_superwidget_key), true);
        intentMarkerWrapper.putExtra(context.getResources().getString(R.string.is_topview_marker_key), true);
        intentMarkerWrapper.putExtra(context.getResources().getString(R.string.is_opened_from_superwidget_key), true);
        intentMarkerWrapper.putExtra(context.getResources().getString(R.string.is_opened_from_superview_request_move_on_to_event_list), true);
        row.setOnClickFillInIntent(R.id.rowAllWrapper, intentMarkerWrapper);

        // The week header runs first because it also paints the background of the whole row.
        bindWeekHeader(date, row, entry);

        bindDayCell(row, entry);
        bindEvents(row, entry);
        row.setTextViewText(R.id.holiday, holidays.getLabel(month, day));
        int itemOkColor = CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super");
        int usedColor;
        // The holiday label turns red on holidays and otherwise uses the widget's configured text
        // color.
        if (holidays.isHoliday(month, day) == true)
            usedColor = context.getResources().getColor(R.color.red);
        else
            usedColor = itemOkColor;
        row.setTextColor(R.id.holiday, usedColor);

        // An empty name-day string hides the view with GONE, so it takes no space in the row.
        if (holidays.getDayLabels(month, day, year).equals(""))
        {
            row.setTextViewText(R.id.namesDay, "");
            row.setViewVisibility(R.id.namesDay, View.GONE);
        }
        else
        {
            row.setViewVisibility(R.id.namesDay, View.VISIBLE);
            row.setTextViewText(R.id.namesDay, holidays.getDayLabels(month, day, year));
        }
        row.setTextColor(R.id.namesDay, CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super"));
        // setMoonPhase reports VISIBLE or INVISIBLE. Together with the flag state, this decides
        // the icon container below.
        int moonVisibility = setMoonPhase(row, year, month, day);
        int flagVisibility;

        // The default comes from a string resource and is true only when that resource equals
        // "true".
        boolean areFlagsOn = CalendarUtils.getOrSetBooleanPref("prefs_show_flag", context.getString(R.string.prefs_show_flag_default_value).equals("true"), context);
        if (areFlagsOn)
        {
            boolean hasHolidays = holidays.hasEvents(month, day);
            if (hasHolidays)
            {
                flagVisibility = View.VISIBLE;
                row.setViewVisibility(R.id.flagImage, View.VISIBLE);
                // The flag drawable depends on where the holiday comes from and on whether the day
                // has more than one.
                int flagResId = CalendarUtils.getFlagResId(holidays.getSource(month, day), holidays.hasMultipleEvents(month, day));
                row.setImageViewResource(R.id.flagImage, flagResId);
            }
            else
            {
                // If it doesn't have a holiday, make the space around flag, but no flag
                flagVisibility = View.INVISIBLE;
                row.setViewVisibility(R.id.flagImage, View.INVISIBLE);
            }
        }
        else
        {
            flagVisibility = View.GONE;
            row.setViewVisibility(R.id.flagImage, View.GONE);
        }
        // We must get values here so that we can know in advance do we have moon or flag to know if
        // container is visible or not.
        updateMoonFlagVisibility(row, flagVisibility, moonVisibility);

        return(row);
    }

    /**
     * Resolves the moon, flag and wrapper. One VISIBLE icon makes the other GONE. Two INVISIBLE
     * icons make the moon GONE but keep the wrapper shown. Two GONE icons hide the wrapper. Every
     * other mix, such as flag GONE with moon INVISIBLE, leaves the wrapper VISIBLE.
     */
    private void updateMoonFlagVisibility(RemoteViews row, int flagVisibility, int moonVisibility)
    {
        boolean isMoonHidden;
        boolean isContainerHidden;
        boolean isContainerVisible;

        // If only one of them is VISIBLE, remove the other one
        if (flagVisibility == View.VISIBLE && moonVisibility != View.VISIBLE)
        {
            moonVisibility = View.GONE;
            row.setViewVisibility(R.id.moonImage, View.GONE);
        }
        else if (flagVisibility != View.VISIBLE && moonVisibility == View.VISIBLE)
        {
            flagVisibility = View.GONE;
            row.setViewVisibility(R.id.flagImage, View.GONE);
        }

        // If both are INVISIBLE, remove the moon.
        isMoonHidden = (flagVisibility == View.INVISIBLE && moonVisibility == View.INVISIBLE);
        if (isMoonHidden)
        {
            moonVisibility = View.GONE;
            row.setViewVisibility(R.id.moonImage, View.GONE);
        }

        // If both are GONE, hide container
        isContainerHidden = (flagVisibility == View.GONE && moonVisibility == View.GONE);
        isContainerVisible = (flagVisibility == View.VISIBLE || moonVisibility == View.VISIBLE);
        if (isContainerHidden)
        {
            row.setViewVisibility(R.id.moon_flag_wrapper, View.GONE);
        }
        else if (isContainerVisible)
        {
            row.setViewVisibility(R.id.moon_flag_wrapper, View.VISIBLE);
        }
        else
            row.setViewVisibility(R.id.moon_flag_wrapper, View.VISIBLE);
    }

    /**
     * Sets the moon icon for the date and returns the visibility it chose, for
     * updateMoonFlagVisibility.
     */
    private int setMoonPhase(RemoteViews row, int year, int month, int day)
    {
        int imageId;
        int moonType = moonPhases.getPhase(year, month, day);
        boolean includeMoon;
        // Phase 4 means no moon image for this day
        if (moonType == 4)
        {
            row.setViewVisibility(R.id.moonImage, View.INVISIBLE);
            includeMoon = false;
        }
        else
        {
            row.setViewVisibility(R.id.moonImage, View.VISIBLE);
            includeMoon = true;
            // An inverted widget color scheme selects the white variant of the phase drawables.
            boolean isWhite = CalendarUtils.isWidgetColorInverted(context, "_super");
            if (isWhite)
                imageId = CalendarUtils.getMoonPhaseWhiteResId(moonType);
            else
                imageId = CalendarUtils.getMoonPhaseResId(moonType);
            // A non-positive id sets no drawable, so the view keeps whatever image it already had.
            if (imageId > 0)
                row.setImageViewResource(R.id.moonImage, imageId);
        }

        return includeMoon ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Paints the row background, with alternate weeks shaded, and writes the week label.
     */
    private void bindWeekHeader(Date current, RemoteViews row, DayEntries entry)
    {
        int weekNr = DateHelper.getWeekOfYear(current);

        // Uses the same background preference key as bindDayCell, so the row and the day cell
        // start from one color.
        int actualBgColor = CalendarUtils.getOrSetIntPref(
                "com.cyrevex.monthcalendar.widgetBackground_super",
                context.getResources().getColor(R.color.snow_white), context);

        // Even weeks get a shaded background
        if (weekNr % 2 == 0)
            actualBgColor = shadeColor(actualBgColor);
        row.setInt(R.id.topMostLayout, "setBackgroundColor", actualBgColor);

        boolean isFirstDayOfWeek = DateHelper.isFirstDayOfWeek(current);
        boolean isFirstDayOfTheMonth = DateHelper.getDayOfMonth(current) == 1;
        // The label appears only on a week's first day or on the 1st of a month. Example: a row
        // for the 1st that falls midweek still shows the week number.
        if (isFirstDayOfWeek || isFirstDayOfTheMonth)
        {
            row.setTextViewText(R.id.weekNumber, context.getString(R.string.week_number_prefix) + weekNr);
        }
        else
        {
            row.setTextViewText(R.id.weekNumber, "");
        }
        row.setTextColor(R.id.weekNumber, CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super"));
    }

    /**
     * Pushes brightness away from the middle: colors brighter than 128 are darkened by 25, others
     * are lightened by 25. Then the alpha read from the adjusted color is raised by
     * brightenChannel.
     */
    private int shadeColor(int color)
    {
        int brightness;
        int newAlpha;
        int adjustedColor;
        int result;

        brightness = CalendarUtils.getBrightness(color);
        if (brightness > 128)
        {
            adjustedColor = CalendarUtils.adjustBrightness(color, -25);
            newAlpha = CalendarUtils.getAlpha(adjustedColor);
            result = CalendarUtils.withAlpha(adjustedColor, brightenChannel(newAlpha));
        }
        else
        {
            adjustedColor = CalendarUtils.adjustBrightness(color, 25);
            newAlpha = CalendarUtils.getAlpha(adjustedColor);
            result = CalendarUtils.withAlpha(adjustedColor, brightenChannel(newAlpha));
        }
        return result;
    }

    /**
     * Adds 50 to values below 128 and clamps the result to 0..255. Values of 128 and above are
     * returned unchanged. Examples: 100 becomes 150, and 200 stays 200.
     */
    private int brightenChannel(int channel)
    {
        if (channel < 128)
        {
            channel += 50;
            if (channel < 0)
                channel = 0;
            if (channel > 255)
                channel = 255;
        }
        return channel;
    }

    /**
     * Colors the day-number cell and day name. Today gets the soft-yellow widget color with its
     * alpha raised by 50. Sundays and holidays get red text.
     */
    private void bindDayCell(RemoteViews row, DayEntries entry)
    {
        int usedBgColor;
        int day = DateHelper.getDayOfMonth(entry.getDate());
        int month = DateHelper.getMonth(entry.getDate());
        int year = DateHelper.getYear(entry.getDate());
        int weekNr = DateHelper.getWeekOfYear(entry.getDate());

        int actualBgColor = CalendarUtils.getOrSetIntPref(
                "com.cyrevex.monthcalendar.widgetBackground_super",
                context.getResources().getColor(R.color.snow_white), context);

        // Repeats the week parity check from bindWeekHeader, so this cell's shading matches the
        // row's background.
        if (weekNr % 2 == 0)
            actualBgColor = shadeColor(actualBgColor);

        int alpha = CalendarUtils.getAlpha(actualBgColor);
        CalendarUtils.getIntPref(
                context.getString(R.string.last_daynumber_opened_from_superwidget_key), -1, context);

        // Compares against the refresh snapshot, not the current time.
        boolean sameDay = DateHelper.isSameDay(entry.getDate(), currentDate);
        if (sameDay)
        {
            usedBgColor = CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.soft_yellow), context, "_super");
            alpha = alpha + 50;
        }
        else
        {
            usedBgColor = actualBgColor;
        }
        int usedBgColorWithAlpha = CalendarUtils.withAlpha(usedBgColor, alpha);

        row.setInt(R.id.dayNumber, "setBackgroundColor", usedBgColorWithAlpha);

        row.setTextViewText(R.id.dayNumber, Integer.toString(day));
        row.setTextViewText(R.id.dayName, entry.getFormatted());

        int itemOkColor = CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super");
        int usedColor;
        // The date is rebuilt from its parts to test for Sunday, and holidays are checked by month
        // and day.
        if (holidays.isHoliday(month, day) || DateHelper.isSunday(DateHelper.createDate(year, month, day)))
            usedColor = context.getResources().getColor(R.color.red);
        else
            usedColor = itemOkColor;
        row.setTextColor(R.id.dayNumber, usedColor);
        row.setTextColor(R.id.dayName, usedColor);
    }

    /**
     * Maps slot indexes 0..24 to the 25 event text views. Any other index gives -1.
     */
    private int getEventViewId(int idx)
    {
        int eventViewId;

        switch (idx)
        {
            case 0:
                eventViewId = R.id.widget_event0;
                break;
            case 1:
                eventViewId = R.id.widget_event1;
                break;
            case 2:
                eventViewId = R.id.widget_event2;
                break;
            case 3:
                eventViewId = R.id.widget_event3;
                break;
            case 4:
                eventViewId = R.id.widget_event4;
                break;
            case 5:
                eventViewId = R.id.widget_event5;
                break;
            case 6:
                eventViewId = R.id.widget_event6;
                break;
            case 7:
                eventViewId = R.id.widget_event7;
                break;
            case 8:
                eventViewId = R.id.widget_event8;
                break;
            case 9:
                eventViewId = R.id.widget_event9;
                break;
            case 10:
                eventViewId = R.id.widget_event10;
                break;
            case 11:
                eventViewId = R.id.widget_event11;
                break;
            case 12:
                eventViewId = R.id.widget_event12;
                break;
            case 13:
                eventViewId = R.id.widget_event13;
                break;
            case 14:
                eventViewId = R.id.widget_event14;
                break;
            case 15:
                eventViewId = R.id.widget_event15;
                break;
            case 16:
                eventViewId = R.id.widget_event16;
                break;
            case 17:
                eventViewId = R.id.widget_event17;
                break;
            case 18:
                eventViewId = R.id.widget_event18;
                break;
            case 19:
                eventViewId = R.id.widget_event19;
                break;
            case 20:
                eventViewId = R.id.widget_event20;
                break;
            case 21:
                eventViewId = R.id.widget_event21;
                break;
            case 22:
                eventViewId = R.id.widget_event22;
                break;
            case 23:
                eventViewId = R.id.widget_event23;
                break;
            case 24:
                eventViewId = R.id.widget_event24;
                break;
            default:
                eventViewId = -1;
                break;
        }
        return eventViewId;
    }

    private int getMaxEventsPerDay()
    {
        // The default of 25 equals the number of event slots.
        return CalendarUtils.getOrSetIntPref("widget_config_max_events_per_day_super", 25, context);
    }

    /**
     * Clears all slots, then fills one slot per event in order. Without EULA acceptance it shows
     * only the notice in slot 0.
     */
    private void bindEvents(RemoteViews row, DayEntries entry)
    {
        int day = DateHelper.getDayOfMonth(entry.getDate());
        int month = DateHelper.getMonth(entry.getDate());
        int year = DateHelper.getYear(entry.getDate());
        boolean hideEndTimes = CalendarUtils.getOrSetBooleanPref("widget_config_hide_end_times_super", false, context);
        int i;

        // Clear all 25 event views of the row
        for (i = 0; i < 25; i++)
        {
            int id = getEventViewId(i);
            row.setTextViewText(id, "");
            row.setViewVisibility(id, View.GONE);
        }

        // Until the EULA is accepted, no event text is drawn.
        boolean isEULAAccepted = EulaActivity.isAccepted();
        int eventNumber = 0;
        if (isEULAAccepted)
        {
            for (CalendarEvent event : entry.getItems())
            {
                int id = getEventViewId(eventNumber++);
                // The counter has already moved past this slot. Once it exceeds the maximum, this
                // slot shows the overflow marker instead of the event and no further events are
                // drawn. For example, with a maximum of 3, the fourth item becomes "•••" in slot
                // 3. With the maximum of 25 there is no slot 25, so the marker takes the last one.
                if (eventNumber > getMaxEventsPerDay())
                {
                    if (id == -1)
                        id = getEventViewId(24);
                    CharSequence cs = "";
                    int matchingColor = CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super");

                    int usedColor = matchingColor;
                    boolean preferBullet = false;
                    cs = buildEventText(cs, usedColor, "•••", preferBullet);
                    setEventText(row, id, entry.getDate(), cs);
                    break;
                }
                // Normal events get a leading bullet and their own resolved color, passed through
                // the widget's color setting.
                CharSequence cs = "";
                boolean preferBullet = true;
                int matchingColor = event.getResolvedColor(context);
                matchingColor = CalendarUtils.getWidgetColor(matchingColor, context, "_super");

                // The label is formatted relative to this row's day rather than to now.
                Date usedDate = DateHelper.createDate(year, month, day);
                String formattedEventsText = DateHelper.formatEventLabel(event, usedDate, hideEndTimes, context);
                cs = buildEventText(cs, matchingColor, formattedEventsText, preferBullet);
                setEventText(row, id, entry.getDate(), cs);
            }
        }
        else
        {
            // The notice has no bullet and uses the default widget text color.
            CharSequence cs = "";
            boolean preferBullet = false;
            int matchingColor = CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super");

            String mustAcceptText = context.getString(R.string.eula_not_accepted_message);
            cs = buildEventText(cs, matchingColor, mustAcceptText, preferBullet);
            setEventText(row, getEventViewId(0), entry.getDate(), cs);
        }
    }

    /**
     * Colors an optional bullet and the text with one color and joins them. When eventsText is
     * non-empty they are appended after a newline. Example: a bullet with "Meeting" and empty
     * eventsText gives the colored "•Meeting". Every caller here passes "".
     */
    private CharSequence buildEventText(CharSequence eventsText, int matchingColor, String textToBeAppended, boolean preferBullet)
    {
        CharSequence result;
        Spannable span = new SpannableString("");
        if (preferBullet)
            span = new SpannableString("•");
        Spannable spanNote = new SpannableString(new String(textToBeAppended));

        // Separate spans on the bullet and the note cover both parts before they are joined.
        span.setSpan(new ForegroundColorSpan(matchingColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanNote.setSpan(new ForegroundColorSpan(matchingColor), 0, textToBeAppended.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (eventsText.length() > 0)
            result = TextUtils.concat(eventsText, "\n", span, spanNote);
        else
            result = TextUtils.concat(span, spanNote);
        return result;
    }

    /**
     * Applies bold or normal weight, shows the view, then adds the text size.
     */
    private void setEventText(RemoteViews row, int eventViewId, Date currentDateToIterate, CharSequence cs)
    {
        int len = cs.length();
        Spannable str = new SpannableString(cs);
        // When this check on the row's date passes, the text is always bold. Otherwise the
        // preference picks normal when true and bold when false.
        if (DateHelper.isSelectableDay(DateHelper.now(), currentDateToIterate, currentDateToIterate))
        {
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            boolean useDefaultStyle = CalendarUtils.getBooleanPref("today_boldface_in_widget_super", false, context);
            if (useDefaultStyle)
            {
                str.setSpan(new StyleSpan(Typeface.NORMAL), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else
            {
                str.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Shown here first. applyTextSize then replaces the text with a copy that keeps this style
        // span and adds a size span.
        row.setTextViewText(eventViewId, str);
        row.setViewVisibility(eventViewId, View.VISIBLE);

        applyTextSize(row, eventViewId, str);
        applyStyleHook(row, eventViewId, str);
    }
    /**
     * Sizes the event text from a preference matched against the first three values of a string
     * array: 10, 12 or 14 sp, with 10 sp when nothing matches. The default is the second value, 12
     * sp.
     */
    private void applyTextSize(RemoteViews row, int eventViewId, CharSequence cs)
    {
        SpannableString str;
        String textSize;
        // Any id other than 0 is sized, including -1.
        if (eventViewId != 0)
        {
            str = new SpannableString(cs);
            int len = cs.length();
            String settingName = "widget_config_prefs_overview_textsize";
            String[] entries = context.getResources().getStringArray(R.array.prefs_overview_textsize_values);
            textSize = CalendarUtils.getOrSetStringPref(settingName, entries[1], context);
            boolean isSmallFont = textSize.equalsIgnoreCase(entries[0]);
            boolean isMediumFont = textSize.equalsIgnoreCase(entries[1]);
            boolean isLargeFont = textSize.equalsIgnoreCase(entries[2]);
            int sp;
            if (isSmallFont)
                sp = 10;
            else if (isMediumFont)
                sp = 12;
            else if (isLargeFont)
                sp = 14;
            else
                sp = 10;
            // AbsoluteSizeSpan's int constructor takes pixels, so the sp value is converted and
            // rounded.
            int pixels = Math.round(CalendarUtils.spToPx(sp, context));
            str.setSpan(new AbsoluteSizeSpan(pixels), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            row.setTextViewText(eventViewId, str);
        }
    }

    private void applyStyleHook(RemoteViews row, int eventViewId, CharSequence cs)
    {

    }

    /**
     * The platform calls this when the widget data must be rebuilt, and before rows are requested,
     * so each list refresh takes a fresh snapshot of today.
     */
    public void onDataSetChanged()
    {
        DebugLog.println("OnDataSetChanged in SuperWidgetRemoteViewsFactory");
        refreshRows();
    }

    public int getViewTypeCount()
    {
        // Every row uses the same layout.
        return(1);
    }

    public long getItemId(int position)
    {
        // Ids are positions and are declared unstable, because each refresh rebuilds the list and
        // position 0 always means today.
        return(position);
    }

    public boolean hasStableIds()
    {
        return(false);
    }

    public RemoteViews getLoadingView()
    {
        // Returning null lets the platform show its default loading view.
        return(null);
    }
}
