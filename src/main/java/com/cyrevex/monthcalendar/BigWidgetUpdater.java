/*
 * Fills the large home-screen widget's RemoteViews and wires up its taps. populateViews reads the
 * big-widget preferences and loads calendar events from now to a week or a month ahead. It writes
 * today's header, day number, weekday, name days, holiday, flag, moon and week number, then puts
 * up to ten upcoming events into fixed text lines, each styled through setEventLine,
 * buildEventLabel and applyEventTextSize. populateViews only changes rViews and never pushes them,
 * while setupFullAppClicks attaches the tap intents and pushes the views to the AppWidgetManager.
 * requestWidgetUpdate asks CalendarWidgetServiceBig to redo the update for the given widget ids.
 */
package com.cyrevex.monthcalendar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Date;

public class BigWidgetUpdater {

    /**
     * Gives the whole widget a tap target that opens MonthCalendarActivity in a fresh task, and
     * gives the config button one that opens the big-widget configurator. Both PendingIntents use
     * request code 0 but stay distinct because their Intents name different activity classes. The
     * method ends by pushing rViews, so anything set on rViews before the call is sent as well.
     */
    public static void setupFullAppClicks(Context context, String widgetTag, int widgetId, RemoteViews rViews, AppWidgetManager appWidgetManager) {

        Intent appIntent = new Intent(context, MonthCalendarActivity.class);
        Intent defaultPrefsIntent = new Intent(context, CalendarWidgetConfiguratorActivityBig.class);

        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        appIntent.putExtra(context.getResources().getString(R.string.is_topview_marker_key), true);
        defaultPrefsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, appIntent, 0);
        PendingIntent pendingDefaultPrefsIntent = PendingIntent.getActivity(context, 0, defaultPrefsIntent, 0);

        rViews.setOnClickPendingIntent(R.id.widgetBigLinearLayout, pendingIntent);
        rViews.setOnClickPendingIntent(R.id.widgetBigConfigButton, pendingDefaultPrefsIntent);
        appWidgetManager.updateAppWidget(widgetId, rViews);

