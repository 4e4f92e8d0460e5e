/*
 * Displays one calendar event taken from the launching intent and offers edit, cut, copy and done
 * through both on-screen buttons and the options menu. onCreate fills every text view once from
 * the parcelled CalendarEvent, using DateHelper and CalendarUtils to format dates and describe
 * recurrence. It also sets a cancelled result that carries the event back. Edit starts
 * EditEventActivity and forwards whatever result it returns. Cut and copy hand the event and the
 * intent's day to EventTracker; cut then asks through a dialog which removal to run on the
 * CalendarManager repository before finishing.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

public class ShowEventActivity extends Activity {

	/**
	 * Same object as this, kept so that the inner listeners and dialogs can reach the activity.
	 */
	private Activity activity;
	/**
	 * Repository used for removals and occurrence lookups; onCreate creates it as a
	 * CalendarManager on this context.
	 */
	EventSource eventRepository;
	private CalendarEvent event;
	
	private TextView titleText;
	private TextView timeText;
	private TextView locationText;
	private TextView calendarText;
	private TextView allDayText;
	private TextView repeatText;
	private TextView reminderText;
	private TextView reminder2Text;
	private TextView descriptionText;

	private Button editButton;
	private Button doneButton;
	
	private Button cutButton;
	private Button copyButton;
	
	private int year;
	private int month;
	private int day;
	/**
	 * Day built from the year, month and day extras, passed with the event to EventTracker on cut
	 * and copy.
	 */
	Date date;
	
	/**
	 * Result sent back to the caller on every exit except after editing; it carries the event as
	 * received.
	 */
	Intent resultIntent = new Intent();
	/**
	 * Taken from applyThemeIfChanged; when true the options menu also gets a Done item.
	 */
	private boolean doneAvailable = false;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // Runs before super.onCreate and setContentView so the theme is in place before the layout
	    // is inflated.
	    doneAvailable = ThemeManager.applyThemeIfChanged(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.show_event);
		activity = this;

		LinearLayout topList = (LinearLayout)findViewById(R.id.showEventTopList);
		topList.setVisibility(View.GONE);
		
		eventRepository = new CalendarManager(this);
		
		CalendarUtils.setActionBarTitle(this, getString(R.string.edit_event_title), true);
		
		editButton = (Button)findViewById(R.id.event_show_edit_button);
		doneButton = (Button)findViewById(R.id.event_show_done_button);
		cutButton = (Button)findViewById(R.id.event_show_cut_button);
		copyButton = (Button)findViewById(R.id.event_show_copy_button);
		titleText = (TextView)findViewById(R.id.event_show_title_text);
		timeText = (TextView)findViewById(R.id.event_show_time_text);
		locationText = (TextView)findViewById(R.id.event_show_location_text);
		calendarText = (TextView)findViewById(R.id.event_show_calendar_text);
		allDayText = (TextView)findViewById(R.id.event_show_allday_text);
		repeatText = (TextView)findViewById(R.id.event_show_repeat_text);
		reminderText = (TextView)findViewById(R.id.event_show_reminder_text);
		reminder2Text = (TextView)findViewById(R.id.event_show_reminder2_text);
		descriptionText = (TextView)findViewById(R.id.event_show_description_text);
		
		// Requires extras holding a parcelled event under this key; every later step reads event
		// without a null check.
		event = getIntent().getExtras().getParcelable(getString(R.string.calendar_edit_event_key));
		
        // A missing extra gives 0 for that part before createDate combines the three values.
        year = getIntent().getIntExtra(getString(R.string.current_year_key),0 );
        month = getIntent().getIntExtra(getString(R.string.current_month_key),0 );
        day = getIntent().getIntExtra(getString(R.string.current_day_key),0 );
        date  = DateHelper.createDate(year, month, day);
        
        resultIntent.putExtra(this.getString(R.string.calendar_edit_event_key), event);
        // Set up front so that leaving with Back still returns RESULT_CANCELED with the event
        // attached.
        setResult(RESULT_CANCELED, resultIntent);
		
		ActionClickListener actionListener = new ActionClickListener();
		editButton.setOnClickListener(actionListener);
		doneButton.setOnClickListener(actionListener);
		refresh();

		cutButton.setOnClickListener(actionListener);
		copyButton.setOnClickListener(actionListener);
		
		titleText.setText(event.getTitle());
		titleText.setTextColor(event.getResolvedColor(activity));
		
		String startDateLabel = DateHelper.formatDate(event.getStartDate(), activity);
		
		// For an all-day event whose end isStartOfDay, the shown end moves back one minute onto
		// the last covered day. For example, an all-day event stored from 00:00 on the 5th to
		// 00:00 on the 6th gets shownEndDate 23:59 on the 5th, so both labels read the 5th and
		// only one date is shown.
		Date shownEndDate = event.getEndDate();
		if(event.isAllDay() && DateHelper.isStartOfDay(event.getEndDate()))
		{
			shownEndDate = DateHelper.addSeconds(event.getEndDate(), -60); // change endDate to the day before
		}
		String endDateLabel;
		// For a timed event ending exactly at midnight, only the date label moves to the previous
		// day; the time still formats shownEndDate. For example, 22:00 on the 5th to 00:00 on the 6th reads
		// as the 5th, 22:00-00:00.
		if(!event.isAllDay() && DateHelper.isStartOfDay(shownEndDate) && event.getStartDate().getTime() < shownEndDate.getTime())
		{
			// if event end date is shown as beginning of the next day in the calendar database, we should show the date as the before
			endDateLabel = DateHelper.formatDate(DateHelper.addSeconds(event.getEndDate(), -60), activity);
		}
		else
			endDateLabel = DateHelper.formatDate(shownEndDate, activity);

		// Equal labels give a single-day display: just the date for an all-day event, otherwise
		// the date followed by a start-end time range. Different labels print both dates, each
		// with its time for timed events.
		if(startDateLabel.equals(endDateLabel))
		{
			if(event.isAllDay())
				timeText.setText(startDateLabel);
			else
				timeText.setText(startDateLabel + " " + DateHelper.formatTime(event.getStartDate(), activity) + "-" + DateHelper.formatTime(shownEndDate, activity)  );
		}
		else
		{
			if(event.isAllDay())
				timeText.setText(startDateLabel + " - " + endDateLabel);
			else
				timeText.setText(startDateLabel + " " + DateHelper.formatTime(event.getStartDate(), activity) + " - " + endDateLabel + " " + DateHelper.formatTime(shownEndDate, activity));
		}
		
		// A null location and an empty location both become an empty string, which later hides the
		// row.
		if(event.getLocation() == null || event.getLocation().equals(""))
			locationText.setText("");
		else
			locationText.setText(event.getLocation());

		
		
		// Shows the calendar's name, then the localized id prompt and the calendar's id.
		calendarText.setText(event.getCalendar().getName() + " - " + this.getString(R.string.calendar_id_prompt) + ": " + event.getCalendar().getId());
		
		allDayText.setText(event.isAllDay() ? this.getString(R.string.all_day_checkbox_text) : "");

		Resources res = getResources();
		// Built from the event's rule string, which may be null or empty for a one-off event.
		RecurrenceRule rule = new RecurrenceRule(event.getRecurrenceRule());
		
		// Repeat type 0 takes the matching entry of the repeat alternatives and skips all
		// occurrence lookups.
		if(rule.getRepeatType() == 0)
			repeatText.setText(res.getStringArray(R.array.repeat_alternatives_array)[rule.getRepeatType()]);
		else
		{
			// Only the until branch below uses this start.
			Date occurenceStart = CalendarUtils.getOccurrenceStart(event.getEndDate(), eventRepository, event);
			String repeatTypeSummary; 
			
			String[] repeatOptions = CalendarUtils.getRepeatOptions(rule, activity);
			
			// A custom rule uses the fixed entry at index 19 of the options, and other rules index
			// by repeat type, so the array must be longer than any repeat type.
			if(rule.isCustomRepeat())
			{
				repeatTypeSummary = repeatOptions[19];
			}
			else
				repeatTypeSummary = repeatOptions[rule.getRepeatType()];
			
			// A non-zero count describes the end by occurrence count, using the end of the
			// occurrences. Otherwise the end comes from the rule's until time, computed in the
			// event's time zone relative to occurenceStart.
			if(rule.getCount() != 0)
			{
				Date occurenceEnd = CalendarUtils.getOccurrenceEnd(event.getEndDate(), eventRepository, event);
				String repeatUntil = CalendarUtils.describeRepeatCount(occurenceEnd, event, rule, activity);
				repeatText.setText(repeatTypeSummary + " " + repeatUntil);
			}
			else
			{
				String repeatUntil = CalendarUtils.describeRepeatUntil(rule.getUntilMillis(event.getTimeZone(), occurenceStart, event.isAllDay(), true), false, rule, activity);
				repeatText.setText(repeatTypeSummary + " " + repeatUntil);
			}
				
		}
		
		setReminderText(reminderText, event.getFirstReminder());
		setReminderText(reminder2Text, event.getSecondReminder());
		descriptionText.setText(event.getDescription());
		
        // Visibility is decided from the text already set, so an empty location hides its row and
        // so does the empty all-day text of a timed event.
        if(locationText.getText().equals(""))
        	locationText.setVisibility(View.GONE);
        else
        	locationText.setVisibility(View.VISIBLE);
        
        
        if(allDayText.getText().equals(""))
        	allDayText.setVisibility(View.GONE);
        else
        	allDayText.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps a reminder minute value through AlarmInterval.toIndex() to a label in
	 * reminder_alternatives_array, and hides the row when the minute value is 999999.
	 */
	private void setReminderText (TextView textView, int minutes)
	{
		Resources res = getResources();
		AlarmInterval alarmInterval = new AlarmInterval(minutes, 1);
		String[] reminder = res.getStringArray(R.array.reminder_alternatives_array);
		String label = reminder[alarmInterval.toIndex()];
		// The label at index 16 is a template whose XX is replaced by the minute count, so 45
		// minutes puts 45 in place of XX.
		if(alarmInterval.toIndex() == 16)
			label = label.replace("XX", Integer.toString(alarmInterval.getMinutes()));
		
		textView.setText(label);
		
		// set reminder visibility
		if(alarmInterval.getMinutes() == 999999)
			textView.setVisibility(View.GONE);
		else
			textView.setVisibility(View.VISIBLE);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	
	private void refresh()
	{
	}

	/**
	 * Hands the event and the day to EventTracker, then confirms with a toast; nothing is removed.
	 */
	private void copyEvent() {
		EventTracker.getInstance().refresh(event, date);
		Toast.makeText(activity, R.string.event_is_copied, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Records the event in the same way as copy, then opens a removal dialog chosen by whether the
	 * event has a recurrence rule.
	 */
	private void cutEvent() {
		EventTracker.getInstance().refresh(event, date);
		
		if(event.getRecurrenceRule() == null || event.getRecurrenceRule().equals(""))
			showRemoveConfirmDialog(R.string.cut_event_dialog_header);
		else
			showRecurringRemoveDialog(R.string.cut_recurring_dialog_header);
		
		// The dialog is only shown here; removal and finishing happen later, in its button
		// listeners.
		setResult(RESULT_CANCELED, resultIntent);
	}
	
	/**
	 * Done and the home button both end here, with the cancelled result holding the event.
	 */
	private void finishWithResult()
	{
		setResult(RESULT_CANCELED, resultIntent);
		finish();		
	}

	/**
	 * Matches the clicked view by identity against each button; one listener serves all four
	 * buttons.
	 */
	private class ActionClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v == editButton) {
				editEvent();
			}
			
			
			if (v == doneButton) {
				finishWithResult();
			}

			if(v == cutButton)
			{
				cutEvent();
				
			}
			
			if(v == copyButton)
			{
				copyEvent();
			}
		}
	}

	/**
	 * Opens the editor for an existing event with request code 1; its outcome arrives in
	 * onActivityResult.
	 */
	private void editEvent() {
		Intent intent = new Intent(activity, EditEventActivity.class);
		intent.putExtra(getString(R.string.calendar_edit_is_new_event_key), false);
		intent.putExtra(getString(R.string.calendar_edit_event_key), event);
		activity.startActivityForResult(intent, 1);
		
	}

    /**
     * Every result is forwarded unchanged, without checking the request code, so the caller
     * receives the editor's result code and data and this screen closes.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	setResult(resultCode, data);
    	finish();
    }

    /**
     * Confirmation for a non-recurring event: OK removes the event and finishes, Cancel only
     * dismisses the dialog.
     */
    private void showRemoveConfirmDialog(int messageId) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setCancelable(true);
		builder.setMessage(messageId);
		
		

