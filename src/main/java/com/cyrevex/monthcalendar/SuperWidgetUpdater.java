/*
 * Fills the RemoteViews of the "super" home screen widget and starts its update service.
 * setupClickIntents links the widget's buttons and texts to the app's activities and pushes the
 * views to the AppWidgetManager. updateViews writes today's header: date, weekday, name-day
 * labels, holiday, flag, moon phase, week number, colors and the event list adapter. Before that,
 * updateVisibility shows exactly one of four panels: open the app first, start the evaluation, the
 * real widget, or buy to continue. startUpdateService hands a set of widget ids to
 * SuperWidgetService.
 */
package com.cyrevex.monthcalendar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Date;

public class SuperWidgetUpdater {

    /**
     * Builds one PendingIntent per target activity and attaches them to the widget's clickable
     * views, then calls updateAppWidget for this widget id; widgetKey is not read here.
     */
    public static void setupClickIntents(Context context, String widgetKey, int widgetId, RemoteViews updateView, AppWidgetManager appWidgetManager) {

        // Set openBigApp intent
        Intent openBigAppIntent = new Intent(context, MonthCalendarActivity.class);
        // These extras let the opened activities tell that the widget launched them.
        openBigAppIntent.putExtra(context.getResources().getString(R.string.is_opened_from_superwidget_key), true);
        openBigAppIntent.putExtra(context.getResources().getString(R.string.is_topview_marker_key), true);

        Intent openBigAppListViewIntent = new Intent(context, EventListActivity.class);
        openBigAppListViewIntent.putExtra(context.getResources().getString(R.string.is_opened_from_superwidget_key), true);

        // Set open big configuration for this widget at configview intent
        Intent openConfiguratorIntent = new Intent(context, SuperWidgetConfiguratorActivity.class);
        openConfiguratorIntent.putExtra(context.getResources().getString(R.string.is_opened_from_superwidget_key), true);

        Intent openShopIntent = new Intent(context, ShopActivity.class);
        openShopIntent.putExtra(context.getResources().getString(R.string.is_opened_from_superwidget_key), true);

        Intent startEvaluationIntent = new Intent(context, SuperWidgetOkButtonClickedActivity.class);

        // NEW_TASK is required because a widget starts activities outside any existing task;
        // CLEAR_TASK replaces whatever task was running, and only the main calendar adds
        // TASK_ON_HOME, so pressing back from it returns to the home screen.
        openBigAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        openConfiguratorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openShopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startEvaluationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openBigAppListViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // All of these use request code 0 and flags 0. They stay distinct because their target
        // activities differ, but extras are not compared when a PendingIntent is matched, so an
        // existing one for the same activity keeps the extras it was first created with.
        PendingIntent pendingOpenAppIntent = PendingIntent.getActivity(context, 0, openBigAppIntent, 0);
        PendingIntent.getActivity(context, 0, openBigAppListViewIntent, 0);
        PendingIntent pendingConfiguratorIntent = PendingIntent.getActivity(context, 0, openConfiguratorIntent, 0);
        PendingIntent pendingOpenShopIntent = PendingIntent.getActivity(context, 0, openShopIntent, 0);
        PendingIntent pendingStartEvaluationIntent = PendingIntent.getActivity(context, 0, startEvaluationIntent, 0);

        // Several views share one PendingIntent: the day header and the open-app texts open the
        // calendar, and the shop texts open the shop.
        updateView.setOnClickPendingIntent(R.id.dayInfoWrapper, pendingOpenAppIntent);
        updateView.setOnClickPendingIntent(R.id.openAppBeforeContinuingText, pendingOpenAppIntent);
        updateView.setOnClickPendingIntent(R.id.openAppButton, pendingOpenAppIntent);
        updateView.setOnClickPendingIntent(R.id.super_widget_open_app_before_continuing_info, pendingOpenAppIntent);
        updateView.setOnClickPendingIntent(R.id.gotoShopButton, pendingOpenShopIntent);
        updateView.setOnClickPendingIntent(R.id.widgetMustBeBoughtText, pendingOpenShopIntent);
        updateView.setOnClickPendingIntent(R.id.startEvalButton, pendingStartEvaluationIntent);
        // List rows do not set their own intents; each row's fill-in intent is merged into this
        // template, so a tapped row opens the main calendar.
        updateView.setPendingIntentTemplate(R.id.listView, pendingOpenAppIntent);
        updateView.setOnClickPendingIntent(R.id.widgetBigConfigButton, pendingConfiguratorIntent);
        appWidgetManager.updateAppWidget(widgetId, updateView);
        DebugLog.println("Setup onClick for widget to reach full app on click done for widget with id " + widgetId);
    }

