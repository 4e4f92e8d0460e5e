/*
 * Fills and wires the home-screen calendar widget. bindWidgetClicks attaches launch targets to the
 * widget's panel and config button and pushes the view to the AppWidgetManager. updateWidget loads
 * calendars through a fresh CalendarManager, fetches events from now for seven or thirty-one days,
 * sets the background and header, clears three rows, skips past events and fills up to three rows.
 * Each row goes through updateEventRow, which builds its label with formatEventLabel, sets the
 * weight and then the size through applyTextSize. updateWidget only changes the RemoteViews;
 * pushing it to the manager is left to the caller. startWidgetService starts the update service
 * for a set of widget ids.
 */
package com.cyrevex.monthcalendar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Date;

/**
 * Handles updates to the calendar widgets.
 */
public class WidgetUpdater {
    /**
     * This hooks up the different sections of the given widget view to the approriate Intents
     * to start new activities.
     * </p>
     * The target of the big widget pane is the MonthCalendar Activity.
     *
     * @param context
     * @param keyword
     * @param appWidgetId
     * @param widgetView
     */
    public static void bindWidgetClicks(Context context, 
            String keyword, 
            int appWidgetId, 
            RemoteViews widgetView, 
            AppWidgetManager appWidgetManager) {
        
        // The main panel opens the month calendar and the config button opens the widget
        // configurator.
        Intent monthCalendarActivityIntent = new Intent(context, MonthCalendarActivity.class);
        Intent widgetConfiguratorIntent = new Intent (context, CalendarWidgetConfiguratorActivity.class);
        // Needed for life cycle - make sure a new Activity is started instead
        // of embedding a new one inside a top level
        monthCalendarActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        monthCalendarActivityIntent.putExtra(context.getResources().getString(R.string.is_topview_marker_key), true);
        
        widgetConfiguratorIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP 
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Both PendingIntents use request code 0 and flags 0; they remain distinct because their
        // intents name different activity classes.
        PendingIntent fullTarget = PendingIntent.getActivity(context, 0, monthCalendarActivityIntent, 0);
        PendingIntent configureWidgetTarget = PendingIntent.getActivity(context, 0, widgetConfiguratorIntent, 0);

        widgetView.setOnClickPendingIntent(R.id.widgetmainLinearLayout, fullTarget);
        widgetView.setOnClickPendingIntent(R.id.widgetConfigButton, configureWidgetTarget);
        // Pushes the view right away, so the click targets are active even before updateWidget
        // fills the content.
        appWidgetManager.updateAppWidget(appWidgetId, widgetView);

        DebugLog.println("Setup onClick for widget to reach full app on click done for widget with id "  + appWidgetId);
    }
    
    /**
     * This updates the calendar widget contents.
     */
    public static void updateWidget(Context context, RemoteViews widgetView) {

        // A new CalendarManager is built on each update, so no calendar or event state carries
        // over between updates.
        EventSource eventSource = new CalendarManager(context);
        Date startDate = DateHelper.now();
        Date endDate = null;
        // The isMonthAheadFetch preference, false by default, picks a window of 31 days instead of
        // 7 after now.
        boolean isMonthAheadFetch = 
                CalendarUtils.getOrSetBooleanPref("isMonthAheadFetch", false, context);
        if (isMonthAheadFetch) {
            endDate = DateHelper.addDays(startDate, 31);
        } else {
            endDate = DateHelper.addDays(startDate, 7);
        }
        // Calendars must be loaded before getCalendars is read, since that list is the selection
        // passed to getEvents.
        eventSource.loadCalendars(false);
        ArrayList<CalendarEvent> events = 
                eventSource.getEvents(startDate, endDate, eventSource.getCalendars());

        // nr indexes the next event to show; the skip loop and each filled row advance it.
        int nrOfEvents = events.size();
        int nr = 0; 
        
        // Update widget background color:
        int widgetBGColor = CalendarUtils.getOrSetIntPref("com.cyrevex.monthcalendar.widgetBackground",
                context.getResources().getColor(R.color.snow_white), 
                context);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            widgetView.setInt(R.id.meetingWidgetWrapper, 
                    "setBackgroundColor",
                    widgetBGColor);
        }
        
