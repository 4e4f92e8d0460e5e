/*
 * The constructor and onCreate set up the view tree and helpers, then take the month to show from
 * today, a saved state or the starting intent. onResume calls reloadMonth, which reads that
 * month's events on a worker thread into one DayEntries per day and posts showMonth to the UI
 * thread to rebuild the grid. currentYear, currentMonth and markedDate are the shared state. Menu
 * items, flings, the date picker and returned results change them, either through changeMonth,
 * which reloads at once, or through showDate, which leaves the redraw to a reload or to the
 * following onResume. loadThread makes each load wait for the one before it.
 */
package com.cyrevex.monthcalendar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The month screen that starts the app. It shows one month as a grid of weeks, each day with its
 * events, and a tap on a day opens that day's EventListActivity. The day it comes back from is
 * marked.
 */
public class MonthCalendarActivity extends Activity implements EulaActivity.EulaAcceptListener {
	/**
	 * Request codes told apart in onActivityResult and onRequestPermissionsResult. Day and week
	 * results both carry a year, month and day.
	 */
	private static final int DAY_REQUEST = 1;
	private static final int PERMISSION_REQUEST = 2;
	private static final int WEEK_REQUEST = 3;
	private EventSource eventRepository;
	private NameDayProvider dayDataStore;
	private MoonPhaseTable moonPhases;
	private LinearLayout monthGrid;
	/**
	 * The shown month, kept across recreation by onSaveInstanceState. reloadMonth copies them when
	 * a load starts so that a load can tell later whether it is stale.
	 */
	private int currentYear;
	private int currentMonth;
	/**
	 * The day last visited or searched for, marked wherever its month is shown. Null until there
	 * is one.
	 */
	private Date markedDate = null;
	/**
	 * A super-widget row's day, opened once the EULA is accepted. 0 means none.
	 */
	private int dayToOpen = 0;
	/**
	 * Fed by dispatchTouchEvent before the day cells see the touch.
	 */
	GestureDetector gestureDetector;
	/**
	 * The last month load started, or null before the first one. The next reload joins it.
	 */
	Thread loadThread = null;
	/**
	 * Made while the activity is constructed on the UI thread, so runnables posted from the load
	 * thread run there.
	 */
	private Handler handler = new Handler();
	/**
	 * This activity, so the anonymous listeners and the thread can reach it where this means the
	 * inner object.
	 */
	private Activity activity = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so the views are made with it.
		ThemeManager.applyThemeIfChanged(this);
		super.onCreate(savedInstanceState);
		CalendarUtils.applyLocalePreferences(this);
		eventRepository = new CalendarManager(this);
		dayDataStore = NameDayProvider.getInstance(this);
		moonPhases = MoonPhaseTable.getInstance(this);
		monthGrid = new LinearLayout(this);
		monthGrid.setOrientation(LinearLayout.VERTICAL);
		// The weeks share the screen's height, and a month too tall for it scrolls.
		ScrollView scrollView = new ScrollView(this);
		scrollView.setFillViewport(true);
		scrollView.addView(monthGrid);
		setContentView(scrollView);
		gestureDetector = new GestureDetector(this, new FlingGestureHandler());

		// Today's month is the default; a saved state or a date in the starting intent replaces
		// it.
		Date today = DateHelper.now();
		currentYear = DateHelper.getYear(today);
		currentMonth = DateHelper.getMonth(today);
		// A recreated instance gets back its month but not its marked day, and it does not read
		// the intent's extras again, so a super-widget day is not reopened.
		if(savedInstanceState != null) {
			currentYear = savedInstanceState.getInt(getString(R.string.current_year_key));
			currentMonth = savedInstanceState.getInt(getString(R.string.current_month_key));
		} else {
			readDateExtras(getIntent());
		}

