/*
 * Lets the user pick a color and returns it to the calling activity, either freely with red,
 * green, blue, alpha and intensity sliders, a grayscale box and sixteen preset buttons, or from an
 * account's predefined event colors loaded through a CalendarManager. Intent extras supply the
 * default and starting colors, a calendar position and a header text. Every pick flows through
 * setChannelsFromColor, setCurrentColor and updateIntensity, which share currentColor, baseColor
 * and the changed flag. Save returns the position, the color and in most cases an event color key
 * with RESULT_OK; cancel returns RESULT_CANCELED, and back or home first ask for confirmation when
 * something changed.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ColorPickerActivity extends Activity {
	
	Activity							activity;
	Button 								currentColorButton;
	
	SeekBar 							redSeekBar;
	SeekBar 							greenSeekBar;
	SeekBar 							blueSeekBar;
	SeekBar 							alphaSeekBar;
	
	SeekBar 							intensitySeekBar;
	
	CheckBox 							grayscaleCheckBox;
	/**
	 * Color shown on the current color button and returned on save; only setCurrentColor and
	 * saveResult assign it after onCreate.
	 */
	private int 						currentColor = 0;
	private int 						defaultColor = 0;
	/**
	 * Opaque value read from the intent and handed back unchanged in the result, -1 when absent.
	 */
	private int 						calendarPosition = 0;
	EventSource							colorStore;
	
	Intent								result = new Intent();
	/**
	 * Set by every setCurrentColor call and cleared at the end of onCreate; confirmExit asks
	 * before leaving only when it is true.
	 */
	boolean								changed = false;
	/**
	 * Stays null unless the activity opened in event color mode, and saveResult tests this to tell
	 * the two modes apart.
	 */
	LinkedHashMap<String,Integer>		eventColors = null;
	String								accountName = null;
	/**
	 * True while the default button is the last choice; a palette button or a palette key matching
	 * the opening color clears it, which makes saveResult look up the event key.
	 */
	boolean								defaultColorSelected = true;
	
	SeekBar.OnSeekBarChangeListener channelListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch( SeekBar seekBar ) {
		}
	
		@Override
		public void onStartTrackingTouch( SeekBar seekBar ) {
		}
	
		@Override
		public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
			// The alpha bar runs 0 to 254, so adding 1 gives an alpha of 1 to 255.
			int color = CalendarUtils.argb(alphaSeekBar.getProgress()+1, redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress());
			// In grayscale mode, moving the red, green or blue bar copies that bar's value into
			// all three channels, e.g. dragging green to 90 yields 90,90,90.
			if ( grayscaleCheckBox.isChecked() && seekBar != alphaSeekBar ) {
				int value = seekBar.getProgress();
				color = CalendarUtils.argb(alphaSeekBar.getProgress()+1, value, value, value);
				setChannelsFromColor(color);
			}
			setCurrentColor(color);
			// Redraw is true so the dragged color becomes the new base for later intensity drags.
			updateIntensity(color,true);
		}
	};
	
	SeekBar.OnSeekBarChangeListener intensityListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch( SeekBar seekBar ) {
		}
	
		@Override
		public void onStartTrackingTouch( SeekBar seekBar ) {
		}

		@Override
		public void onProgressChanged(
				SeekBar seekBar, 
				int progress,
				boolean fromUser ) {
			int value = progress;
			// A zero position is raised to 1.
			if ( value < 1 ) {
				value = 1;
			}
			// The ratio is taken against the base color's strongest channel; base 200,100,50 with
			// the bar at 100 gives 0.5 and the color 100,50,25, alpha unchanged.
			double scaler = (double) value/ (double) maxChannel(baseColor);
			int color;
			color = CalendarUtils.argb(alphaSeekBar.getProgress()+1, redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress());
			color = scaleColor(baseColor, scaler);
			// This listener is attached only to the intensity bar, so in grayscale mode the result
			// is always a gray whose level is the bar position.
			if ( grayscaleCheckBox.isChecked() && seekBar != alphaSeekBar ) {
				value = seekBar.getProgress();
				color = CalendarUtils.argb(alphaSeekBar.getProgress()+1, value, value, value);
				setChannelsFromColor(color);
			}
			setCurrentColor(color);
			// setChannelsFromColor calls updateIntensity with redraw false, so baseColor stays put
			// and repeated drags scale the same base rather than compounding on each step.
			setChannelsFromColor(color);
		}
	};
	
	String							selectedEventColorKey = "";
	
	boolean 						intensityEnabled = false;
	private int 					baseColor;
	private int 					lightColor;
	private int 					darkColor;
	private boolean 				useOldInterface = false;
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		changed = false;
		// Called before super.onCreate and setContentView, so whatever it applies is in place
		// before the layout is inflated.
		useOldInterface = ThemeManager.applyThemeIfChanged(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_picker);
		activity = this;
		
	    LinearLayout topLayout = (LinearLayout)findViewById(R.id.colorpicker_toplayout);
	    
	    topLayout.setVisibility(View.GONE);
	    
        CalendarUtils.setActionBarTitle(
        		this, 
        		getString(R.string.select_color_button_title), 
        		true);
		
		// Black is the fallback default, and the starting color falls back to the default.
		defaultColor = getIntent().getIntExtra("com.cyrevex.monthcalendar.defaultEditColor", Color.BLACK);
		currentColor = getIntent().getIntExtra("com.cyrevex.monthcalendar.currentEditColor", defaultColor);
		calendarPosition = getIntent().getIntExtra("com.cyrevex.monthcalendar.editCalendarPosition", -1);
		String headerText = getIntent().getStringExtra("com.cyrevex.monthcalendar.selectCalendarHeaderText");
		Boolean isEventColor = getIntent().getBooleanExtra("com.cyrevex.monthcalendar.selectAmongPredefinedEventColors",false);
		accountName = getIntent().getStringExtra("com.cyrevex.monthcalendar.selectAccountNameForEventColors");
		
		if ( headerText == null ) {
			headerText = "";
		}
		
		TextView view = (TextView)findViewById(R.id.select_calendars_color_header_text);
		view.setText(headerText);
		
		currentColorButton = (Button) findViewById(R.id.select_color_current_color_button);
		
		Button defaultButton = (Button)findViewById(R.id.select_color_set_default_button);
		defaultButton.setBackgroundColor( defaultColor );
		// Text on the default button is black or white, whichever contrasts with its fill.
		if (CalendarUtils.isLightColor(defaultColor)) {
			defaultButton.setTextColor(getResources().getColor(R.color.black));
		} else {
			defaultButton.setTextColor(getResources().getColor(R.color.white));
		}
		
		defaultButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				updateIntensity(defaultColor,true);
				grayscaleCheckBox.setChecked(CalendarUtils.isGray(defaultColor));
				setChannelsFromColor(defaultColor);
				setCurrentColor(defaultColor);
				defaultColorSelected = true;
			}
		});
		
		if ( isEventColor ) {
			View setStandardColorWrapper = findViewById(R.id.select_color_set_standard_color_wrapper);
			setStandardColorWrapper.setVisibility(View.GONE);
		}
		
		grayscaleCheckBox = (CheckBox)findViewById(R.id.select_color_checkbox);
		// Checked before its listener is attached, so this initial state does not average the
		// starting color.
		grayscaleCheckBox.setChecked(CalendarUtils.isGray(currentColor));
		
		redSeekBar = (SeekBar)findViewById(R.id.select_color_red_seekbar);
		greenSeekBar = (SeekBar)findViewById(R.id.select_color_green_seekbar);
		blueSeekBar = (SeekBar)findViewById(R.id.select_color_blue_seekbar);
		alphaSeekBar = (SeekBar)findViewById(R.id.select_color_alpha_seekbar);
		
		intensitySeekBar = (SeekBar)findViewById(R.id.select_intensity_seekbar);
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.BASE ) {
			intensitySeekBar.setVisibility(View.GONE);
		}
		
		redSeekBar.setOnSeekBarChangeListener(channelListener);
		greenSeekBar.setOnSeekBarChangeListener(channelListener);
		blueSeekBar.setOnSeekBarChangeListener(channelListener);
		// With max 254 and the +1 in the listeners, the bar covers alphas 1 to 255.
		alphaSeekBar.setMax(254);
		alphaSeekBar.setOnSeekBarChangeListener(channelListener);
		
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE ) {
			intensitySeekBar.setOnSeekBarChangeListener(intensityListener);
		}
		
		// Sliders are filled before the intensity bar so both reflect the starting color.
		setChannelsFromColor(currentColor);
		updateIntensity(currentColor,true);
		
		grayscaleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
				// Runs on checking and unchecking alike; the integer mean of the three channels
				// becomes the gray level, e.g. 200,100,50 gives 116. Only the sliders move here.
				int value = (CalendarUtils.getRed(currentColor)+CalendarUtils.getGreen(currentColor)+CalendarUtils.getBlue(currentColor))/3;
				int color = CalendarUtils.argb(CalendarUtils.getAlpha(currentColor), value, value, value);
				setChannelsFromColor(color);
			}
		});
		
		if ( isEventColor ) {
			// hide things not needed for event colors
			View rgbtWrapper = findViewById(R.id.select_color_rgbt_wrapper);
			rgbtWrapper.setVisibility(View.GONE);
			grayscaleCheckBox.setVisibility(View.INVISIBLE);
			
			colorStore = new CalendarManager(this);
			
			eventColors = colorStore.getColorMap(accountName);
			// The map comes from colorStore.getColorMap for the account passed in the intent.
			for ( Map.Entry<String, Integer> entry : this.eventColors.entrySet() ) {
				String key = entry.getKey();
				int val = entry.getValue();
				// If several keys share the current color, the last one in iteration order wins,
				// and saving keeps it. With no match the key stays empty.
				if ( val == currentColor ) {
					selectedEventColorKey = key;
					defaultColorSelected = false;
				}
			}
		}
		
		Iterator<Map.Entry<String, Integer>> entries = null;
		
		// One iterator is shared by all sixteen setupPredefinedButton calls, so map entries fill
		// buttons 1 to 16 in iteration order and any entries past the sixteenth get no button.
		if ( isEventColor ) {
			entries = eventColors.entrySet().iterator();
		}
		
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_1, false, R.color.red);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_2, false, R.color.green);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_3, false, R.color.blue);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_4, false, R.color.yellow);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_5, false, R.color.cyan);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_6, false, R.color.magenta);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_7, false, R.color.brown);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_8, false, R.color.orange);
		// The last argument is a color resource; the boolean before it sets the grayscale box when
		// the button is clicked.
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_9, true, R.color.white);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_10, true, R.color.light_grey);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_11, true, R.color.grey);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_12, true, R.color.dark_grey);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_13, true, R.color.black);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_14, false, R.color.lightBlue);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_15, false, R.color.light_grey_blue);
		this.setupPredefinedButton(isEventColor, entries, R.id.select_color_button_16, false, R.color.soft_cyan);
		
		Button button = (Button)findViewById(R.id.select_calendars_save_button);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick( View v ) {
				saveResult();
			}
		});
		
		button = (Button)findViewById(R.id.select_calendars_cancel_button);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick( View v ) {
				cancelAndFinish();
			}
		});
		
		// Listeners fired while the starting color was applied may have set changed; clearing it
		// means an untouched picker closes without the save prompt.
		changed = false;
	}
 
	/**
	 * In event mode each call takes the next map entry, if any, and shows its adjusted color; a
	 * button with no entry left is made invisible, which keeps its space in the layout. Otherwise
	 * the button gets a click handler for its fixed resource color.
	 */
	private void setupPredefinedButton(
			Boolean isEventColor, Iterator<Map.Entry<String, Integer>> entries, int resourceId, boolean isgrey, int colorRes) {
		Button button = (Button)findViewById(resourceId);
		if ( isEventColor ) {
			int color = -1;
			String key = "";
			if (( entries != null ) && ( entries.hasNext())) {
				Map.Entry<String, Integer> item = entries.next();
				color = item.getValue();
				// The adjusted color is both drawn and selected on click, while saveResult
				// replaces it with the value mapped from the stored key.
				color = CalendarUtils.adjustEventColor(color,this.activity);
				key = item.getKey(); 
				// mutate gives this button its own drawable state so tinting it does not recolor
				// other buttons sharing the same background.
				GradientDrawable background = (GradientDrawable)button.getBackground().mutate();
				background.setColor(color);
				final int paletteColor = color;
				final String paletteKey = key;
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick( View view ) {
						disableIntensity();
						grayscaleCheckBox.setChecked(false);
						setChannelsFromColor(paletteColor);
						setCurrentColor(paletteColor);
						updateIntensity(paletteColor,true);
						selectedEventColorKey = paletteKey;
						defaultColorSelected = false;
					}
				});
			} else {
				button.setVisibility(View.INVISIBLE);
			}
		} else {
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick( View v ) {
					disableIntensity();
					grayscaleCheckBox.setChecked(isgrey);
					setChannelsFromColor(getResources().getColor(colorRes));
					setCurrentColor(getResources().getColor(colorRes));
					updateIntensity(getResources().getColor(colorRes),true);
				}
			});
		}
	}
	
	/**
	 * Red, green and blue listeners are detached while the bars move, so these programmatic
	 * updates do not call back into channelListener and overwrite the color being set.
	 */
	private void setChannelsFromColor( int color ) {
		redSeekBar.setOnSeekBarChangeListener(null);
		greenSeekBar.setOnSeekBarChangeListener(null);
		blueSeekBar.setOnSeekBarChangeListener(null);
		redSeekBar.setProgress(CalendarUtils.getRed(color));
		greenSeekBar.setProgress(CalendarUtils.getGreen(color));
		blueSeekBar.setProgress(CalendarUtils.getBlue(color));
		// Alpha is stored one below the actual value to match the +1 used when reading the bar.
		alphaSeekBar.setProgress(CalendarUtils.getAlpha(color)-1);
		updateIntensity(color,false);
		redSeekBar.setOnSeekBarChangeListener(channelListener);
		greenSeekBar.setOnSeekBarChangeListener(channelListener);
		blueSeekBar.setOnSeekBarChangeListener(channelListener);
	}
	
	/**
	 * The intensity bar is set to the color's strongest channel with its listener detached; redraw
	 * also makes the color the new baseColor.
	 */
	private void updateIntensity( int color, boolean redraw ) {
		
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE ) {
			intensitySeekBar.setOnSeekBarChangeListener(null);
			int max = maxChannel(color);
			if ( redraw ) {
				setBaseColor(color);
			}
			intensitySeekBar.setProgress(max);
			intensitySeekBar.setSecondaryProgress(max);
			intensitySeekBar.setOnSeekBarChangeListener(intensityListener);
		}
	}
	
	private void setBaseColor( int color ) {
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE ) {
			baseColor = color;
			
			try {
				int max = maxChannel(color);
					if ( max == 0 ) {
						lightColor = getResources().getColor(R.color.white);
						darkColor = getResources().getColor(R.color.black);
					} else {
						// lightColor scales the strongest channel up to 255, e.g. 200,100,50
						// becomes 255,128,64; darkColor scales every channel by 1/255.
						lightColor = scaleColor(color,255.0/(double)max);
						darkColor = scaleColor(color,1.0/255.0);
					}
			} catch ( Exception e ) {
				lightColor = getResources().getColor(R.color.white);
				darkColor = getResources().getColor(R.color.black);
			}
			intensityEnabled = true;
		}
	}
	
	/**
	 * Returns the largest of red, green and blue; e.g. 10,30,20 gives 30, and when all are equal
	 * red is returned.
	 */
	private int maxChannel( int color ) {
		int red = CalendarUtils.getRed(color);
		int green = CalendarUtils.getGreen(color);
		int blue = CalendarUtils.getBlue(color);
		int max = red;
		if (( red < green ) || ( red < blue )) {
			if (( green >= red ) && ( green >= blue )) {
				max = green;
			} else {
				max = blue;
			}
		}
		
		return max;
		
	}
	
	/**
	 * scaleChannel
	 * Scale a color channel
	 * @param channel the channel to scale
	 * @return the scaled channel
	 */
	private int scaleChannel( int channel, double scaler ) {
		// Rounded to the nearest integer, then clamped to 0..255 so scaling up past full strength
		// saturates.
		int result = (int)Math.round(channel*scaler);
		if ( result > 255 ) {
			result = 255;
		}
		if ( result < 0 ) {
			result = 0;
		}
		return result;
	}
	private int scaleColor( int color, double scaler ) {
		int red = CalendarUtils.getRed(color);
		int green = CalendarUtils.getGreen(color);
		int blue = CalendarUtils.getBlue(color);
		// Alpha is carried through unscaled.
		int alpha = CalendarUtils.getAlpha(color);
		
		return CalendarUtils.argb(
				alpha, scaleChannel(red,scaler), scaleChannel(green,scaler), scaleChannel(blue,scaler));
	}
	
	private void disableIntensity() {
		intensityEnabled = false;
	}
	
	/**
	 * Every call marks the picker as changed, and the button text turns black on light fills and
	 * white on dark ones.
	 */
	private void setCurrentColor( int color ) {
		changed = true;
		currentColor = color;
		currentColorButton.setBackgroundColor(color);
		if ( CalendarUtils.isLightColor(color)) {
			currentColorButton.setTextColor(getResources().getColor(R.color.black));
		} else {
			currentColorButton.setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		boolean result = super.onCreateOptionsMenu(menu);
		CalendarUtils.addMenuItem(
				this, menu, 0, R.string.cancel_button_text, R.drawable.menu_cancel, true, false, false);
		CalendarUtils.addMenuItem(
				this, menu, 1, R.string.save_button_text, R.drawable.menu_save, true, false, false);
		
		return result;
	}
	
	@Override
	public void onBackPressed() {
		confirmExit();
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		// Handle item selection
		boolean result = true;
		switch ( item.getItemId() )
		{
		// Menu ids 0 and 1 match the cancel and save items added in onCreateOptionsMenu.
		case 0:	
			cancelAndFinish();
			break;
		case 1:
			saveResult();
			break;
		case android.R.id.home:
			confirmExit();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	private void confirmExit() {
		// With no change the picker closes as cancelled without a prompt; otherwise a dialog
		// offers save, discard or staying on the screen.
		if ( ! changed ) {
			cancelAndFinish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage(getString(R.string.save_query_header));
			builder.setPositiveButton(R.string.yes_button_text, new DialogInterface.OnClickListener() {
			
				@Override
				public void onClick( DialogInterface dialog, int which) {
					dialog.cancel();
					saveResult();	
					finish();
				}
			});

			builder.setNeutralButton(R.string.no_button_text, new DialogInterface.OnClickListener() {
		
				@Override
				public void onClick( DialogInterface dialog, int which) {
					dialog.cancel();
					cancelAndFinish();
				}
			});
			
			// This button only dismisses the dialog and leaves the picker open.
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick( DialogInterface dialog, int which ) {
					dialog.cancel();
				}
			});
			
			AlertDialog newDialog = builder.create();
			newDialog.show();
		}
	}
	
	private void saveResult() {
		result.putExtra("com.cyrevex.monthcalendar.editCalendarPosition", calendarPosition);
		// An event key is returned only when a palette key is selected (picked, or matching the
		// opening color) and the store maps it to a value. Otherwise no key extra is added, and
		// the shown color is saved as is.
		if ( this.eventColors != null && ! this.defaultColorSelected ) {
			try { 
				Integer mappedValue = CalendarUtils.getMappedValue(colorStore, eventColors, accountName, selectedEventColorKey);					
				if ( mappedValue != null ) {
					// The saved color becomes the store's value for the key, not the adjusted
					// color shown on the button.
					currentColor = mappedValue;
					result.putExtra("com.cyrevex.monthcalendar.currentEditEventColorKey",this.selectedEventColorKey);
				}
			} catch ( Exception e ) {}
		} else {
			// Outside event mode, or after the default button, the key extra is sent as an empty
			// string.
			result.putExtra("com.cyrevex.monthcalendar.currentEditEventColorKey","");
		}
		result.putExtra("com.cyrevex.monthcalendar.currentEditColor", currentColor);
		ColorPickerActivity.this.setResult(Activity.RESULT_OK, result);
		finish();
	}
	
	private void cancelAndFinish() {
		// Cancelling returns no extras, so the caller gets neither the color nor the calendar
		// position.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