        // Set the date in the widget header
        widgetView.setTextViewText(R.id.widget_header_text, 
                DateHelper.formatDate(DateHelper.now(), context)
                    + ": " 
                    + context.getResources()
                        .getString(R.string.widget_header_text));
        
        // Clear previous entries
        widgetView.setTextViewText(R.id.widget_event0, "");
        // All three rows are cleared first, so an update with fewer events than the last one
        // leaves no stale text.
        widgetView.setTextViewText(R.id.widget_event1, "");
        widgetView.setTextViewText(R.id.widget_event2, "");

        // With this preference true (default), only events that ended before now are skipped, so a
        // running event stays; with it false, any event that started before now is skipped. For
        // example, with an event from 9:00 to 11:00 and now 10:00, the event is shown when the
        // preference is true and skipped when it is false.
        boolean includeEventsEndingAfterNow = CalendarUtils.getBooleanPref(
                "widget_config_include_events_ending_after_now", 
                true, 
                context);
        
        // Skip the events that already lie in the past
        while (nr < nrOfEvents 
            && (includeEventsEndingAfterNow 
                ? (events.get(nr).getEndDate().getTime() < startDate.getTime()) 
                : (events.get(nr).getStartDate().getTime() < startDate.getTime()))) {
            // The loop stops at the first event that fails the past test; events after that one
            // are shown without being checked.
            nr ++;
        }

