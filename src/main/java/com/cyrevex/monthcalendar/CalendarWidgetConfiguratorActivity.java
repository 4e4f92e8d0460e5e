/*
 * Lets the user choose how the standard home-screen widget looks and which events it lists, and
 * saves each choice to a shared preference as soon as a checkbox or radio button changes. onCreate
 * shows the stored values, supplying defaults, and only then attaches listeners. Each listener
 * writes the new value and raises settingsChanged, which onPause turns into one widget refresh
 * when the user leaves. The background colour is chosen in ColorPickerActivity under request code
 * 1, and onActivityResult stores it and refreshes at once. Platform levels up to ECLAIR_MR1 get
 * only a dialog that closes the screen.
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

public class CalendarWidgetConfiguratorActivity extends Activity
{

	/**
	 * Holds this activity so the anonymous listeners below can pass it to CalendarUtils and use it
	 * to start the colour picker.
	 */
	Activity activity;
	/**
	 * Any listener raises this flag and onPause reads it. Nothing lowers it again, so once raised,
	 * every later pause of this instance requests a refresh.
	 */
	private boolean settingsChanged;
	
	public CalendarWidgetConfiguratorActivity()
	{
		settingsChanged = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		DebugLog.println("CalendarWidgetCOnfiguratorActivity entering onCreate");
		
		super.onCreate(savedInstanceState);
		activity = this;
			
		ThemeManager.applyThemeIfChanged(this);	
		
		setContentView(R.layout.calendar_widget_configurator);
		
		CalendarUtils.setActionBarTitle(this, getString(R.string.widget_settings), true);

		// Platform levels at or below ECLAIR_MR1 take this branch, and none of the views below are
		// wired up. Closing the dialog finishes the activity, whether by OK or, because it is
		// cancelable, by back.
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
			// Each control is set from its stored value before its listener is attached, so this
			// first setChecked writes nothing and leaves settingsChanged false. The second
			// argument is the default used when the key is unset, so colours start not inverted.
			invertColorsCb.setChecked(CalendarUtils.getOrSetBooleanPref("invert_widget_colors", false, activity));
			invertColorsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("invert_widget_colors", isChecked, activity);
					settingsChanged = true;
				}
			});
	
			CheckBox boldTodayCb = (CheckBox)findViewById(R.id.widget_config_boldface_today_cb);
			boldTodayCb.setChecked(CalendarUtils.getOrSetBooleanPref("today_boldface_in_widget", true, activity));
			boldTodayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("today_boldface_in_widget", isChecked, activity);
					settingsChanged = true;
				}
			});
			
			CheckBox showEventsEndingAfterNow = (CheckBox)findViewById(R.id.widget_config_include_events_ending_after_now);
			showEventsEndingAfterNow.setChecked(CalendarUtils.getOrSetBooleanPref("widget_config_include_events_ending_after_now", true, activity));
			showEventsEndingAfterNow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("widget_config_include_events_ending_after_now", isChecked, activity);
					settingsChanged = true;
				}
			});			

			CheckBox showEventsYearAndMonth = (CheckBox)findViewById(R.id.widget_config_show_event_year_and_month);
			showEventsYearAndMonth.setChecked(CalendarUtils.getOrSetBooleanPref("widget_config_show_year_and_month", true, activity));
			showEventsYearAndMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("widget_config_show_year_and_month", isChecked, activity);
					settingsChanged = true;
				}
			});		
			
			CheckBox hideEndTimesCb = (CheckBox)findViewById(R.id.widget_config_hide_event_end_times);
			hideEndTimesCb.setChecked(CalendarUtils.getOrSetBooleanPref("widget_config_hide_end_times", false, activity));
			hideEndTimesCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("widget_config_hide_end_times", isChecked, activity);
					settingsChanged = true;
				}
			});
	
	        Button chooseColorBtn = (Button)findViewById(R.id.widget_config_set_color_button);
        	chooseColorBtn.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
					Intent intent = new Intent(activity, ColorPickerActivity.class);
					// The picker receives the white default, the currently stored colour (0 when
					// none has been saved) and a header text. Its answer comes back through
					// onActivityResult under request code 1.
					intent.putExtra("com.cyrevex.monthcalendar.defaultEditColor", getResources().getColor(R.color.snow_white));
					intent.putExtra("com.cyrevex.monthcalendar.currentEditColor", CalendarUtils.getIntPref("com.cyrevex.monthcalendar.widgetBackground", 0, activity));
					intent.putExtra("com.cyrevex.monthcalendar.selectCalendarHeaderText", getString(R.string.select_widget_color_header));
			        
					activity.startActivityForResult(intent, 1);
				}
			});
        	
        	RadioButton week1Radio = (RadioButton)findViewById(R.id.widget_config_1_week_ahead);
        	// One stored boolean drives both range radios. False checks the one-week button and
        	// true checks the one-month button.
        	boolean isMonthAheadFetch = CalendarUtils.getOrSetBooleanPref("isMonthAheadFetch", false, activity);
        	week1Radio.setChecked(!isMonthAheadFetch);
        	week1Radio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Stores the inverse of this button's state. If checking one button clears the
					// other, both listeners write the same value. For example, picking one month
					// writes true from month1Radio and !false = true here, so the order of the two
					// callbacks does not matter.
					CalendarUtils.setBooleanPref("isMonthAheadFetch", !isChecked, activity);
					settingsChanged = true;					
				}
			});	
        	
        	RadioButton month1Radio = (RadioButton)findViewById(R.id.widget_config_1_month_ahead);
        	month1Radio.setChecked(isMonthAheadFetch);
        	month1Radio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CalendarUtils.setBooleanPref("isMonthAheadFetch", isChecked, activity);
					settingsChanged = true;					
				}
			});	
        	
        	// Indexes 0 to 2 select the matching label and value in the two text-size arrays, so
        	// each array needs at least three items.
        	setupTextSizeRadio(R.id.widget_config_radio_textsize_default, 0);
        	setupTextSizeRadio(R.id.widget_config_radio_textsize_big, 1);
        	setupTextSizeRadio(R.id.widget_config_radio_textsize_bigger, 2);  	
		}
	}
	
	/**
	 * Labels one text-size radio with entry index of the display array. The radio is checked when
	 * the stored value equals entry index of the value array. With nothing stored, the default is
	 * value 0, so the index 0 radio starts checked.
	 */
	void setupTextSizeRadio(int id, final int index)
	{
		RadioButton textSizeRadio = (RadioButton)findViewById(id);
		
		String[] listOfTextItemStrings = getResources().getStringArray(R.array.prefs_overview_textsize_entries);
		final String[] listOfTextItemStringsValues = getResources().getStringArray(R.array.prefs_overview_textsize_values);
		
		String currentText = CalendarUtils.getOrSetStringPref("widget_config_prefs_overview_textsize_small", listOfTextItemStringsValues[0], activity);
		textSizeRadio.setChecked(currentText.equals(listOfTextItemStringsValues[index]));
		textSizeRadio.setText(listOfTextItemStrings[index]);
		textSizeRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {				
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// Only the newly checked radio writes its value, so the radio being cleared cannot
				// overwrite it. Both still raise settingsChanged.
				if(isChecked)
					CalendarUtils.setStringPref("widget_config_prefs_overview_textsize_small", listOfTextItemStringsValues[index], activity);

				settingsChanged = true;					
			}
		});	
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();	
		// The theme is applied again on every return to the foreground, not only in onCreate.
		ThemeManager.applyTheme(activity, true);
	}	
	
	@Override
	protected void onPause()
	{
		DebugLog.println("CalendarWidgetCOnfiguratorActivity entering onPause");
		
		// One refresh covers every change made while the screen was shown, instead of one refresh
		// per click.
		if(settingsChanged)
			CalendarUtils.updateWidgetsAsync(activity);
			
		super.onPause();
	}	
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		DebugLog.println("CalendarWidgetCOnfiguratorActivity entering onActivityResult");
		
		super.onActivityResult(requestCode, resultCode, data);
			
		// Only request code 1, the colour picker, is handled. Any other result, such as a
		// cancelled pick, leaves the stored colour as it was.
		switch(requestCode)
		{		
			case 1:
				switch(resultCode)
				{
					case RESULT_OK:
		                // A missing extra reads as 0. This refresh runs immediately and does not
		                // depend on settingsChanged.
		                CalendarUtils.setIntPref("com.cyrevex.monthcalendar.widgetBackground", data.getIntExtra("com.cyrevex.monthcalendar.currentEditColor", 0), activity);			   		           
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
    		// The action bar home item closes the screen. onPause still runs afterwards and
    		// refreshes the widgets if anything changed.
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
