/*
 * Shows one chosen day as a header and a list of that day's calendar events. The header holds
 * weekday, week number, holiday and name-day labels, flag, moon phase, zodiac sign and sunrise and
 * sunset times. Users can step between days, jump to a date or week, and add, edit, delete, cut,
 * copy or paste events through editor activities. Every date change updates currentYear,
 * currentMonth, currentDay and selectedDate together, then calls reloadDayEvents. That method
 * fetches the day's events on a worker thread and hands off to loadHandler on the main thread,
 * which redraws the header and fills the adapter. The chosen date is kept in resultIntent so the
 * caller always gets it back.
 */
package com.cyrevex.monthcalendar;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class EventListActivity extends Activity {
	/**
	 * These are static, so every instance shares them. They hold the two name-day settings last
	 * applied by onResume, which compares them with the current settings to decide whether the
	 * year's data must be rebuilt.
	 */
	private static boolean wasShowAllSwedishChurchNames = true;
	private static boolean wasAlwaysRedHolidaysOnSundays = true;
	private EventSource eventRepository;
	/**
	 * Backing list of eventAdapter. ArrayAdapter works directly on the list it is given, so the
	 * adapter's clear and add calls change this list, and events.get(position) returns the row the
	 * user touched.
	 */
	private ArrayList<CalendarEvent> events;
	private ListView eventListView;
	private EventAdapter eventAdapter;
	/**
	 * currentMonth is 1-based. openDatePicker subtracts 1 for the 0-based DatePickerDialog, and
	 * dateSetListener adds it back.
	 */
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	private boolean isTopViewMode;
	private boolean openedFromSuperWidget;
	private Date selectedDate;
	private CalendarEvent returnedEvent;
	private NameDayProvider dayDataStore;
	CalendarWatcher zodiacHelper;
	private Button previousButton;
	private Button nextButton;
	private Button homeButton;
	private Button addButton;
	private Button gotoDayButton;
	private Button pasteButton;
	private Button searchButton;
	private Button selectCalendarsButton;
	ArrayList<CalendarEvent> dayEvents;
	private Date sunriseDate;
	private Date sunsetDate;
	private Button preferencesButton;
	private View pasteButtonWrapper;
	private TextView weekNumberText;
	private TextView dayNameText;
	private TextView dayNumberText;
	private ImageView zodiacImage;
	private TextView holidayText;
	private TextView namesDayText;
	private ImageView flagImage;
	private ImageView moonImage;
	private TextView sunRiseText;
	private TextView sunSetText;
	private View sunRiseSetWrapper;
	LocationHelper locationProvider;
	private Location lastLocation;
	GestureDetector gestureDetector;
	private Handler handler = new Handler();
	private Activity activity = this;
	private CalendarEvent selectedEvent = null;
	/**
	 * The value -1 never matches a real year, so the first onResume always loads the year's
	 * name-day data.
	 */
	private int lastLoadedYear = -1;
	private MoonPhaseTable moonPhaseTable = MoonPhaseTable.getInstance(this);
	private boolean isTabletLayout = false;
	/**
	 * Counts down the clicks still needed on the sun views before an address lookup for
	 * lastLocation runs. It is reset to 4 when 500 ms pass without a click.
	 */
	private int sunClickCount = 4;
	private Runnable sunClickResetter = new Runnable() {
	    @Override
	    public void run() {
	        sunClickCount = 4;
	    }
	};
	/**
	 * Tracks whether eventListView is registered for a context menu, so register and unregister
	 * each run at most once per state change.
	 */
	private boolean contextMenuRegistered = false;
	private Runnable refreshContextMenuRunnable = new Runnable() {
		@Override
		public void run() {
			updateContextMenuRegistration();
		}
	};
	/**
	 * Counts resumes but stops at 4000, so it cannot overflow.
	 */
	int resumeCount = 0;
	private boolean isFirstResume = true;
	Intent resultIntent = new Intent();
	private View extraFeaturesWrapper;
	/**
	 * Set when the user leaves with back or home outside top-view mode. onStop then skips the
	 * widget update and clears the flag.
	 */
	boolean finishingByBack = false;

	/**
	 * Delayed reload posted by CalendarChangeObserver. onPause, onStop and onDestroy cancel it.
	 */
	private Runnable reloadRunnable = new Runnable() {
		@Override
		public void  run() {
			DebugLog.println("Updating new list in own runnable");
			reloadDayEvents();
		}
	};

	private boolean isDayLoading = false;
	private ProgressDialog loadingDialog = null;
	Thread loadThread = null;
	/**
	 * A no-argument Handler binds to the thread that creates it. Because this field is created
	 * with the activity, handleMessage runs on the main thread and may touch views. The load
	 * thread signals it once its query is done.
	 */
	final Handler loadHandler = new Handler() {
		@Override
		public void  handleMessage(Message msg) {
			// Saves the first visible row and its pixel offset before the adapter is reset, so
			// setSelectionFromTop at the end keeps the scroll position steady across reloads.
			int index = eventListView.getFirstVisiblePosition();
			View v = eventListView.getChildAt(0);
			int top = (v == null) ? 0 : v.getTop();

			setDayHeader(selectedDate);
			setWeekNumber(selectedDate);
			updateZodiacImage(selectedDate);
			setupLocationNoPrompt();

			holidayText.setText(dayDataStore.getLabel(currentMonth, currentDay));
			int normalTextColor = getResources().getColor(R.color.black);
			int textColor = normalTextColor;
			// Only holiday status turns the label red here. Sundays are coloured in setDayHeader.
			if(dayDataStore.isHoliday(currentMonth, currentDay)) {
				int redTextColor = getResources().getColor(R.color.red);
				textColor = redTextColor;
			}

			holidayText.setTextColor(textColor);
			String label =dayDataStore.getDayLabels(currentMonth, currentDay, currentYear);
			// With no name-day label the view is removed from layout (GONE) rather than left as
			// empty space.
			if(label.equals("")) {
				namesDayText.setText("");
				namesDayText.setVisibility(View.GONE);
			} else {
				namesDayText.setVisibility(View.VISIBLE);
				namesDayText.setText(dayDataStore.getDayLabels(currentMonth, currentDay, currentYear));
			}

			if(dayDataStore.hasEvents(currentMonth, currentDay)) {
				flagImage.setImageDrawable(
						CalendarUtils.getFlagDrawable(activity,
								dayDataStore.getSource(currentMonth, currentDay),
								dayDataStore.hasMultipleEvents(currentMonth, currentDay)));
				flagImage.setVisibility(View.VISIBLE);
			} else {
				flagImage.setVisibility(View.INVISIBLE);
			}

			setMoonImage(moonImage, currentYear, currentMonth, currentDay);

			setDayViewVisibility(View.VISIBLE);
			eventAdapter.clear();

			// dayEvents may include events that only touch the day's boundaries. Only those that
			// DateHelper.isSelectableDay accepts for selectedDate are added.
			for(CalendarEvent event : dayEvents) {
				if(DateHelper.isSelectableDay(selectedDate,
						event.getStartDate(),
						event.getEndDate())) {
					eventAdapter.add(event);
				}
			}

			eventListView.setAdapter(eventAdapter);
			eventListView.setSelectionFromTop(index, top);
			// Every redraw turns the context menu off and on again after one second.
			resetAutoRefresh();
			resetImages(flagImage, moonImage);

		}
	};

	private void resetImages(ImageView flagImage,
			ImageView moonImage) {
	}

	/**
	 * DatePicker months are 0-based, so month + 1 turns them into the 1-based months used here.
	 * Test builds refuse dates past their limit and keep the current day. A year outside
	 * DateHelper's range shows a message and falls back to today.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			if (DateLimits.isTestBuild(activity) && DateLimits.isYmdAfterLimit(year, month + 1, day)) {
				CalendarUtils.showMessageDialog(getString(R.string.test_version_alert_title), getString(R.string.test_version_alert_message), activity);
			} else {
				selectedDate = DateHelper.createDate(year, month + 1, day);
				if (!DateHelper.isInRangeYear(selectedDate)) {
					CalendarUtils.showMessageDialog(getString(R.string.invalid_date), getString(R.string.date_out_of_limits_message), activity);
					selectedDate = DateHelper.now();
				}
				currentYear = DateHelper.getYear(selectedDate);
				currentMonth = DateHelper.getMonth(selectedDate);
				currentDay = DateHelper.getDayOfMonth(selectedDate);
				reloadDayEvents();
			}
		}
	};

	/**
	 * Returns whether the moon view ended up visible. When the drawable for a phase is null, the
	 * previous image stays while the view is shown.
	 */
	private boolean setMoonImage(ImageView view, int year, int month, int day) {
		int phase = moonPhaseTable.getPhase(year, month, day);

		// Phase 4 means no moon symbol for this day
		if(phase == 4) {
			view.setVisibility(ImageView.INVISIBLE);
		} else {
			view.setVisibility(ImageView.VISIBLE);
			Drawable drawable = CalendarUtils.getMoonPhaseDrawable(activity, phase);
			if(drawable != null) {
				view.setImageDrawable(drawable);
			}
		}

		return view.getVisibility() == ImageView.VISIBLE;
	}

	private void setWeekNumber(Date date) {
		int week = DateHelper.getWeekOfYear(date);
		weekNumberText.setText(getString(R.string.week_number_prefix) + week);
	}

	/**
	 * Background priority: today is yellow; then the selected day is transparent; otherwise even
	 * weeks get the even-week colour and odd weeks get white. Text turns red for a holiday or a
	 * Sunday.
	 */
	private void setDayHeader(Date date) {
		int day = DateHelper.getDayOfMonth(date);

		if(DateHelper.isSameDay(date, DateHelper.now())) {
			dayNumberText.setBackgroundColor(getResources().getColor(R.color.yellow));
		} else if(day == currentDay) {
			dayNumberText.setBackgroundColor(Color.TRANSPARENT);
		} else if (DateHelper.getWeekOfYear(date) % 2 == 0) {
			dayNumberText.setBackgroundColor(getResources().getColor(R.color.even_week_month_background));
		} else {
			dayNumberText.setBackgroundColor(getResources().getColor(R.color.snow_white));
		}

		dayNumberText.setText(Integer.toString(day));
		dayNameText.setText(DateHelper.getWeekdayName(date));

		int normalTextColor = getResources().getColor(R.color.black);
		int textColor = normalTextColor;
		if(dayDataStore.isHoliday(currentMonth, day)
				|| DateHelper.isSunday(DateHelper.createDate(currentYear, currentMonth, day))) {
			int redTextColor = getResources().getColor(R.color.red);
			textColor = redTextColor;
		}

		dayNumberText.setTextColor(textColor);
		dayNameText.setTextColor(textColor);

	}

	/**
	 * The zodiac shows only if its preference (default true) is on. It then shows for today, or
	 * for any day once zodiacHelper reports the zodiac product or the subscription as purchased.
	 * Before zodiacHelper is set in onCreate, only today qualifies.
	 */
	public boolean shouldShowZodiac() {
		boolean showZodiac = CalendarUtils.getOrSetBooleanPref("prefs_show_zodiac", true, activity);
		boolean isTodaySelected = DateHelper.isSameDay(new Date(), selectedDate);

		boolean zodiacVisible = showZodiac && (isTodaySelected || (zodiacHelper != null
				&& (zodiacHelper.getZodiacProduct().purchased || zodiacHelper.getSubscriptionProduct().purchased)));
		return zodiacVisible;
	}

	/**
	 * Same gate as shouldShowZodiac, but it checks the sunrise product instead of the zodiac
	 * product, and it also requires location permission.
	 */
	public boolean shouldShowSunTimes() {
		boolean enablePref = CalendarUtils.getOrSetBooleanPref("prefs_show_sunrise_and_sunset", true, activity);
		boolean hasLocation = CalendarUtils.hasLocationPermissions(activity);
		boolean enableSunTimes = enablePref && hasLocation;
		boolean isTodaySelected = DateHelper.isSameDay(new Date(), selectedDate);

		enableSunTimes = enableSunTimes && (isTodaySelected || (zodiacHelper != null
				&& (zodiacHelper.getSunriseProduct().purchased
						|| zodiacHelper.getSubscriptionProduct().purchased)));
		return enableSunTimes;
	}

	/**
	 * Showing the icon also shows extraFeaturesWrapper. Hiding the icon leaves the wrapper as it
	 * is, because sun times may still need it.
	 */
	public void updateZodiacImage(Date date) {
		if(zodiacImage != null) {
			boolean show = shouldShowZodiac();
			if(show) {
				zodiacImage.setImageDrawable(ZodiacProvider.getInstance(activity).getIconForDate(date));
				zodiacImage.setVisibility(View.VISIBLE);
				extraFeaturesWrapper.setVisibility(View.VISIBLE);
			} else {
				zodiacImage.setVisibility(View.INVISIBLE);
			}
		}
	}

	private ImageView sunRiseSunSetImage;

	/**
	 * Removing before posting leaves at most one pending reset. Each click therefore pushes the
	 * reset back by the full delay.
	 */
	public void scheduleSunClickReset(int milliseconds) {
		handler.removeCallbacks(sunClickResetter);
		handler.postDelayed(sunClickResetter, milliseconds);
	}

	/**
	 * Example: four clicks, each within 500 ms of the previous one, take the count 4→3→2→1→0. That
	 * starts the lookup for lastLocation and restores 4. A pause longer than 500 ms resets the
	 * count to 4 through sunClickResetter.
	 */
	private void onSunImageClicked() {
		sunClickCount--;
		DebugLog.println("sunRiseSunSetImageView clicked.  " + sunClickCount + " more clicks before showing debug info.");
		scheduleSunClickReset(500);
		if(sunClickCount == 0) {
			sunClickCount = 4;
			locationProvider.lookupAddress(lastLocation);
		}
	}

	/**
	 * Sunrise and sunset start hidden and empty until locationCallback fills them. The image and
	 * both texts all count toward the same click sequence.
	 */
	private void initSunViews() {
		sunRiseText = (TextView) findViewById(R.id.SunRiseText);
		sunSetText = (TextView) findViewById(R.id.SunSetText);
		sunRiseSunSetImage = (ImageView) findViewById(R.id.sunRiseSunSetImage);
		sunRiseSetWrapper = findViewById(R.id.sunRisesunSetWrapper);
		sunRiseSetWrapper.setVisibility(View.INVISIBLE);

		sunRiseText.setText("");
		sunSetText.setText("");

		sunRiseSunSetImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onSunImageClicked();
			}
		});

		sunRiseText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onSunImageClicked();
			}
		});

		sunSetText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onSunImageClicked();
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so the inflated layout
		// picks it up. Its return value selects the tablet layout.
		isTabletLayout = ThemeManager.applyThemeIfChanged(this);
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.event_list);

		View header = findViewById(R.id.event_list_header);

		// On tablets the in-layout header is hidden and the list's margins are set to zero;
		// navigation moves to action-bar items in onCreateOptionsMenu.
		if(isTabletLayout) {
			ListView listView = (ListView)findViewById(R.id.eventListView);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
			header.setVisibility(View.GONE);
			params.setMargins(0, 0, 0, 0);
			listView.setLayoutParams(params);
		}

		locationProvider = LocationHelper.getInstance(activity);
		weekNumberText = (TextView)findViewById(R.id.eventListWeekNumber);
		dayNameText = (TextView)findViewById(R.id.eventListDayName);
		dayNumberText = (TextView)findViewById(R.id.eventListDayNumber);
		zodiacImage = (ImageView)findViewById(R.id.zodiacImage);
		holidayText = (TextView)findViewById(R.id.eventListHoliday);
		namesDayText = (TextView)findViewById(R.id.eventListNamesDay);
		flagImage = (ImageView)findViewById(R.id.eventListFlagImage);
		moonImage = (ImageView)findViewById(R.id.moonImage);
		extraFeaturesWrapper = findViewById(R.id.ExtraFeaturesWrapper);
		initSunViews();
		CalendarUtils.applyLocalePreferences(this);

		events = new ArrayList<CalendarEvent>();
		eventAdapter = new EventAdapter(this);
		eventListView = (ListView)findViewById(R.id.eventListView);
		eventListView.setAdapter(eventAdapter);
		eventRepository = new CalendarManager(this);
		Intent intent = getIntent();
		// Date extras default to 0 when absent. Saved instance state, if present, overrides them
		// below.
		currentYear = intent.getIntExtra(getString(R.string.current_year_key), 0);
		currentMonth = intent.getIntExtra(getString(R.string.current_month_key), 0);
		currentDay = intent.getIntExtra(getString(R.string.current_day_key), 0);
		isTopViewMode = intent.getBooleanExtra(getString(R.string.is_topview_marker_key), false);
		openedFromSuperWidget = intent.getBooleanExtra(getString(R.string.is_opened_from_superwidget_key), false);

		// A day opened from the super widget is remembered in a preference under its own key.
		if(openedFromSuperWidget) {
			CalendarUtils.setIntPref(getString(R.string.last_daynumber_opened_from_superwidget_key), currentDay, activity);
		}

		if(savedInstanceState != null) {
			currentYear = savedInstanceState.getInt(getString(R.string.current_year_key));
			currentMonth = savedInstanceState.getInt(getString(R.string.current_month_key));
			currentDay = savedInstanceState.getInt(getString(R.string.current_day_key));
			isTopViewMode = savedInstanceState.getBoolean(getString(R.string.is_topview_marker_key));
		}

		selectedDate = DateHelper.createDate(currentYear, currentMonth, currentDay);
		// Without date extras selectedDate is today, and the fields follow it.
		currentYear = DateHelper.getYear(selectedDate);
		currentMonth = DateHelper.getMonth(selectedDate);
		currentDay = DateHelper.getDayOfMonth(selectedDate);
		dayDataStore = NameDayProvider.getInstance(this);

		// The result is set right away, so finishing before any reload still returns the starting
		// date.
		setResultExtras();
		// The header stays hidden until loadHandler makes it visible after the first load.
		setDayViewVisibility(View.INVISIBLE);
		updateContextMenuRegistration();
		eventListView.setOnItemClickListener(new ItemClickHandler());
		ButtonClickHandler buttonClickHandler = new ButtonClickHandler();
		addButton = (Button)findViewById(R.id.add_button);
		addButton.setOnClickListener(buttonClickHandler);
		previousButton = (Button)findViewById(R.id.eventListPreviousButton);
		previousButton.setOnClickListener(buttonClickHandler);
		nextButton = (Button)findViewById(R.id.eventListNextButton);
		nextButton.setOnClickListener(buttonClickHandler);
		homeButton = (Button)findViewById(R.id.eventListhomeButton);
		homeButton.setOnClickListener(buttonClickHandler);
		gotoDayButton = (Button)findViewById(R.id.eventListGotoDayButton);
		gotoDayButton.setOnClickListener(buttonClickHandler);
		pasteButton = (Button)findViewById(R.id.event_list_paste_button);
		pasteButton.setOnClickListener(buttonClickHandler);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			pasteButtonWrapper = findViewById(R.id.event_list_paste_button_wrapper);
		}
		updatePasteButtonVisibility();
		searchButton = (Button)findViewById(R.id.eventListSearchButton);
		searchButton.setOnClickListener(buttonClickHandler);
		selectCalendarsButton = (Button)findViewById(R.id.eventListSelectCalendarsButton);
		selectCalendarsButton.setOnClickListener(buttonClickHandler);
		preferencesButton = (Button)findViewById(R.id.eventListPreferencesButton);
		preferencesButton.setOnClickListener(buttonClickHandler);

        // The listener reads gestureDetector only when a touch arrives. It is assigned just below,
        // before any touch can reach the list.
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
        };

        eventListView.setOnTouchListener(gestureListener);
		gestureDetector = new GestureDetector(activity, new FlingGestureHandler());
        // Refreshes the purchase state that shouldShowZodiac and shouldShowSunTimes read.
        zodiacHelper = CalendarWatcher.getInstance(activity);
		zodiacHelper.refreshProducts(activity);
	}

	/**
	 * pasteButtonWrapper is only looked up on Lollipop and later, so the whole check is limited to
	 * those versions. The wrapper shows only when EventTracker holds an event and the paste-button
	 * preference (default false) is on.
	 */
	private void updatePasteButtonVisibility() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (EventTracker.getInstance().getEvent() != null) {
				boolean show = CalendarUtils.getBooleanPref("prefs_show_paste_button2", false, activity);
				if (show) {
					pasteButtonWrapper.setVisibility(View.VISIBLE);
				} else {
					pasteButtonWrapper.setVisibility(View.GONE);
				}
			} else {
				pasteButtonWrapper.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * extraFeaturesWrapper follows the requested visibility only when zodiac or sun times are
	 * enabled. Otherwise it is removed from layout.
	 */
	private void setDayViewVisibility(int visibility) {
		LinearLayout dayNameAndNamesDayWrapper = (LinearLayout)findViewById(R.id.eventListAttributesAndNamesDayWrapperLayout);
		TextView dayNumber = (TextView)findViewById(R.id.eventListDayNumber);
		dayNameAndNamesDayWrapper.setVisibility(visibility);
		dayNumber.setVisibility(visibility);
		if(shouldShowSunTimes() || shouldShowZodiac()) {
			extraFeaturesWrapper.setVisibility(visibility);
		} else {
			extraFeaturesWrapper.setVisibility(View.GONE);
		}
	}

	/**
	 * Registers when the context-menu preference (default true) is on. Unregisters when it is off.
	 */
	private void updateContextMenuRegistration() {
		if(!CalendarUtils.getOrSetBooleanPref("prefs_do_use_day_view_context_menu", true, activity)) {
			unregisterContextMenu();
		} else {
			if(!contextMenuRegistered) {
				registerForContextMenu(eventListView);
				contextMenuRegistered = true;
			}
		}
	}

	private void unregisterContextMenu() {
		if(contextMenuRegistered) {
			unregisterForContextMenu(eventListView);
			contextMenuRegistered = false;
		}
	}

	/**
	 * Drops the context menu now and posts its re-registration one second later. Long presses in
	 * that first second after a reload open no menu.
	 */
	private void resetAutoRefresh() {
		unregisterContextMenu();
		postAutoRefresh();
	}

	private void postAutoRefresh() {
		handler.removeCallbacks(refreshContextMenuRunnable);
		handler.postDelayed(refreshContextMenuRunnable, 1000);
	}

	/**
	 * A template is copied and used as is. Without one, startTime is used if given. Otherwise the
	 * current hour and minute on the selected day are rounded with endOfHour. The result opens
	 * EditEventActivity as a new event with request code 2, which onActivityResult inserts on
	 * result 5.
	 */
	private void startNewEvent(CalendarEvent template, Date startTime) {
		CalendarInfo calendar = eventRepository.getDefaultCalendar();
		if(calendar == null) {
			CalendarUtils.showMessageDialog(getString(R.string.cannot_add_event), getString(R.string.there_is_no_default_calendar), activity);
		} else {
			Intent addEventIntent = new Intent(activity, EditEventActivity.class);
			Date currentTime = DateHelper.now();

			if(template != null) {
				selectedEvent = new CalendarEvent(template);
			} else {
				Date realStartTime = null;
				if(startTime != null) {
					realStartTime = startTime;
				} else {
					int hours = DateHelper.getHour(currentTime);
					int minutes = DateHelper.getMinute(currentTime);
					realStartTime = DateHelper.endOfHour(DateHelper.createDateTime(currentYear, currentMonth, currentDay, hours, minutes, 0));

					// If rounding lands on another day of the month, as it can late in the
					// evening, the start falls back to the current hour with minutes zeroed on the
					// selected day.
					if(DateHelper.getDayOfMonth(realStartTime) != currentDay) {
						realStartTime = DateHelper.createDateTime(currentYear, currentMonth, currentDay, hours, 0, 0);
					}
				}
				// Events made without a template always last one hour.
				Date endTime = DateHelper.addHours(realStartTime,  1);
				selectedEvent = new CalendarEvent("", "", "", false, realStartTime, endTime, calendar, true, false, null, activity);
			}

			addEventIntent.putExtra(getString(R.string.calendar_edit_event_key), selectedEvent);
			addEventIntent.putExtra(getString(R.string.calendar_edit_is_new_event_key), true);
			activity.startActivityForResult(addEventIntent, 2);
		}
	}

	private void pasteEvent() {
		CalendarEvent pasteEvent = EventTracker.getInstance().getEvent();
		if(pasteEvent == null) {
			Toast.makeText(activity, R.string.nothing_to_paste, Toast.LENGTH_SHORT).show();
		} else {
			// The stored timestamp is taken as seconds after midnight. Example: 36000 puts the
			// start at 10:00 on the selected day. For a copied event of 10:00–11:30 the duration
			// is 5400 seconds, so the end becomes 11:30.
			long secs = EventTracker.getTimestamp();
			Date roundedStart = DateHelper.addSeconds(DateHelper.startOfDay(selectedDate), (int) secs);
			Date roundedEnd = DateHelper.addSeconds(roundedStart, (int) DateHelper.secondsBetween(pasteEvent.getStartDate(), pasteEvent.getEndDate()));
			CalendarEvent newEvent = new CalendarEvent(pasteEvent);
			newEvent.setStartDate(roundedStart);
			newEvent.setEndDate(roundedEnd);
			RecurrenceRule rule = new RecurrenceRule(pasteEvent.getRecurrenceRule());

			// An empty rule is copied through unchanged. A non-empty rule is rebuilt from
			// roundedStart with its own frequency, interval, count, week start and weekday flags.
			if(rule.isEmpty()) {
				newEvent.setRecurrenceRule(rule.getRuleString());
			} else {
				Date eventRecurrenceEndLimit = CalendarUtils.getOccurrenceStart(newEvent.getEndDate(), eventRepository, newEvent);
				long originalUntil = rule.getUntilMillis(newEvent.getTimeZone(), eventRecurrenceEndLimit, newEvent.isAllDay(), true);
				long adaptedUntil = originalUntil;
				// Only a non-zero until is shifted. An until of 0 goes into the rebuilt rule as it
				// is.
				if(originalUntil != 0) {
					// Shift the until by as many days as the pasted event's end was moved.
					Date originalUntilDate = new Date(originalUntil);
					// Example: an event ending on the 3rd and pasted to end on the 10th gives
					// daysDiff 7. An until of the 20th becomes the 27th, then noonOrEndOfDay
					// normalises it for the event's all-day setting.
					long daysDiff = DateHelper.daysBetween(pasteEvent.getEndDate(), roundedEnd);
					Date adaptedUntilDate = DateHelper.addDays(originalUntilDate, (int)daysDiff);
					adaptedUntil = CalendarUtils.noonOrEndOfDay(adaptedUntilDate, newEvent.isAllDay()).getTime();
				}
				newEvent.setRecurrenceRule(rule.buildRule(rule.getFrequency(), roundedStart, rule.getInterval(), adaptedUntil, rule.getCount(), newEvent.isAllDay(), rule.getWeekStart(), rule.getByDayFlags()));
			}

			// Id -1, status 1 and no organizer let the copy go to startNewEvent as a new event
			// rather than an edit of the source.
			newEvent.setId(-1);
			newEvent.setStatus(1);
			newEvent.setOrganizer(null);
			startNewEvent(newEvent, null);
		}
	}

	@Override
	public boolean onSearchRequested() {
		return super.onSearchRequested();
	}

	/**
	 * Previous and next step from selectedDate; showCurrentDay jumps to today. If a test build
	 * blocks the next day, showDate stays the current day, so the same day reloads. Dates outside
	 * DateHelper's year range leave everything unchanged and skip the reload.
	 */
	private void changeDate(boolean showPreviousDay, boolean showCurrentDay) {
		Date showDate = DateHelper.createDate(currentYear, currentMonth, currentDay);

		if(showPreviousDay) {
			showDate = DateHelper.addDays(selectedDate, -1);
		} else if(!showCurrentDay){
			Date testDate = DateHelper.addDays(showDate, 1);
			testDate = DateHelper.startOfDay(testDate);
			if (DateLimits.isTestBuild(activity) && DateLimits.isDayAfterLimit(testDate)) {
				CalendarUtils.showMessageDialog(getString(R.string.test_version_alert_title), getString(R.string.test_version_alert_message), activity);
			} else {
				showDate = DateHelper.addDays(selectedDate, 1);
			}

		} else {
			showDate = DateHelper.now();
		}

		if(DateHelper.isInRangeYear(showDate)) {
			selectedDate = showDate;
			currentYear = DateHelper.getYear(selectedDate);
			currentMonth = DateHelper.getMonth(selectedDate);
			currentDay = DateHelper.getDayOfMonth(selectedDate);
			reloadDayEvents();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onResume() {
		super.onResume();
		// Caps the counter at 4000 so it cannot overflow.
		if(resumeCount < 4000) {
			resumeCount++;
		}

		updatePasteButtonVisibility();
		ThemeManager.applyTheme(activity, false);

		boolean showAllSwedishChurchNames = dayDataStore.isShowAllSwedishChurchNames();
		boolean alwaysRedHolidaysOnSundays = dayDataStore.isAlwaysRedHolidaysOnSundays();

		// A year change reloads the name-day data with setYear. In the same year, a change to
		// either setting since the last recorded values rebuilds the year, and only then are the
		// static copies updated.
		if(lastLoadedYear != currentYear) {
			dayDataStore.setYear(currentYear);
		} else if(wasShowAllSwedishChurchNames != showAllSwedishChurchNames
				|| wasAlwaysRedHolidaysOnSundays != alwaysRedHolidaysOnSundays) {
			dayDataStore.rebuildYear(currentYear);
			wasShowAllSwedishChurchNames = showAllSwedishChurchNames;
			wasAlwaysRedHolidaysOnSundays = alwaysRedHolidaysOnSundays;
		}

		lastLoadedYear = currentYear;
		// A new observer is registered on each resume. onPause, onStop and onDestroy unregister
		// it.
		eventRepository.registerContentObserver(new EventListActivity.CalendarChangeObserver(handler));

		// The permission prompt can appear only on the first resume. Later resumes read
		// permissions without asking, through loadHandler's setupLocationNoPrompt.
		if(isFirstResume && !CalendarUtils.hasLocationPermissions(activity)) {
			setupLocationWithPrompt();
		}

		isFirstResume = false;
		reloadDayEvents();

		if(zodiacHelper != null) {
			zodiacHelper.refreshProducts(activity);
		}

		AppRating.getInstance(activity).checkAndShowRating(activity);
	}

	@Override
	protected void onPause() {
		super.onPause();
		eventRepository.unregisterContentObserver();
		handler.removeCallbacks(reloadRunnable);
		handler.removeCallbacks(sunTimesRunnable);
	}

	/**
	 * reloadDayEvents calls this each time, so the caller always receives the most recent date.
	 */
	private void setResultExtras() {
		resultIntent.putExtra(getString(R.string.current_year_key), currentYear);
		resultIntent.putExtra(getString(R.string.current_month_key), currentMonth);
		resultIntent.putExtra(getString(R.string.current_day_key), currentDay);
		setResult(RESULT_OK, resultIntent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A progress dialog still open from a reload is closed, and pending reload and sun-time
		// callbacks are cancelled.
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}

		eventRepository.unregisterContentObserver();
		handler.removeCallbacks(sunTimesRunnable);
		handler.removeCallbacks(reloadRunnable);

		// Widgets are refreshed in the background unless the user left with back or home in
		// non-top-view mode.
		if(!finishingByBack) {
			CalendarUtils.updateWidgetsAsync(activity);
		}

		finishingByBack = false;
	}

	@Override
	protected void onDestroy() {
		eventRepository.unregisterContentObserver();
		handler.removeCallbacks(reloadRunnable);
		handler.removeCallbacks(sunTimesRunnable);
		locationProvider.removeCallback(locationCallback);
		// zodiacHelper is restarted only when the activity ran in top-view mode.
		if(zodiacHelper != null && isTopViewMode) {
			zodiacHelper.restart(this);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode,
			int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		// Request code 1 comes from editing or showing an event. Result codes 1–3 remove
		// selectedEvent and 4–6 apply returnedEvent as a change to it, each with a different pair
		// of flags. A missing result intent throws in the lookup and skips all of this, though the
		// day still reloads at the end.
		case 1: {
			try {
				returnedEvent = (CalendarEvent)data.getExtras().getParcelable(getString(R.string.calendar_edit_event_key));
			} catch(NullPointerException e) {
				break;
			}

			switch (resultCode) {
			case 1:
				eventRepository.removeEvent(selectedEvent, false, false);
				break;
			case 2:
				eventRepository.removeEvent(selectedEvent, false, true);
				break;
			case 3:
				eventRepository.removeEvent(selectedEvent, true, false);
				break;
			case 4:
				eventRepository.applyEventChange(returnedEvent, selectedEvent, false, false);
				break;
			case 5:
				eventRepository.applyEventChange(returnedEvent, selectedEvent, false, true);
				break;
			case 6:
				eventRepository.applyEventChange(returnedEvent, selectedEvent, true, false);
				break;
			}

			break;
		}
		case 2: {
			// An editor that returns no result intent leaves nothing to add.
			if(data == null) {
				break;
			}
			// Request code 2 comes from startNewEvent. Only result code 5 inserts the returned
			// event.
			returnedEvent = (CalendarEvent)data.getExtras().getParcelable(getString(R.string.calendar_edit_event_key));

			switch (resultCode) {
				case 5:
					eventRepository.insertEvent(returnedEvent);
					break;
				}

			break;
		}
		// Request code 3 comes from the week picker. Only RESULT_OK is handled, and missing extras
		// keep the current values. Test builds reject days past their limit and keep the current
		// date.
		case 3: {
			switch (resultCode) {
			case RESULT_OK: {
				int month = data.getIntExtra(getString(R.string.current_month_key), currentMonth);
				int year = data.getIntExtra(getString(R.string.current_year_key), currentYear);
				int day = data.getIntExtra(getString(R.string.current_day_key), currentDay);

				if(DateLimits.isTestBuild(activity) && DateLimits.isYmdAfterLimit(year, month, day)) {
					CalendarUtils.showMessageDialog(getString(R.string.test_version_alert_title), getString(R.string.test_version_alert_message), activity);
				} else {
					currentYear = data.getIntExtra(getString(R.string.current_year_key), currentYear);
					currentMonth = data.getIntExtra(getString(R.string.current_month_key), currentMonth);
					currentDay = data.getIntExtra(getString(R.string.current_day_key), currentDay);
					selectedDate = DateHelper.createDate(currentYear, currentMonth, currentDay);
				}
			}

			break;
			}
		}
		}

		// Each branch ends here, so the list reloads after every returned result.
		reloadDayEvents();
	}

	/**
	 * A non-recurring event gets a single OK button that removes it. A recurring event gets
	 * "remove all future events", plus "remove this event" only when the stored event has a
	 * non-empty organizer. If looking up the stored event throws, organizer stays null and that
	 * button is left out. Each button reloads the day.
	 */
	private void showRemoveDialog(int dialogMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		if (selectedEvent.getRecurrenceRule() == null || selectedEvent.getRecurrenceRule().equals("")) {
			builder.setMessage(R.string.remove_event_dialog_header);
			builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					eventRepository.removeEvent(selectedEvent, false, true);
					reloadDayEvents();
				}
			});
		} else {
			builder.setMessage(dialogMessage);
			builder.setNeutralButton(R.string.remove_all_future_events, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					eventRepository.removeEvent(selectedEvent, true, false);
					reloadDayEvents();
				}
			});

			String organizer = null;
			try {
				organizer = eventRepository.getStoredEvent(selectedEvent).getOrganizer();
			} catch (Exception e) {
			}

			if (organizer != null && !organizer.equals("")) {
				builder.setPositiveButton(R.string.remove_this_event, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						eventRepository.removeEvent(selectedEvent, false, false);
						reloadDayEvents();
					}
				});
			}
		}

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				reloadDayEvents();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Waits for any earlier load thread to finish before starting a new one, so loads run one at a
	 * time and dayEvents is written by one thread at once.
	 */
	private void reloadDayEvents() {
		CalendarUtils.applyLocalePreferences(activity);
		setResultExtras();

		if(loadThread != null) {
			try {
				DebugLog.println("Joining day list thread");
				loadThread.join();
				DebugLog.println("Joining day list thread done");
			} catch(InterruptedException e) {}
		}

		loadThread =  new Thread() {
			@Override
			public void run() {
				// The worker queries from the start to the end of selectedDate across all
				// calendars the repository returns. It also loads name-day data when the year
				// changed, then signals loadHandler to redraw on the main thread.
				Date startDate = DateHelper.startOfDay(selectedDate);
				Date endDate = DateHelper.endOfDay(selectedDate);
				dayEvents = eventRepository.getEvents(startDate, endDate, eventRepository.getCalendars());

				if(lastLoadedYear != currentYear) {
					dayDataStore.setYear(currentYear);
				}

				lastLoadedYear = currentYear;

				if(loadingDialog != null) {
					loadingDialog.dismiss();
				}

				loadHandler.sendEmptyMessage(0);
			}};

		String dateText = DateHelper.formatDate(DateHelper.startOfDay(selectedDate), activity);
		CalendarUtils.setActionBarTitle(activity, dateText, !isTopViewMode);
		resetAutoRefresh();

		// loadingDialog is assigned before loadThread.start(), so the worker dismisses the dialog
		// made for this load, or sees null when the wait-dialog preference (default false) is off.
		if(CalendarUtils.getOrSetBooleanPref("prefs_show_wait_dialog", false, activity)) {
			loadingDialog = ProgressDialog.show(activity, "", getString(R.string.loading_day_events));
		} else {
			loadingDialog = null;
		}

		loadThread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		boolean showAsAction = isTabletLayout;

		// Tablets add navigation, add, go-to-day and search as action items in place of the hidden
		// header. Their ids match the cases in onOptionsItemSelected.
		if(isTabletLayout) {
			CalendarUtils.addMenuItem(activity, menu, 9, R.string.empty, R.drawable.menu_previous, showAsAction, false, true);
			CalendarUtils.addMenuItem(activity, menu, 10, R.string.empty, R.drawable.menu_next, showAsAction, false, true);
			CalendarUtils.addMenuItem(activity, menu, 11, R.string.home_button_text, R.drawable.menu_home_small, showAsAction, false, true);
			CalendarUtils.addMenuItem(activity, menu, 13, R.string.context_menu_add_text, R.drawable.menu_add, showAsAction, false, true);
			CalendarUtils.addMenuItem(activity, menu, 2, R.string.goto_menu, R.drawable.menu_day, showAsAction, false, true);
			CalendarUtils.addMenuItem(activity, menu, 4, R.string.search_menu, R.drawable.menu_search, showAsAction);
		}

		CalendarUtils.addMenuItem(activity, menu, 12, R.string.menu_paste, R.drawable.menu_paste_big, showAsAction);
		CalendarUtils.addMenuItem(activity, menu, 0, R.string.select_calendars, R.drawable.menu_my_calendar, false);
		CalendarUtils.addMenuItem(activity, menu, 1, R.string.settings, R.drawable.menu_preferences, false);
		CalendarUtils.addMenuItem(activity, menu, 17, R.string.shop_title, R.drawable.shopping_cart_menu, false);

		// The Themes item is offered only on Lollipop and later.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			CalendarUtils.addMenuItem(activity, menu, 15, R.string.Themes, R.drawable.menu_preferences, false);
		}

		CalendarUtils.addMenuItem(activity, menu, 3, R.string.goto_week_menu, R.drawable.menu_week, false);
		CalendarUtils.addMenuItem(activity, menu, 6, R.string.resync_menu, R.drawable.menu_popup_sync, false);
		CalendarUtils.addMenuItem(activity, menu, 7, R.string.help_menu, R.drawable.menu_help, false);
		// The widget-help item appears only when the app is installed on external storage.
		if(CalendarUtils.isInstalledOnExternalStorage(activity)) {
			CalendarUtils.addMenuItem(activity, menu, 16, R.string.help_i_cannot_find_the_widgets_menu, R.drawable.menu_help, false);
		}
		CalendarUtils.addMenuItem(activity, menu, 14, R.string.FAQ, R.drawable.menu_help, false);
		return result;
	}

	@Override
	public void onBackPressed() {
		// In top-view mode the flag stays false, so onStop still refreshes the widgets.
		if(!isTopViewMode) {
			finishingByBack = true;
		}
		super.onBackPressed();
	}

	class EventAdapter extends ArrayAdapter<CalendarEvent> {
		public EventAdapter(Context context) {
			super(context, R.layout.event_list_row, events);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so each call sets every field and visibility again, including the
			// white background.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.event_list_row, parent, false);
			}

			TextView titleText = (TextView) convertView
					.findViewById(R.id.eventTitleText);
			TextView locationText = (TextView) convertView
					.findViewById(R.id.eventLocationAndCalendarText);
			TextView noteText = (TextView) convertView
					.findViewById(R.id.eventNoteText);
			View reminderImage = convertView
					.findViewById(R.id.eventListReminderImage);
			View recurrencyImage = convertView
					.findViewById(R.id.eventListRecurrencyImage);
			LinearLayout topMostLayout = (LinearLayout) convertView
					.findViewById(R.id.topMostLayout);

			int backgroundColor = getResources().getColor(
					R.color.snow_white);
			topMostLayout.setBackgroundColor(backgroundColor);

			CalendarEvent event = events.get(position);

			// The title line is the event label formatted for selectedDate, then shortened by
			// truncateDescription, and drawn in the event's resolved colour.
			String dateLabel = DateHelper.formatEventLabelDefault(event, selectedDate, activity);
			String title = dateLabel;

			title = CalendarUtils.truncateDescription(title, activity);
			titleText.setText(title);
			titleText.setTextColor(event.getResolvedColor(activity));

			boolean showSymbols = CalendarUtils.getBooleanPref("prefs_show_symbols", true, activity);
			String rrule = event.getRecurrenceRule();

			// The recurrence and reminder icons both depend on the symbols preference (default
			// true). The recurrence icon shows only for a non-null, non-empty rule.
			if (showSymbols && rrule != null && rrule.length() > 0) {
				recurrencyImage.setVisibility(View.VISIBLE);
			} else {
				recurrencyImage.setVisibility(View.GONE);
			}

			if(showSymbols && event.hasReminders()) {
				reminderImage.setVisibility(View.VISIBLE);
			} else {
				reminderImage.setVisibility(View.GONE);
			}

			String location = event.getLocation();
			boolean showCalendar = CalendarUtils.getBooleanPref("prefs_show_account", true, activity);

			// With a location, the line shows it and adds the calendar name when the account
			// preference is on. Without one, it shows only the calendar name, or hides the line
			// when that preference is off.
			if(!event.getLocation().equals("")) {
				locationText.setVisibility(View.VISIBLE);

				if(showCalendar) {
					locationText.setText(getContext().getString(R.string.location_prompt) + ": "
							+ location + ", "
							+ getContext().getString(R.string.calendar_prompt) + ": "
							+ event.getCalendar().getName());
				} else {
					locationText.setText(getContext().getString(R.string.location_prompt) + ": "
							+ location);
				}
			} else if(showCalendar) {
				locationText.setVisibility(View.VISIBLE);
				locationText.setText(getContext().getString(R.string.calendar_prompt) + ": "
							+ event.getCalendar().getName());

			} else {
				locationText.setVisibility(View.GONE);
			}

			String description = event.getDescription();

			if (description == null || description.equals("")) {
				noteText.setVisibility(View.GONE);
			} else {
				noteText.setVisibility(View.VISIBLE);
				int maxLineLength = 70;
				// Notes longer than 70 characters start on a new line after the prompt, and
				// shorter ones follow ": " on the same line. Example: a 100-character note becomes
				// prompt, ":\n", then the note, before truncation.
				if(description.length() > maxLineLength) {
					description = getContext().getString(R.string.note_prompt)
							+ ":\n" + description;
				} else {
					description = getContext().getString(R.string.note_prompt)
							+ ": " + description;
				}

				description = CalendarUtils.truncateDescription(description, activity);
				noteText.setText(description);
			}

			return convertView;
		}
	}

	/**
	 * Writes the same date keys as setResultExtras, plus the top-view flag, into the given intent.
	 */
	public void putDateExtras(Intent intent) {
		intent.putExtra(getResources().getString(R.string.current_year_key), currentYear);
		intent.putExtra(getResources().getString(R.string.current_month_key), currentMonth);
		intent.putExtra(getResources().getString(R.string.current_day_key), currentDay);
		intent.putExtra(getResources().getString(R.string.is_topview_marker_key), isTopViewMode);
	}

	public boolean isTopView() {
		return isTopViewMode;
	}

	/**
	 * Row index of the last context menu that was opened. onContextItemSelected acts on edit,
	 * delete and cut only when the chosen item's row matches it.
	 */
	int contextMenuPosition = -1;

	private boolean permissionAcceptedFromDialog = false;

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[],
			int[] grantResults) {
		// Permission counts as given only when the result array is non-empty and every entry is
		// granted. An empty array counts as denied.
		boolean permissionGiven = grantResults.length > 0;

		for(int result : grantResults) {
			if(result != PackageManager.PERMISSION_GRANTED) {
				permissionGiven = false;
				break;
			}
		}

		if(permissionGiven) {
			onLocationPermissionsChanged();
		}

		// Request code 1 is the location request made in setupLocation.
		switch(requestCode) {
		case 1 : {
			applyLocationPermission(permissionGiven);
			break;
		}
		}
	}

	private void onLocationPermissionsChanged() {
	}

	private void setupLocationNoPrompt() {
		setupLocation(false);
	}

	private void setupLocationWithPrompt() {
		setupLocation(true);
	}

	/**
	 * With prompt on and permission missing, Android's rationale flag decides whether an
	 * explanation dialog comes first. Either way the OS request uses code 1, and the answer
	 * arrives in onRequestPermissionsResult. In every other case the current permission state is
	 * applied at once.
	 */
	private void setupLocation(boolean prompt) {
		if(prompt && !CalendarUtils.hasLocationPermissions(activity)) {
			if(ActivityCompat.shouldShowRequestPermissionRationale(
						activity,
						Manifest.permission.ACCESS_COARSE_LOCATION)
					|| ActivityCompat.shouldShowRequestPermissionRationale(activity,
					Manifest.permission.ACCESS_FINE_LOCATION )){
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(true);
				builder.setMessage(R.string.alert_location_permission_required_explanation);

				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						permissionAcceptedFromDialog = true;
						dialog.cancel();
						ActivityCompat.requestPermissions(activity,
								new String[]{
										Manifest.permission.ACCESS_FINE_LOCATION,
										Manifest.permission.ACCESS_COARSE_LOCATION
								},
								1);
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			} else {
				// Ask Android permission for fine and coarse location
				ActivityCompat.requestPermissions(activity, new String[]{
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION
				}, 1);
			}
		} else {
			applyLocationPermission(CalendarUtils.hasLocationPermissions(activity));
		}
	}

	/**
	 * The preference holds the last known permission state. The change flag is set only when a
	 * stored value existed, was false and is now true; the first call never sets it. The
	 * preference is then overwritten with the current state.
	 */
	private void applyLocationPermission(boolean haveLocationPermissions) {
        boolean hasStoredPermissionState = CalendarUtils
                .hasPref("MonthCalendarActivity_weHavePermissionsForLocation", activity);
        boolean previousValue = CalendarUtils.getOrSetBooleanPref(
                "MonthCalendarActivity_weHavePermissionsForLocation", haveLocationPermissions, activity);
        boolean permissionJustGivenFromPreviousFalseValue = hasStoredPermissionState
                && previousValue != haveLocationPermissions && haveLocationPermissions;
        CalendarUtils.setBooleanPref(
                "MonthCalendarActivity_weHavePermissionsForLocation", haveLocationPermissions, activity);
		DebugLog
				.println("in setupLocationRelatedImpl, weHavePermissions: " + haveLocationPermissions);
		DebugLog
				.println("in setupLocationRelatedImpl, permissionJustGivenFromPreviousFalseValue: "
						+ permissionJustGivenFromPreviousFalseValue);

        if (permissionJustGivenFromPreviousFalseValue) {
            onLocationPermissionsChanged();
        }

		// A stale location is cleared, so a sun-view click sequence before the next fix looks up a
		// null location.
		lastLocation = null;

		if (haveLocationPermissions) {
			startSunTimesUpdates();
		} else {
			handler.removeCallbacks(sunTimesRunnable);
		}
	}

	/**
	 * When sun times should show, a single location fix is requested and this method re-posts
	 * itself through sunTimesRunnable after 1021000 ms, repeating while they stay enabled. When
	 * they should not show, the view is hidden and nothing is re-posted.
	 */
	private void startSunTimesUpdates() {
		boolean showSun = shouldShowSunTimes();

		if(!showSun) {
			sunRiseSetWrapper.setVisibility(View.INVISIBLE);
		} else {
			handler.removeCallbacks(sunTimesRunnable);
			locationProvider.requestSingleLocation(locationCallback);
			handler.postDelayed(sunTimesRunnable, 1021000L);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putInt(getString(R.string.current_year_key), currentYear);
		savedInstanceState.putInt(getString(R.string.current_month_key), currentMonth);
		savedInstanceState.putInt(getString(R.string.current_day_key), currentDay);
		savedInstanceState.putBoolean(getString(R.string.is_topview_marker_key), isTopViewMode);
		super.onSaveInstanceState(savedInstanceState);
	}

	Runnable sunTimesRunnable = new Runnable() {
		@Override
		public void run() {
			startSunTimesUpdates();
		}
	};

	/**
	 * Sunrise and sunset are computed for selectedDate at the device's default time zone. On a
	 * polar day or night both show "-" and their stored dates become null.
	 */
	LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {
		@Override
		public void onLocationFound(Location location) {
			DebugLog.println("Updating location based fields");
			lastLocation = location;
			sunriseDate = null;
			sunsetDate = null;
			SunTimes sunTimes = new SunTimes(
					TimeZone.getDefault(),
					location.getLatitude(),
					location.getLongitude());
			sunTimes.compute(selectedDate);
			Date sunrise = sunTimes.sunrise;
			Date sunset = sunTimes.sunset;

			String sunrisePrompt = DateHelper.formatTime(sunrise, activity);
			boolean polarNightOrDay = sunTimes.polarNight || sunTimes.polarDay;
			if (polarNightOrDay) {
				sunRiseText.setText("-");
				sunriseDate = null;
			} else {
				sunRiseText.setText(sunrisePrompt);
				sunriseDate = sunrise;
			}

			String sunSetPrompt = DateHelper.formatTime(sunset, activity);
			if (polarNightOrDay) {
				sunSetText.setText("-");
				sunsetDate = null;
			} else {
				sunSetText.setText(sunSetPrompt);
				sunsetDate = sunset;
			}

			// Visibility is checked again here, because the day or purchase state may have changed
			// while the location was pending.
			if(shouldShowSunTimes()) {
				sunRiseSetWrapper.setVisibility(View.VISIBLE);
				extraFeaturesWrapper.setVisibility(View.VISIBLE);
			} else {
				sunRiseSetWrapper.setVisibility(View.INVISIBLE);
			}

			DebugLog.println("SunRiseSet updated");
		}
	};

	/**
	 * Item ids: 0 delete, 1 cancel, 2 edit, 3 add, 4 cut, 5 copy, 6 paste. Paste is listed only
	 * while EventTracker holds an event.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		contextMenuPosition = info.position;
		selectedEvent = events.get(contextMenuPosition);
		menu.setHeaderTitle(selectedEvent.getTitle());

		menu.add(0, 3, 0, getString(R.string.context_menu_add_text));
		menu.add(0, 2, 0, getString(R.string.edit_button_text) +
				" \"" + selectedEvent.getTitle() + "\"");
		menu.add(0, 0, 0, getString(R.string.delete_button_text) +
				" \"" + selectedEvent.getTitle() + "\"");
		menu.add(0, 4, 0, getString(R.string.menu_cut) +
				" \"" + selectedEvent.getTitle() + "\"");
		menu.add(0, 5, 0, getString(R.string.menu_copy) +
				" \"" + selectedEvent.getTitle() + "\"");
		CalendarEvent clipboardEvent = EventTracker.getInstance().getEvent();
		if(clipboardEvent != null) {
			menu.add(0, 6, 0, getString(R.string.menu_paste) +
					" \"" + clipboardEvent.getTitle() + "\"");
		}
		menu.add(0, 1, 0, getString(R.string.cancel));

		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Reminders are loaded into the listed event before it is copied, so the copy and
		// events.get(position) both carry them.
		loadReminders(selectedEvent);
		selectedEvent = new CalendarEvent(selectedEvent);

		if (item.getItemId() == 0) {
			AdapterView.AdapterContextMenuInfo listInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			if (listInfo.position == contextMenuPosition) {
				if (selectedEvent.getRecurrenceRule() != null && !selectedEvent.getRecurrenceRule().equals("")) {
					showRemoveDialog(R.string.remove_recurring_event_dialog_header);
				} else {
					eventRepository.removeEvent(selectedEvent, false, true);
				}
				reloadDayEvents();
			}
		} else if (item.getItemId() == 2) {
			AdapterView.AdapterContextMenuInfo listInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			if (listInfo.position == contextMenuPosition) {
				Intent editIntent = new Intent(activity, EditEventActivity.class);
				selectedEvent = events.get(listInfo.position);
				editIntent.putExtra(getString(R.string.calendar_edit_is_new_event_key), false);
				editIntent.putExtra(getString(R.string.calendar_edit_event_key), selectedEvent);
				activity.startActivityForResult(editIntent, 1);
			}
		} else if (item.getItemId() == 3) {
			AdapterView.AdapterContextMenuInfo listInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			CalendarEvent chosenEvent = events.get(listInfo.position);
			// The new event starts at the chosen event's end, moved back 60 seconds and rounded
			// with endOfHour. An event ending at 15:00 therefore gives 15:00, while one ending on
			// a later day is walked back into the selected day.
			Date startTime = DateHelper.endOfHour(DateHelper.addSeconds(chosenEvent.getEndDate(), -60));

			// Step back hour by hour until the time falls on the current day.
			while (DateHelper.getDayOfMonth(startTime) != currentDay) {
				startTime = DateHelper.addHours(startTime, -1);
			}

			startNewEvent(null, startTime);
		} else if (item.getItemId() == 4) {
			// Cut stores the event in EventTracker, refreshes the context-menu and paste-button
			// state, then deletes the event: through showRemoveDialog for recurring events, or
			// directly otherwise.
			AdapterView.AdapterContextMenuInfo listInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			loadReminders(events.get(listInfo.position));
			EventTracker.getInstance().refresh(events.get(listInfo.position), selectedDate);
			updateContextMenuRegistration();
			updatePasteButtonVisibility();
			if (listInfo.position == contextMenuPosition) {
				if (selectedEvent.getRecurrenceRule() != null && !selectedEvent.getRecurrenceRule().equals("")) {
					showRemoveDialog(R.string.cut_recurring_dialog_header);
				} else {
					eventRepository.removeEvent(selectedEvent, false, true);
				}
				reloadDayEvents();
			}
		} else if (item.getItemId() == 5) {
			// Copy only stores the event in EventTracker for pasting and leaves the calendar
			// untouched.
			AdapterView.AdapterContextMenuInfo listInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			loadReminders(events.get(listInfo.position));
			EventTracker.getInstance().refresh(events.get(listInfo.position), selectedDate);
			updateContextMenuRegistration();
			updatePasteButtonVisibility();
		} else if (item.getItemId() == 6) {
			pasteEvent();
		}

		return true;
	}

	private void confirmResync() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(R.string.resync_all__dialog_header);
		builder.setMessage(R.string.resync_all__dialog_message);

		// Only OK triggers the delayed refresh and an immediate reload. Cancel closes the dialog
		// without a reload.
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				CalendarUtils.refreshEventsWithDelay(activity, eventRepository);
				reloadDayEvents();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}


	private void loadReminders(CalendarEvent event) {
		event.setReminders(eventRepository.getReminderList(event.getId()));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();

		switch(id) {
			case android.R.id.home:
				// Home finishes like back: outside top-view mode it marks the exit so onStop skips
				// the widget update.
				if(!isTopViewMode) {
					finishingByBack = true;
				}
				finish();
				break;
			case 9:
				changeDate(true, false);
				break;
			case 10:
				changeDate(false, false);
				break;
			case 11:
				changeDate(false, true);
				break;
			case 13:
				startNewEvent(null, null);
				break;
			case 2:
				openDatePicker();
				break;
			case 3:
				openWeekPicker();
				break;
			case 4:
				onSearchRequested();
				break;
			case 0:
				openSelectCalendars();
				break;
			case 1:
				openSettings();
				break;
			case 15:
				openThemes();
				break;
			case 6:
				confirmResync();
				break;
			case 7:
				CalendarUtils.showHelp(activity);
				break;
			case 8:
				CalendarUtils.handleExtraMenuItem(activity);
				break;
			case 12:
				pasteEvent();
				break;
			case 14:
				openFaq();
				break;
			case 16:
				CalendarUtils.showMessageDialog(
						getString(R.string.help_i_cannot_find_the_widgets_menu), getString(R.string.how_to_enable_widgets_explanation), activity);
				break;
			case 17:
				openShop();
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	private void openSettings() {
		activity.startActivity(new Intent(activity, SettingsActivity.class));
	}

	private void openThemes() {
		activity.startActivity(new Intent(activity, ThemeSelectorActivity.class));
	}

	private void openShop() {
		activity.startActivity(new Intent(activity, ShopActivity.class));
	}

	private void openFaq() {
		if(CalendarUtils.isSwedishLanguage(activity)) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/faq/sv")));
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/faq")));
		}
	}

	private void openSelectCalendars() {
		activity.startActivity(new Intent(activity, SelectCalendarActivity.class));
	}

	private void openWeekPicker() {
		Intent pickDayIntent = new Intent(activity, WeekPickerActivity.class);
		pickDayIntent.putExtra(getString(R.string.current_year_key), currentYear);
		pickDayIntent.putExtra(getString(R.string.current_month_key), currentMonth);
		pickDayIntent.putExtra(getString(R.string.current_day_key), currentDay);
		activity.startActivityForResult(pickDayIntent, 3);
	}

	private void openDatePicker() {
		// DatePickerDialog takes 0-based months, hence currentMonth - 1.
		DatePickerDialog dialog = new DatePickerDialog(activity, dateSetListener, currentYear, currentMonth - 1, currentDay);
		dialog.show();
	}

	/**
	 * Ignores flings that move more than 250 px vertically. A leftward swipe of over 80 px at a
	 * horizontal speed above 100 goes to the next day, and the same swipe rightward goes to the
	 * previous day. Example: x from 400 to 250 gives diffX 150, so the next day opens. Exceptions
	 * are swallowed and report the fling as unhandled.
	 */
	class FlingGestureHandler extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
			boolean result = false;

			try {
				boolean didUseVerticalMovement = Math.abs(event1.getY() - event2.getY()) > 250;
				if(!didUseVerticalMovement) {
					float diffX = event1.getX() - event2.getX();
					if(diffX > 80 && Math.abs(velocityX) > 100){
						changeDate(false, false);
						result = true;
					} else {
						float reverseDiffX = event2.getX() - event1.getX();
						if(reverseDiffX > 80 && Math.abs(velocityX) > 100) {
							changeDate(true, false);
							result = true;
						}
					}
				}
			} catch (Exception e) {
			}

			return result;
		}
	}

	private class ButtonClickHandler implements Button.OnClickListener {
		@Override
		public void onClick(View v) {
			// Buttons are matched by reference against the fields set in onCreate. The paste
			// button calls pasteEvent, which shows a toast when EventTracker holds nothing.
			if(v == previousButton) {
				changeDate(true, false);
			} else if(v == nextButton) {
				changeDate(false, false);
			} else if(v == homeButton) {
				changeDate(false, true);
			} else if(v == addButton) {
				startNewEvent(null, null);
			} else if(v == gotoDayButton) {
				openDatePicker();
			} else if(v == pasteButton) {
				pasteEvent();
			} else if(v == searchButton) {
  				onSearchRequested();
			} else if(v == selectCalendarsButton) {
				openSelectCalendars();
			} else if(v == preferencesButton) {
				openSettings();
			}
		}
	}

	/**
	 * Receives calendar changes on the handler passed in, which is the activity's main-thread
	 * handler. While isDayLoading is set, it reloads at once. Otherwise it cancels any pending
	 * reload and sun-time update and schedules a reload in 30 seconds, so a burst of changes
	 * produces one reload 30 seconds after the last.
	 */
	private class CalendarChangeObserver extends ContentObserver {
		public CalendarChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);

			if(isDayLoading) {
				reloadDayEvents();
			} else {
				DebugLog.println("Update triggered, delayed to future");
				handler.removeCallbacks(reloadRunnable);
				handler.removeCallbacks(sunTimesRunnable);
				handler.postDelayed(reloadRunnable, 30 * 1000);
			}
		}
	}

	private class ItemClickHandler implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent,
				View view,
				int position,
				long id) {
			// Reminders are loaded before the event is sent. With the direct-edit preference
			// (default false) it opens EditEventActivity; otherwise ShowEventActivity with the
			// current date. Both use request code 1, so onActivityResult handles their results the
			// same way.
			selectedEvent = events.get(position);
			loadReminders(selectedEvent);
			boolean doDirectlyEdit = CalendarUtils.getOrSetBooleanPref("prefs_do_jump_directly_to_edit_event", false, activity);

			if(doDirectlyEdit) {
				Intent intent = new Intent(activity, EditEventActivity.class);
				intent.putExtra(getString(R.string.calendar_edit_is_new_event_key), false);
				intent.putExtra(getString(R.string.calendar_edit_event_key), selectedEvent);
				activity.startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent(activity, ShowEventActivity.class);
				selectedEvent = events.get(position);
				intent.putExtra(getString(R.string.calendar_edit_event_key), selectedEvent);
				intent.putExtra(getString(R.string.current_year_key), currentYear);
				intent.putExtra(getString(R.string.current_month_key), currentMonth);
				intent.putExtra(getString(R.string.current_day_key), currentDay);
				activity.startActivityForResult(intent, 1);
			}
		}
	}
}