        DebugLog.println("Setup onClick for widget to reach full app on click done for widget with id " + String.valueOf(widgetId));
    }

    /**
     * Writes today's data and the upcoming events into rViews; the caller must still send the
     * views to the widget afterwards.
     */
    public static void populateViews(Context context, RemoteViews rViews) {
        EventSource eventSource = new CalendarManager(context);

        Date startDate = DateHelper.now();
        Date endDate;

        // The fetch window is 31 days when isMonthAheadFetch_big is on (default false) and 7 days
        // otherwise, so an update at noon on the 1st reads events up to noon on the 8th.
        if (CalendarUtils.getOrSetBooleanPref("isMonthAheadFetch_big", false, context)) {
            endDate = DateHelper.addDays(startDate, 31);
        } else {
            endDate = DateHelper.addDays(startDate, 7);
        }

        // The provider gets the current year before any of the day lookups below.
        final NameDayProvider nameDayProvider = NameDayProvider.createUnshared(context);
        final int currentYear = DateHelper.getYear(startDate);

        nameDayProvider.setYear(currentYear);

        eventSource.loadCalendars(false);
        ArrayList<CalendarEvent> events = eventSource.getEvents(startDate, endDate, eventSource.getCalendars());
        int eventCount = events.size();

        // The background colour comes from the big-widget preference, with snow white as the
        // default, and is applied to both wrapper views so they match.
        int backgroundColor = CalendarUtils.getOrSetIntPref("com.cyrevex.monthcalendar.widgetBackground_big", context.getResources().getColor(R.color.snow_white), context);

        // Setting the colour by method name is limited to API 8 and up, and any failure leaves the
        // layout's own background in place.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                rViews.setInt(R.id.meetingWidgetWrapper, "setBackgroundColor", backgroundColor);
                rViews.setInt(R.id.allDataWrapperBig, "setBackgroundColor", backgroundColor);
            }
        } catch (Exception ignored) {
        }

        String headerText, dayNumberText, nameDaysText, holidayText, weekdayName, weekNumberText;

        headerText = DateHelper.formatDate(DateHelper.now(), context) + ": " + context.getResources().getString(R.string.widget_header_text);
        rViews.setTextViewText(R.id.widget_header_text, headerText);


        final int currentMonth = DateHelper.getMonth(startDate);
        final int currentDay = DateHelper.getDayOfMonth(startDate);
        dayNumberText = Integer.toString(currentDay);

        nameDaysText = nameDayProvider.getDayLabels(currentMonth, currentDay, currentYear);

        weekdayName = DateHelper.getWeekdayName(startDate);
        holidayText = nameDayProvider.getLabel(currentMonth, currentDay);

        rViews.setTextViewText(R.id.eventListDayNumber, dayNumberText);

        rViews.setTextViewText(R.id.eventListDayName, weekdayName);

        rViews.setTextViewText(R.id.eventListNamesDay, nameDaysText);


        rViews.setTextViewText(R.id.eventListHoliday, holidayText);

        // The holiday label turns red only on a holiday; otherwise it takes the widget text colour
        // that getWidgetColor derives from black for the big widget.
        if (nameDayProvider.isHoliday(currentMonth, currentDay)) {
            rViews.setTextColor(R.id.eventListHoliday, context.getResources().getColor(R.color.red));
        } else {
            rViews.setTextColor(R.id.eventListHoliday, CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_big"));
        }

        // Day number and weekday turn red on a holiday or a Sunday, while the name-day line keeps
        // the widget text colour in both branches.
        if (nameDayProvider.isHoliday(currentMonth, currentDay) || DateHelper.isSunday(DateHelper.createDate(currentYear, currentMonth, currentDay))) {
            rViews.setTextColor(R.id.eventListDayNumber, context.getResources().getColor(R.color.red));
            rViews.setTextColor(R.id.eventListDayName, context.getResources().getColor(R.color.red));
            rViews.setTextColor(R.id.eventListNamesDay, CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_big"));
        } else {
            int customBlack = CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_big");
            rViews.setTextColor(R.id.eventListDayNumber, customBlack);
            rViews.setTextColor(R.id.eventListDayName, customBlack);
            rViews.setTextColor(R.id.eventListNamesDay, customBlack);
        }


        // INVISIBLE rather than GONE keeps the name-day line's space, so the layout does not shift
        // on a day with no names.
        if (nameDaysText.equals("")) {
            rViews.setViewVisibility(R.id.eventListNamesDay, View.INVISIBLE);
        } else {
            rViews.setViewVisibility(R.id.eventListNamesDay, View.VISIBLE);
        }

        boolean hasFlagImage = false;
        boolean hasMoonImage;

        // The flag preference defaults to the boolean read from a string resource. The flag shows
        // only when the preference is on and the provider has an event today, and getFlagResId
        // picks the icon by source and by whether several events fall on that day.
        boolean showFlags = CalendarUtils.getOrSetBooleanPref("prefs_show_flag", context.getResources().getString(R.string.prefs_show_flag_default_value).equals("true"), context);
        if (showFlags) {
            if (nameDayProvider.hasEvents(currentMonth, currentDay)) {
                rViews.setImageViewResource(R.id.eventListFlagImage, CalendarUtils.getFlagResId(nameDayProvider.getSource(currentMonth, currentDay), nameDayProvider.hasMultipleEvents(currentMonth, currentDay)));
                rViews.setViewVisibility(R.id.eventListFlagImage, View.VISIBLE);
                hasFlagImage = true;
            } else {
                rViews.setViewVisibility(R.id.eventListFlagImage, View.INVISIBLE);
                hasFlagImage = false;
            }
        } else {
            rViews.setViewVisibility(R.id.eventListFlagImage, View.INVISIBLE);
        }

        // setMoonImage shows or hides the moon view and reports whether an image was set.
        hasMoonImage = setMoonImage(context, rViews, R.id.moonImageWidget, currentYear, currentMonth, currentDay);

        setFlagState(rViews, R.id.eventListFlagImage, R.id.moonImageWidget, hasFlagImage, hasMoonImage);


        // The week label is the resource prefix followed by the week of year, so a prefix "W" and
        // week 23 give "W23".
        weekNumberText = context.getString(R.string.week_number_prefix) + DateHelper.getWeekOfYear(startDate);
        rViews.setTextViewText(R.id.eventListWeekNumber, weekNumberText);
        rViews.setTextColor(R.id.eventListWeekNumber, CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_big"));


        // All ten event lines are blanked first, so a line that gets no event shows nothing rather
        // than text from an earlier update.
        rViews.setTextViewText(R.id.widget_event0, "");
        rViews.setTextViewText(R.id.widget_event1, "");
        rViews.setTextViewText(R.id.widget_event2, "");
        rViews.setTextViewText(R.id.widget_event3, "");
        rViews.setTextViewText(R.id.widget_event4, "");
        rViews.setTextViewText(R.id.widget_event5, "");
        rViews.setTextViewText(R.id.widget_event6, "");
        rViews.setTextViewText(R.id.widget_event7, "");
        rViews.setTextViewText(R.id.widget_event8, "");
        rViews.setTextViewText(R.id.widget_event9, "");

        // Skip events that are already over (or already started) before today
        int i = 0;
        // With this preference on (its default), an event is skipped only if it ended before now,
        // so an event running from 09:00 to 11:00 still shows at 10:00. With it off, that event is
        // skipped because it started before now. The loop stops at the first event that passes,
        // leaving i at its index, or at eventCount if none passes.
        boolean includeEventsThatEndAfterNow = CalendarUtils.getBooleanPref("widget_config_include_events_ending_after_now_big", true, context);
        for (i = 0; i < eventCount; ++i) {

            CalendarEvent item;
            item = events.get(i);

            if (includeEventsThatEndAfterNow) {
                if (!(item.getEndDate().getTime() < startDate.getTime())) {
                    break;
                }
            } else {
                if (!(item.getStartDate().getTime() < startDate.getTime())) {
                    break;
                }
            }
        }

        // Without an accepted EULA, only the first line shows a notice in black, and the other
        // lines stay blank from the clearing above.
        if (!EulaActivity.isAccepted()) {
            rViews.setTextViewText(R.id.widget_event0, context.getString(R.string.eula_not_accepted_message));
            rViews.setTextColor(R.id.widget_event0, context.getResources().getColor(R.color.black));
        } else {

            DebugLog.println("Updating three new upcoming events");

            CalendarEvent item;

            // Each block fills one line from the event at i and advances i, so events land in
            // consecutive lines starting where the skip loop stopped. Once i reaches eventCount
            // the remaining blocks do nothing, and events past the tenth are not shown. Each
            // line's colour is the event's resolved colour passed through getWidgetColor.
            if (i < eventCount) {
                item = events.get(i);

                setEventLine(context, rViews, item, R.id.widget_event0);
                rViews.setTextColor(R.id.widget_event0, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            if (i < eventCount) {
                item = events.get(i);

                setEventLine(context, rViews, item, R.id.widget_event1);
                rViews.setTextColor(R.id.widget_event1, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            if (i < eventCount) {
                item = events.get(i);

                setEventLine(context, rViews, item, R.id.widget_event2);
                rViews.setTextColor(R.id.widget_event2, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            if (i < eventCount) {
                item = events.get(i);
                setEventLine(context, rViews, item, R.id.widget_event3);
                rViews.setTextColor(R.id.widget_event3, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            if (i < eventCount) {
                item = events.get(i);

                setEventLine(context, rViews, item, R.id.widget_event4);
                rViews.setTextColor(R.id.widget_event4, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            if (i < eventCount) {
                item = events.get(i);

                setEventLine(context, rViews, item, R.id.widget_event5);
                rViews.setTextColor(R.id.widget_event5, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            if (i < eventCount) {
                item = events.get(i);

                setEventLine(context, rViews, item, R.id.widget_event6);
                rViews.setTextColor(R.id.widget_event6, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            if (i < eventCount) {
                item = events.get(i);

                setEventLine(context, rViews, item, R.id.widget_event7);
                rViews.setTextColor(R.id.widget_event7, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            if (i < eventCount) {
                item = events.get(i);

                setEventLine(context, rViews, item, R.id.widget_event8);
                rViews.setTextColor(R.id.widget_event8, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            if (i < eventCount) {
                item = events.get(i);

                setEventLine(context, rViews, item, R.id.widget_event9);
                rViews.setTextColor(R.id.widget_event9, CalendarUtils.getWidgetColor(item.getResolvedColor(context), context, "_big"));
                ++i;
            }

            DebugLog.println("Updating nine new upcoming events done");
        }
    }

    /**
     * An event for which isSelectableDay holds against now is always bold. Any other event is
     * normal when today_boldface_in_widget_big is on (default true) and bold when it is off.
     * applyEventTextSize then sets the text again with a size added, replacing what is set here.
     */
    private static void setEventLine(Context context, RemoteViews rViews, CalendarEvent item, int tvEventId) {
        String itemLabel = new String(buildEventLabel(item, context));
        int itemLabelLength = itemLabel.length();
        SpannableString spanStr;
        spanStr = new SpannableString(itemLabel);
        if (DateHelper.isSelectableDay(DateHelper.now(), item.getStartDate(), item.getEndDate())) {
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, itemLabelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (CalendarUtils.getBooleanPref("today_boldface_in_widget_big", true, context)) {
                spanStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, itemLabelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, itemLabelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        rViews.setTextViewText(tvEventId, spanStr);
        applyEventTextSize(context, rViews, tvEventId, spanStr);
    }

    /**
     * Wraps the text in a new SpannableString, which carries over its spans, adds one absolute
     * pixel size over the whole string and sets it again. The stored value is matched against the
     * first three entries of prefs_overview_textsize_values, ignoring case: entry 0 gives 11sp,
     * entry 1 (also the default) 12sp, entry 2 14sp and anything else 10sp, converted by spToPx
     * and rounded. A view id of 0 does nothing.
     */
    private static void applyEventTextSize(Context context, RemoteViews rViews, int tvEventId, CharSequence text) {
        if (tvEventId != 0) {
            SpannableString spanStr = new SpannableString(text);
            int itemLabelLength = text.length();

            String[] fontOptions = context.getResources().getStringArray(R.array.prefs_overview_textsize_values);
            String defaultFontSize = fontOptions[1];

            String textSizeStr = CalendarUtils.getOrSetStringPref("widget_config_prefs_overview_textsize_big", defaultFontSize, context);

            int pixelSize;
            if (textSizeStr.equalsIgnoreCase(fontOptions[0])) {
                pixelSize = Math.round(CalendarUtils.spToPx(11.0F, context));
            } else if (textSizeStr.equalsIgnoreCase(fontOptions[1])) {
                pixelSize = Math.round(CalendarUtils.spToPx(12.0F, context));
            } else if (textSizeStr.equalsIgnoreCase(fontOptions[2])) {
                pixelSize = Math.round(CalendarUtils.spToPx(14.0F, context));
            } else {
                pixelSize = Math.round(CalendarUtils.spToPx(10.0F, context));
            }

            spanStr.setSpan(new AbsoluteSizeSpan(pixelSize), 0, itemLabelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rViews.setTextViewText(tvEventId, spanStr);
        }
    }

    /**
     * The label is the start date and the event text joined by a colon. With
     * widget_config_show_year_and_month_big on (default) the date is fully formatted. With it off
     * only the day of month is shown, padded to two characters, so the 5th gives " 5:" before the
     * event text. widget_config_hide_end_times_big (default false) is passed to formatEventLabel.
     */
    private static String buildEventLabel(CalendarEvent item, Context context) {
        String itemStr;
        Date startDate = item.getStartDate();

        boolean showYearAndMonth = CalendarUtils.getOrSetBooleanPref("widget_config_show_year_and_month_big", true, context);

        boolean hideEndTimes = CalendarUtils.getOrSetBooleanPref("widget_config_hide_end_times_big", false, context);

        if (showYearAndMonth) {
            itemStr = DateHelper.formatDate(startDate, context) + ":" + DateHelper.formatEventLabel(item, startDate, hideEndTimes, context);
        } else {
            String formattedDay = String.format("%2d", DateHelper.getDayOfMonth(startDate));
            itemStr = formattedDay + ":" + DateHelper.formatEventLabel(item, startDate, hideEndTimes, context);
        }

        return itemStr;
    }

    /**
     * Looks up the phase for the given day and shows its icon, but phase 4 hides the view instead;
     * the result is true only when an icon was set.
     */
    private static boolean setMoonImage(Context context, RemoteViews rViews, int moonViewId, int year, int month, int day) {
        boolean retVal = false;
        final MoonPhaseTable moonPhaseHelper;

        moonPhaseHelper = MoonPhaseTable.createInstance(context);

        final int moonphase = moonPhaseHelper.getPhase(year, month, day);

        if (moonphase == 4) // phase 4: no moon image is shown
        {
            rViews.setViewVisibility(moonViewId, View.INVISIBLE);
        } else {
            rViews.setViewVisibility(moonViewId, View.VISIBLE);
            rViews.setImageViewResource(moonViewId, CalendarUtils.getMoonPhaseResId(moonphase));
            retVal = true;
        }

        return retVal;
    }

    private static void setFlagState(RemoteViews rViews, int flagViewId, int moonViewId, boolean hasFlagImage, boolean hasMoonImage) {
    }

    /**
     * Asks CalendarWidgetServiceBig to update the given widgets, passing their ids under
     * EXTRA_APPWIDGET_IDS in an Intent built on the application context.
     */
    public static void requestWidgetUpdate(Context context, int[] allWidgetIds) {
        Intent intent = new Intent(context.getApplicationContext(), CalendarWidgetServiceBig.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
        context.startService(intent);
    }

}
