/*
 * Searches calendar events and name-day data for a text query and shows the matches in a
 * date-ordered list. onCreate reads the query from a search intent and calls startSearch.
 * startSearch rejects queries under three characters; otherwise it runs a background thread that
 * collects matching calendar events plus one entry per matching name day, sorts them by start
 * date, and fills name-day fields into every result. The thread hands the results to
 * resultsHandler, which copies them into the adapter's backing list events and then scrolls near
 * today. The name-day provider is a shared instance whose year the search changes, so onResume
 * restores it.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class SearchActivity extends Activity 
{

	/**
	 * Last year the search loop set on the name-day provider, written from the search thread; it
	 * stays -1 until a search runs, and onResume passes it back to the provider.
	 */
	private int currentYear = -1;
	private boolean useOldInterface = false;
	private Activity hostActivity;
	
	/**
	 * Backing list of the adapter: adapter.add appends here, so scrollToToday and the click
	 * listener index the same rows the list shows.
	 */
	private ArrayList<CalendarEvent> events;
	private SearchResultAdapter adapter;
	private ListView listView;
	/**
	 * Source of calendar events for the search; onCreate sets it to a CalendarManager.
	 */
	private EventSource eventSearcher;
	
	private Handler handler = new Handler();
	private View.OnClickListener homeClickListener = new View.OnClickListener()
	{
		public void onClick(View v) 
		{
			scrollToToday();
		}		
	};
	
	Intent intent = new Intent();
	String query;

	private Runnable updateListRunnable = new Runnable()
	{
		public void run()
		{
			DebugLog.println("Updating new list in own runnable");
			startSearch();
		}		
	};
	

	private ProgressDialog progressDialog = null;
	/**
	 * Filled by the search thread and read by resultsHandler once the thread sends its message;
	 * each startSearch replaces it.
	 */
	ArrayList <CalendarEvent> results;
	Thread searchThread = null;
	/**
	 * Created while the activity is built, with no looper given, so its messages run on that
	 * thread's looper; the search thread's message lands here so that only this thread touches the
	 * views.
	 */
	final Handler resultsHandler = new Handler()
	{
        public void handleMessage(Message msg)
        {
        	setLoadingState(View.VISIBLE);             
            // Clearing first keeps a repeated search from stacking rows; since the adapter writes
            // through to events, events is emptied too.
            adapter.clear();
            for( CalendarEvent event : results )
            	adapter.add(event);
    		// Posted rather than called, so the scroll runs after this message, once the new rows
    		// are in the list.
    		handler.post(scrollToTodayRunnable);        	
        }
    };
	
	private Runnable scrollToTodayRunnable = new Runnable()
	{
		public void run()
		{
			scrollToToday();
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		useOldInterface = ThemeManager.applyThemeIfChanged(this);
		super.onCreate(savedInstanceState);
		
		hostActivity = this;
		setContentView(R.layout.search_activity);
		LinearLayout header = (LinearLayout)findViewById(R.id.search_toplist);
		header.setVisibility(View.GONE);
		CalendarUtils.setActionBarTitle(this, getString(R.string.search_menu), true);
		CalendarUtils.applyLocalePreferences(hostActivity);
		events = new ArrayList<CalendarEvent>();
		adapter = new SearchResultAdapter(this);
		listView = (ListView)findViewById(R.id.eventListView);
		listView.setAdapter(adapter);
		eventSearcher = new CalendarManager(this);
		setLoadingState(View.INVISIBLE);
		
		
		query = "";	
		final Intent queryIntent = getIntent();
	    // Only a search intent supplies a query; any other launch leaves it empty, and the
	    // activity closes below.
	    if (Intent.ACTION_SEARCH.equals(queryIntent.getAction()))
	    {
	    	query = queryIntent.getStringExtra(SearchManager.QUERY);	    	
	    	queryIntent.putExtra(SearchManager.QUERY, "");
	    }
	    
	    // finish() only schedules closing, so onCreate returns before the search.
	    if( query == null || query.length() < 1 ) 
	    {
	    	finish();
	    	return;
	    }
	    
		listView.setOnItemClickListener(new SearchResultClickListener());
		Button homeButton = (Button)findViewById(R.id.eventListhomeButton);
		homeButton.setOnClickListener(homeClickListener);
		
		startSearch();
	}
	
	private void setLoadingState ( int state )
	{
	}
	
	
	private void scrollToIndex(int listIndex)
	{
		// Selects the row before the target, so the target is the second visible row; a target of
		// 0 stays at 0.
		int index = listIndex-1;
		if( index < 0 ) index = 0;
		listView.setSelection(index);
	}
	
	/**
	 * Finds the first row whose start is at or after now and scrolls to the row before it; if
	 * every row starts before now, the last row is the target. Example: rows starting yesterday,
	 * tomorrow and next week give index 1, so row 0 is selected; if the first row is already in
	 * the future, index 0 means no scroll at all.
	 */
	private void scrollToToday()
	{
		long target = DateHelper.now().getTime();
		int size = events.size();
		if( size == 0 )
			return;
		else
		{
			int foundIndex = size-1;
			if( foundIndex < 0 ) foundIndex = 0;
			for( int i = 0; i < size; i++ )
			{
				CalendarEvent event = events.get(i);
				long eventStart = event.getStartDate().getTime();
				if( eventStart >= target )
				{
					foundIndex = i;
					break;
				}
			}
			if( foundIndex > 0 )
				scrollToIndex(foundIndex);
		}
		
		
	}

	@Override
	protected void onResume() 
	{
		super.onResume();		
		// The search loop moves the shared provider's year. Once it has ended, this sets it back to
		// the last year searched, or -1 before any search.
		NameDayProvider ndProvider = NameDayProvider.getInstance(hostActivity);
		if( searchThread == null || !searchThread.isAlive() )
			ndProvider.setYear(currentYear);
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Drops any pending post of updateListRunnable so it cannot start a search while the
		// activity is paused.
		handler.removeCallbacks(updateListRunnable);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// The progress dialog is tied to this activity's window, so it is dismissed when the
		// activity stops.
		if( progressDialog != null )
			progressDialog.dismiss();
		handler.removeCallbacks(updateListRunnable);
	}
	
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(updateListRunnable);
		super.onDestroy();
	}
	
	private void startSearch()
	{
		CalendarUtils.applyLocalePreferences(hostActivity);
		results = new ArrayList <CalendarEvent>();

		TextView txtHeader = (TextView)this.findViewById(R.id.headerText);
		// The header shows the query in quotes after a prefix string.
		txtHeader.setText(getString(R.string.search_result_header_prefix) + " \"" + query + "\"");

		// Search for more than two characters
		if( query.length() < 3 ) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle(R.string.search_aborted);
			builder.setMessage(R.string.search_too_short_message);
			builder.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) 
				{
					// Cancelling rather than dismissing routes OK through the cancel listener
					// below, so both OK and back close the activity.
					dialog.cancel();
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() 
			{
				public void onCancel(DialogInterface dialog)
				{
					finish();
				}
			});
			builder.create().show();
		}
		// Perform search
		else
		{
			// Let any running threads join/die 
			if( searchThread != null )
				try { searchThread.join(); } catch (InterruptedException e) {} 

			// Search for events
	    	searchThread = new Thread()
		    {
	    		@Override
	    		public void run()
	    		{
	    	    	NameDayProvider ndProvider = NameDayProvider.getInstance(hostActivity);		    	
	    	    	// Calendar events matching the query across the range years come first; the
	    	    	// name-day entries are appended after them.
	    	    	results = eventSearcher.getEventsFiltered(DateHelper.startOfRangeYear(), 
	    	    							   DateHelper.endOfRangeYear(), eventSearcher.getCalendars(),  query);
	    	    	
		    		// The loop covers each year from the year of startOfRangeYear to the year of
		    		// endOfRangeYear, both ends included.
		    		int loopStart = DateHelper.getYear(DateHelper.startOfRangeYear());
		    		int loopEnd = DateHelper.getYear(DateHelper.endOfRangeYear());
		    	
		    		for( int searchYear = loopStart; searchYear <= loopEnd; searchYear++ )
		    		{
		    			currentYear = searchYear;
		    			// The provider answers for its current year, so it must be set before the
		    			// per-day queries below.
		    			ndProvider.setYear(searchYear);
		    			
		    			// Search namedays
		    			for( int month = 1; month <= 12; month++)
		    			{
		    		    	for( int day = 1; day <= 31;  day++ )
		    		    	{			    			
		    		    		Date eventDate = DateHelper.createDateTime(searchYear, month, day, 0, 0, 0);
		    					// A placeholder event starting and ending at midnight of the
		    					// probed date stands for a name-day hit.
		    					CalendarEvent newEvent = new CalendarEvent("","","",false,eventDate,eventDate,null,null,0,0,null,null,false, null,false,null);
		    		    		String dayNames =  ndProvider.getLabel(month, day);
		    		    		String dayLabels = ndProvider.getDayLabels(month, day, searchYear);
	
		    		    		// Names are tried first, and a hit there also records them; day
		    		    		// labels are checked only when names did not match, so a date is
		    		    		// added at most once per year.
		    		    		if( containsAllTokens(query, dayNames)  )
		    		    		{
		    		    			newEvent.setOriginalId(dayNames);
		    		    			results.add(newEvent);
		    		    		}
		    		    		else if( containsAllTokens(query, dayLabels) )
		    		    			results.add(newEvent);					    		    		
		    		    	}
		    			}
		    		}
		    			
			    	// Collections.sort is stable, so a calendar event and a name-day entry with
			    	// the same start keep their insertion order, calendar event first.
			    	Collections.sort(results,new DateComparator());
		    			
		    		// Final loop, fill events..
			    	int cachedYear = -1; 
			    	// Each result, calendar events included, gets the name-day data for its own
			    	// date, which getView shows under every row.
			    	for( CalendarEvent event : results )
		    		{
		    			Date eDate = event.getStartDate();
		    			int eYear = DateHelper.getYear(eDate);
		    			int eMonth = DateHelper.getMonth(eDate);
		    			int eDay = DateHelper.getDayOfMonth(eDate);
		    			// Update year cache if needed
		    			if( eYear != cachedYear )
		    			{
		    				// Results are sorted, so the year changes only upward and the provider
		    				// is reset once per year rather than once per event.
		    				ndProvider.setYear(eYear);
		    				cachedYear = eYear;
		    			}
		    			// The search reuses CalendarEvent fields for name-day data: originalId
		    			// holds the names, eventId the day labels, syncKey the source, dirty the
		    			// holiday flag, deleted the has-events flag and hidden the multiple-events flag. getView and
		    			// bindDayName read them back under the same getters.
		    			event.setOriginalId(ndProvider.getLabel(eMonth,eDay));
		    			event.setEventId(ndProvider.getDayLabels(eMonth,eDay,eYear));
		    			event.setSyncKey(ndProvider.getSource(eMonth, eDay));
		    			event.setDirty(ndProvider.isHoliday(eMonth, eDay));
		    			event.setDeleted(ndProvider.hasEvents(eMonth, eDay));
		    			event.setHidden(ndProvider.hasMultipleEvents(eMonth, eDay));
		    		}
	
			    	// Dismiss progress bar
		    		if( progressDialog != null )
		        		progressDialog.dismiss();
	
					// Handing off to resultsHandler moves the adapter update onto the thread that
					// owns the views.
					resultsHandler.sendEmptyMessage(0);   			 			
	    		}
	    	};
	    	// The dialog is shown before the thread starts; the thread dismisses it when finished,
	    	// and onStop does so if the activity stops first.
	    	progressDialog = ProgressDialog.show(hostActivity, "", getString(R.string.searching));
	    	searchThread.start();
		}
	}

	/**
	 * Returns true when every whitespace-separated token of the query appears somewhere in pInput,
	 * ignoring case in the default locale. Example: query "ann mar" against "Anna, Maria" gives
	 * tokens ANN and MAR, both found in ANNA, MARIA, so true. A query made only of whitespace has
	 * no tokens and so matches any input.
	 */
	private boolean containsAllTokens( String pTokenstring, String pInput )
	{
		StringTokenizer tokenizer = new StringTokenizer(pTokenstring);
		String input = pInput.toUpperCase(Locale.getDefault());
		while( tokenizer.hasMoreTokens() )
		{
			String token = tokenizer.nextToken().toUpperCase(Locale.getDefault());
			if( !input.contains(token) )
				return false;
		}
		return true;
	}
	
	class SearchResultAdapter extends ArrayAdapter<CalendarEvent> 
	{
        public SearchResultAdapter(Context context) 
        {
			// Passing events makes that list the adapter's storage, so add and clear change it
			// directly.
			super(context, R.layout.search_activity_row, events);
		}
        
        public View getView(int position, View convertView, ViewGroup parent) 
        {
	        // A recycled row view is reused; a new one is inflated only when none is given.
	        View searchResultRowView = convertView;
			if ( searchResultRowView == null ) 
			{				
				LayoutInflater inflater = getLayoutInflater();
	    		searchResultRowView = inflater.inflate(R.layout.search_activity_row, parent, false);
	        }
            
			LinearLayout searchRowVeryTop = (LinearLayout)searchResultRowView.findViewById(R.id.search_row_very_top);
			searchRowVeryTop.setBackgroundColor(hostActivity.getResources().getColor(R.color.snow_white));
			
            TextView eventTitleText = (TextView)searchResultRowView.findViewById(R.id.eventTitleText);            
            TextView eventLocationAndCalendarText = (TextView)searchResultRowView.findViewById(R.id.eventLocationAndCalendarText);
            TextView eventNoteText = (TextView)searchResultRowView.findViewById(R.id.eventNoteText);
            TextView dateHeaderText = (TextView)searchResultRowView.findViewById(R.id.dateHeader);
            View reminderIcon = searchResultRowView.findViewById(R.id.eventListReminderImage);
            View recurrenceIcon = searchResultRowView.findViewById(R.id.eventListRecurrencyImage);
            
            CalendarEvent event = events.get(position);          


        	// Get preferences - do we show icons??
            final boolean showIcons = CalendarUtils.getBooleanPref("prefs_show_symbols", true, hostActivity);
            
            // Icons need the prefs_show_symbols preference, on by default, plus a non-empty
            // recurrence rule or reminders.
            if( showIcons && event.getRecurrenceRule()!=null && event.getRecurrenceRule().length() > 0 )
            	recurrenceIcon.setVisibility(View.VISIBLE);
            else
            	recurrenceIcon.setVisibility(View.GONE);
            
            if( showIcons && event.hasReminders() )
            	reminderIcon.setVisibility(View.VISIBLE);
            else
            	reminderIcon.setVisibility(View.GONE);
            
            
            final View viewToBindDateTo = searchResultRowView;
            Date eventStart = event.getStartDate();           
            // One date is shown when the event ends before the end of the day after its start, or
            // is all-day and ends exactly then; otherwise start and end are shown as a range.
            if( event.getEndDate().getTime() < DateHelper.endOfDayNext(event.getStartDate()).getTime() ||
        		(event.isAllDay() && event.getEndDate().getTime() == DateHelper.endOfDayNext(event.getStartDate()).getTime() ))
            {
            	dateHeaderText.setText(DateHelper.formatDate(event.getStartDate(), hostActivity));
            } 
            else
            {
            	dateHeaderText.setText(DateHelper.formatDate(event.getStartDate(), hostActivity)
            				 + " - " + DateHelper.formatDate(event.getEndDate(), hostActivity));
            }
            bindWeekNumber(eventStart, viewToBindDateTo);
            bindDayName(searchResultRowView, event);
            
            
            TextView holiday = (TextView)searchResultRowView.findViewById(R.id.holiday);
            // originalId holds the name-day names and dirty the holiday flag, as filled by the
            // search thread; holiday names are shown in red.
            holiday.setText(event.getOriginalId());
            int color = getResources().getColor(R.color.black);
            holiday.setTextColor(event.isDirty() ? getResources().getColor(R.color.red) : color);
            TextView namesDay = (TextView)searchResultRowView.findViewById(R.id.namesDay);
            namesDay.setText(event.getEventId());
            
            ImageView flagImage = (ImageView)searchResultRowView.findViewById(R.id.flagImage);
            // deleted carries the has-events flag and hidden the multiple-events flag; the flag
            // image also needs prefs_show_flag, whose default comes from a string resource
            // compared with "true".
            if( event.isDeleted() ) 
            {
            	final boolean showFlag = CalendarUtils.getOrSetBooleanPref("prefs_show_flag", getString(R.string.prefs_show_flag_default_value).equals("true"),hostActivity);
            	if( showFlag )
            	{
	            	flagImage.setImageDrawable(CalendarUtils.getFlagDrawable(hostActivity, event.getSyncKey(),event.isHidden()));
	            	flagImage.setVisibility(View.VISIBLE);
            	}
            	else
            	{
            		flagImage.setVisibility(View.INVISIBLE);
            	}
            } 
            else
            {
            	flagImage.setVisibility(View.INVISIBLE);
            }

            // Show calendar data
            if( event.getCalendar() != null )
            {
            	// Title
            	eventTitleText.setText(DateHelper.formatEventLabelDefault(event, event.getStartDate(),hostActivity));
           		eventTitleText.setTextColor(event.getResolvedColor(hostActivity));
           				            	
            	// Location
            	String loc = event.getLocation();
            	// Location and calendar
            	if( !event.getLocation().equals(""))
            	{
	            	eventLocationAndCalendarText.setText(
	        				new StringBuilder(getContext().getString(R.string.location_prompt))
	        				 .append(": ")
	        				 .append(loc)
	        				 .append(", ")
	        				 .append(getContext().getString(R.string.calendar_prompt))
	        				 .append(": ")
	        				 .append( event.getCalendar()==null?"" : event.getCalendar().getName() )
	        				 .append(" - ")
	        				 .append(getString(R.string.calendar_id_prompt))
	        				 .append(": ")
	        				 .append( event.getCalendar()==null?"": event.getCalendar().getId())        				 
	        				 .toString());
	        	} else
	        	{
	        		eventLocationAndCalendarText.setText(        				
	        			new StringBuilder(getContext().getString(R.string.calendar_prompt))
	     				 .append(": ")
	     				 .append( event.getCalendar()==null ? "" : event.getCalendar().getName() )
	        			 .append(" - ")
        				 .append(getString(R.string.calendar_id_prompt))
        				 .append(": ")
        				 .append(event.getCalendar()==null ? "" : event.getCalendar().getId())        				
	        			 .toString());
	        	}

            	// Notes
            	eventNoteText.setText(getContext().getString(R.string.note_prompt)  + ": " + event.getDescription());
            } 
            else 
            {
            	// Rows without a calendar clear these fields, because a recycled view may still
            	// hold text from another event.
            	eventTitleText.setText("");
            	eventLocationAndCalendarText.setText("");
            	eventNoteText.setText("");
            }
            
            return searchResultRowView;
        }
	}			

	private void bindWeekNumber(Date pEventStart, View pToView)
	{
		Date eventStart = pEventStart;
		TextView weekNumberView = (TextView)pToView.findViewById(R.id.weekNumber);

		int weekOfYear = DateHelper.getWeekOfYear(eventStart);
		// The week label is a prefix string followed by the week of year of the event's start.
		weekNumberView.setText(getString(R.string.week_number_prefix) + weekOfYear);
	}
	
	private void bindDayName(View pView, CalendarEvent pEvent)
	{
		
		String weekDayName = DateHelper.getWeekdayName(pEvent.getStartDate());
		boolean isSunday = DateHelper.isSunday(pEvent.getStartDate());
		TextView dayName = (TextView)pView.findViewById(R.id.dayName);
		dayName.setText(weekDayName);
		int color = getResources().getColor(R.color.black);
		// The weekday name turns red for a holiday date or a Sunday, and is black otherwise.
		dayName.setTextColor(pEvent.isDirty() || isSunday
								? getResources().getColor(R.color.red) 
								: color);
	}
	
    /**
     * Orders events by ascending start date; it is the comparator the search thread sorts results
     * with.
     */
    private class DateComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
                return compareByStart((CalendarEvent)o1,(CalendarEvent)o2);
        }
        public int compareByStart( CalendarEvent e1, CalendarEvent e2 ) 
        {
        	return e1.getStartDate().compareTo(e2.getStartDate());
        }
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
	    boolean result = super.onCreateOptionsMenu(menu);
	    // Item id 0 is the home entry that onOptionsItemSelected answers.
	    CalendarUtils.addMenuItem(hostActivity, menu, 0, R.string.home_button_text, R.drawable.menu_home_small, true, false, false);
	    return result;
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
	    switch (item.getItemId())
	    {
	    // Item 0 from onCreateOptionsMenu scrolls near today, while the action bar home icon
	    // closes the search.
	    case 0:
	        scrollToToday();
	        return true;
	    case android.R.id.home:
	    	finish();
	    	return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	private class SearchResultClickListener implements AdapterView.OnItemClickListener
	{				
		public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) 
		{
			Intent intent = new Intent(hostActivity, MonthCalendarActivity.class);    			
			CalendarEvent event = events.get(position);
			
			// The month calendar receives the event's year, month and day under string-resource
			// keys, with the searching flag passed as the string "true".
			intent.putExtra(getString(R.string.current_year_key), DateHelper.getYear(event.getStartDate()));
			intent.putExtra(getString(R.string.current_month_key),DateHelper.getMonth(event.getStartDate()));
			intent.putExtra(getString(R.string.current_day_key),DateHelper.getDayOfMonth(event.getStartDate()));
			intent.putExtra(getString(R.string.is_searching_key), "true");
			
			hostActivity.startActivity(intent);	    						
		}		
	}
}