    /**
     * Writes today's contents into updateView but does not push them; pushing is left to the
     * caller. The colors come from the "_super" widget preferences, and the list of events is
     * delegated to SuperWidgetListViewService.
     */
    public static void updateViews(Context context, RemoteViews updateView) {
        EventSource calendarManager = new CalendarManager(context);

        DebugLog.println("SGr UpdateRemoveViewsInfo");

        Date now = DateHelper.now();

        updateVisibility(updateView, context);

        // The preference is created with false on first read, so by default the event range covers
        // 7 days instead of 31.
        boolean showMonthAhead = CalendarUtils.getOrSetBooleanPref("isMonthAheadFetch_super", false, context);
        Date showDurationTo = showMonthAhead ? DateHelper.addDays(now, 31) : DateHelper.addDays(now, 7);
        // Set contents
        NameDays nameDays = NameDays.createUnshared(context);

        // Set initial data to follow current date
        int year = DateHelper.getYear(now);
        int month = DateHelper.getMonth(now);
        int day = DateHelper.getDayOfMonth(now);
        // The name-day data is set to the current year before any day lookup.
        nameDays.setYear(year);

        calendarManager.loadCalendars(false);

        int nofEvents = calendarManager.getEvents(now, showDurationTo, calendarManager.getCalendars()).size();
        int bgColor = CalendarUtils.getOrSetIntPref("com.cyrevex.monthcalendar.widgetBackground_super",
                context.getResources().getColor(R.color.snow_white), context);

        // The background is set only on Froyo or later, and any failure is swallowed, which leaves
        // the layout's own background.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                updateView.setInt(R.id.rowAllWrapper, "setBackgroundColor", bgColor);
                updateView.setInt(R.id.dayInfoWrapper, "setBackgroundColor", bgColor);
            }
        } catch (Exception ex) {
            // Does nothing
        }

        updateView.setTextViewText(R.id.widget_header_text,
                DateHelper.formatDate(DateHelper.now(), context) + ": " + context.getResources().getString(R.string.widget_header_text));

        String dayNumber = Integer.toString(day);
        String weekDay = DateHelper.getWeekdayName(now);
        String namesDay = nameDays.getDayLabels(month, day, year);
        String dayInfo = nameDays.getLabel(month, day);

        updateView.setTextViewText(R.id.eventListDayNumber, dayNumber);
        updateView.setTextViewText(R.id.eventListDayName, weekDay);
        updateView.setTextViewText(R.id.eventListNamesDay, namesDay);
        updateView.setTextViewText(R.id.eventListHoliday, dayInfo);

        // Holidays get a red label; every other day uses the widget's configured text color,
        // derived from black.
        if (nameDays.isHoliday(month, day))
            updateView.setTextColor(R.id.eventListHoliday, context.getResources().getColor(R.color.red));
        else
            updateView.setTextColor(R.id.eventListHoliday,
                    CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super"));

        int textColor;
        // A holiday or a Sunday turns the day number and weekday red, while the names-day text
        // keeps the normal color.
        if (nameDays.isHoliday(month, day) || DateHelper.isSunday(DateHelper.createDate(year, month, day))) {
            textColor = context.getResources().getColor(R.color.red);
            updateView.setTextColor(R.id.eventListDayNumber, textColor);
            updateView.setTextColor(R.id.eventListDayName, textColor);
            updateView.setTextColor(R.id.eventListNamesDay,
                    CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super"));
        } else {
            textColor = CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super");
            updateView.setTextColor(R.id.eventListDayNumber, textColor);
            updateView.setTextColor(R.id.eventListDayName, textColor);
            updateView.setTextColor(R.id.eventListNamesDay, textColor);
        }

        // INVISIBLE rather than GONE keeps the row height the same when there is no name to show.
        if (namesDay.equals(""))
            updateView.setViewVisibility(R.id.eventListNamesDay, View.INVISIBLE);
        else
            updateView.setViewVisibility(R.id.eventListNamesDay, View.VISIBLE);
        boolean isShowMoon;
        boolean isShowFlag;

        // On first read the default comes from a string resource that is compared with "true", so
        // any other text in it means the flags are off.
        boolean showFlags = CalendarUtils.getOrSetBooleanPref(
                "prefs_show_flag",
                context.getResources().getString(R.string.prefs_show_flag_default_value).equals("true"),
                context);

        if (showFlags) {
            if (nameDays.hasEvents(month, day)) {
                boolean hasMultipleEvents = nameDays.hasMultipleEvents(month, day);
                int flagResId = CalendarUtils.getFlagResId(nameDays.getSource(month, day), hasMultipleEvents);
                updateView.setImageViewResource(R.id.eventListFlagImage, flagResId);
                updateView.setViewVisibility(R.id.eventListFlagImage, View.VISIBLE);
                isShowFlag = true;
            } else {
                updateView.setViewVisibility(R.id.eventListFlagImage, View.INVISIBLE);
                isShowFlag = false;
            }
        } else {
            updateView.setViewVisibility(R.id.eventListFlagImage, View.INVISIBLE);
            isShowFlag = false;
        }

        // The moon image is updated independently of the flag.
        isShowMoon = updateMoonImage(context, updateView, R.id.moonImageWidget, year, month, day);

        bindFlagAndMoon(updateView, R.id.eventListFlagImage, R.id.moonImageWidget, isShowFlag, isShowMoon);

        int weekNumber = DateHelper.getWeekOfYear(now);
        updateView.setTextViewText(R.id.eventListWeekNumber, context.getString(R.string.week_number_prefix) + weekNumber);
        updateView.setTextColor(R.id.eventListWeekNumber,
                CalendarUtils.getWidgetColor(context.getResources().getColor(R.color.black), context, "_super"));

        // The list service gets its own Intent; the extra carries the creation time as text.
        Intent remoteViewIntent = new Intent(context, SuperWidgetListViewService.class);
        remoteViewIntent.putExtra("testExtraParam", "hej made this date:" + new Date());

        // The list gets its adapter only when CalendarWatcher reports availability.
        if (CalendarWatcher.isAvailable(context))
            updateView.setRemoteAdapter(R.id.listView, remoteViewIntent);

        DebugLog.println("Finished updateRemoteViewsInfo");
    }

    /**
     * The branches are tested in order: calendar access not available (asks the user to open the
     * app), premium, no stored evaluation start (the default -1 is negative), within two days of
     * that start, and after it. The last two conditions cover every remaining value, so exactly
     * one panel is visible after each call. Example: a start 50 hours ago is 180,000,000 ms, more
     * than the 172,800,000 ms of two days, so the buy panel is shown.
     */
    private static void updateVisibility(RemoteViews updateView, Context context) {

        Date now = DateHelper.now();
        boolean hasPremium = CalendarWatcher.hasPremium(context);
        long defaultValue = -1;
        // 86,400,000 ms in a day; the int product fits before it is widened to long.
        long oneDay = 60 * 60 * 24 * 1000;
        long twoDays = 2 * oneDay;

        long lastStartLong = CalendarUtils.getLongPref("prefs_last_long_time_23523235298878", defaultValue, context);
        long passedSinceFirstEvaluationInMillis = now.getTime() - lastStartLong;

        if (!CalendarWatcher.isAvailable(context)) {
            updateView.setViewVisibility(R.id.super_widget_open_app_before_continuing_info, View.VISIBLE);
            updateView.setViewVisibility(R.id.super_widget_evaluation_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_open_shop_and_buy_to_continue_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_all_real_wrapper, View.GONE);
        } else if (hasPremium) {
            updateView.setViewVisibility(R.id.super_widget_open_app_before_continuing_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_evaluation_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_open_shop_and_buy_to_continue_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_all_real_wrapper, View.VISIBLE);
        } else if (lastStartLong < 0L) {
            updateView.setViewVisibility(R.id.super_widget_open_app_before_continuing_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_evaluation_info, View.VISIBLE);
            updateView.setViewVisibility(R.id.super_widget_open_shop_and_buy_to_continue_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_all_real_wrapper, View.GONE);

        } else if (passedSinceFirstEvaluationInMillis <= twoDays) {
            updateView.setViewVisibility(R.id.super_widget_open_app_before_continuing_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_evaluation_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_open_shop_and_buy_to_continue_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_all_real_wrapper, View.VISIBLE);

        } else if (passedSinceFirstEvaluationInMillis > twoDays) {
            updateView.setViewVisibility(R.id.super_widget_open_app_before_continuing_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_evaluation_info, View.GONE);
            updateView.setViewVisibility(R.id.super_widget_open_shop_and_buy_to_continue_info, View.VISIBLE);
            updateView.setViewVisibility(R.id.super_widget_all_real_wrapper, View.GONE);
        }

    }

    /**
     * Returns whether a moon image is visible; an inverted widget color picks the white variant of
     * the icon for the phase.
     */
    private static boolean updateMoonImage(Context context, RemoteViews updateView, int moonImageId, int year, int month, int day) {
        MoonPhaseTable moonPhaseTable = MoonPhaseTable.createInstance(context);
        boolean isShowMoon;
        int moonPhase = moonPhaseTable.getPhase(year, month, day);

        // Phase 4 means no moon phase to show for this day
        if (moonPhase == 4) {
            updateView.setViewVisibility(moonImageId, View.INVISIBLE);
            isShowMoon = false;
        } else {
            isShowMoon = true;
            updateView.setViewVisibility(moonImageId, View.VISIBLE);
            boolean isWidgetColorInverted = CalendarUtils.isWidgetColorInverted(context, "_super");
            int resourceId;
            if (isWidgetColorInverted)
                resourceId = CalendarUtils.getMoonPhaseWhiteResId(moonPhase);
            else
                resourceId = CalendarUtils.getMoonPhaseResId(moonPhase);

            updateView.setImageViewResource(moonImageId, resourceId);
        }
        return isShowMoon;
    }

    private static void bindFlagAndMoon(
            RemoteViews updateView,
            int flagImageId,
            int moonImageId,
            boolean isShowFlag,
            boolean isShowMoon) {
    }

    /**
     * The application context is used for the Intent, and the widget ids travel in the standard
     * EXTRA_APPWIDGET_IDS extra so the service knows which widgets to refresh.
     */
    public static void startUpdateService(Context context, int[] appWidgetIds) {

        Intent launchIntent = new Intent(context.getApplicationContext(), SuperWidgetService.class);
        launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(launchIntent);
    }
}