{	builder.setPositiveButton(R.string.ok,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					eventRepository.removeEvent(event, false, true); // remove occurrence
					
					activity.setResult(RESULT_CANCELED, resultIntent);
					activity.finish();
				}
			});
}

	builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
		
	}

    /**
     * Without a recurrence rule this falls back to single removal. Otherwise the neutral button
     * removes future events, and the positive button appears only when getStoredEvent's result has a
     * non-empty organizer. getStoredEvent runs while the dialog is built, before any button is
     * pressed.
     */
    private void showRecurringRemoveDialog(int messageId) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setCancelable(true);
		if(event.getRecurrenceRule() == null || event.getRecurrenceRule().equals(""))
		{
			builder.setMessage(R.string.remove_event_dialog_header);
			builder.setNeutralButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							eventRepository.removeEvent(event, false, true); // remove occurrence
							
							activity.setResult(RESULT_CANCELED, resultIntent);
							activity.finish();
						}
					});

		}
		else
		{
			builder.setMessage(messageId);

			builder.setNeutralButton(R.string.remove_all_future_events,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						eventRepository.removeEvent(event, true, false); // remove future events only, not this occurrence
						
						activity.setResult(RESULT_CANCELED, resultIntent);
						activity.finish();
					}
				});

			CalendarEvent overrideEvent = eventRepository.getStoredEvent(event);
			String organizer = overrideEvent.getOrganizer();
			if(organizer != null && !organizer.equals(""))
			{	
				builder.setPositiveButton(R.string.remove_this_event,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								eventRepository.removeEvent(event, false, false); // remove occurrence
								
								activity.setResult(RESULT_CANCELED, resultIntent);
								activity.finish();
							}
						});
			}
	
			
		}
		
		

		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
		
	}
    
    
    
  
    /**
     * Edit, Cut and Copy are always added; Done is added only when doneAvailable is true.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean retvalue = super.onCreateOptionsMenu(menu);

		CalendarUtils.addMenuItem(activity, menu, MENU_EDIT, R.string.edit_button_text, R.drawable.menu_edit, true, false, true);
		CalendarUtils.addMenuItem(activity, menu, MENU_CUT, R.string.menu_cut, R.drawable.menu_cut, true, false, true);
		CalendarUtils.addMenuItem(activity, menu, MENU_COPY, R.string.menu_copy, R.drawable.menu_copy, true, false, true);
		if(doneAvailable)
			CalendarUtils.addMenuItem(activity, menu, MENU_DONE, R.string.done_button_text, R.drawable.menu_done, true, false, false);

		return retvalue;
	}
    
	/**
	 * Item ids for this menu; onOptionsItemSelected dispatches on them together with
	 * android.R.id.home.
	 */
	static final private int MENU_EDIT = 0;
	static final private int MENU_CUT = 1;
	static final private int MENU_COPY = 2;
	static final private int MENU_DONE = 3;

	/**
	 * Maps each menu item to the same action as its button; other ids go to the superclass, whose
	 * return value is passed on.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval = true;
		switch (item.getItemId()) {

		case MENU_EDIT:
			
			editEvent();
			break;
		
		case MENU_DONE:
			finishWithResult();
			break;
			
		case android.R.id.home:
			// app icon in action bar clicked
			finishWithResult();
			break;
			
		case MENU_CUT:
			cutEvent();
			break;
		case MENU_COPY:			
			copyEvent();
			break;

		default:
			retval = super.onOptionsItemSelected(item);
			break;
		}

		return retval;
	}
	
	 
}
