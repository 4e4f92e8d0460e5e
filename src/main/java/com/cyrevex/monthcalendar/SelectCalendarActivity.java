/*
 * Lets the user review the device calendars loaded by a CalendarManager and set, for each one,
 * whether it syncs, is shown, uses a custom color and is the default for new events. The inner
 * CalendarAdapter binds rows straight over the shared calendars list. Checkbox listeners change
 * the CalendarInfo objects in place and raise hasChanges. The color button opens
 * ColorPickerActivity with request code 1, and onActivityResult applies the returned color by list
 * position. Other edits reach calendarManager.saveCalendars only through the save button, the save
 * menu item or the Yes choice of confirmExit, which Back and the home item call.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SelectCalendarActivity extends Activity {
	/**
	 * Same object as this; anonymous listeners and CalendarUtils calls use it as their context.
	 */
	Activity activity;
	private EventSource calendarManager;
	private CalendarAdapter adapter;
	/**
	 * Taken from calendarManager; the adapter is built over this same list, and its indexes are
	 * the positions sent to and returned by the color picker.
	 */
	private ArrayList<CalendarInfo> calendars;
	private ListView calendarListView;
	private Button saveButton;
	private Button cancelButton;
	/**
	 * Raised by the checkbox listeners and by a color result; only confirmExit reads it, to decide
	 * whether to ask before leaving.
	 */
	boolean hasChanges = false;
	
	@Override
	public void onCreate(Bundle bundle) {
		// Runs before super.onCreate and setContentView, so any theme it sets is in place before
		// the layout inflates.
		useOldInterface = ThemeManager.applyThemeIfChanged(this);
		super.onCreate(bundle);
		setContentView(R.layout.select_calendars_list);

		activity = this;
		
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.select_calendars_toplist);
		linearLayout.setVisibility(View.GONE);
		
		CalendarUtils.setActionBarTitle(this, getString(R.string.select_calendar_header_text), true);

		// Calendars must be loaded before getCalendars, and calendars must be assigned before the
		// adapter is built, because the CalendarAdapter constructor passes that field to
		// ArrayAdapter.
		calendarManager = new CalendarManager(this);
		calendarManager.loadCalendars(true);
		calendarManager.getDefaultCalendar();
		calendars = calendarManager.getCalendars();
		adapter = new CalendarAdapter(this);

        // UI
        calendarListView = (ListView) findViewById(R.id.select_calendars_list_view);
			
		// Without calendar permission the list gets no adapter and stays empty, and the save
		// button gets no listener, so only cancel leaves the screen from these buttons.
		if (CalendarUtils.hasCalendarPermissions(activity)) {
	        calendarListView.setAdapter(adapter);
	        // Row taps do nothing; each row is edited through its own checkboxes and color button.
	        calendarListView.setOnItemClickListener(new NoOpItemClickListener());
	        
			saveButton = (Button) findViewById(R.id.select_calendars_save_button);		
			saveButton.setOnClickListener(saveClickListener);
		}

		cancelButton = (Button) findViewById(R.id.select_calendars_cancel_button);
		cancelButton.setOnClickListener(cancelClickListener);
	}

	private View.OnClickListener saveClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			saveCalendars();
			finish();
		}
	};

	/**
	 * Both the widget refresh and the save are skipped without calendar permission, so saving then
	 * changes nothing.
	 */
	private void saveCalendars() {
		if (CalendarUtils.hasCalendarPermissions(activity)) {
			CalendarUtils.updateWidgetsAsync(activity);
			calendarManager.saveCalendars();
		}
	}

	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			finish();
		}
	};

	/**
	 * Request code 1 matches the call in the color button listener. The position and color come
	 * back under the same extra keys the picker was given. The color is stored on that calendar,
	 * and saveSettings runs at once instead of waiting for saveCalendars. The list is then
	 * redrawn.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnIntent) {
		super.onActivityResult(requestCode, resultCode, returnIntent);
		switch (requestCode) {
		case (1):
			switch (resultCode) {
			case Activity.RESULT_OK:
				int currentEditPosition = returnIntent.getIntExtra("com.cyrevex.monthcalendar.editCalendarPosition", -1);
				CalendarInfo cal = calendars.get(currentEditPosition);
				int color = returnIntent.getIntExtra("com.cyrevex.monthcalendar.currentEditColor", 0);
				cal.setCustomColor(color);
				cal.saveSettings(activity);
				hasChanges = true;
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Because the adapter holds the calendars list itself, notifyDataSetChanged after changing an
	 * item is enough to re-render that row.
	 */
	class CalendarAdapter extends ArrayAdapter<CalendarInfo> {
		/**
		 * Constructor
		 * 
		 * @param context
		 *            - The context.
		 */
		public CalendarAdapter(Context context) {
			super(context, R.layout.select_calendars_list_row, calendars);
		}

		/**
		 * Factory method to create a new View for list items.
		 * 
		 * @param position
		 *            - The item position.
		 * @param convertView
		 *            - The old view to reuse, if possible.
		 * @param parent
		 *            - The parent that this view will eventually be attached
		 *            to.
		 * @return - A View corresponding to the data at the specified position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			CalendarInfo calendarInfo;
			TextView calendarTitleTextView;
			TextView accountTextView;

			final CheckBox sync;
			final CheckBox useCustomColor;
			final CheckBox viewCalEvents;
			final CheckBox makeDefaultNewEvents;
			final Button colorButton;

			LinearLayout bgLayout;


			// Wraps a row position so it can be stored as a view tag; listeners read the position
			// from the tag at event time instead of capturing it, so a recycled row acts on the
			// calendar it currently shows.
			class PositionTag
			{
			    private int m_value;

			    public PositionTag(int value) { this.m_value = value;}
			    public int getValue() { return this.m_value; }
			}
			
			// Inflates only when no recycled row is offered; attachToRoot is false because the
			// ListView attaches the row itself.
			if (convertView == null) {
				// The view is not a recycled one: we have to inflate.
				convertView = getLayoutInflater()
						.inflate(R.layout.select_calendars_list_row, parent, false);
				
			}

			calendarInfo = calendars.get(position);

			calendarTitleTextView = (TextView) convertView.findViewById(R.id.selectCalendarCalendarTitleText);
			calendarTitleTextView.setText(calendarInfo.getTitle());
			calendarTitleTextView.setTextColor(calendarInfo.getColor());

			accountTextView = (TextView) convertView.findViewById(R.id.selectCalendarAccountText);
			accountTextView.setText(getString(R.string.account_prefix)+":\n"+calendarInfo.getAccountName());

			sync = (CheckBox) convertView.findViewById(R.id.selectCalendarSynchronizeCheckBox);
			useCustomColor = (CheckBox) convertView.findViewById(R.id.selectCalendarColorCheckBox);
			viewCalEvents = (CheckBox) convertView.findViewById(R.id.selectCalendarViewEventsCheckBox);
			makeDefaultNewEvents = (CheckBox) convertView.findViewById(R.id.selectCalendarDefaultCheckBox);
			bgLayout = (LinearLayout) convertView.findViewById(R.id.selectCalendarBgColorLinear);
			colorButton = (Button) convertView.findViewById(R.id.selectCalendarColorButton);

			// Tags are replaced on every bind, so each widget of a reused row points at the new
			// position before any listener can fire.
			sync.setTag(new PositionTag(position));
			useCustomColor.setTag(new PositionTag(position));
			viewCalEvents.setTag(new PositionTag(position));
			makeDefaultNewEvents.setTag(new PositionTag(position));
			colorButton.setTag(new PositionTag(position));

			// A new listener is set on each bind. It sends the position with the default and
			// current colors, and request code 1 routes the picker's answer to onActivityResult.
			colorButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Intent intent = new Intent(activity,ColorPickerActivity.class);
					
					int position = ((PositionTag)view.getTag()).getValue();

					CalendarInfo calendarInfo = calendars.get(position);

					intent.putExtra("com.cyrevex.monthcalendar.editCalendarPosition",position);
					intent.putExtra("com.cyrevex.monthcalendar.defaultEditColor", calendarInfo.getDefaultColor());
					intent.putExtra("com.cyrevex.monthcalendar.currentEditColor", calendarInfo.getColor());

					intent.putExtra("com.cyrevex.monthcalendar.selectCalendarHeaderText", "");
					
					activity.startActivityForResult(intent, 1);
				}
			});

			// On a recycled row these calls run while the previous bind's listeners are still
			// attached. Because the tags already hold the new position, a fired listener finds
			// this row's calendar with isChecked equal to its stored value. hasChanges therefore
			// stays as it was, and the setter writes the same value back.
			sync.setChecked(calendarInfo.isSyncable());
			useCustomColor.setChecked(calendarInfo.isUsingCustomColor());
			viewCalEvents.setChecked(calendarInfo.isShown());
			makeDefaultNewEvents.setChecked(calendarInfo.isDefaultForNewEvents());

			// Read-only calendars hide the default checkbox, so they cannot be picked as default
			// from this screen.
			if (calendarInfo.isReadOnly())
				makeDefaultNewEvents.setVisibility(View.GONE);
			else
				makeDefaultNewEvents.setVisibility(View.VISIBLE);

			// make more visible if selected
			if (calendarInfo.isShown()) {
				calendarTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.BOLD);
				accountTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.BOLD);
			} else {
				calendarTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
				accountTextView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
			}

			
			// The default calendar's row gets a highlighted background. If the theme's
			// viewHeaderColor resolves to a string type, its resourceId is treated as a style and
			// that style's android:background drawable is used; otherwise the ice drawable is
			// used. Other rows get the snow_white color.
			if (calendarInfo.isDefaultForNewEvents()) {
				TypedValue typedValue = new TypedValue();
				activity.getTheme().resolveAttribute(R.attr.viewHeaderColor, typedValue, true);
				if (typedValue.type == TypedValue.TYPE_STRING) {
					// Reads the background attribute from the style; the TypedArray is recycled
					// after its value is copied out.
					TypedArray typedArray = activity.obtainStyledAttributes(typedValue.resourceId, new int[] { android.R.attr.background });
					typedArray.getValue(0, typedValue);

					bgLayout.setBackgroundDrawable(getResources().getDrawable(typedValue.resourceId));
					typedArray.recycle();
				} else {
					bgLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.ice));
				}
			} else {
				bgLayout.setBackgroundColor(getResources().getColor(R.color.snow_white));
			}
			
			// hasChanges can only go from false to true. For example, checking and then unchecking
			// sync sets it true on the first change, and the second change skips the test, so the
			// dialog still asks.
			sync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton chkBox, boolean isChecked) {
					int position = ((PositionTag)chkBox.getTag()).getValue();
					CalendarInfo calObj = calendars.get(position);

					if (!hasChanges)
						hasChanges = isChecked != calObj.isSyncable();
					
					calObj.setSyncable(isChecked);

					// Redraw so the bold or italic text and the row background follow the new
					// state.
					adapter.notifyDataSetChanged();
				}
			});

			useCustomColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton chkBox, boolean isChecked) {
					int position = ((PositionTag)chkBox.getTag()).getValue();
					CalendarInfo calObj = calendars.get(position);

					if (!hasChanges)
						hasChanges = isChecked != calObj.isUsingCustomColor();
					
					calObj.setUsingCustomColor(isChecked);

					adapter.notifyDataSetChanged();
				}
			});

			viewCalEvents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton chkBox, boolean isChecked) {
					int position = ((PositionTag)chkBox.getTag()).getValue();
					CalendarInfo calObj = calendars.get(position);
					
					if (!hasChanges)
						hasChanges = isChecked != calObj.isShown();

					calObj.setShown(isChecked);
					
					adapter.notifyDataSetChanged();
				}
			});

			// Unchecking only clears this calendar's own flag; no other calendar is made default
			// here.
			makeDefaultNewEvents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton chkBox, boolean isChecked) {
					int position = ((PositionTag)chkBox.getTag()).getValue();
					CalendarInfo calObj = calendars.get(position);
					if (!hasChanges)
						hasChanges = isChecked != calObj.isDefaultForNewEvents();
					
					// setDefaultCalendar only runs when the box is checked, and it gets the object
					// before its default flag is set.
					if (isChecked)
						calendarManager.setDefaultCalendar(calObj);
					
					calObj.setDefaultForNewEvents(isChecked);

					adapter.notifyDataSetChanged();
				}
			});

			return convertView;
		}
	}

	private class NoOpItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
		{
			// nop
		}
	}

	/**
	 * With no changes the activity finishes at once. Otherwise the dialog offers three choices:
	 * Yes saves and finishes, No finishes without saveCalendars (colors already written by
	 * saveSettings stay), and Cancel only closes the dialog. setCancelable(true) lets Back or an
	 * outside tap close it like Cancel.
	 */
	private void confirmExit() {
		if (!hasChanges) {
			finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage(getString(R.string.save_query_header));
			builder.setPositiveButton(R.string.yes_button_text, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					saveCalendars();
					finish();
				}
			});
			builder.setNeutralButton(R.string.no_button_text, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					finish();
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
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// Item ids 0 (cancel) and 1 (save) are the cases handled in onOptionsItemSelected.
		CalendarUtils.addMenuItem(activity, menu, 0, R.string.cancel_button_text, R.drawable.menu_cancel, true, false, false);		
		CalendarUtils.addMenuItem(activity, menu, 1, R.string.save_button_text, R.drawable.menu_save, true, false, false);
		return result;
	}
	
	@Override
	public void onBackPressed() {
		// Back goes through confirmExit, so unsaved edits prompt instead of being dropped
		// silently.
		confirmExit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Home asks through confirmExit, but the cancel item (0) finishes without asking and the
		// save item (1) saves without asking.
		switch (item.getItemId()) {
		case android.R.id.home:
			confirmExit();
			break;
		case 0:
			finish();
			break;			
		case 1:
			saveCalendars();
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	/**
	 * Holds the value that ThemeManager.applyThemeIfChanged returned in onCreate.
	 */
	private boolean useOldInterface = false;
}
