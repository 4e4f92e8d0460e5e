/*
 * Drives the app's three home-screen widgets end to end under Robolectric. Each test puts events
 * into the calendar and creates a widget through the shadow AppWidgetManager. It then runs the
 * service the provider started, or asks CalendarUtils to update all widgets, and rebuilds the
 * widget's views to read their text, colours and visible panels. Taps are replayed with
 * performClick and the next started activity is taken from the application shadow, so screens can
 * be built from those intents and their effect on the widgets checked again. Screens queue their
 * widget refreshes on AsyncTask's serial executor, so waitForWidgetUpdates must run before a
 * widget is read after a screen changes state.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The three widgets as a home screen shows them: their providers start their services, which draw
 * them from the calendar, and their taps open the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	/**
	 * One hour in milliseconds. It is used to move an event two hours later and to push the stored
	 * evaluation time 49 hours, just over two days, into the past.
	 */
	private static final long HOUR = 3600000L;
	private Application application;
	/**
	 * Widgets registered here with createWidget get their views from whatever the providers push
	 * through AppWidgetManager.
	 */
	private ShadowAppWidgetManager widgets;
	private Locale locale;

	@Before
	public void setUp() {
		application = acceptedApp();
		widgets = shadowOf(AppWidgetManager.getInstance(application));
		// Kept so tearDown can undo the EULA test's Locale.setDefault. The default locale is
		// process-wide and would otherwise leak into later tests.
		locale = Locale.getDefault();
	}

	/**
	 * The EULA state is static; it is left accepted, as the other tests' starts leave it.
	 */
	@After
	public void tearDown() {
		Locale.setDefault(locale);
		ReflectionHelpers.setStaticField(EulaActivity.class, "eulaAccepted", true);
	}

	@Test
	public void smallWidgetUpdatedByItsServiceShowsTheDateAndNextEventsAndOpensTheApp() throws Exception {
		addEvent(1, "Dentist", noonInDays(1));
		addEvent(1, "Football", noonInDays(3));
		// Local noon one, three and ten days ahead, so no event straddles midnight and each lands
		// clearly on its day.
		addEvent(1, "Holiday trip", noonInDays(10));

		int id = widgets.createWidget(CalendarWidgetProvider.class, R.layout.calendar_widget_layout);
		// Creating the widget makes its provider start CalendarWidgetService. Running that service
		// is what fills the widget's layout.
		runStartedService(CalendarWidgetService.class);

		View widget = widgetView(id);
		// The header is today's formatted date, then ": ", then the header string.
		assertEquals(DateHelper.formatDate(DateHelper.now(), application) + ": " + application.getString(R.string.widget_header_text),
				text(widget, R.id.widget_header_text));
		assertTrue(text(widget, R.id.widget_event0).endsWith("Dentist"));
		assertTrue(text(widget, R.id.widget_event1).endsWith("Football"));
		// The trip lies past the week ahead.
		assertEquals("", text(widget, R.id.widget_event2));

		// A tap anywhere on the widget body opens the month screen with the top-view marker set to
		// true. The config button opens the configurator instead.
		Intent app = tap(widget, R.id.widgetmainLinearLayout);
		assertEquals(MonthCalendarActivity.class.getName(), app.getComponent().getClassName());
		assertTrue(app.getBooleanExtra(application.getString(R.string.is_topview_marker_key), false));
		assertEquals(CalendarWidgetConfiguratorActivity.class.getName(), tap(widget, R.id.widgetConfigButton).getComponent().getClassName());
	}

	@Test
	public void bigWidgetShowsTodayAndTheNextEventsAndOpensTheApp() throws Exception {
		addEvent(1, "Dentist", noonInDays(1));
		addEvent(1, "Football", noonInDays(3));

		int id = widgets.createWidget(CalendarWidgetProviderBig.class, R.layout.calendar_widget_layout_big);
		runStartedService(CalendarWidgetServiceBig.class);

		View widget = widgetView(id);
		Date now = DateHelper.now();
		// The big widget heads its list with today's day number, weekday name and week number, the
		// last prefixed by the week string.
		assertEquals(Integer.toString(DateHelper.getDayOfMonth(now)), text(widget, R.id.eventListDayNumber));
		assertEquals(DateHelper.getWeekdayName(now), text(widget, R.id.eventListDayName));
		assertEquals(application.getString(R.string.week_number_prefix) + DateHelper.getWeekOfYear(now), text(widget, R.id.eventListWeekNumber));
		assertTrue(text(widget, R.id.widget_event0).endsWith("Dentist"));
		assertTrue(text(widget, R.id.widget_event1).endsWith("Football"));
		// Only two events exist, so the third line stays empty.
		assertEquals("", text(widget, R.id.widget_event2));

		assertEquals(MonthCalendarActivity.class.getName(), tap(widget, R.id.widgetBigLinearLayout).getComponent().getClassName());
		assertEquals(CalendarWidgetConfiguratorActivityBig.class.getName(), tap(widget, R.id.widgetBigConfigButton).getComponent().getClassName());
	}

	/**
	 * The store stand-in answers unpaid, so the widget waits for the app, then offers its two-day
	 * evaluation, shows itself for those two days and then sends to the shop.
	 */
	@Test
	public void superWidgetGoesFromOpenTheAppThroughItsEvaluationToTheShop() throws Exception {
		addEvent(1, "Dentist", noonInDays(2));
		int id = widgets.createWidget(SuperWidgetProvider.class, R.layout.super_widget);
		runStartedService(SuperWidgetService.class);
		View widget = widgetView(id);
		// Before the app has been opened, only the open-app panel is visible, on a snow-white
		// background.
		assertEquals(R.id.super_widget_open_app_before_continuing_info, shownPanel(widget));
		assertEquals(application.getColor(R.color.snow_white), ((ColorDrawable) widget.findViewById(R.id.super_widget_open_app_before_continuing_info).getBackground()).getColor());

		ActivityController<MonthCalendarActivity> month = Robolectric.buildActivity(MonthCalendarActivity.class,
				tap(widget, R.id.openAppButton)).setup();
		// Idling the main looper runs what the month screen posted during setup before it is
		// paused and stopped.
		shadowOf(Looper.getMainLooper()).idle();
		// Leaving the month screen queues a widget refresh, which waitForWidgetUpdates then waits
		// for.
		month.pause().stop();
		waitForWidgetUpdates();
		widget = widgetView(id);
		assertEquals(R.id.super_widget_evaluation_info, shownPanel(widget));

		Intent evaluation = tap(widget, R.id.startEvalButton);
		assertEquals(SuperWidgetOkButtonClickedActivity.class.getName(), evaluation.getComponent().getClassName());
		// The evaluation screen finishes at once. Its work is the state change that the next
		// widget update shows.
		assertTrue(Robolectric.buildActivity(SuperWidgetOkButtonClickedActivity.class, evaluation).setup().get().isFinishing());
		waitForWidgetUpdates();
		widget = widgetView(id);
		// During the evaluation the real widget is shown, with today's day number and its config
		// button.
		assertEquals(R.id.super_widget_all_real_wrapper, shownPanel(widget));
		assertEquals(Integer.toString(DateHelper.getDayOfMonth(DateHelper.now())), text(widget, R.id.eventListDayNumber));
		assertEquals(SuperWidgetConfiguratorActivity.class.getName(), tap(widget, R.id.widgetBigConfigButton).getComponent().getClassName());

		// The day list: a row for each day of the week ahead, the event on its day, and a tap on
		// the row opens that day's list through the month screen.
		RemoteViewsService.RemoteViewsFactory days = listFactory();
		// Seven rows, one per day, starting today. So row 2 is the day of the event placed two
		// days ahead.
		assertEquals(7, days.getCount());
		View row = days.getViewAt(2).apply(application, new FrameLayout(application));
		assertEquals(Integer.toString(DateHelper.getDayOfMonth(noonInDays(2))), text(row, R.id.dayNumber));
		assertTrue(text(row, R.id.widget_event0).endsWith("Dentist"));
		Intent rowTap = tapRow(widget, days, 2);
		assertEquals(MonthCalendarActivity.class.getName(), rowTap.getComponent().getClassName());
		MonthCalendarActivity opened = Robolectric.buildActivity(MonthCalendarActivity.class, rowTap).setup().get();
		// The month screen opened from a row passes the tap on by starting the day list for a
		// result. current_day_key carries the day of month of the tapped row.
		Intent dayList = shadowOf(opened).getNextStartedActivityForResult().intent;
		assertEquals(EventListActivity.class.getName(), dayList.getComponent().getClassName());
		assertEquals(DateHelper.getDayOfMonth(noonInDays(2)), dayList.getIntExtra(application.getString(R.string.current_day_key), 0));

		// Two days and an hour later the evaluation is over.
		CalendarUtils.setLongPref("prefs_last_long_time_23523235298878", DateHelper.now().getTime() - 49 * HOUR, application);
		CalendarUtils.updateAllWidgets(application);
		widget = widgetView(id);
		assertEquals(R.id.super_widget_open_shop_and_buy_to_continue_info, shownPanel(widget));
		assertEquals(application.getColor(R.color.snow_white), ((ColorDrawable) widget.findViewById(R.id.super_widget_open_shop_and_buy_to_continue_info).getBackground()).getColor());
		assertEquals(ShopActivity.class.getName(), tap(widget, R.id.gotoShopButton).getComponent().getClassName());
	}

	/**
	 * Inverted colours keep their alpha: the calendar's half-transparent colour, as the colour
	 * picker gives it, is drawn half transparent.
	 */
	@Test
	public void configuratorSavesItsOptionsAndTheWidgetFollows() throws Exception {
		CalendarUtils.setBooleanPref("calendarWithSpecificColor_1", true, application);
		// Colour with alpha 0x80. Inverted per channel it becomes 0x80cc9966: 0xff-0x33=0xcc,
		// 0xff-0x66=0x99, 0xff-0x99=0x66, and the alpha stays 0x80.
		CalendarUtils.setIntPref("calendarColor_1", 0x80336699, application);
		addEvent(1, "Dentist", noonInDays(1));
		int id = widgets.createWidget(CalendarWidgetProvider.class, R.layout.calendar_widget_layout);
		CalendarUtils.updateAllWidgets(application);

		ActivityController<CalendarWidgetConfiguratorActivity> controller = Robolectric.buildActivity(
				CalendarWidgetConfiguratorActivity.class, tap(widgetView(id), R.id.widgetConfigButton)).setup();
		CalendarWidgetConfiguratorActivity configurator = controller.get();
		CheckBox yearAndMonth = (CheckBox) configurator.findViewById(R.id.widget_config_show_event_year_and_month);
		// Year and month are shown by default. The clicks below turn them off, hide end times and
		// turn inversion on.
		assertTrue(yearAndMonth.isChecked());
		yearAndMonth.performClick();
		configurator.findViewById(R.id.widget_config_hide_event_end_times).performClick();
		configurator.findViewById(R.id.widget_config_invert_colors_cb).performClick();
		configurator.findViewById(R.id.widget_config_set_color_button).performClick();
		Intent picker = shadowOf(configurator).getNextStartedActivityForResult().intent;
		assertEquals(ColorPickerActivity.class.getName(), picker.getComponent().getClassName());
		// Returned as the picker's result, this colour becomes the widget's background, checked
		// below.
		Intent picked = new Intent().putExtra("com.cyrevex.monthcalendar.currentEditColor", 0xff336699);
		shadowOf(configurator).receiveResult(picker, Activity.RESULT_OK, picked);
		// Pausing the configurator is what saves its options and queues the widget refresh.
		controller.pause();
		waitForWidgetUpdates();

		View widget = widgetView(id);
		Date dentist = noonInDays(1);
		// With year, month and end times off, a line is the day of month padded to width two, a
		// colon, the start time and the title. Day 5 gives " 5:" followed by the time.
		assertEquals(String.format("%2d", DateHelper.getDayOfMonth(dentist)) + ":" + DateHelper.formatTime(dentist, application) + " Dentist",
				text(widget, R.id.widget_event0));
		assertEquals(0x80cc9966, ((TextView) widget.findViewById(R.id.widget_event0)).getCurrentTextColor());
		assertEquals(0xff336699, ((ColorDrawable) widget.findViewById(R.id.meetingWidgetWrapper).getBackground()).getColor());
	}

	/**
	 * Empty is ignored, and the number is kept within 1..25. A day with more events than that
	 * ends with a black "•••".
	 */
	@Test
	public void superConfiguratorKeepsMaxEventsPerDayInRangeAndTheListCutsTheDay() throws Exception {
		SuperWidgetConfiguratorActivity configurator = Robolectric.buildActivity(SuperWidgetConfiguratorActivity.class).setup().get();
		EditText maxEvents = (EditText) configurator.findViewById(R.id.widget_config_max_events_per_day_superwidget);
		maxEvents.setText("40");
		// 40 is above the limit, so the field is rewritten to 25 and 25 is stored.
		assertEquals("25", maxEvents.getText().toString());
		assertEquals(25, CalendarUtils.getIntPref("widget_config_max_events_per_day_super", 0, application));
		maxEvents.setText("");
		// An empty field leaves the stored value unchanged.
		assertEquals(25, CalendarUtils.getIntPref("widget_config_max_events_per_day_super", 0, application));
		maxEvents.setText("0");
		assertEquals("1", maxEvents.getText().toString());
		// 0 is raised to the minimum of 1, so each day shows a single event.
		assertEquals(1, CalendarUtils.getIntPref("widget_config_max_events_per_day_super", 0, application));

		addEvent(1, "Dentist", noonInDays(1));
		addEvent(1, "Football", new Date(noonInDays(1).getTime() + 2 * HOUR));
		// Both events fall tomorrow, which is row 1. With a maximum of one event, the second
		// event's line becomes the black overflow mark.
		View row = listFactory().getViewAt(1).apply(application, new FrameLayout(application));
		assertTrue(text(row, R.id.widget_event0).endsWith("Dentist"));
		assertEquals("•••", text(row, R.id.widget_event1));
		assertEquals(application.getResources().getColor(R.color.black), textColor(row, R.id.widget_event1));
	}

	/**
	 * Outside the regions where it holds by itself, the EULA is asked for on the first start; until
	 * it is accepted the widgets show a notice in place of the events.
	 */
	@Test
	public void widgetsShowTheEulaNoticeUntilTheEulaIsAccepted() throws Exception {
		// US is used so the EULA is not accepted by region. The pref and the static flag are both
		// cleared so the month screen asks for it again.
		Locale.setDefault(Locale.US);
		CalendarUtils.setBooleanPref("prefs_eula_key", false, application);
		ReflectionHelpers.setStaticField(EulaActivity.class, "eulaAccepted", false);
		addEvent(1, "Dentist", noonInDays(1));
		int id = widgets.createWidget(CalendarWidgetProvider.class, R.layout.calendar_widget_layout);

		// Starting the month screen shows the EULA dialog, which is accepted further down.
		Robolectric.buildActivity(MonthCalendarActivity.class).setup();
		CalendarUtils.updateAllWidgets(application);
		String notice = application.getString(R.string.eula_not_accepted_message);
		assertEquals(notice, text(widgetView(id), R.id.widget_event0));
		View row = listFactory().getViewAt(0).apply(application, new FrameLayout(application));
		assertEquals(notice, text(row, R.id.widget_event0));
		// The notice is drawn in black in the list rows.
		assertEquals(application.getResources().getColor(R.color.black), textColor(row, R.id.widget_event0));

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Accepting posts work on the main looper. Idling runs it, and the wait lets the widget
		// refresh that follows finish.
		shadowOf(Looper.getMainLooper()).idle();
		waitForWidgetUpdates();
		assertTrue(text(widgetView(id), R.id.widget_event0).endsWith("Dentist"));
	}

	/**
	 * The current time moved by the given number of days in the default zone, then set to
	 * 12:00:00.000 local time.
	 */
	private static Date noonInDays(int days) {
		Calendar day = new GregorianCalendar();
		day.add(Calendar.DAY_OF_MONTH, days);
		day.set(Calendar.HOUR_OF_DAY, 12);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTime();
	}

	/**
	 * Runs the service the provider started, as Android would, and waits for its worker thread to
	 * stop it.
	 */
	private <T extends Service> void runStartedService(Class<T> serviceClass) throws InterruptedException {
		// Takes the next service the application started and checks it is the one expected before
		// running it.
		Intent started = shadowOf(application).getNextStartedService();
		assertEquals(serviceClass.getName(), started.getComponent().getClassName());
		// Calls onCreate and then onStartCommand with flags 0 and start id 1, the way the system
		// starts a service.
		T service = Robolectric.buildService(serviceClass, started).create().startCommand(0, 1).get();
		// The service stops itself from another thread, so this polls every 10 ms for up to 20
		// seconds and then asserts it stopped.
		long deadline = System.currentTimeMillis() + 20000;
		while(!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	/**
	 * Screens refresh the widgets on AsyncTask's serial executor; this waits for what they queued.
	 */
	private static void waitForWidgetUpdates() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks one at a time in order. The latch task therefore counts
		// down only after every refresh queued before it has run.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(20, TimeUnit.SECONDS));
	}

	/**
	 * The widget as the home screen draws it from all its updates.
	 */
	private View widgetView(int id) {
		// Rebuilding the view applies all the updates the widget has received. This picks up
		// partial updates that getViewFor alone might not show.
		widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
		return widgets.getViewFor(id);
	}

	private RemoteViewsService.RemoteViewsFactory listFactory() {
		// Builds the list service directly, without going through a widget, and returns its
		// factory with data already loaded. onDataSetChanged reads the current prefs and events,
		// so call this after changing them.
		SuperWidgetListViewService service = Robolectric.buildService(SuperWidgetListViewService.class).create().get();
		RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent(application, SuperWidgetListViewService.class));
		factory.onCreate();
		factory.onDataSetChanged();
		return factory;
	}

	private Intent tap(View widget, int viewId) {
		// Fails the test if the view has no click handler. The intent returned is the activity
		// that the click started.
		assertTrue(widget.findViewById(viewId).performClick());
		return shadowOf(application).getNextStartedActivity();
	}

	/**
	 * As the home screen's list does: the row, in a frame, is put in the widget's list and clicked
	 * there, which fills the row's intent into the list's template.
	 */
	private Intent tapRow(View widget, RemoteViewsService.RemoteViewsFactory days, int position) {
		RemoteViews rowViews = days.getViewAt(position);
		// This flag makes the row hand its fill-in intent to the list's pending-intent template
		// instead of firing a pending intent of its own.
		rowViews.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
		final FrameLayout frame = new FrameLayout(application);
		frame.addView(rowViews.apply(application, frame));
		ListView list = (ListView) widget.findViewById(R.id.listView);
		// An adapter whose only view is the frame holding the row. The resource id 0 is never
		// inflated because getView is overridden.
		list.setAdapter(new ArrayAdapter<Object>(application, 0, new Object[] {frame}) {
			@Override
			public View getView(int index, View convertView, ViewGroup parent) {
				return frame;
			}
		});
		// Measuring and laying out at 480 by 800 lets the list attach the row from the adapter
		// before the click is performed.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		assertTrue(list.performItemClick(frame, position, position));
		return shadowOf(application).getNextStartedActivity();
	}

	private static int shownPanel(View widget) {
		// Stays 0 if no panel is visible. The assertion fails the test if two panels are visible
		// at once.
		int shown = 0;
		for(int panel : new int[] {R.id.super_widget_open_app_before_continuing_info, R.id.super_widget_evaluation_info,
				R.id.super_widget_open_shop_and_buy_to_continue_info, R.id.super_widget_all_real_wrapper}) {
			if(widget.findViewById(panel).getVisibility() == View.VISIBLE) {
				assertEquals("one panel at a time", 0, shown);
				shown = panel;
			}
		}
		return shown;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int textColor(View view, int id) {
		Spanned text = (Spanned) ((TextView) view.findViewById(id)).getText();
		// Returns the colour of the first foreground span. A text with no such span makes the
		// array index fail.
		return text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
	}
}
