/*
 * Runs the screen for creating or editing one calendar event. It fills the form from the
 * CalendarEvent in the launching intent, keeps startDate, endDate and the event's recurrence rule
 * in step as pickers and spinners change, and reports the outcome through setResult with a numeric
 * code and a rebuilt event stored in resultIntent. The calendar, reminder and repeat spinner
 * listeners ignore the callback fired for their preselected position, so opening the screen does
 * not rewrite the event. Leaving through back, the home item or cancel compares a snapshot with
 * originalEvent before closing. A recurrence dialog and a color dialog keep their widgets and
 * choices in fields that their OK handlers read back.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class EditEventActivity extends Activity {
	/**
	 * Holds this instance so anonymous listeners and helpers can pass it as their Context or
	 * Activity argument; it is set in onCreate before any listener is attached.
	 */
	private Activity activity;
	/**
	 * Source of calendars, stored events and account color maps; built in onCreate and used by the
	 * calendar spinner, the dialogs and every occurrence or until calculation.
	 */
	EventSource calendarData;
	
	/**
	 * Working copies of the event's start and end as shown on the four date and time buttons;
	 * listeners update these first and then copy them into event. For an all-day event ending at a
	 * day start, endDate sits one minute before the stored end.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * Option lists that map a reminder spinner position to minutes; each is seeded with the
	 * event's current reminder so toIndex yields the position to preselect.
	 */
	private AlarmInterval reminderOptions;
	private AlarmInterval reminderOptions2;
	/**
	 * Row with the repeat-until text and its set and clear buttons; hidden whenever the rule's
	 * repeat type is 0.
	 */
	LinearLayout repeatUntilWrapper;
	
	/**
	 * Captured by buildRepeatAdapter from a custom rule so that picking spinner position 19 again
	 * rebuilds that same custom rule; both stay 0 if the event never had one.
	 */
	private int customRepeatType;
	private int customRepeatInterval;
	
	/**
	 * event is the object read from the intent and changed in place by the listeners;
	 * originalEvent is an untouched copy used only by handleExit to detect changes.
	 */
	private CalendarEvent event;
	private CalendarEvent originalEvent;
	
	/**
	 * Decided once from the incoming event and kept through recreation, so the save and delete
	 * flows pick the recurring dialogs by the event's state before editing, not by repeat changes
	 * made on this screen.
	 */
	private boolean wasRecurring = false;
	/**
	 * Guards for the calendar, reminder and repeat spinners: each spinner reports its preselected
	 * position once after layout, and its listener ignores that callback while the flag is false
	 * and the position equals the stored initial index. The first handled change sets the flag, so
	 * later callbacks, even back to the initial position, are applied.
	 */
	private boolean repeatSpinnerReady = false;
	private int repeatInitialSelection = 0;
	private boolean reminderSpinnerInit = false;
	private boolean reminder2SpinnerInit = false;
	private boolean calendarSpinnerInit = false;
	private int reminderInitialSelection = 0;
	private int reminder2InitialSelection = 0;
	private int calendarInitialSelection = 0;
	
	private TextView titleText;
	private TextView locationText;
	private TextView descriptionText;
	private Button fromDateButton;
	private Button fromTimeButton;
	private Button toDateButton;
	private Button toTimeButton;
	private Button cancelButton;
	private Button saveButton;
	private Button deleteButton;
	private Button setUntilButton;
	private Button clearUntilButton;
	private Button colorButton;
	private TextView repeatUntilText;
	private Spinner calendarSpinner;
	private Spinner repeatIntervalSpinner;
	private Spinner reminderSpinner;
	private Spinner reminderSpinner2;
	private CheckBox allDayCheckBox;
	/**
	 * Until time chosen in the recurrence dialog; setupUntilPicker seeds it, the until date
	 * listener updates it, the forever and count radios reset it to 0, and buildRecurrenceRule
	 * reads it when OK is pressed.
	 */
	private long repeatUntilMillis;
	
	/**
	 * The single intent passed to every setResult call; putEventExtra overwrites its event extra
	 * with a fresh snapshot when a save is requested.
	 */
	Intent resultIntent = new Intent();
		
	//all day check box listener
	private CompoundButton.OnCheckedChangeListener allDayListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton checkBox, boolean turnedOn) {
				// Only the all-day flag and the visibility of the time buttons change here;
				// startDate and endDate keep their times of day.
				event.setAllDay(turnedOn);
				setTimeButtonsHidden(turnedOn);
			}
	};
	
	/**
	 * Last color the user picked for the event, -1 when none, with lastAssignedColorSet telling
	 * whether it applies. refreshEventColor keeps both in step with the event's color key, and
	 * both are saved in the instance state.
	 */
	int lastAssignedColor = -1;
	boolean lastAssignedColorSet = false;
  
	private Spinner.OnItemSelectedListener calendarSelectedListener = new Spinner.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent,
				View view, int pos, long id) {
			if(calendarSpinnerInit == false && calendarSpinner.getSelectedItemPosition() == calendarInitialSelection) {
				return; // ignore first registered event
			}
			// The position indexes calendarData.getCalendars() directly, which works because the
			// adapter was built from that same list in the same order.
			event.setCalendar(calendarData.getCalendars().get(calendarSpinner.getSelectedItemPosition()));
			
			//handle non local calendars
			if(!event.getCalendar().isSyncEnabled()) {
				// Calendars without sync enabled get no per-event color, so the key is cleared and
				// the color button hidden. The last user color is not forgotten here, so switching
				// back to a sync-enabled calendar reapplies it in the else branch.
				event.setColorKey(null);
				colorButton.setVisibility(View.GONE);
			}
			else {
				//previous user assigned event color?
				if(lastAssignedColorSet) {
					event.setColorIndex(lastAssignedColor);
				}
				colorButton.setVisibility(View.VISIBLE);
			}
			
			//update title text view with event title color
			titleText.setTextColor(event.getResolvedColor(activity));	
			calendarSpinnerInit = true;
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			event.setFirstReminder(0);
		}
	};
  
	private Spinner.OnItemSelectedListener reminderSelectedListener = new Spinner.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent,
				View view, int pos, long id) {
			if(reminderSpinnerInit == false && reminderSpinner.getSelectedItemPosition() == reminderInitialSelection) {
				return; // ignore first registered event
			}
			// toMinutes turns the spinner position back into minutes using the same option list
			// whose labels fill this spinner.
			event.setFirstReminder(reminderOptions.toMinutes(reminderSpinner.getSelectedItemPosition()));
			reminderSpinnerInit = true;
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			event.setFirstReminder(0);
		}
	};
	
	private Spinner.OnItemSelectedListener reminder2SelectedListener = new Spinner.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent,
				View view, int pos, long id) {
			if(reminder2SpinnerInit == false && reminderSpinner2.getSelectedItemPosition() == reminder2InitialSelection) {
				return; // ignore first registered event
			}
			event.setSecondReminder(reminderOptions2.toMinutes(reminderSpinner2.getSelectedItemPosition()));
			reminder2SpinnerInit = true;
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			event.setSecondReminder(0);
		}
	};
	
	private Spinner.OnItemSelectedListener repeatSelectedListener = new Spinner.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent,
				View view, int pos, long id) {
			int selected = repeatIntervalSpinner.getSelectedItemPosition();
			// Runs for any change after the first handled one, and for the very first callback
			// only when it differs from the preselected repeat type.
			if(repeatSpinnerReady == true || selected != repeatInitialSelection) {
				//update recurrency state
				RecurrenceRule newRule = new RecurrenceRule(event.getRecurrenceRule());
				int selection = repeatIntervalSpinner.getSelectedItemPosition();
				// Position 19 is treated as the custom entry and rebuilt from the type and
				// interval captured by buildRepeatAdapter; every other position is passed as is to
				// buildPresetRule together with startDate.
				if(selection == 19) { //custom repeat entry
					event.setRecurrenceRule(newRule.buildCustomRule(customRepeatType, 
							customRepeatInterval, startDate));
				}
				else {
					event.setRecurrenceRule(newRule.buildPresetRule(selection, startDate));
				}
				
				repeatSpinnerReady = true;
				
				// The rule is read again from the event because the call above replaced its rule
				// string, and the until row is then redrawn from that new rule, measured from the
				// occurrence start CalendarUtils derives from endDate.
				newRule = new RecurrenceRule(event.getRecurrenceRule());
				Date calculationStartDate = CalendarUtils.getOccurrenceStart(endDate, calendarData, event);
				long untilMillis = newRule.getUntilMillis(event.getTimeZone(), calculationStartDate, event.isAllDay(), true);
				// Update repeat-until field
				updateRepeatUntil(newRule, untilMillis);
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			event.setRecurrenceRule("");
		}
	};

	/** Gets triggered when a date has been set */
	private DatePickerDialog.OnDateSetListener fromDateSetListener =
		new DatePickerDialog.OnDateSetListener() {
	            public void onDateSet(DatePicker view, int year, 
	                    int monthOfYear, int dayOfMonth) {
	            	
	            	// DatePicker months are 0-based while DateHelper takes 1-based months, hence
	            	// the +1; the old start's hour, minute and second are kept.
	            	Date newStartDate = DateHelper.createDateTime(year, monthOfYear + 1, dayOfMonth, 
	            			DateHelper.getHour(startDate), 
	            			DateHelper.getMinute(startDate), 
	            			DateHelper.getSecond(startDate));
	            	
	        		//keep date within limits 
        			newStartDate = validateDate(newStartDate, startDate);
	            	
	            	fromDateButton.setText(DateHelper.formatDate(newStartDate, activity));
	            	
	            	//event duration must remain the same - so we need to adjust the end date according to new start date
	            	int dayDiff = (int)DateHelper.daysBetween(startDate, newStartDate);
	            	// After the end has moved, ensureUntilValid pushes an until date that now lies
	            	// before the new end forward to it.
	            	endDate = DateHelper.addDays(endDate, dayDiff);
	            	
    				//ensure repeat until is within range
                	ensureUntilValid(endDate);

	            	//ensure internal start date coordinated with what is shown to user
	            	startDate = DateHelper.parseDateTime(fromDateButton.getText().toString(), 
	    					fromTimeButton.getText().toString(), 
	    					activity);
	            	
                	// The event only receives the start after it has been rebuilt from the button
                	// texts.
                	event.setStartDate(startDate);
	            	
	            	updateDateTimeButtons();
	            }
			};
			
	/** Gets triggered when a date has been set */
	private DatePickerDialog.OnDateSetListener toDateSetListener =
		new DatePickerDialog.OnDateSetListener() {
	            public void onDateSet(DatePicker view, int year, 
	                    int monthOfYear, int dayOfMonth) {
	            	Date newEndDate = DateHelper.createDateTime(year, monthOfYear + 1, dayOfMonth, 
	            			DateHelper.getHour(endDate), 
	            			DateHelper.getMinute(endDate), 
	            			DateHelper.getSecond(endDate));
	            	
	        		//keep date within limits 
        			newEndDate = validateDate(newEndDate, endDate);
	            	
	            	toDateButton.setText(DateHelper.formatDate(newEndDate, activity));
	            	

	            	//ensure internal end date coordinated with what is shown to user  
	    			endDate = DateHelper.parseDateTime(toDateButton.getText().toString(), 
	    					toTimeButton.getText().toString(), 
	    					activity);
	            	
		        	//ensure start date does not go beyond end date
	            	if(endDate.getTime() < startDate.getTime())
	            		startDate = DateHelper.addHours(endDate, 0);
	            	
    				//ensure repeat until is within range
                	ensureUntilValid(endDate);
	    			
	    	    	//ensure start and end dates consistent with what is shown to user  
                	event.setEndDate(endDate);
                	// startDate may have been pulled back just above: when the picked end lands
                	// before the start, the start collapses onto the end (adding 0 hours gives an
                	// equal Date). Example: start 12 Mar 09:00, end picked as 11 Mar 10:00, so
                	// both become 11 Mar 10:00 and the event has zero length.
                	event.setStartDate(startDate);
	    			
	    			//update date time buttons
	            	updateDateTimeButtons();
	            }
			};		
			
	/** Gets triggered when a time has been set */
	private TimePickerDialog.OnTimeSetListener fromTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {
	            public void onTimeSet(TimePicker view, int hourOfDay,
	            		int minute) {
	            	// Keeps the start's calendar day and resets seconds to 0.
	            	Date newStartDate = DateHelper.createDateTime(DateHelper.getYear(startDate),
	            			DateHelper.getMonth(startDate),
	            			DateHelper.getDayOfMonth(startDate),
	            			hourOfDay, minute, 0);
	            	
	        		//keep date within limits 
        			newStartDate = validateDate(newStartDate, startDate);
	            	
	            	fromTimeButton.setText(DateHelper.formatTime(newStartDate, activity));	
	            	
	            	//event duration must remain the same - so we need to adjust the end date according to new start date
	            	int diffSeconds = (int)DateHelper.secondsBetween(startDate, newStartDate);
	            	endDate = DateHelper.addSeconds(endDate, diffSeconds);
	            	
	    			//ensure internal start date coordinated with what is shown to user  
	            	startDate = DateHelper.parseDateTime(fromDateButton.getText().toString(), 
	    					fromTimeButton.getText().toString(), 
	    					activity);
	            	
	            	//ensure start date consistent with what is shown to user  
                	event.setStartDate(startDate);
                	
	            	updateDateTimeButtons();
	            }
			};
			
	/** Gets triggered when a time has been set */
	private TimePickerDialog.OnTimeSetListener toTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {
	            public void onTimeSet(TimePicker view, int hourOfDay,
	            		int minute) {
	            	Date newEndDate = DateHelper.createDateTime(DateHelper.getYear(endDate),
	            			DateHelper.getMonth(endDate),
	            			DateHelper.getDayOfMonth(endDate),
	            			hourOfDay, minute, 0);
	            	
	        		//keep date within limits 
        			newEndDate = validateDate(newEndDate, endDate);
	            	
	            	toTimeButton.setText(DateHelper.formatTime(newEndDate, activity));	
	            	
	    			//ensure internal end date coordinated with what is shown to user  
	    			endDate = DateHelper.parseDateTime(toDateButton.getText().toString(), 
	    					toTimeButton.getText().toString(), 
	    					activity);
	    	    	
	            	//ensure start date does not go beyond end date
	            	if(endDate.getTime() < startDate.getTime())
	            		startDate = DateHelper.addHours(endDate, 0);

	            	//ensure start and end dates consistent with what is shown to user  
                	event.setEndDate(endDate);
                	// A changed end never pushes the start forward; the start is only pulled back
                	// to the end when the new end would come before it, as in the date listener
                	// above.
                	event.setStartDate(startDate);
                	
	            	updateDateTimeButtons();
	            }
			};		

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The theme is applied before super.onCreate so it is in effect when the layout is
    	// inflated below.
    	useOldInterface = ThemeManager.applyThemeIfChanged(this);
    	super.onCreate(savedInstanceState);
    	
    	calendarData = new CalendarManager(this);
        
    	//turn off loading state while editing
    	calendarData.loadCalendars(false);

    	//show layout
        setContentView(R.layout.edit_event);
        
        activity = this;
        
        //hide the top list view
        LinearLayout topListTab = (LinearLayout)findViewById(R.id.editEventTopList);
        topListTab.setVisibility(View.GONE);

        //load title bar
		CalendarUtils.setActionBarTitle(this, getString(R.string.edit_button_text), true);
		
		//initialize buttons
		saveButton = (Button)findViewById(R.id.event_edit_save_button);
        deleteButton = (Button)findViewById(R.id.event_edit_delete_button);

        // A missing extra counts as a new event, which hides the delete button.
        boolean isNewEvent = getIntent().getBooleanExtra(getString(R.string.calendar_edit_is_new_event_key), true);
        if(isNewEvent == true) {
        	deleteButton.setVisibility(View.GONE);
        }
        else
        	deleteButton.setVisibility(View.VISIBLE);

        cancelButton = (Button)findViewById(R.id.event_edit_cancel_button);
        titleText = (EditText)findViewById(R.id.event_edit_title_text);
    	locationText = (EditText)findViewById(R.id.event_edit_location_text);
    	descriptionText = (EditText)findViewById(R.id.event_edit_description_text);
    	fromDateButton = (Button)findViewById(R.id.event_edit_from_date_button);
    	fromTimeButton = (Button)findViewById(R.id.event_edit_from_time_button);
    	toDateButton = (Button)findViewById(R.id.event_edit_to_date_button);
    	toTimeButton = (Button)findViewById(R.id.event_edit_to_time_button);
    	repeatUntilText = (TextView)findViewById(R.id.event_edit_repeat_until_text);
    	allDayCheckBox = (CheckBox)findViewById(R.id.all_day_checkbox);
    	calendarSpinner = (Spinner)findViewById(R.id.event_edit_calendar_spinner);
    	repeatIntervalSpinner = (Spinner)findViewById(R.id.event_edit_repeat_interval_spinner);
    	reminderSpinner = (Spinner)findViewById(R.id.event_edit_reminder_time_spinner);
    	reminderSpinner2 = (Spinner)findViewById(R.id.event_edit_reminder_time2_spinner);
    	repeatUntilWrapper = (LinearLayout)findViewById(R.id.event_edit_repeat_until_wrapper);
    	setUntilButton = (Button)findViewById(R.id.event_edit_set_until_button);
    	clearUntilButton = (Button)findViewById(R.id.event_edit_clear_until_button);
    	colorButton = (Button)findViewById(R.id.event_color_button);
    	
    	//load event
    	event = (CalendarEvent)getIntent().getExtras()
       								.getParcelable(getString(R.string.calendar_edit_event_key));    
    
    	//event color setup
    	if(!CalendarUtils.usesEventColors(this)) {
    		// Without event color support the color button stays hidden and no color state is
    		// restored.
    		colorButton.setVisibility(View.GONE);
    	}
    	else {
    		// Restores the last user color after recreation so a later calendar switch can still
    		// reapply it.
    		if(savedInstanceState != null) {
    			lastAssignedColor = savedInstanceState.getInt("com.cyrevex.monthcalendar.lastAssignedUserEventColor");
    			lastAssignedColorSet = savedInstanceState.getBoolean("com.cyrevex.monthcalendar.lastAssignedUserEventColorAssigned");
    		}

    		//only consider the edited event color if the calendar supports event colors
    		if(event.getCalendar() != null && event.getCalendar().isSyncEnabled()) {    			
    			refreshEventColor();
    		}
    		if(event.getCalendar() != null)
    			titleText.setTextColor(event.getResolvedColor(activity)); //set color to update new title
    		colorButton.setVisibility(View.VISIBLE);
    		colorButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {	
						if(false) {
	    	    			Intent colorPickerIntent = new Intent(activity, ColorPickerActivity.class);
	    	    			colorPickerIntent.putExtra("com.cyrevex.monthcalendar.defaultEditColor", event.getCalendar().getColor());
	    	    			colorPickerIntent.putExtra("com.cyrevex.monthcalendar.currentEditColor", event.getColor(activity));
	    	    			colorPickerIntent.putExtra("com.cyrevex.monthcalendar.selectCalendarHeaderText", "");
	    	    			colorPickerIntent.putExtra("com.cyrevex.monthcalendar.selectAmongPredefinedEventColors", true);
	    	    			colorPickerIntent.putExtra("com.cyrevex.monthcalendar.selectAccountNameForEventColors", event.getCalendar().getAccountName());
	    	    			activity.startActivityForResult(colorPickerIntent, 1);
	    	    		}
	    	    		else {
	    	    			// The dialog works on the same event object, so its OK handler changes
	    	    			// the color key in place.
	    	    			showColorPicker(event);
	    	    		}
					}
			});
    	}
    	
    	// On first creation a copy of the incoming event becomes the baseline for handleExit;
    	// after recreation the baseline saved in onSaveInstanceState is restored instead.
    	if(savedInstanceState == null) {
    		originalEvent = new CalendarEvent(event);
    	}
    	else {
    		originalEvent = (CalendarEvent)savedInstanceState.getParcelable("eventEditUnModifiedEvent");
    	}	
    	
    	// The default result is cancel with the event attached, so finishing without an explicit
    	// choice reports RESULT_CANCELED.
    	resultIntent.putExtra(getString(R.string.calendar_edit_event_key), event);
		setResult(RESULT_CANCELED, resultIntent);
    	
    	if(savedInstanceState != null) {
    		wasRecurring = savedInstanceState.getBoolean("eventEditWasRecurringBeforeEditing");
    	}
    	else {
    		// A new event never counts as recurring; an existing one does when its rule string is
    		// non-null and non-empty.
    		wasRecurring = !isNewEvent && (event.getRecurrenceRule() != null && !event.getRecurrenceRule().equals(""));
    	}
    	
    	//set event details
    	titleText.setText(event.getTitle());
    	locationText.setText(event.getLocation());
    	descriptionText.setText(event.getDescription());
    	
    	startDate = event.getStartDate();
    	
    	// Example: an all-day event stored from 10 Mar 00:00 to 11 Mar 00:00 gets endDate 10 Mar
    	// 23:59, so both date buttons show 10 Mar.
    	if(event.isAllDay() == true && DateHelper.isStartOfDay(event.getEndDate())) {
    		//we need to subtract 1 minute to get correct date when displaying to the user
    		endDate = DateHelper.addSeconds(event.getEndDate(), -60); 
    	}
    	else {
    		endDate = event.getEndDate();
    	}
    	
    	// The button texts become the reference values: the click handler and the picker listeners
    	// parse them back into startDate and endDate.
    	updateDateTimeButtons();
    	    	
    	ClickHandler handler = new ClickHandler();
    	fromDateButton.setOnClickListener(handler);
    	toDateButton.setOnClickListener(handler);
    	fromTimeButton.setOnClickListener(handler);
    	toTimeButton.setOnClickListener(handler);
    	setUntilButton.setOnClickListener(handler);
    	clearUntilButton.setOnClickListener(handler);
    	
    	// The checkbox is set before its listener is attached so restoring the event's state does
    	// not call setAllDay again.
    	allDayCheckBox.setChecked(event.isAllDay());
    	allDayCheckBox.setOnCheckedChangeListener(allDayListener);
    	setTimeButtonsHidden(event.isAllDay());
    	
    	cancelButton.setOnClickListener(handler);
    	saveButton.setOnClickListener(handler);
    	deleteButton.setOnClickListener(handler);
    	
    	//setup calendar spinner
    	ArrayList<CalendarInfo> calendars = calendarData.getCalendars();
    	// Starts empty so the adapter still gets an array when the calendar list is null.
    	Spannable[] calendarStrings= new Spannable[0];
    	
    	if(calendars != null) {
    		calendarStrings = new Spannable[calendars.size()];
    	
	    	int i = 0;
	    	for (CalendarInfo cal : calendars) {
	    		String name = cal.getName();
	    		Spannable spannable = new SpannableString(name);
	    		// Each calendar name is tinted with its calendar color over its full length.
	    		spannable.setSpan(new ForegroundColorSpan(cal.getColor()), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		calendarStrings[i++] = spannable;
	    	}
    	}
    	
    	ArrayAdapter calendarAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, calendarStrings);
    	calendarAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		calendarSpinner.setAdapter(calendarAdapter);
		
		// Preselects the event's calendar; the position comes from calendarData and must match the
		// order used for calendarStrings.
		if(event.getCalendar() != null)
			calendarSpinner.setSelection(calendarData.getCalendarPosition(event.getCalendar().getId()));
		
		if(event.getCalendar() != null && !event.getCalendar().isSyncEnabled()) {
    		colorButton.setVisibility(View.GONE);
    	}
		
		// Both option lists are seeded with the event's current reminder minutes so toIndex finds
		// the position to preselect.
		reminderOptions = new AlarmInterval(event.getFirstReminder(), 1);
		reminderOptions2 = new AlarmInterval(event.getSecondReminder(), 1);
    	
    	calendarSpinnerInit = false;
    	// Without a calendar no position counts as initial, so the spinner's first pick assigns one.
    	calendarInitialSelection = event.getCalendar() == null ? -1 : calendarData.getCalendarPosition(event.getCalendar().getId());
    	calendarSpinner.setOnItemSelectedListener(calendarSelectedListener);
    	
    	// The init flag and initial index are set before the listener, adapter and selection, so
    	// the callback the spinner fires for this preselection is ignored; the same order is used
    	// for the second reminder spinner.
    	ArrayAdapter reminderAdapter = buildReminderAdapter(reminderOptions);
    	reminderSpinnerInit = false;
    	reminderInitialSelection = reminderOptions.toIndex();
    	reminderSpinner.setOnItemSelectedListener(reminderSelectedListener);
    	reminderSpinner.setAdapter(reminderAdapter); 
    	reminderSpinner.setSelection(reminderOptions.toIndex());
    	
    	ArrayAdapter reminderAdapter2 = buildReminderAdapter(reminderOptions2);
    	reminder2SpinnerInit = false;
    	reminder2InitialSelection = reminderOptions2.toIndex();
    	reminderSpinner2.setOnItemSelectedListener(reminder2SelectedListener);
    	reminderSpinner2.setAdapter(reminderAdapter2); 
    	reminderSpinner2.setSelection(reminderOptions2.toIndex());
		

    	//setup recurrency spinner
    	refreshRepeatSpinner();
	}

	/**
	 * Copies the event's color state into lastAssignedColor and lastAssignedColorSet: a non-null
	 * color key records the event's current color, a null key resets them to -1 and false. It is
	 * called after each color change made through the dialogs so a later calendar switch reapplies
	 * the right color.
	 */
	private void refreshEventColor() {		   
	   if(event.getColorKey() != null) {
			lastAssignedColor = event.getColor(activity);
			lastAssignedColorSet = true;
		}
		else {
			lastAssignedColor = -1;
			lastAssignedColorSet = false;
		}
	}
  
	/**
	 * Rebuilds the repeat spinner from the event's current rule and redraws the repeat-until row.
	 * The ready flag and initial index are reset before the new adapter and selection, so the
	 * callback that follows is ignored and the rule is not rebuilt as a preset. A rule with a
	 * count gets a count description from the date getOccurrenceEnd derives from endDate;
	 * otherwise the until date is described.
	 */
	private void refreshRepeatSpinner() {
		RecurrenceRule rule = new RecurrenceRule(event.getRecurrenceRule());
    	ArrayAdapter repeatAdapter = buildRepeatAdapter(rule);
    	repeatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	repeatSpinnerReady = false;
    	
    	if(rule.isCustom() == true) {
    		repeatInitialSelection = 19;
    	}
    	else {
    		repeatInitialSelection = rule.getRepeatType();
    	}
    	
    	repeatIntervalSpinner.setOnItemSelectedListener(repeatSelectedListener);
    	repeatIntervalSpinner.setAdapter(repeatAdapter); 
    	
    	if(rule.isCustom() == true) {
    		repeatIntervalSpinner.setSelection(19);
    	}
    	else {
    		repeatIntervalSpinner.setSelection(rule.getRepeatType());
    	}
    	
		Date calculationStartDate = CalendarUtils.getOccurrenceStart(endDate, calendarData, event);
		long untilMillis = rule.getUntilMillis(event.getTimeZone(), calculationStartDate, event.isAllDay(), true);
		if(rule.getCount() != 0) {
			Date seriesStart = CalendarUtils.getOccurrenceEnd(endDate, calendarData, event);
			String description = CalendarUtils.describeRepeatCount(seriesStart, event, rule, activity);			
			updateRepeatUntilText(rule, description);
		}
		else {
			updateRepeatUntil(rule, untilMillis);
		}
	}
	
	/**
	 * Wraps the reminder labels for one option list in a plain spinner adapter; the label
	 * positions are the positions the reminder listeners pass to toMinutes.
	 */
	private ArrayAdapter<String> buildReminderAdapter(AlarmInterval options) {
		String[] reminderStrings = CalendarUtils.getReminderOptions(options, activity);
    	ArrayAdapter reminderAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, reminderStrings);
    	reminderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	
    	return reminderAdapter;
	}
	
	/**
	 * Gets the repeat labels for the rule and, for a custom rule only, records its type and
	 * interval for position 19; a preset rule leaves the values captured earlier unchanged.
	 */
	private ArrayAdapter<String> buildRepeatAdapter(RecurrenceRule rule) {
		String[] repeatStrings = CalendarUtils.getRepeatOptions(rule, activity);
		if(rule.isCustom() == true) {
			customRepeatType = rule.getRepeatType();
			customRepeatInterval = rule.getInterval();
		}
    	ArrayAdapter repeatAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, repeatStrings);
    	repeatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		return repeatAdapter;
	}

	/**
	 * Hides the until row when the rule's repeat type is 0, otherwise shows CalendarUtils'
	 * description of untilMillis; callers pass 0 when the rule has no until.
	 */
	private void updateRepeatUntil(RecurrenceRule rule, long untilMillis) {
		if(rule.getRepeatType() == 0) {
		   	repeatUntilWrapper.setVisibility(View.GONE);
		}
		else {
			repeatUntilWrapper.setVisibility(View.VISIBLE);
			repeatUntilText.setText(CalendarUtils.describeRepeatUntil(untilMillis, false, rule, activity));
    	}
	}
	
	/**
	 * Same visibility rule as updateRepeatUntil, but shows text already built by the caller, used
	 * for count-based rules.
	 */
	private void updateRepeatUntilText(RecurrenceRule rule, String untilText) {
		if(rule.getRepeatType() == 0) {
		   	repeatUntilWrapper.setVisibility(View.GONE);
		}
		else {
			repeatUntilWrapper.setVisibility(View.VISIBLE);
			repeatUntilText.setText(untilText);
    	}
	}
	
	/**
	 * Writes startDate and endDate into the four buttons; run after every date change so the texts
	 * match the values later parsed back.
	 */
	private void updateDateTimeButtons() {
    	//set date time data to each button
    	fromDateButton.setText(DateHelper.formatDate(startDate, activity));
    	fromTimeButton.setText(DateHelper.formatTime(startDate, activity));
    	toDateButton.setText(DateHelper.formatDate(endDate, activity));
    	toTimeButton.setText(DateHelper.formatTime(endDate, activity));
	}
	
	/**
	 * Only the time buttons are hidden for all-day events; startDate and endDate keep their times
	 * internally.
	 */
	private void setTimeButtonsHidden(boolean hidden) {
		if(hidden == true) {
			fromTimeButton.setVisibility(View.GONE);
	    	toTimeButton.setVisibility(View.GONE);
		}
		else {
			fromTimeButton.setVisibility(View.VISIBLE);
	    	toTimeButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Every exit path ends here: the soft keyboard is hidden and the activity finished with
	 * whatever result was last set.
	 */
	private void closeActivity() {
		CalendarUtils.hideKeyboard(activity);
		finish();
	}

	/**
	 * Reports RESULT_CANCELED with whatever event extra resultIntent currently holds.
	 */
	private void cancelEdit() {
		setResult(RESULT_CANCELED, resultIntent);
		closeActivity();
	}
	
	/**
	 * Stores the edited snapshot in resultIntent, then either finishes with result code 5 or, for
	 * an event that was recurring before editing, shows the dialog that chooses which occurrences
	 * to save. The rating counter is decremented as soon as save is requested, before that
	 * dialog's choice is made.
	 */
	private void saveEvent() {
		putEventExtra(event, resultIntent);
		if(wasRecurring == true) {
			showSaveRecurringDialog();
		}
		else {
			update();
		}
		
		//decrement pre condition #3
		AppRating appRate = AppRating.getInstance(activity);
		appRate.decrementPreCondition3();
	}
	
	/**
	 * Picks the recurring or the plain delete dialog by the event's state before editing.
	 */
	private void confirmDelete() {
		if(wasRecurring == true) {
			showDeleteRecurringDialog();
		}
		else {
			showDeleteDialog();
		}
	}
	
	private boolean useOldInterface = false;
    
  //tracks users preferred day for what is considered to be the first day of the week
    private int weekStartDay = Calendar.MONDAY; //monday (offset using sunday = 1)
    
    /**
     * Number of occurrences before this event, set in setupCountEdit; the count field shows the
     * total minus this number, and buildRecurrenceRule adds it back.
     */
    private int skippedOccurrences = 0;

    /**
     * Confirms a delete of a non-recurring event: OK finishes with result code 2 and the event
     * extra resultIntent holds, cancel only closes the dialog.
     */
    private void showDeleteDialog() {
    	 AlertDialog.Builder builder = new AlertDialog.Builder(EditEventActivity.this);
    	 builder.setCancelable(true);
    	 builder.setMessage(R.string.remove_event_dialog_header);
    	 builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     dialog.cancel();
                     	setResult(2, resultIntent);
                     	closeActivity();
                 }
             });
    	 builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int id) {
                  dialog.cancel();
             }
         });
    	 
    	 AlertDialog dialog = builder.create();
    	 dialog.show();
    }
	
	/**
	 * Builds the same snapshot putEventExtra builds, from the form fields and the live event, and
	 * compares it with originalEvent. Unchanged edits finish with the RESULT_CANCELED set in
	 * onCreate; otherwise a three-way dialog asks: yes saves, no cancels the edit, cancel keeps
	 * the screen open.
	 */
	private void handleExit() {
		CalendarEvent newEvent = new CalendarEvent(titleText.getText().toString().trim(),
		locationText.getText().toString().trim(),
		descriptionText.getText().toString().trim(),
		allDayCheckBox.isChecked(),
		startDate,
		endDate,
		calendarData.getCalendars().get(calendarSpinner.getSelectedItemPosition()),
		event.getReminders(),
		event.getId(),
		event.getStatus(),
		null,
		event.getRecurrenceRule(),
		event.hasAttendees(),
		event.getOrganizer(),
		event.hasReminders(),
		event.getColorKey());

		//check if anything has been modified
		if(event.isSameEvent(originalEvent, newEvent) == true) {
			closeActivity();
			return;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(getString(R.string.save_query_header));
		builder.setPositiveButton(R.string.yes_button_text, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		         dialog.cancel();
		         saveEvent();
		    }
		});
		builder.setNeutralButton(R.string.no_button_text, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				cancelEdit();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		         dialog.cancel();
		    }
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Offers removing all future events, result code 3, plus cancel; the single-occurrence option,
	 * result code 1, appears only when the stored copy of the event has a non-empty organizer. A
	 * missing stored event counts as having no organizer.
	 */
	private void showDeleteRecurringDialog() {
   	 AlertDialog.Builder builder = new AlertDialog.Builder(EditEventActivity.this);
   	 builder.setCancelable(true);
   	 builder.setMessage(R.string.remove_recurring_event_dialog_header);
   	 builder.setNeutralButton(R.string.remove_all_future_events, new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     dialog.cancel();
                     	setResult(3, resultIntent);
                     	closeActivity();
                 }
             });
   	 
   	//only provide "remove this" option if the event has an organizer
   	CalendarEvent storedEvent = calendarData.getStoredEvent(event);
   	String organizer = null;
   	if(storedEvent != null)
   		organizer = calendarData.getStoredEvent(event).getOrganizer();
   	if(organizer != null && !organizer.equals("")) {
   	 	builder.setPositiveButton(R.string.remove_this_event, new DialogInterface.OnClickListener() {
   	            public void onClick(DialogInterface dialog, int id) {
   	                dialog.cancel();
	                 	setResult(1, resultIntent);
	                 	closeActivity();
   	            }
   	        });   		
   	}
   	
	 builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
             dialog.cancel();
        }
    });
	 
	 AlertDialog dialog = builder.create();
	 dialog.show();
	}
	
	/**
	 * Snapshots the form into a new CalendarEvent: trimmed texts, the all-day checkbox, startDate
	 * and endDate, the calendar at the spinner position, and reminders, id, status, rule, attendee
	 * flag, organizer, reminder flag and color key from currentEvent. With no selected calendar
	 * the position is -1, nothing is stored and the extra placed earlier stays.
	 */
	private void putEventExtra(CalendarEvent currentEvent, Intent target) {
		int calendarPos = calendarSpinner.getSelectedItemPosition();
		if(calendarPos < 0) {
			DebugLog.logError("Not setup anything since we have no selected calendar (this should not be able to happen)");
		}
		else {
			CalendarEvent newEvent = new CalendarEvent(titleText.getText().toString().trim(),
					locationText.getText().toString().trim(),
					descriptionText.getText().toString().trim(),
					allDayCheckBox.isChecked(),
					startDate,
					endDate,
					calendarData.getCalendars().get(calendarPos),
					currentEvent.getReminders(),
					currentEvent.getId(),
					currentEvent.getStatus(),
					null,
					currentEvent.getRecurrenceRule(),
					currentEvent.hasAttendees(),
					currentEvent.getOrganizer(),
					currentEvent.hasReminders(),
					currentEvent.getColorKey());
			
			target.putExtra(getString(R.string.calendar_edit_event_key), newEvent);
		}	
	}
	
	/**
	 * Result code 5 is the plain save of an event that was not recurring before editing.
	 */
	private void update() {
		setResult(5, resultIntent);
		closeActivity();
	}
	
	/**
	 * Mirrors the recurring delete flow: saving all future events gives result code 6, and saving
	 * only this one, result code 4, is offered only when the stored event has a non-empty
	 * organizer. Both choices rely on saveEvent having already placed the snapshot in
	 * resultIntent.
	 */
	private void showSaveRecurringDialog() {
   	 AlertDialog.Builder builder = new AlertDialog.Builder(EditEventActivity.this);
   	 builder.setCancelable(true);
   	 builder.setMessage(R.string.save_recurring_event_dialog_header);
   	 builder.setNeutralButton(R.string.save_all_future_events, new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     dialog.cancel();
                     	setResult(6, resultIntent);
                     	closeActivity();
                 }
             });
  
   	//only provide "save this" option if the event has an organizer
   	CalendarEvent storedEvent = calendarData.getStoredEvent(event);
   	String organizer = null;
   	if(storedEvent != null)
   		organizer = calendarData.getStoredEvent(event).getOrganizer();
   	if(organizer != null && !organizer.equals("")) {
   	 	builder.setPositiveButton(R.string.save_this_event, new DialogInterface.OnClickListener() {
   	            public void onClick(DialogInterface dialog, int id) {
   	            		dialog.cancel();
   	            		setResult(4, resultIntent);
	                 	closeActivity();
   	            }
   	      });   		
   	}
	 builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
             dialog.cancel();
        }
    });
	 
	 AlertDialog dialog = builder.create();
	 dialog.show();
	}
	
	/**
	 * Returns newDate unless a check fails, in which case a message dialog is shown and backupDate
	 * is returned. The year-range check always applies; test builds also reject dates after the
	 * DateLimits cutoff. The dialog does not block, so the fallback takes effect at once.
	 */
	private Date validateDate(Date newDate, Date backupDate) {
		if(DateHelper.isInRangeYear(newDate) == false) {
			CalendarUtils.showMessageDialog(getString(R.string.invalid_date), getString(R.string.date_out_of_limits_message), activity);
			newDate = backupDate;
		}
		
		//need to check date even if it is in limit range when running a test build
		if(DateLimits.isTestBuild(activity)) {
			if(DateLimits.isYmdAfterLimit(DateHelper.getYear(newDate), DateHelper.getMonth(newDate), DateHelper.getDayOfMonth(newDate))) {
				CalendarUtils.showMessageDialog(getString(R.string.test_version_alert_title), getString(R.string.test_version_alert_message), activity);
				newDate = backupDate;
			}
		}
		
		return newDate;
	}
	
	/**
	 * Pushes the rule's until forward to date when the until lies before it; a rule without an
	 * until yields 0 and is left alone. Example: until 5 Mar and date 8 Mar 11:00 move the until
	 * to 8 Mar 11:00, subject to the checks in setUntilDate.
	 */
	private void ensureUntilValid(Date date) {
		RecurrenceRule rule = new RecurrenceRule(event.getRecurrenceRule());
		Date calculationStartDate = CalendarUtils.getOccurrenceStart(date, calendarData, event);
		long untilMillis = rule.getUntilMillis(event.getTimeZone(), calculationStartDate, event.isAllDay(), true);
		//move the until date if it lies before the given date
		if(untilMillis != 0 && untilMillis < date.getTime()) {
			setUntilDate(date);
		}
	}
	
	/**
	 * Writes date as the rule's until and redraws the until row. A date failing validateDate falls
	 * back to endDate, and one still before startDate is replaced by CalendarUtils.noonOrEndOfDay
	 * of startDate.
	 */
	private void setUntilDate(Date date) {
		Date untilDate = validateDate(date, endDate);
		if(untilDate.getTime() < startDate.getTime()) {
			untilDate = CalendarUtils.noonOrEndOfDay(startDate, event.isAllDay());
		}
		RecurrenceRule rule = new RecurrenceRule(event.getRecurrenceRule());
		rule.setUntil(untilDate.getTime(), event.isAllDay());
		event.setRecurrenceRule(rule.toRuleString());
		updateRepeatUntil(rule, untilDate.getTime());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		CalendarUtils.addMenuItem(activity, menu, 0, R.string.cancel_button_text, R.drawable.menu_cancel, true, false, false);
		CalendarUtils.addMenuItem(activity, menu, 1, R.string.delete_button_text, R.drawable.menu_delete, true, false, false);
		CalendarUtils.addMenuItem(activity, menu, 2, R.string.save_button_text, R.drawable.menu_save, true, false, false);
		return result;
	}
	
	/**
	 * Back does not finish directly; handleExit either closes at once or asks about unsaved
	 * changes.
	 */
	@Override
	public void onBackPressed () {
		//handle before closing
		handleExit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The home item goes through the same unsaved-changes check as back; unknown ids go to the
	    // superclass.
	    boolean wasHandled = true;
	    
	    switch(item.getItemId()) {
	    	case 0:
         		cancelEdit();
         		break;
	    	case 1:
	    		confirmDelete();
	    		break;
	    	case 2:
         		saveEvent();
         		break;
         	case android.R.id.home:
         		handleExit();
                break;       		
	    	default:
	    		wasHandled = super.onOptionsItemSelected(item);
	    		break;
	    }

	    return wasHandled;
	}
	
	/**
	 * Saves the values onCreate reads back when savedInstanceState is non-null; each key here must
	 * match the key used in that read.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("eventEditWasRecurringBeforeEditing", wasRecurring);
		outState.putParcelable("eventEditUnModifiedEvent", originalEvent);
		outState.putInt("com.cyrevex.monthcalendar.lastAssignedUserEventColor", lastAssignedColor);
		outState.putBoolean("com.cyrevex.monthcalendar.lastAssignedUserEventColorAssigned", lastAssignedColorSet);
	}
	
    /**
     * Handles request code 1, the code used when ColorPickerActivity is launched from the color
     * button. An empty or missing color key clears the event's color key; otherwise the returned
     * color is set on the event. Other request and result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
    		case 1: //color request
    			switch (resultCode) {    		
    				case RESULT_OK:
    					String key = "com.cyrevex.monthcalendar.currentEditEventColorKey";
    					int currentColor = data.getIntExtra("com.cyrevex.monthcalendar.currentEditColor", 0);
    					String userChosenColorKey = data.getStringExtra(key);
    					if(userChosenColorKey == null || userChosenColorKey.length() < 1) {//null is fallback handling	    					
    						event.setColorKey(null);
    						refreshEventColor();
    					}
    					else {
    						event.setColorIndex(currentColor);
    						refreshEventColor();
    					}
    					titleText.setTextColor(event.getResolvedColor(activity)); //set color to update new title
    					break;
    			}
    	}
    }

	//UI classes
	private class ClickHandler implements View.OnClickListener {
		/**
		 * Dispatches by comparing the clicked view with the stored button fields.
		 */
		@Override
		public void onClick(View button) {

	        	if(button == cancelButton) {
					cancelEdit();
				}
				if(button == deleteButton) {
					confirmDelete();
				}
				else if(button == saveButton) {
					saveEvent();
				}
				else if(button == fromDateButton) {
					// startDate is read again from the button texts before the picker opens, so
					// the dialog and its listener start from what is displayed.
					startDate = DateHelper.parseDateTime(fromDateButton.getText().toString(), 
														fromTimeButton.getText().toString(), 
														activity);
					
					// DatePickerDialog takes a 0-based month, hence the -1 on DateHelper's 1-based
					// month.
					new DatePickerDialog(activity, 
							fromDateSetListener, 
							DateHelper.getYear(startDate),
							DateHelper.getMonth(startDate) - 1,
							DateHelper.getDayOfMonth(startDate)).show();
				} else if(button == fromTimeButton) {
					startDate = DateHelper.parseDateTime(fromDateButton.getText().toString(), 
							fromTimeButton.getText().toString(), 
							activity);
					
					new TimePickerDialog(activity, 
						fromTimeSetListener, 
						DateHelper.getHour(startDate),
						DateHelper.getMinute(startDate),
						DateFormat.is24HourFormat(activity)).show();
				} else if(button == toDateButton) {
					endDate = DateHelper.parseDateTime(toDateButton.getText().toString(), 
														toTimeButton.getText().toString(), 
														activity);
		    	
					new DatePickerDialog(activity, 
							toDateSetListener, 
							DateHelper.getYear(endDate),
							DateHelper.getMonth(endDate) - 1,
							DateHelper.getDayOfMonth(endDate)).show();
				} else if(button == toTimeButton) {
					// Only the picker's initial time is read here; endDate itself is updated later
					// by toTimeSetListener.
					Date date = DateHelper.parseDateTime(toDateButton.getText().toString(), 
							toTimeButton.getText().toString(),
							activity);
					
					new TimePickerDialog(activity, 
						toTimeSetListener, 
						DateHelper.getHour(date),
						DateHelper.getMinute(date),
						DateFormat.is24HourFormat(activity)).show();
				}	
				else if(button == setUntilButton) {
					// The dialog edits the field event, the same object every save snapshot is
					// built from.
					showRecurrenceDialog(event);					
				}
				else if(button == clearUntilButton) {
					//keep the repeat type but clear the until and count values
					RecurrenceRule rule = new RecurrenceRule(event.getRecurrenceRule());
					// Interval, until and count are passed as 0 and the weekday list as null, with
					// DateHelper's first day of week.
					String ruleString = rule.createRule(rule.getRepeatType(), // do not change options
							event.getStartDate(), 
							0, 
							0, 
							0, 
							event.isAllDay(), 
							DateHelper.getFirstDayOfWeek(),
							null);
					event.setRecurrenceRule(ruleString);
					// Passing 0 as until redraws the row for a rule that now has no until.
					updateRepeatUntil(new RecurrenceRule(ruleString), 0);
				}
			}    	
    	}
		
    /**
     * Builds and shows the custom recurrence dialog. Its widgets go into fields because
     * setRadioChecked and buildRecurrenceRule read them later. The setup calls run in a fixed
     * order: the radios and weekStartDay are assigned first, setupUntilPicker seeds
     * repeatUntilMillis, and setupCountEdit sets skippedOccurrences before OK can be pressed.
     */
    private void showRecurrenceDialog(CalendarEvent event) {
    	final CalendarEvent target = event;
    	RecurrenceRule rule = new RecurrenceRule(event.getRecurrenceRule());
    	
    	//initialize week start date
        weekStartDay = rule.getWeekStart();
        
    	LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.set_recurrency, (ViewGroup)findViewById(R.id.setRecurrencyLayout));
        
        TextView recurUntilText = (TextView)v.findViewById(R.id.set_recur_untiL_text);
        recurUntilText.requestFocus();
        Button setRecurUntilButton = (Button)v.findViewById(R.id.set_recur_set_until_button);
        recurTypeSpinner = (Spinner)v.findViewById(R.id.set_recur_type_spinner);
        intervalEdit = (EditText)v.findViewById(R.id.set_recur_interval_edit);
        countEdit = (EditText)v.findViewById(R.id.set_recur_count_edit);
        TextView countFromThisEventText = (TextView)v.findViewById(R.id.set_recur_count_from_text);
        foreverRadio = (RadioButton)v.findViewById(R.id.set_recur_radio_forever);
        countRadio = (RadioButton)v.findViewById(R.id.set_recur_radio_count);
        untilRadio = (RadioButton)v.findViewById(R.id.set_recur_radio_until);
        TextView firstOccurenceText = (TextView)v.findViewById(R.id.set_recur_first_occurence_info);

        //until support
        setupUntilPicker(event, rule, recurUntilText, setRecurUntilButton, event.isAllDay());
	    //recurrence options and behavior
	    setupRecurTypeSpinner(rule,v, recurTypeSpinner);
	    //setup inteval edit text
	    setupIntervalEdit(rule, intervalEdit);
	    //setup count edit
        Date calculationStartDate = CalendarUtils.getOccurrenceEnd(event.getStartDate(), calendarData, event);
	    setupCountEdit(rule, countEdit, countFromThisEventText, event, calculationStartDate);
	    //end radio buttons 
	    setupRepeatEndOptions(event, rule, countEdit, foreverRadio, countRadio, untilRadio);
	    //first occurrence info
	    setFirstOccurrenceInfo(event, false, firstOccurenceText);
	    //day check boxes
	    setupDayCheckboxes(rule, v);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        builder.setCancelable(true);
        
        // OK builds a rule from the dialog's current state, stores it on the event and rebuilds
        // the repeat spinner, which then selects the custom position 19 when the new rule is
        // custom.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {	  
            	// Set recurrence from recurrence dialog
            	String newRule = buildRecurrenceRule(target.isAllDay());
            	target.setRecurrenceRule(newRule);
            	
            	refreshRepeatSpinner();
            	            
                dialog.dismiss();
            }
        });
        
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                 dialog.cancel();
            }
        });
        
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * Labels seven weekday boxes and checks them from the rule. isDaySet takes Calendar day
     * numbers, 1 being Sunday, and each box is checked with the number of the day its label shows,
     * so buildRecurrenceRule can read the boxes back in the same order.
     */
    private void setupDayCheckboxes(RecurrenceRule rule, View dialogView) {
		dayCheckBoxes = new CheckBox[7];
    	dayCheckBoxes[0] = (CheckBox)dialogView.findViewById(R.id.set_recur_cb_day0);
    	dayCheckBoxes[1] = (CheckBox)dialogView.findViewById(R.id.set_recur_cb_day1);
    	dayCheckBoxes[2] = (CheckBox)dialogView.findViewById(R.id.set_recur_cb_day2);
    	dayCheckBoxes[3] = (CheckBox)dialogView.findViewById(R.id.set_recur_cb_day3);
    	dayCheckBoxes[4] = (CheckBox)dialogView.findViewById(R.id.set_recur_cb_day4);
    	dayCheckBoxes[5] = (CheckBox)dialogView.findViewById(R.id.set_recur_cb_day5);
    	dayCheckBoxes[6] = (CheckBox)dialogView.findViewById(R.id.set_recur_cb_day6);
    	
    	//initialize with sunday as last day
    	String weekendDay = DateHelper.getShortWeekdayName(Calendar.SUNDAY);
        dayCheckBoxes[6].setText(weekendDay);
        
       // By default boxes 0 to 5 get Calendar days 2 to 7: i = 1 labels box 0 Monday, i = 6 labels
       // box 5 Saturday, and box 6 keeps Sunday.
       for(int i = 1; i <= 6; ++i) {
   		//add 1 to day offset due to different set of week days
   		String day = DateHelper.getShortWeekdayName(i + 1); 					
   		dayCheckBoxes[i - 1].setText(day);
       }
    		
		//setup gui check boxes
       if(weekStartDay == Calendar.SUNDAY) { //sunday
	    	// For a Sunday week start every label shifts one box right, moving Sunday from box 6
	    	// into box 0.
	    	CharSequence lastCheckBox = dayCheckBoxes[6].getText();
	    	for(int j = 6; j >= 1; --j) {
	    		dayCheckBoxes[j].setText(dayCheckBoxes[j - 1].getText());	    		
	    	}
	    	dayCheckBoxes[0].setText(lastCheckBox);
	       
	    	dayCheckBoxes[0].setChecked(rule.isDaySet(1));
	    	dayCheckBoxes[1].setChecked(rule.isDaySet(2));
	    	dayCheckBoxes[2].setChecked(rule.isDaySet(3));
	    	dayCheckBoxes[3].setChecked(rule.isDaySet(4));
	    	dayCheckBoxes[4].setChecked(rule.isDaySet(5));
	    	dayCheckBoxes[5].setChecked(rule.isDaySet(6));
	    	dayCheckBoxes[6].setChecked(rule.isDaySet(7));
    	}
    	else {
    		dayCheckBoxes[0].setChecked(rule.isDaySet(2));
	    	dayCheckBoxes[1].setChecked(rule.isDaySet(3));
	    	dayCheckBoxes[2].setChecked(rule.isDaySet(4));
	    	dayCheckBoxes[3].setChecked(rule.isDaySet(5));
	    	dayCheckBoxes[4].setChecked(rule.isDaySet(6));
	    	dayCheckBoxes[5].setChecked(rule.isDaySet(7));
	    	dayCheckBoxes[6].setChecked(rule.isDaySet(1));
    	}
        	
    }
    
    /**
     * Shows the first occurrence date: the event's own start when useCurrentForStartDate is true,
     * otherwise the date getOccurrenceEnd derives from the start; the only call here passes false.
     */
    private void setFirstOccurrenceInfo(CalendarEvent event, boolean useCurrentForStartDate, TextView view) {
    	if(useCurrentForStartDate) {
    		Date first = event.getStartDate();
    		view.setText(getString(R.string.repeat_first_event_occurs_on_expression) + " " + DateHelper.formatDate(first, activity));
    	}
    	else {
			Date first = CalendarUtils.getOccurrenceEnd(event.getStartDate(), calendarData, event);
			view.setText(getString(R.string.repeat_first_event_occurs_on_expression) + " " + DateHelper.formatDate(first, activity));
    	}	
    }
    
    /**
     * Checking one end option unchecks the other two, so the forever, count and until radios act
     * as one exclusive group; passing false only clears the given radio. It uses the radio fields
     * set in showRecurrenceDialog.
     */
    private void setRadioChecked(RadioButton radio, boolean clicked) {
    	if(clicked == false) {
    		radio.setChecked(false);
    	}
    	else {
    		radio.setChecked(true);
    		if(countRadio != radio)
    			countRadio.setChecked(false);
    		if(untilRadio != radio)
    			untilRadio.setChecked(false);
    		if(foreverRadio != radio)
    			foreverRadio.setChecked(false);
    	}
    }

    /**
     * Preselects the end option from the rule: a non-zero count wins, then an until of 0 means
     * forever, otherwise until. After forever or count is clicked, repeatUntilMillis stays 0 until
     * a date is picked again with the until picker.
     */
    private void setupRepeatEndOptions(CalendarEvent event, RecurrenceRule rule, EditText countEdit, final RadioButton foreverRadio, final RadioButton countRadio, final RadioButton untilRadio) {
        countRadio.setChecked(false);
        foreverRadio.setChecked(false);
        untilRadio.setChecked(false);
        
		Date calculationStartDate = CalendarUtils.getOccurrenceStart(event.getEndDate(), calendarData, event);
		long untilMillis = rule.getUntilMillis(event.getTimeZone(), calculationStartDate, event.isAllDay(), true);
		if(rule.getCount() != 0)
        	setRadioChecked(countRadio, true);
        else if(untilMillis == 0) 
        	setRadioChecked(foreverRadio, true);
        else
        	setRadioChecked(untilRadio, true);
        
        foreverRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//set until to 0 since we are repeating forever, and should not use until
				repeatUntilMillis = 0; //clear until
				
				setRadioChecked(foreverRadio, true);
			}
        });
        
        countRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				repeatUntilMillis = 0; //clear until
				
				setRadioChecked(countRadio, true);
			}
        });
        
        untilRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setRadioChecked(untilRadio, true);
			}
        });
    }
    
    /**
     * Seeds the until text and repeatUntilMillis: the rule's existing until if there is one, else
     * the rule's default until from the stored event's end or, for an event not stored yet,
     * startDate. A picked date keeps initialDate's time of day, checks the until radio, falls back
     * to endDate when it fails validateDate, and becomes noonOrEndOfDay of startDate when it lies
     * before startDate.
     */
    private void setupUntilPicker(CalendarEvent event, RecurrenceRule rule, final TextView untilText, Button setUntilButton, final boolean allDay) {
    	Date seriesStart = CalendarUtils.getOccurrenceEnd(event.getStartDate(), calendarData, event);
		long recurrenceEndTime = rule.getUntilMillis(event.getTimeZone(), seriesStart, event.isAllDay(), true);
        repeatUntilMillis = recurrenceEndTime;
		
        final Date initialDate;
        if(recurrenceEndTime == 0) {
        	//no until yet - use a default until date
        	CalendarEvent storedEvent = calendarData.getStoredEvent(event);
        	initialDate = rule.getDefaultUntil(storedEvent != null ? storedEvent.getEndDate() : startDate, 
        			event.getTimeZone(), 
        			event.isAllDay());
        }
        else
        {
        	initialDate = new Date(recurrenceEndTime);
        }
        
        untilText.setText(DateHelper.formatDate(initialDate, activity));
        repeatUntilMillis = initialDate.getTime();
        
        final DatePickerDialog.OnDateSetListener dateListener =
		new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, 
                    int monthOfYear, int dayOfMonth) {
            	
            	Date newDate = DateHelper.createDateTime(year, 
            			monthOfYear + 1, 
            			dayOfMonth, 
            			DateHelper.getHour(initialDate), 
            			DateHelper.getMinute(initialDate), 
            			DateHelper.getSecond(initialDate));
            	
				setRadioChecked(untilRadio, true);
            	            	
        		//keep date within limits
    			newDate = validateDate(newDate, endDate);
    			if(newDate.getTime() < startDate.getTime()) { // if older than start date, pick something valid
    				newDate = CalendarUtils.noonOrEndOfDay(startDate, allDay);
    			}
            	
            	untilText.setText(DateHelper.formatDate(newDate, activity));
            	repeatUntilMillis = newDate.getTime();
            }
		};
		
		// The picker always opens on this initial date, not on a date picked earlier in the same
		// dialog.
		final Date theDate = initialDate;
		
    	setUntilButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setRadioChecked(untilRadio, true);
				new DatePickerDialog(activity, 
						dateListener, 
						DateHelper.getYear(theDate),
						DateHelper.getMonth(theDate) -1,
						DateHelper.getDayOfMonth(theDate)).show();
			}
		});
    }
    
    /**
     * Shows the rule's interval clamped to 1 to 999, so 0 shows as 1 and 1200 as 999.
     * RangeInputFilter limits typing to that range, and losing focus clamps again with fallback 1.
     */
    private void setupIntervalEdit(RecurrenceRule rule, EditText intervalEdit) {
		//initialize text
		final EditText intervalInput = intervalEdit;
		int interval = rule.getInterval();
		
		//cap input to allowed value range
		if(interval < 1)
			interval = 1;
		if(interval > 999)
			interval = 999;
		
		int correctedInterval = interval;
		if(interval == 0) //use default of value 1
			correctedInterval = 1; 
		
		intervalEdit.setText(Integer.valueOf(correctedInterval).toString());
		
		//add some validation to the edit text
		intervalInput.setFilters(new InputFilter[]{new RangeInputFilter(1, 999)});
		
		intervalInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
			    	clampEditValue(intervalInput, 1, 999, 1);
			    }
			}
		});
    }
    
    /**
     * The field shows the count relative to this event: the rule's total minus the occurrences
     * between seriesStart and this event's start, clamped to 1 to 999. Example: a total of 10 with
     * 3 earlier occurrences shows 7, and saving 7 writes 10. A rule without a count gives 0 minus
     * the skipped number, which shows as 1.
     */
    private void setupCountEdit(RecurrenceRule rule, EditText countEdit, TextView fromText, CalendarEvent event, Date seriesStart) {
		//initialize text    
		final EditText countInput = countEdit;
		int occurrenceCount = rule.getCount();
		
		skippedOccurrences = rule.countOccurrencesBetween(seriesStart, event.getStartDate());		
		
		//subtract skipped occurrences from count since this should be offsetted from the start date
		occurrenceCount = occurrenceCount - skippedOccurrences;
		
		//cap input
		if(occurrenceCount < 1)
			occurrenceCount = 1;
		if(occurrenceCount > 999)
			occurrenceCount = 999;
		
		int correctedCount = occurrenceCount;
		if(occurrenceCount == 0) //use default of value 1
			correctedCount = 1; 
		
		countEdit.setText(Integer.valueOf(correctedCount).toString());
		countEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 999)});
		fromText.setText(getString(R.string.repeat_times_word) + " " + getString(R.string.repeat_from_this_event_expression));
		
		countInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
			    	clampEditValue(countInput, 1, 999, 1);
			    }
			}
		});
		
		//trigger count mode when touching (trigger 'repeats X times' when a user starts editing this edit text)
		countEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the count field selects the count option; returning false leaves the
				// touch to the EditText so editing still works.
				setRadioChecked(countRadio, true);
				return false;
			}
		});
    }
    
    /**
     * Rewrites the field's text into minValue to maxValue and returns nothing, so callers read the
     * text again afterwards. Unparsable text becomes fallbackValue, text below the range minValue
     * and text above it maxValue, each with the cursor moved to the end. With 1, 999 and 1: "abc"
     * becomes "1", "0" becomes "1", "1500" becomes "999".
     */
    private void clampEditValue(EditText text, int minValue, int maxValue, int fallbackValue) {
    	String input = text.getText().toString(); //avoid duplicate call to the same method
    	
    	//if you get an exception - then just set it to the fall back
		int value = fallbackValue;
    	try {
    		value = Integer.valueOf(input);
    	}
    	catch(Exception e) {
    		text.setText(Integer.valueOf(fallbackValue).toString());//update input as well, but do not return yet
    		//move the cursor to the end of the text
    		text.setSelection(text.getText().length()); 
    	}
    	
    	if(value < minValue) {
    		text.setText(Integer.valueOf(minValue).toString());
    		text.setSelection(text.getText().length());
    		value = minValue;
    	}
    	if(value > maxValue) {
    		text.setText(Integer.valueOf(maxValue).toString());
    		text.setSelection(text.getText().length());
    	}
    }
	
    /**
     * Maps the rule's repeat type to a dialog position: types 7 to 16 select 1, 17 selects 2, 18
     * selects 3, and anything else 0. buildRecurrenceRule maps positions back to types 1, 7, 17
     * and 18.
     */
    private void setupRecurTypeSpinner(RecurrenceRule rule, final View dialogView, final Spinner spinner) {
	    //init spinner values for interval selection of number of occurrences
	    int initialValue = 0;
	    
	    switch(rule.getRepeatType()) {
	    	case 7:
	    	case 8:
	    	case 9:
	    	case 10:
	    	case 11:
	    	case 12:
	    	case 13:
	    	case 14:
	    	case 15:
	    	case 16:
	    		initialValue = 1;
	    		break;
	    	case 17:
	    		initialValue = 2;
	    		break;
	    	case 18:
	    		initialValue = 3;
	    		break;
	    	default:
	    		//we skip by default
	    		break;
	    }
	    
	    spinner.setSelection(initialValue);
	    
	    // Spinners also report their preselected position once laid out, so the weekday table gets
	    // its visibility from the initial selection too.
	    spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				int selection = spinner.getSelectedItemPosition();
				
				//show the weekday check boxes only for the weekly selection
				View table = dialogView.findViewById(R.id.set_recur_day_cb_table);
				View daysInfo = dialogView.findViewById(R.id.set_recur_on_weekday_header);
	    		if(selection == 1) {
	    			table.setVisibility(View.VISIBLE);
	    			daysInfo.setVisibility(View.VISIBLE);
	    		}
	    		else {
		    		table.setVisibility(View.GONE);
		    		daysInfo.setVisibility(View.GONE);
	    		}
	    	}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}   	
    });
		
    }
    
    /**
     * Shows up to 16 color swatches from the color map of the selected calendar's account. The
     * event's current color is looked up in the map to preselect its key; the swatch buttons
     * consume one shared iterator in map order, and buttons left when it runs out become
     * invisible. OK clears the color key when none was chosen, otherwise applies selectedColor to
     * the event.
     */
    private void showColorPicker(CalendarEvent event) {
    	final CalendarEvent target = event;
    	LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.event_color_picker, (ViewGroup)findViewById(R.id.eventColorPickerLayout));
        
        // selectedColor and selectedColorKey are fields because the swatch listeners, the preview
        // and the OK handler all share them.
        selectedColor = target.getColor(activity);
        
        //show colors
        LinkedHashMap<String, Integer> eventColors = calendarData.getColorMap(calendarData.getCalendars().get(calendarSpinner.getSelectedItemPosition()).getAccountName()); //users account name
        Iterator<Map.Entry<String, Integer>> keys = eventColors.entrySet().iterator();
        
        //preselect current color
        boolean isSuggested = false;
		// If several keys share the current color, the last one in map order is kept.
		for(Map.Entry<String, Integer> entry : eventColors.entrySet()) {
			int keyColor = entry.getValue();
			String keyName = entry.getKey();
			if(keyColor == selectedColor) {
				selectedColorKey = keyName;
				isSuggested = true;
			}
		}
        
        currentColorButton = (Button) v.findViewById(R.id.select_color_current_color_button);
        setCurrentColorPreview(selectedColor, isSuggested);
    	
        setupColorButton(v, keys, R.id.select_color_button_1, false);
        setupColorButton(v, keys, R.id.select_color_button_2, false);
        setupColorButton(v, keys, R.id.select_color_button_3, false);
        setupColorButton(v, keys, R.id.select_color_button_4, false);
        setupColorButton(v, keys, R.id.select_color_button_5, false);
        setupColorButton(v, keys, R.id.select_color_button_6, false);
        setupColorButton(v, keys, R.id.select_color_button_7, false);
        setupColorButton(v, keys, R.id.select_color_button_8, false);
        setupColorButton(v, keys, R.id.select_color_button_9, true);
        setupColorButton(v, keys, R.id.select_color_button_10, true);
        setupColorButton(v, keys, R.id.select_color_button_11, true);
        setupColorButton(v, keys, R.id.select_color_button_12, true);
        setupColorButton(v, keys, R.id.select_color_button_13, true);
        setupColorButton(v, keys, R.id.select_color_button_14, false);        
        setupColorButton(v, keys, R.id.select_color_button_15, false);
        setupColorButton(v, keys, R.id.select_color_button_16, false);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(v);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	
				String userChosenColorKey = selectedColorKey;
				int currentColor = selectedColor;
				if(userChosenColorKey == null || userChosenColorKey.length() < 1) {//null is fallback handling	    					
					target.setColorKey(null);
					refreshEventColor();
				}
				else {
					target.setColorIndex(currentColor);
					refreshEventColor();
				}
				titleText.setTextColor(target.getResolvedColor(activity)); //set color to update new title
    							
				dialog.dismiss();
            }
        });
        
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                 dialog.cancel();
            }
        });
        
        AlertDialog alert = builder.create();
        alert.show();
    }
	
	/**
	 * Takes the next map entry for one swatch. The background drawable is mutated first so
	 * coloring it does not change other views sharing that drawable; a click stores the entry's
	 * key and previews its normalized color.
	 */
	private void setupColorButton(View view, Iterator<Map.Entry<String, Integer>> keys, int buttonId, boolean isSpecial) {
		Button button = (Button) view.findViewById(buttonId);
	    if(keys == null || !keys.hasNext()) {
	    	button.setVisibility(Button.INVISIBLE);
	    	return;
	    }
		Map.Entry<String, Integer> entry = keys.next();
		
		final int normalizedColor = CalendarUtils.normalizeColor(entry.getValue());
		final String keyName = entry.getKey();
		
		((GradientDrawable) button.getBackground().mutate()).setColor(CalendarUtils.adjustEventColor(normalizedColor, activity));
		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedColorKey = keyName;
				setCurrentColorPreview(normalizedColor, true);
			}
		});
	}
	
	/**
	 * State of the open color dialog: the color shown as current, the chosen map key, empty when
	 * none matched, and the preview button.
	 */
	int selectedColor = -1;
	String selectedColorKey = "";
	Button currentColorButton;
	
	/**
	 * Stores the color and paints the preview; map colors are passed through
	 * CalendarUtils.adjustEventColor as the swatches are, so the preview matches them. The text is
	 * black on light colors and white on dark ones.
	 */
	private void setCurrentColorPreview(final int normalizedColor, boolean isSuggested) {
		selectedColor = normalizedColor;
		final int newColor = isSuggested ? CalendarUtils.adjustEventColor(selectedColor, activity) : selectedColor;
		currentColorButton.setBackgroundColor(newColor);
		if(CalendarUtils.isLightColor(newColor))
    		currentColorButton.setTextColor(getResources().getColor(R.color.black));
		else
			currentColorButton.setTextColor(getResources().getColor(R.color.white));
	}
	
	/**
	 * Widgets of the open recurrence dialog, assigned in showRecurrenceDialog and read by
	 * setRadioChecked and buildRecurrenceRule.
	 */
	RadioButton foreverRadio;
	RadioButton countRadio;
	RadioButton untilRadio;
	EditText countEdit;
	EditText intervalEdit;
	Spinner recurTypeSpinner;
	CheckBox[] dayCheckBoxes;
	
    /**
     * Reads the recurrence dialog into a rule string for the event's start. Only the checked end
     * option contributes: forever sends until 0 and count 0, count sends the clamped count plus
     * skippedOccurrences with until 0, and until sends repeatUntilMillis with count 0.
     */
    private String buildRecurrenceRule(boolean isAllDay) {
    	RecurrenceRule rule = new RecurrenceRule("");
		
    	//set defaults
    	long untilMillis = repeatUntilMillis;
    	
		// Clamping first leaves a number in range for the parse; if the text still cannot be
		// parsed the interval stays 0.
		clampEditValue(intervalEdit, 1, 999, 1);
		int interval = 0;
		try {
			interval = Integer.valueOf(intervalEdit.getText().toString());
		}
		catch (Exception e) {}
		
		int count = 0;
		if(foreverRadio.isChecked() == true) {
			untilMillis = 0;
			count = 0;
		} else if(countRadio.isChecked() == true) {
    		clampEditValue(countEdit, 1, 999, 1);
    		
    		count = 0;
			try {
				count = Integer.valueOf(countEdit.getText().toString());
			}
			catch (Exception e) {}
			
			untilMillis = 0;
    	}
    	else if(untilRadio.isChecked() == true) {
    		count = 0;
    	}
		
		//compensate for only tracking actual included occurrences
		if(count >= 1 && count != 0) {
			count += skippedOccurrences;
		}
    	
		int recurType = 0;
		// Inverse of the mapping in setupRecurTypeSpinner; an unexpected position leaves the type
		// at 0.
		switch(recurTypeSpinner.getSelectedItemPosition()) {
			case 0: //days
				recurType = 1;
				break;
			case 1: //weekdays
				recurType = 7;
				break;
			case 2: 
				recurType = 17;
				break;
			case 3: 
				recurType = 18;
				break;
			default:
				break;
		}
		
		// Index 0 is Sunday and 6 Saturday whatever the week start. With a Sunday start the boxes
		// are already in that order; otherwise box 6, Sunday, goes to index 0 and boxes 0 to 5 to
		// indexes 1 to 6.
		boolean applicableDays[] = new boolean[7];
		
		//populate applicable days, starting with sunday
		
		if(weekStartDay == Calendar.SUNDAY) {
	    	for(int cb = 0; cb < dayCheckBoxes.length;) {
	    		applicableDays[cb] = dayCheckBoxes[cb++].isChecked();
	    	}
		}
		else {
	    	applicableDays[0] = dayCheckBoxes[6].isChecked();
	    	for(int cb = 1; cb <= 6;) {
	    		applicableDays[cb] = dayCheckBoxes[cb - 1].isChecked();
	    		cb++;
	    	}
		}
		
    	
		// weekStartDay comes from the rule read when the dialog opened and is written back
		// unchanged.
		return rule.createRule(recurType, 
							event.getStartDate(),
							interval, 
							untilMillis, 
							count, 
							isAllDay, 
							weekStartDay,
							applicableDays);
    }
}
