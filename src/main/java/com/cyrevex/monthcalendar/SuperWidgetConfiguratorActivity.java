/*
 * Lets the user set display options for the widget whose preference keys end in _super, and stores
 * each choice through CalendarUtils. onCreate reads each control's stored value, with a default,
 * into the view. It then attaches a listener that writes the new value back and sets changed.
 * onPause asks for an asynchronous widget update only if something changed. The background colour
 * goes through ColorPickerActivity and is saved and pushed to the widgets as soon as its result
 * arrives. On Android up to ECLAIR_MR1 only a not-supported dialog appears, and dismissing it
 * closes the screen.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class SuperWidgetConfiguratorActivity extends Activity {

	/**
	 * Same object as this, kept for use inside the listeners.
	 */
	Activity activity;
	private LinearLayout superWidgetWrapper;
	/**
	 * Set by any control's listener; onPause reads it to decide on a widget refresh.
	 */
	private boolean changed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.println("CalendarWidgetCOnfiguratorActivity entering onCreate");
		super.onCreate(savedInstanceState);
		activity = this;
		ThemeManager.applyThemeIfChanged(this);
		setContentView(R.layout.super_widget_configurator);
		CalendarUtils.setActionBarTitle(this, getString(R.string.widget_settings), true);
		superWidgetWrapper = (LinearLayout)findViewById(R.id.superwidgetwrapper);

	    // On these old versions no control is wired, so nothing can set changed.
	    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    	builder.setMessage(getString(R.string.not_supported_on_this_android));
	    	builder.setTitle(getString(R.string.not_supported));
	    	builder.setPositiveButton(R.string.ok, null);
	    	builder.setCancelable(true);

	    	AlertDialog alert = builder.create();
	    	
	    	// Dismissing the dialog, whether by OK or by cancelling, finishes the activity.
	    	alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
	    	
	    	alert.show();
			
	    } else {	
	    	
	    	CheckBox checkBox;
			checkBox = (CheckBox)this.findViewById(R.id.widget_config_invert_colors_cb); 
			// Each checkbox follows one pattern: it loads the stored boolean with its default,
			// then saves every toggle and marks the screen changed.
			checkBox.setChecked(CalendarUtils.getOrSetBooleanPref("invert_widget_colors_super", false, activity));
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					clearFocus();
					CalendarUtils.setBooleanPref("invert_widget_colors_super", isChecked, activity);
					changed = true;
				}
			});
	
			
			checkBox = (CheckBox)this.findViewById(R.id.widget_config_boldface_today_cb); 
			checkBox.setChecked(CalendarUtils.getOrSetBooleanPref("today_boldface_in_widget_super", false, activity));
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					clearFocus();
					CalendarUtils.setBooleanPref("today_boldface_in_widget_super", isChecked, activity);
					changed = true;
				}
			});
	
			checkBox = (CheckBox)this.findViewById(R.id.widget_config_include_events_ending_after_now); 
			// Unlike the other checkboxes, this option defaults to true.
			checkBox.setChecked(CalendarUtils.getOrSetBooleanPref("widget_config_include_events_ending_after_now_super", true, activity));
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					clearFocus();
					CalendarUtils.setBooleanPref("widget_config_include_events_ending_after_now_super", isChecked, activity);
					changed = true;
				}
			});
	
			checkBox = (CheckBox)this.findViewById(R.id.widget_config_hide_event_end_times); 
			checkBox.setChecked(CalendarUtils.getOrSetBooleanPref("widget_config_hide_end_times_super", false, activity));
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					CalendarUtils.setBooleanPref("widget_config_hide_end_times_super", isChecked, activity);
					changed = true;
				}
			});
			
			checkBox = (CheckBox)this.findViewById(R.id.widget_config_open_month_view_when_day_is_pressed); 
			checkBox.setChecked(CalendarUtils.getOrSetBooleanPref("widget_config_show_month_not_day_when_day_is_clicked", false, activity));
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					CalendarUtils.setBooleanPref("widget_config_show_month_not_day_when_day_is_clicked", isChecked, activity);
					changed = true;
				}
			});

			final EditText maxEventsEdit;
			maxEventsEdit = (EditText)this.findViewById(R.id.widget_config_max_events_per_day_superwidget);
			// The default and the upper limit are both 25.
			setEditTextValue(maxEventsEdit, CalendarUtils.getOrSetIntPref("widget_config_max_events_per_day_super", 25, activity) + "");
			
			
			maxEventsEdit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				    // Empty text is ignored, so clearing the field stores nothing.
				    if(s.toString().length() > 0)
				    {
				    	// Values are clamped to 1..25 and the field is rewritten: typing 40
				    	// rewrites it to 25 and stores 25, and typing 0 rewrites it to 1. The
				    	// rewrite fires this watcher again, first with empty text, which is
				    	// skipped, and then with the clamped value, which is stored. This outer
				    	// call then stores the same value again.
				    	int maxEvents = Integer.parseInt(s.toString());
				    	if(maxEvents < 1)
				    	{
				    		setEditTextValue(maxEventsEdit, "" + 1);
				    		maxEvents = 1;
				    	}
				    	if(maxEvents > 25)
				    	{
				    		maxEvents = 25;
				    		setEditTextValue(maxEventsEdit, "" + maxEvents);
				    	}
				    	
				    	CalendarUtils.setIntPref("widget_config_max_events_per_day_super", maxEvents, activity);
				    	changed = true;
				    }
				 }

				});	
			
			
			Button button = (Button)findViewById(R.id.widget_config_set_color_button);
			button.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					clearFocus();
					
					final Intent intent = new Intent(activity, ColorPickerActivity.class);
					// The extras pass the default colour, the stored colour (0 if unset) and a
					// header; the picker returns its choice under the currentEditColor key.
					intent.putExtra("com.cyrevex.monthcalendar.defaultEditColor", getResources().getColor(R.color.snow_white));
					intent.putExtra("com.cyrevex.monthcalendar.currentEditColor", CalendarUtils.getIntPref("com.cyrevex.monthcalendar.widgetBackground_super", 0, activity));
					intent.putExtra("com.cyrevex.monthcalendar.selectCalendarHeaderText", getString(R.string.select_widget_color_header));
					// Request code 1 is the one onActivityResult handles.
					activity.startActivityForResult(intent, 1);
				}
			});
			
			
			// The week and month buttons share the preference isMonthAheadFetch_super. The week
			// button stores the inverse of its state and the month button stores its own state, so
			// the listeners fired by one selection all write the same value.
			RadioButton rButton = (RadioButton)findViewById(R.id.widget_config_1_week_ahead);
			boolean isMonthAheadFetch = CalendarUtils.getOrSetBooleanPref("isMonthAheadFetch_super", false, activity);
			rButton.setChecked(!isMonthAheadFetch);
			rButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					clearFocus();
					CalendarUtils.setBooleanPref("isMonthAheadFetch_super", !isChecked, activity);
					changed = true;
				}
			});

			
			rButton = (RadioButton)findViewById(R.id.widget_config_1_month_ahead);
			rButton.setChecked(isMonthAheadFetch);
			rButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					clearFocus();
					CalendarUtils.setBooleanPref("isMonthAheadFetch_super", isChecked, activity);
					changed = true;
				}
			});

			// Indexes 0, 1 and 2 select the default, big and bigger entries of the text size
			// arrays.
			setTextSizeRadio(R.id.widget_config_radio_textsize_default, 0);
			setTextSizeRadio(R.id.widget_config_radio_textsize_big, 1);
			setTextSizeRadio(R.id.widget_config_radio_textsize_bigger, 2);
			
		}
		
	}
	
	
	/**
	 * index must be valid in both arrays, whose orders must match. When unset, the stored size is
	 * textSizeValues[1]. Only the newly checked button writes, but both mark the screen changed.
	 */
	void setTextSizeRadio(int radioButtonResourceId, final int index)
	{
		RadioButton rButton = (RadioButton)findViewById(radioButtonResourceId);
		String[] textSizeEntries = getResources().getStringArray(R.array.prefs_overview_textsize_entries);
		String[] textSizeValues = getResources().getStringArray(R.array.prefs_overview_textsize_values);
		final String textSizeValue = textSizeValues[index];
		String current = CalendarUtils.getOrSetStringPref("widget_config_prefs_overview_textsize", textSizeValues[1], activity);
		rButton.setChecked(current.equals(textSizeValue));
		rButton.setText(textSizeEntries[index]);
		rButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				clearFocus();
				if(isChecked)
					CalendarUtils.setStringPref("widget_config_prefs_overview_textsize", textSizeValue, activity);
				changed = true;
			}
		});
		
	}

	void clearFocus()
	{
		// clear focus to let hint strings show up
		superWidgetWrapper.requestFocus(); 
		CalendarUtils.hideKeyboard(activity);
	}
	
	
	/**
	 * Clears the field and then appends, so an attached watcher sees empty text first and then the
	 * new value.
	 */
	void setEditTextValue(EditText editText, CharSequence value)
    {
    	editText.setText("");
    	editText.append(value);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the theme each time the screen returns to the front.
		ThemeManager.applyTheme(activity, true);
	}
	
	
	@Override
	protected void onPause() {
		DebugLog.println("CalendarWidgetCOnfiguratorActivity entering onPause");
		// Widgets refresh once on leaving, not once for each change.
		if(changed)
			CalendarUtils.updateWidgetsAsync(activity);
		super.onPause();
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		DebugLog.println("CalendarWidgetCOnfiguratorActivity entering onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		int color;
		
		switch (requestCode) {
		// Request code 1 comes from the colour button.
		case 1:
			switch (resultCode) {
			case RESULT_OK:
				// Reads the picked colour (0 if the extra is absent), stores it and refreshes the
				// widgets at once instead of through changed.
				color = data.getIntExtra("com.cyrevex.monthcalendar.currentEditColor", 0);
				CalendarUtils.setIntPref("com.cyrevex.monthcalendar.widgetBackground_super", color, activity);
				
				CalendarUtils.updateWidgetsAsync(activity);
				
				break;
			case RESULT_CANCELED:
				break;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval = true;
		
		switch (item.getItemId()) {
		// The action bar home button closes the screen; onPause still runs any pending refresh.
		case android.R.id.home:
			finish();
			break;
		default:
			retval = super.onOptionsItemSelected(item);
			break;
		}
		return retval;
	}

	
}