		// Writes the purchase state that the super widget waits for.
		CalendarWatcher.getInstance(this).refreshProducts(this);
		AppRating.getInstance(this).decrementPreCondition1();
		// False means the EULA dialog is showing; its accept button calls onEulaAccepted.
		if(EulaActivity.showEulaIfNeeded(this)) {
			onEulaAccepted();
		}
	}

	/**
	 * A search hit sends is_searching_key as the String "true", and a super-widget row sends
	 * is_opened_from_superview_request_move_on_to_event_list. Both show their month with the day
	 * marked. The row also goes on to the day itself, unless its widget is set to show the month.
	 * Other starts carry no date and show the current month.
	 */
	private void readDateExtras(Intent intent) {
		boolean isSearching = "true".equals(intent.getStringExtra(getString(R.string.is_searching_key)));
		boolean isSuperWidgetDay = intent.getBooleanExtra(getString(R.string.is_opened_from_superview_request_move_on_to_event_list), false);

		if(isSearching || isSuperWidgetDay) {
			// The day also becomes dayToOpen for a super-widget row. A missing extra gives 0,
			// which onEulaAccepted reads as no day to open.
			int day = intent.getIntExtra(getString(R.string.current_day_key), 0);
			showDate(DateHelper.createDate(intent.getIntExtra(getString(R.string.current_year_key), 0),
					intent.getIntExtra(getString(R.string.current_month_key), 0), day));

			// With the preference at its default of false, the row goes on to its day's list.
			if(isSuperWidgetDay && !CalendarUtils.getOrSetBooleanPref("widget_config_show_month_not_day_when_day_is_clicked", false, activity)) {
				dayToOpen = day;
			}
		}
	}

	/**
	 * Runs on every start once the EULA is accepted, at once when it already was.
	 */
	@Override
	public void onEulaAccepted() {
		// Only the first run shows these: the alert in test builds alone, then the welcome.
		CalendarUtils.showTestVersionAlert(activity);
		CalendarUtils.showWelcomeIfNeeded(activity);
		CalendarUtils.setWelcomeMessageDisplayed(activity, true);
		CalendarUtils.setAppExecutedBefore(activity, true);

		// This is asked on every accepted start until both calendar permissions are held. The
		// answer arrives in onRequestPermissionsResult.
		if(!CalendarUtils.hasCalendarPermissions(activity)) {
			ActivityCompat.requestPermissions(activity, new String[] {
					Manifest.permission.READ_CALENDAR,
					Manifest.permission.WRITE_CALENDAR
			}, PERMISSION_REQUEST);
		}

		// The widgets hide their events until the EULA is accepted.
		CalendarUtils.updateWidgetsAsync(activity);

		// The day is opened only here, so the list never opens before the EULA is accepted.
		// Resetting to 0 stops a second call from opening it again.
		if(dayToOpen > 0) {
			openDay(dayToOpen, true);
			dayToOpen = 0;
		}
	}

	/**
	 * The permission dialog pauses this activity, so onResume, which follows, loads the events.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[],
			int[] grantResults) {
		// Other request codes and denials are ignored. Only a grant of this request refreshes the
		// widgets.
		if(requestCode == PERMISSION_REQUEST && CalendarUtils.hasCalendarPermissions(activity)) {
			CalendarUtils.updateWidgetsAsync(activity);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// May finish this activity and start it again in a newly chosen theme.
		ThemeManager.applyTheme(activity, true);
		CalendarUtils.applyLocalePreferences(activity);
		// Reloading on every resume is how returned days, weeks and permission answers reach the
		// grid.
		reloadMonth();
		AppRating.getInstance(activity).checkAndShowRating(activity);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs whenever the screen leaves view, which includes while the day list it opened is
		// showing, since that list leaves the refresh to this screen.
		CalendarUtils.updateWidgetsAsync(activity);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Only the month is saved; markedDate and dayToOpen are not.
		savedInstanceState.putInt(getString(R.string.current_year_key), currentYear);
		savedInstanceState.putInt(getString(R.string.current_month_key), currentMonth);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Day results always come back OK, with the day the list ended on. A week picked past the
	 * test limit keeps the month, as on the day screen. onResume, which follows, draws the month.
	 */
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or any other request code, leaves the month as it is.
		if(resultCode == RESULT_OK && (requestCode == DAY_REQUEST || requestCode == WEEK_REQUEST)) {
			// Missing extras fall back to the shown month and its first day.
			int year = data.getIntExtra(getString(R.string.current_year_key), currentYear);
			int month = data.getIntExtra(getString(R.string.current_month_key), currentMonth);
			int day = data.getIntExtra(getString(R.string.current_day_key), 1);

			// Only week picks are checked against the test limit here. Day results are shown as
			// they come back.
			if(requestCode == WEEK_REQUEST && DateLimits.isTestBuild(activity) && DateLimits.isYmdAfterLimit(year, month, day)) {
				showTestLimitAlert();
			} else {
				showDate(DateHelper.createDate(year, month, day));
			}
		}
	}

	/**
	 * Moves to the date's month and marks the date, but draws nothing. openDatePicker reloads
	 * afterwards, and the other callers rely on the onResume that follows.
	 */
	private void showDate(Date date) {
		currentYear = DateHelper.getYear(date);
		currentMonth = DateHelper.getMonth(date);
		markedDate = date;
	}

	private void showTestLimitAlert() {
		CalendarUtils.showMessageDialog(getString(R.string.test_version_alert_title), getString(R.string.test_version_alert_message), activity);
	}

	/**
	 * Months outside YearRange are ignored, as days are on the day screen. In a test build a month
	 * past the current one shows the test-version alert instead.
	 */
	private void changeMonth(int months) {
		// The shift works from the month's first day, so it depends only on the year and month,
		// not on a day the target month may not have.
		Date firstDay = DateHelper.addMonths(DateHelper.createDate(currentYear, currentMonth, 1), months);
		int year = DateHelper.getYear(firstDay);
		int month = DateHelper.getMonth(firstDay);

		// The test limit is checked first, so in a test build a month past it always shows the
		// alert. A month outside the range does nothing and shows no message.
		if(DateLimits.isTestBuild(activity) && DateLimits.isYearMonthAfterLimit(year, month)) {
			showTestLimitAlert();
		} else if(DateHelper.isInRangeYear(firstDay)) {
			currentYear = year;
			currentMonth = month;
			reloadMonth();
		}
	}

	/**
	 * The list gets is_topview_marker_key false, so it shows the Up arrow and leaves the widget
	 * refresh to this screen.
	 */
	private void openDay(int day, boolean fromSuperWidget) {
		// Sends the shown year and month with the day. The list's answer comes back under
		// DAY_REQUEST.
		Intent dayIntent = new Intent(activity, EventListActivity.class);
		dayIntent.putExtra(getString(R.string.current_year_key), currentYear);
		dayIntent.putExtra(getString(R.string.current_month_key), currentMonth);
		dayIntent.putExtra(getString(R.string.current_day_key), day);
		dayIntent.putExtra(getString(R.string.is_topview_marker_key), false);
		dayIntent.putExtra(getString(R.string.is_opened_from_superwidget_key), fromSuperWidget);
		AppRating.getInstance(activity).decrementPreCondition2();
		activity.startActivityForResult(dayIntent, DAY_REQUEST);
	}

	/**
	 * Loads the month's events on a thread, as the day screen loads its day, and draws the grid
	 * when they are in. Like the day screen it first waits for an earlier load, so two loads never
	 * read the calendars at once. A load for a month that is no longer shown is not drawn.
	 */
	private void reloadMonth() {
		// Captured as finals so the thread and the posted check use the month this load was
		// started for, even if currentYear and currentMonth change in the meantime.
		final int year = currentYear;
		final int month = currentMonth;
		final Date firstDay = DateHelper.createDate(year, month, 1);
		// The title changes at once, before the events arrive.
		CalendarUtils.setActionBarTitle(activity, DateHelper.getMonthName(firstDay) + " " + year, false);

		// join runs on the UI thread, so it waits there until the earlier load ends. An interrupt
		// just ends the wait.
		if(loadThread != null) {
			try {
				loadThread.join();
			} catch(InterruptedException e) {}
		}

		loadThread = new Thread() {
			@Override
			public void run() {
				// Fetches the events from the first day to DateHelper.endOfMonth, across the
				// calendars the repository returns.
				ArrayList<CalendarEvent> monthEvents = eventRepository.getEvents(firstDay, DateHelper.endOfMonth(firstDay), eventRepository.getCalendars());
				// The overview-details preference, "3" by default, is the cap passed with each
				// event to addIfUnderLimit.
				int maxEvents = Integer.parseInt(CalendarUtils.getStringPref("prefs_overview_details", "3", activity));
				// One entry per day at index day - 1; a 28-day February, for example, gets 28.
				final DayEntries[] days = new DayEntries[DateHelper.daysInMonth(year, month)];

				for(int day = 1; day <= days.length; day++) {
					days[day - 1] = new DayEntries(DateHelper.createDate(year, month, day));
					// Every event of the month is offered to every day, so the work grows with
					// days times events.
					for(CalendarEvent event : monthEvents) {
						days[day - 1].addIfUnderLimit(event, maxEvents);
					}
				}

				// Views may only be changed on the UI thread, so the drawing is posted to it.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(year == currentYear && month == currentMonth) {
							showMonth(days);
						}
					}
				});
			}
		};
		loadThread.start();
	}

	/**
	 * A header of weekday names in the week-number locale's order, then one row a week: its
	 * number, then a cell a day. Empty cells fill the first and last weeks.
	 */
	private void showMonth(DayEntries[] days) {
		// Rebuilt on every draw, so holiday and name-day settings changed meanwhile are shown.
		dayDataStore.rebuildYear(currentYear);
		// Every draw starts from an empty grid.
		monthGrid.removeAllViews();
		int firstDayOfWeek = DateHelper.getFirstDayOfWeek();
		// The header wraps its content and has no weight. Week rows get height 0 and weight 1, so
		// they split the remaining height equally.
		LinearLayout header = addRow(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		addCell(header, makeText(getString(R.string.week_number_prefix), R.color.black), false);

		// Weekdays are Calendar.DAY_OF_WEEK values, 1 for Sunday to 7 for Saturday.
		for(int i = 0; i < 7; i++) {
			// Rotates the weekdays to start at the locale's first day. With Monday (2) first, i =
			// 0 gives 2 and i = 6 gives (1 + 6) % 7 + 1 = 1, Sunday.
			addCell(header, makeText(DateHelper.getShortWeekdayName((firstDayOfWeek - 1 + i) % 7 + 1), R.color.black), true);
		}

		// The flag default comes from a string resource compared with "true".
		boolean showFlags = CalendarUtils.getOrSetBooleanPref("prefs_show_flag", getString(R.string.prefs_show_flag_default_value).equals("true"), activity);
		// The settings' overview text size, for the event lines: its three values give 11, 12 and
		// 14 sp, as the widgets' sizes do. The second is the settings' default.
		String[] textSizes = getResources().getStringArray(R.array.prefs_overview_textsize_values);
		String textSize = CalendarUtils.getStringPref("prefs_overview_textsize", textSizes[1], activity);
		// The stored value's position in the values array picks the size at that same position.
		float eventTextSize = new float[] {11, 12, 14}[Arrays.asList(textSizes).indexOf(textSize)];
		// Blank cells before day 1. A month starting on Wednesday (4) with Monday (2) first gives
		// (4 - 2 + 7) % 7 = 2. One starting on Sunday (1) gives 6.
		int emptyCells = (DateHelper.getDayOfWeek(days[0].getDate()) - firstDayOfWeek + 7) % 7;
		LinearLayout week = null;

		// Runs over every blank and day cell, then keeps going until the last row is full. For
		// example, 2 blanks + 31 days = 33 cells, padded to 35 cells, which makes five rows.
		for(int cell = 0; cell < emptyCells + days.length || cell % 7 != 0; cell++) {
			if(cell % 7 == 0) {
				week = addRow(0, 1);
				// A row's week number comes from its first real day. Math.max sends the first row,
				// whose start may be blank, to day 1.
				Date firstDayOfRow = days[Math.max(0, cell - emptyCells)].getDate();
				addCell(week, makeText(Integer.toString(DateHelper.getWeekOfYear(firstDayOfRow)), R.color.black), false);
			}

			// Padding before day 1 and after the last day is a plain empty view, so it takes no
			// clicks.
			if(cell < emptyCells || cell >= emptyCells + days.length) {
				addCell(week, new View(activity), true);
			} else {
				addCell(week, makeDayCell(days[cell - emptyCells], showFlags, eventTextSize), true);
			}
		}
	}

	private LinearLayout addRow(int height, float weight) {
		LinearLayout row = new LinearLayout(activity);
		monthGrid.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height, weight));
		return row;
	}

	/**
	 * The days share a row's width equally, and the week number has a fixed width, so the columns
	 * line up from row to row.
	 */
	private void addCell(LinearLayout row, View cell, boolean isDay) {
		// The week-number column is 28 dp wide with no weight. Day cells get width 0 and weight 1,
		// so they share whatever width remains.
		int width = isDay ? 0 : (int) CalendarUtils.dpToPx(28, activity);
		row.addView(cell, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT, isDay ? 1 : 0));
	}

	/**
	 * The background is checked in the day screen's order: today yellow, then the marked day in
	 * the theme's lastVisitedDayColor, then even and odd weeks. Holidays and Sundays get a red
	 * number. The moon and flag show where their preferences ask, then the events in their
	 * calendars' colours.
	 */
	private View makeDayCell(DayEntries dayEntries, boolean showFlags, float eventTextSize) {
		Date date = dayEntries.getDate();
		// final so the click listener below can capture it.
		final int day = DateHelper.getDayOfMonth(date);
		LinearLayout cell = new LinearLayout(activity);
		cell.setOrientation(LinearLayout.VERTICAL);

		if(DateHelper.isSameDay(date, DateHelper.now())) {
			cell.setBackgroundColor(getResources().getColor(R.color.yellow));
		} else if(markedDate != null && DateHelper.isSameDay(date, markedDate)) {
			// Reads the theme attribute through a TypedArray, with cyan as the fallback when the
			// theme lacks it; recycle returns the array.
			TypedArray themeColors = obtainStyledAttributes(new int[] {R.attr.lastVisitedDayColor});
			cell.setBackgroundColor(themeColors.getColor(0, getResources().getColor(R.color.cyan)));
			themeColors.recycle();
		} else if(DateHelper.getWeekOfYear(date) % 2 == 0) {
			cell.setBackgroundColor(getResources().getColor(R.color.even_week_month_background));
		} else {
			cell.setBackgroundColor(getResources().getColor(R.color.snow_white));
		}

		// Holidays are looked up by currentMonth and day, in the store that showMonth rebuilt for
		// currentYear.
		boolean isRedDay = dayDataStore.isHoliday(currentMonth, day) || DateHelper.isSunday(date);
		cell.addView(makeText(Integer.toString(day), isRedDay ? R.color.red : R.color.black));

		// Phase 4, or moon phases switched off, gives no drawable.
		Drawable moon = CalendarUtils.getMoonPhaseDrawable(activity, moonPhases.getPhase(currentYear, currentMonth, day));
		if(moon != null) {
			addImage(cell, moon);
		}

		// A flag is drawn only when the store has an entry for the day; several entries are passed
		// on so a different flag can be chosen.
		if(showFlags && dayDataStore.hasEvents(currentMonth, day)) {
			addImage(cell, CalendarUtils.getFlagDrawable(activity,
					dayDataStore.getSource(currentMonth, day),
					dayDataStore.hasMultipleEvents(currentMonth, day)));
		}

		for(CalendarEvent event : dayEntries.getItems()) {
			// Each event gets a label formatted for this cell's date and is shown in its own
			// colour, up to two lines before an ellipsis.
			TextView eventText = makeText(DateHelper.formatEventLabel(event, date, true, activity), R.color.black);
			eventText.setTextColor(event.getResolvedColor(activity));
			eventText.setTextSize(eventTextSize);
			eventText.setMaxLines(2);
			eventText.setEllipsize(TextUtils.TruncateAt.END);
			cell.addView(eventText);
		}

		// Tapping a cell opens that day's list as an ordinary, non-widget open.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openDay(day, false);
			}
		});
		return cell;
	}

	private TextView makeText(String text, int colorResId) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextColor(getResources().getColor(colorResId));
		// setPadding takes pixels, so this gap does not scale with screen density.
		textView.setPadding(2, 2, 2, 2);
		return textView;
	}

	private void addImage(LinearLayout cell, Drawable drawable) {
		ImageView image = new ImageView(activity);
		image.setImageDrawable(drawable);
		cell.addView(image);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// The ids and icons are the day screen's, so the items of both screens behave alike.
		CalendarUtils.addMenuItem(activity, menu, 9, R.string.previous_button_text, R.drawable.menu_previous, true, false, true);
		CalendarUtils.addMenuItem(activity, menu, 10, R.string.next_button_text, R.drawable.menu_next, true, false, true);
		CalendarUtils.addMenuItem(activity, menu, 11, R.string.home_button_text, R.drawable.menu_home_small, true, false, true);
		CalendarUtils.addMenuItem(activity, menu, 2, R.string.goto_menu, R.drawable.menu_day, false);
		CalendarUtils.addMenuItem(activity, menu, 3, R.string.goto_week_menu, R.drawable.menu_week, false);
		CalendarUtils.addMenuItem(activity, menu, 4, R.string.search_menu, R.drawable.menu_search, true);
		CalendarUtils.addMenuItem(activity, menu, 0, R.string.select_calendars, R.drawable.menu_my_calendar, false);
		CalendarUtils.addMenuItem(activity, menu, 1, R.string.settings, R.drawable.menu_preferences, false);
		CalendarUtils.addMenuItem(activity, menu, 17, R.string.shop_title, R.drawable.shopping_cart_menu, false);
		CalendarUtils.addMenuItem(activity, menu, 15, R.string.Themes, R.drawable.menu_preferences, false);
		CalendarUtils.addMenuItem(activity, menu, 6, R.string.resync_menu, R.drawable.menu_popup_sync, false);
		CalendarUtils.addMenuItem(activity, menu, 7, R.string.help_menu, R.drawable.menu_help, false);
		if(CalendarUtils.isInstalledOnExternalStorage(activity)) {
			CalendarUtils.addMenuItem(activity, menu, 16, R.string.help_i_cannot_find_the_widgets_menu, R.drawable.menu_help, false);
		}
		CalendarUtils.addMenuItem(activity, menu, 14, R.string.FAQ, R.drawable.menu_help, false);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True for every id handled here; any other id goes to the superclass.
		boolean result = true;

		switch(item.getItemId()) {
			case 9:
				changeMonth(-1);
				break;
			case 10:
				changeMonth(1);
				break;
			case 11:
				// Jumps to today's month and keeps markedDate. It does not make the range or
				// test-limit checks that changeMonth does.
				currentYear = DateHelper.getYear(DateHelper.now());
				currentMonth = DateHelper.getMonth(DateHelper.now());
				reloadMonth();
				break;
			case 2:
				openDatePicker();
				break;
			case 3:
				// The picker's day must be 1 or more, since 0 means today.
				Intent pickWeekIntent = new Intent(activity, WeekPickerActivity.class);
				pickWeekIntent.putExtra(getString(R.string.current_year_key), currentYear);
				pickWeekIntent.putExtra(getString(R.string.current_month_key), currentMonth);
				pickWeekIntent.putExtra(getString(R.string.current_day_key), 1);
				activity.startActivityForResult(pickWeekIntent, WEEK_REQUEST);
				break;
			case 4:
				onSearchRequested();
				break;
			case 0:
				activity.startActivity(new Intent(activity, SelectCalendarActivity.class));
				break;
			case 1:
				activity.startActivity(new Intent(activity, SettingsActivity.class));
				break;
			case 15:
				activity.startActivity(new Intent(activity, ThemeSelectorActivity.class));
				break;
			case 17:
				activity.startActivity(new Intent(activity, ShopActivity.class));
				break;
			case 6:
				confirmResync();
				break;
			case 7:
				CalendarUtils.showHelp(activity);
				break;
			case 14:
				// Users with Swedish as their language get the Swedish FAQ page; either page opens
				// in whichever app handles the link.
				String faqUrl = CalendarUtils.isSwedishLanguage(activity) ? "https://help.example/faq/sv" : "https://help.example/faq";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl)));
				break;
			case 16:
				CalendarUtils.showMessageDialog(
						getString(R.string.help_i_cannot_find_the_widgets_menu), getString(R.string.how_to_enable_widgets_explanation), activity);
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	/**
	 * As on the day screen: a date after the test limit shows the alert, and one outside YearRange
	 * shows the invalid date message and falls back to today.
	 */
	private void openDatePicker() {
		// currentMonth is one-based and the picker's months are zero-based.
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				if(DateLimits.isTestBuild(activity) && DateLimits.isYmdAfterLimit(year, month + 1, day)) {
					showTestLimitAlert();
				} else {
					Date pickedDate = DateHelper.createDate(year, month + 1, day);
					if(!DateHelper.isInRangeYear(pickedDate)) {
						CalendarUtils.showMessageDialog(getString(R.string.invalid_date), getString(R.string.date_out_of_limits_message), activity);
						// Out of range, today is shown and becomes the marked day.
						pickedDate = DateHelper.now();
					}
					showDate(pickedDate);
					// A dialog does not pause the activity, so no onResume follows, and the month
					// is reloaded here.
					reloadMonth();
				}
			}
		}, currentYear, currentMonth - 1, 1);
		// The picker opens on day 1 of the shown month.
		dialog.show();
	}

	private void confirmResync() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Cancelable, and the null negative listener just dismisses the dialog, so declining
		// changes nothing.
		builder.setCancelable(true);
		builder.setTitle(R.string.resync_all__dialog_header);
		builder.setMessage(R.string.resync_all__dialog_message);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				CalendarUtils.refreshEventsWithDelay(activity, eventRepository);
				reloadMonth();
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		builder.create().show();
	}

	/**
	 * The day cells take the touches, so flings are looked for before the cells get them. A fling
	 * goes on to the cells as a cancel, so it does not also open the day it ends on.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(gestureDetector.onTouchEvent(event)) {
			// Changes the event object itself, so the views below it get a cancel instead of the
			// real action.
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		// The event is always passed on, whether or not it was a fling.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * As on the day screen: flings with more than 250 px of vertical travel are ignored, and a
	 * horizontal move over 80 px at more than 100 px/s goes to the next month leftwards and to the
	 * previous month rightwards.
	 */
	class FlingGestureHandler extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
			// GestureDetector can report a fling without its start event; that case, and mostly
			// vertical moves, are left to the scroll view.
			if(event1 == null || Math.abs(event1.getY() - event2.getY()) > 250) {
				return false;
			}

			// A positive diffX means the finger moved left. For example, from x = 300 to x = 150
			// gives 150, which is more than 80, so the next month is shown.
			float diffX = event1.getX() - event2.getX();
			if(Math.abs(diffX) <= 80 || Math.abs(velocityX) <= 100) {
				return false;
			}

			changeMonth(diffX > 0 ? 1 : -1);
			return true;
		}
	}
}
