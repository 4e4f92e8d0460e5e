/*
 * Lets the user pick a week and returns a date through the activity result. It starts from year,
 * month and day extras and fills a spinner with every week of the date's week-based year, each
 * labelled with its start date. Choosing a week makes that week's start the selected date. The
 * date picker dialog replaces the date and rebuilds the list. Save returns the date with
 * RESULT_OK; cancel and home return RESULT_CANCELED. setDate keeps selectedDate and the three int
 * fields in step.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Date;

public class WeekPickerActivity extends Activity {
	Activity activity;
	/**
	 * Month is 1-based here but 0-based in DatePickerDialog, so March is 3 here and 2 in the
	 * dialog, hence the -1 and +1 below.
	 */
	private int year;
	private int month;
	private int day;
	Date selectedDate;
	private Spinner weekSpinner;
	ArrayList<String> weekLabels;
	ArrayAdapter<String> weekAdapter;
	private View.OnClickListener openPickerListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, dateSetListener, year, month - 1, day);
            datePickerDialog.show();
        }
    };

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int pickedYear, int pickedMonth, int pickedDay)
        {
            selectedDate = DateHelper.createDate(pickedYear, pickedMonth + 1, pickedDay);
            setDate(selectedDate);
            // Passes the stored date, not pickedYear. After setDate replaced an out-of-range date with
            // today, the list is rebuilt for today's week.
            populateWeeks(weekYear(selectedDate));
        }
    };

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Spinner position 0 is week 1. The start date of another week becomes the selected
            // date, so month and day follow it; the selected date's own week, which populateWeeks
            // selects, keeps the date.
            int weekNumber = weekSpinner.getSelectedItemPosition() + 1;
            if (weekNumber == DateHelper.getWeekOfYear(selectedDate))
                return;
            selectedDate = DateHelper.getWeekStartDate(weekNumber, listYear);
            setDate(selectedDate);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		useOldInterface = ThemeManager.applyThemeIfChanged(this);

	    super.onCreate(savedInstanceState);
	    this.activity = this;
	    setContentView(R.layout.week_picker);

        LinearLayout topList = (LinearLayout)findViewById(R.id.weekPickerTopList);
        topList.setVisibility(View.GONE);
	    
	    CalendarUtils.setActionBarTitle(this, getString(R.string.goto_week_menu), true);

	    CalendarUtils.applyLocalePreferences(activity);

	    // Read with the same keys returnResult writes, so a caller can feed a result straight back
	    // in.
	    year = getIntent().getIntExtra(getString(R.string.current_year_key), 0);
	    month = getIntent().getIntExtra(getString(R.string.current_month_key), 0);
	    day = getIntent().getIntExtra(getString(R.string.current_day_key), 0);
	    selectedDate = DateHelper.createDate(year, month, day);
	    weekSpinner = (Spinner)findViewById(R.id.datePickerSpinner);
        // selectedDate has to be set before this call, because populateWeeks selects its week.
        populateWeeks(weekYear(selectedDate));

	    Button selectDateButton = (Button) this.findViewById(R.id.datePickerSelectDateButton);
        selectDateButton.setOnClickListener(openPickerListener);
	    
	    Button cancelButton = (Button) this.findViewById(R.id.datePickerCancelButton);
	    Button saveButton = (Button) this.findViewById(R.id.datePickerSaveButton);

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
               cancelAndClose();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
               returnResult();
            }
        });
	}

    /**
     * Dates and the label prefix both come from the parameter.
     */
    private ArrayList<String> buildWeekLabels(int year) {
        ArrayList<String> labels = new ArrayList<String>();
        int weeksInYear = DateHelper.getWeeksInYear(year);
        for (int i = 1; i <= weeksInYear; ++i) {
            Date firstDateOfWeek = DateHelper.getWeekStartDate(i, year);
            String firstDateOfWeekString = DateHelper.formatDate(firstDateOfWeek, activity);
            // For year 2024 and week 3, the label is 2024-, the week prefix, 3, then in
            // parentheses the starts-at text and the formatted start date.
            labels.add(
                    year +
                            "-" +
                            getString(R.string.week_number_prefix)  +
                            i +
                            " (" +
                            getString(R.string.starts_at) +
                            " " +
                            firstDateOfWeekString + ")");
        }

        return labels;
    }

    private void populateWeeks(int year) {
        // Set before the spinner is filled so onItemSelected resolves week numbers against the
        // listed year.
        listYear = year;
        weekLabels = buildWeekLabels(year);
        weekAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, weekLabels);
        weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weekSpinner.setAdapter(weekAdapter);
        // Index is week minus 1, so week 10 selects item 9. weekYear keeps the date's week inside
        // the listed year.
        weekSpinner.setSelection(DateHelper.getWeekOfYear(selectedDate) - 1);
        weekSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

	/**
	 * The year whose weeks hold the date: a week 1 in December is the next year's, and a week 52
	 * or 53 in January the year before's.
	 */
	private int weekYear(Date date) {
		int week = DateHelper.getWeekOfYear(date);
		// For example, a December 30 falling in week 1 returns the next year, and a January 1 in
		// week 53 the year before. Weeks 51 to 53 in January all count as the previous year.
		if (week == 1 && DateHelper.getMonth(date) == 12)
			return DateHelper.getYear(date) + 1;
		if (week > 50 && DateHelper.getMonth(date) == 1)
			return DateHelper.getYear(date) - 1;
		return DateHelper.getYear(date);
	}

	private void setDate(Date selectedDate) {
		// An out-of-range date shows a message and falls back to today. The int fields are then
		// taken from whichever date was stored.
		if (DateHelper.isInRangeYear(selectedDate) == false)
	    {
	        CalendarUtils.showMessageDialog(getString(R.string.invalid_date),
	        		getString(R.string.date_out_of_limits_message), activity);
	        
	        this.selectedDate = DateHelper.now();
	    }
	    else
	    {
	        this.selectedDate = selectedDate;
	    }
	    
	    year = DateHelper.getYear(this.selectedDate);
	    month = DateHelper.getMonth(this.selectedDate);
	    day = DateHelper.getDayOfMonth(this.selectedDate);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        // Item id 1 matches case 1 in onOptionsItemSelected.
        CalendarUtils.addMenuItem(activity, menu, 1, R.string.done_button_text, R.drawable.menu_done, true, false, false);
        return result;
	  }

	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
		  
	        switch (item.getItemId()) {
	        case 1:
				returnResult();
				return true;
	        case android.R.id.home:
	            cancelAndClose();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	  }
	  private void returnResult()
	  {
		  Intent resultIntent = new Intent();
	        
	        // These are the fields as setDate last left them; with no change, the original extras
	        // come back.
	        resultIntent.putExtra(getString(R.string.current_year_key), year);
	        resultIntent.putExtra(getString(R.string.current_month_key), month);
	        resultIntent.putExtra(getString(R.string.current_day_key), day);
	        
	        setResult(RESULT_OK, resultIntent);
	        finish();
	  }
	  
	  private void cancelAndClose()
	  {
		  setResult(RESULT_CANCELED);
		  finish();
	  }
    private boolean useOldInterface = false;
	/**
	 * The year the spinner lists. Its week 1 may start in the year before, so year, which follows
	 * the picked date, can differ from it.
	 */
	private int listYear;
}