        // Without an accepted EULA, only row 0 shows a message in the widget's black color and no
        // events are shown, although the fetch and skip have already run.
        if (!EulaActivity.isAccepted()) {
            widgetView.setTextViewText(R.id.widget_event0, context.getString(R.string.eula_not_accepted_message));
            widgetView.setTextColor(R.id.widget_event0,
                    CalendarUtils.getWidgetColor(context
                                    .getResources()
                                    .getColor(R.color.black), 
                            context, 
                            ""));
        } else {
            DebugLog.println("Updating three new upcoming events");
            
            // Each row is filled only while events remain, so with two events left, row 2 keeps
            // the empty text set above.
            if (nr < nrOfEvents) {
                CalendarEvent ev0 = events.get(nr);
                updateEventRow(context, widgetView, ev0, R.id.widget_event0);
                widgetView.setTextColor(R.id.widget_event0, 
                        CalendarUtils.getWidgetColor(ev0.getResolvedColor(context), 
                                context, 
                                ""));
                nr ++;
            }
            if (nr < nrOfEvents) {
                CalendarEvent ev1 = events.get(nr);
                updateEventRow(context, widgetView, ev1, R.id.widget_event1);
                widgetView.setTextColor(R.id.widget_event1,   
                        CalendarUtils.getWidgetColor(ev1.getResolvedColor(context), 
                                context, 
                                ""));
                nr ++;
            }
            if (nr < nrOfEvents) {
                // Increments nr inline, just as the separate increments do for the earlier rows.
                CalendarEvent ev2 = events.get(nr++);
                updateEventRow(context, widgetView, ev2, R.id.widget_event2);
                widgetView.setTextColor(R.id.widget_event2,
                        CalendarUtils.getWidgetColor(ev2.getResolvedColor(context), 
                                context, 
                                ""));
            }
            DebugLog.println("Updating three new upcoming events done");
        }
    }
    
    /**
     * Adds one upcoming event row to the widget display.
     * 
     * @param context
     * @param widgetView
     * @param currentEvent
     * @param widgetEventViewId
     */
    private static void updateEventRow(Context context, 
            RemoteViews widgetView, 
            CalendarEvent currentEvent, 
            int widgetEventViewId) {
        // The label's weight depends on two tests. When DateHelper.isSelectableDay returns true
        // for now and the event's span, the whole label is bold. Otherwise the
        // today_boldface_in_widget preference (default true) gives normal weight, and with that
        // preference false every row is bold.
        String eventLabel = formatEventLabel(currentEvent, context);
        eventLabel = new String(eventLabel);
        int len = eventLabel.length();
        SpannableString eventInfoSpanBold = new SpannableString(eventLabel); 

        if (DateHelper.isSelectableDay(DateHelper.now(), 
                currentEvent.getStartDate(), 
                currentEvent.getEndDate())) {
            eventInfoSpanBold.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 
                    0, 
                    len, 
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (CalendarUtils.getBooleanPref("today_boldface_in_widget", 
                    true, 
                    context)) {
                eventInfoSpanBold.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 
                        0, 
                        len, 
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                eventInfoSpanBold.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 
                        0, 
                        len, 
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        widgetView.setTextViewText(widgetEventViewId, eventInfoSpanBold);
        // applyTextSize replaces the text just set with a copy that adds a size span;
        // SpannableString copies existing spans, so the weight span survives.
        applyTextSize(context, widgetView, widgetEventViewId, eventInfoSpanBold);
    }
    
    private static void applyTextSize (Context context, RemoteViews widgetView, int viewId, CharSequence text) {
        // A view id of 0 means there is no target view, so nothing is drawn.
        if (viewId == 0) {
            return;
        }
        SpannableString eventInfoSpanBold = new SpannableString(text); 
        int len = text.length();

        // The preference is matched against the first three entries of the resource array: entry 0
        // gives 11sp, entry 1 gives 12sp, entry 2 gives 14sp and any other value gives 10sp. The
        // default is entry 0, so an unset preference gives 11sp, converted to pixels and rounded.
        String[] textSizeValues = context.getResources().getStringArray(R.array.prefs_overview_textsize_values);
        String value = CalendarUtils.getOrSetStringPref("widget_config_prefs_overview_textsize_small", 
                textSizeValues[0],
                context);

        int textSizePixel = 0;
        if (value.equalsIgnoreCase(textSizeValues[0])) {
            textSizePixel = Math.round(CalendarUtils.spToPx(11.0F, context));
        } else if (value.equalsIgnoreCase(textSizeValues[1])) {
            textSizePixel = Math.round(CalendarUtils.spToPx(12.0F, context));
        } else if (value.equalsIgnoreCase(textSizeValues[2])) {
            textSizePixel = Math.round(CalendarUtils.spToPx(14.0F, context));
        } else {
            textSizePixel = Math.round(CalendarUtils.spToPx(10.0F, context));
        }
        
        // The int form of AbsoluteSizeSpan takes pixels, which is why the sp size was converted
        // first.
        eventInfoSpanBold.setSpan(new AbsoluteSizeSpan(textSizePixel), 
                0, 
                len, 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        widgetView.setTextViewText(viewId, eventInfoSpanBold);
    }

    /**
     * Formats an event label with date and time before the actual event label.
     * Depending on the widget_config_show_year_and_month setting the full date
     * or only the space padded day of month is used.
     * 
     * @param event
     *            the calendar event to show in widget
     * @param context
     * @return the formatted label
     */
    private static String formatEventLabel (CalendarEvent event, Context context) {
        Date eventStartTime = event.getStartDate();
        boolean showYearAndMonth = CalendarUtils.getOrSetBooleanPref("widget_config_show_year_and_month", 
                true, 
                context);
        boolean endTimesAreHidden = CalendarUtils.getOrSetBooleanPref("widget_config_hide_end_times", 
                false, 
                context);

        // The prefix is the full formatted date when widget_config_show_year_and_month is true
        // (default), or otherwise the day of month padded to width 2, for example day 5 gives "
        // 5:". Both forms then append DateHelper's label with the hide-end-times preference, which
        // is false by default.
        if (showYearAndMonth) {
            return DateHelper.formatDate(eventStartTime, context) 
                    + ":" 
                    + DateHelper.formatEventLabel(event, eventStartTime, endTimesAreHidden, context);
        } else {
            return String.format("%2d", DateHelper.getDayOfMonth(eventStartTime)) 
                    + ":" 
                    + DateHelper.formatEventLabel(event, eventStartTime, endTimesAreHidden, context);
        }
    }
    
    /**
     * Starts the service that updates the calendar appwidget.
     * 
     * @param context
     *            is needed for intent creation
     * @param appWidgetIds
     *            the ids of the widgets to update
     */
    public static void startWidgetService(Context context, int[] appWidgetIds) {
        // The intent targets the application context and carries the widget ids under
        // EXTRA_APPWIDGET_IDS for the service to read.
        Intent updateIntent = new Intent(context.getApplicationContext(), CalendarWidgetService.class);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(updateIntent);
    }
}
