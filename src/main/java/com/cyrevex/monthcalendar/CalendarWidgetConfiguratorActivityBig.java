/*
 * Provides the same settings screen for the big widget. It inflates the standard widget's layout
 * but reads and writes keys ending in _big, so the two widgets are configured independently.
 * Controls are filled from stored values before their listeners are attached. Each listener saves
 * its change at once and raises settingsChanged, and onPause turns that flag into one refresh. The
 * colour goes through ColorPickerActivity under request code 1 and is saved and refreshed on
 * RESULT_OK. Platform levels up to ECLAIR_MR1 see only a dialog that closes the screen.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class CalendarWidgetConfiguratorActivityBig extends Activity
{

	/**
	 * Lets the anonymous listeners reach this activity as a context for preferences and for
	 * starting the picker.
	 */
	Activity activity;
	/**
	 * Raised by every listener and checked in onPause. It is never lowered in this class, so each
	 * later pause of this instance refreshes the widgets.
	 */
	private boolean settingsChanged;
	
	public CalendarWidgetConfiguratorActivityBig()
	{
		settingsChanged = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		DebugLog.println("CalendarWidgetConfiguratorActivityBig entering onCreate");
		
		super.onCreate(savedInstanceState);
		activity = this;
			
		ThemeManager.applyThemeIfChanged(this);	
		
		setContentView(R.layout.calendar_widget_configurator);
		
		CalendarUtils.setActionBarTitle(this, getString(R.string.widget_settings), true);

		// Older platforms only get the notice, and no view is wired up. Dismissing it, by OK or by
		// back since it is cancelable, finishes the activity.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1)
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
			alertDialogBuilder.setMessage(getString(R.string.not_supported_on_this_android));
			alertDialogBuilder.setTitle(getString(R.string.not_supported));
			alertDialogBuilder.setPositiveButton(R.string.ok, null);
			alertDialogBuilder.setCancelable(true);
			
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			
			alertDialog.show();
		}
		else
		{
			CheckBox invertColorsCb = (CheckBox)findViewById(R.id.widget_config_invert_colors_cb);
			// The value is shown before the listener exists, so initialising the checkbox neither
			// writes the key nor marks a change. The defaults match the standard widget's screen,
			// but they apply to the _big keys.
			invertColorsCb.setChecked(CalendarUtils.getOrSetBooleanPref("invert_widget_colors_big", false, activity));
			invertColorsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("invert_widget_colors_big", isChecked, activity);
					settingsChanged = true;
				}
			});
	
			CheckBox boldTodayCb = (CheckBox)findViewById(R.id.widget_config_boldface_today_cb);
			boldTodayCb.setChecked(CalendarUtils.getOrSetBooleanPref("today_boldface_in_widget_big", true, activity));
			boldTodayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("today_boldface_in_widget_big", isChecked, activity);
					settingsChanged = true;
				}
			});	
			
			CheckBox showEventsEndingAfterNow = (CheckBox)findViewById(R.id.widget_config_include_events_ending_after_now);
			showEventsEndingAfterNow.setChecked(CalendarUtils.getOrSetBooleanPref("widget_config_include_events_ending_after_now_big", true, activity));
			showEventsEndingAfterNow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("widget_config_include_events_ending_after_now_big", isChecked, activity);
					settingsChanged = true;
				}
			});		
			
			CheckBox showEventsYearAndMonth = (CheckBox)findViewById(R.id.widget_config_show_event_year_and_month);
			showEventsYearAndMonth.setChecked(CalendarUtils.getOrSetBooleanPref("widget_config_show_year_and_month_big", true, activity));
			showEventsYearAndMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("widget_config_show_year_and_month_big", isChecked, activity);
					settingsChanged = true;
				}
			});	
			
			CheckBox hideEndTimesCb = (CheckBox)findViewById(R.id.widget_config_hide_event_end_times);
			hideEndTimesCb.setChecked(CalendarUtils.getOrSetBooleanPref("widget_config_hide_end_times_big", false, activity));
			hideEndTimesCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("widget_config_hide_end_times_big", isChecked, activity);
					settingsChanged = true;
				}
			});			
	
	        Button chooseColorBtn = (Button)findViewById(R.id.widget_config_set_color_button);
        	chooseColorBtn.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
					Intent intent = new Intent(activity, ColorPickerActivity.class);
					intent.putExtra("com.cyrevex.monthcalendar.defaultEditColor", getResources().getColor(R.color.snow_white));
					// The picker starts from the big widget's own stored colour, or 0 if none has
					// been saved, with white offered as its default.
					intent.putExtra("com.cyrevex.monthcalendar.currentEditColor", CalendarUtils.getIntPref("com.cyrevex.monthcalendar.widgetBackground_big", 0, activity));
					intent.putExtra("com.cyrevex.monthcalendar.selectCalendarHeaderText", getString(R.string.select_widget_color_header));
			        
					activity.startActivityForResult(intent, 1);
				}
			});
        	
        	RadioButton week1Radio = (RadioButton)findViewById(R.id.widget_config_1_week_ahead);
        	// A single _big boolean decides which range radio starts checked: true means one month
        	// ahead, false means one week.
        	boolean isMonthAheadFetch= CalendarUtils.getOrSetBooleanPref("isMonthAheadFetch_big", false, activity);
        	week1Radio.setChecked(!isMonthAheadFetch);
        	week1Radio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Writes the opposite of this button's state. If the buttons exclude each
					// other, checking week writes !true = false and month's cleared listener
					// writes false too, so both agree.
					CalendarUtils.setBooleanPref("isMonthAheadFetch_big", !isChecked, activity);
					settingsChanged = true;					
				}
			});	
        	
        	RadioButton month1Radio = (RadioButton)findViewById(R.id.widget_config_1_month_ahead);
        	month1Radio.setChecked(isMonthAheadFetch);
        	month1Radio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("isMonthAheadFetch_big", isChecked, activity);
					settingsChanged = true;					
				}
			});	
        	
        	// These indexes pick entries 0, 1 and 2 from the text-size label and value arrays.
        	setupTextSizeRadio(R.id.widget_config_radio_textsize_default, 0);
        	setupTextSizeRadio(R.id.widget_config_radio_textsize_big, 1);
        	setupTextSizeRadio(R.id.widget_config_radio_textsize_bigger, 2);     		
      			
		}
	}
	
	/**
	 * Gives one radio its label from the display array. The radio is checked if the stored _big
	 * text size equals the value at index. Unlike the standard widget, the default is value 1, so
	 * with nothing stored the radio set up with index 1 starts checked.
	 */
	void setupTextSizeRadio(int id, final int index)
	{
		RadioButton textSizeRadio = (RadioButton)findViewById(id);
		
		String[] listOfTextItemStrings = getResources().getStringArray(R.array.prefs_overview_textsize_entries);
		final String[] listOfTextItemStringsValues = getResources().getStringArray(R.array.prefs_overview_textsize_values);
		
		String currentText = CalendarUtils.getOrSetStringPref("widget_config_prefs_overview_textsize_big", listOfTextItemStringsValues[1], activity);
		textSizeRadio.setChecked(currentText.equals(listOfTextItemStringsValues[index]));
		textSizeRadio.setText(listOfTextItemStrings[index]);
		textSizeRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {				
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// The cleared radio skips the write, so only the selected value is stored, while
				// both calls mark the settings as changed.
				if(isChecked)
					CalendarUtils.setStringPref("widget_config_prefs_overview_textsize_big", listOfTextItemStringsValues[index], activity);

				settingsChanged = true;					
			}
		});	
	}	
	
	@Override
	protected void onResume()
	{
		super.onResume();	
		// The theme is reapplied on each resume as well as in onCreate.
		ThemeManager.applyTheme(activity, true);
	}	
	
	@Override
	protected void onPause()
	{
		DebugLog.println("CalendarWidgetCOnfiguratorActivity entering onPause");
		
		// Changes are collected while the screen is open and sent to the widgets in one refresh
		// here.
		if(settingsChanged)
			CalendarUtils.updateWidgetsAsync(activity);
			
		super.onPause();
	}	
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		DebugLog.println("CalendarWidgetCOnfiguratorActivity entering onActivityResult");
		
		super.onActivityResult(requestCode, resultCode, data);
			
		// Only the colour picker's code 1 is handled. A result other than RESULT_OK keeps the old
		// colour.
		switch(requestCode)
		{		
			case 1:
				switch(resultCode)
				{
					case RESULT_OK:
		                // The picked colour goes into the _big key, reading 0 if the extra is
		                // missing. The widgets are refreshed straight away, independent of
		                // settingsChanged.
		                CalendarUtils.setIntPref("com.cyrevex.monthcalendar.widgetBackground_big", data.getIntExtra("com.cyrevex.monthcalendar.currentEditColor", 0), activity);	                
		                CalendarUtils.updateWidgetsAsync(activity);
						break;   		            	
				}
			break;		
			
		}	
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean result;

		switch (item.getItemId()) 
		{
    		// The home item finishes the screen, and onPause then applies any pending refresh.
    		case android.R.id.home:
    			this.finish();
    			result = true;
    			break;
    		default:
    			result = super.onOptionsItemSelected(item);
    			break;
    	}
    	
    	return result;
    }     
}
