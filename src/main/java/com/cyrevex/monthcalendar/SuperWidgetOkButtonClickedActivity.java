/*
 * Runs without a layout: on creation it stores the current time as a long preference under a fixed
 * key, starts an asynchronous widget update and finishes at once.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.os.Bundle;

public class SuperWidgetOkButtonClickedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarUtils.setLongPref("prefs_last_long_time_23523235298878", DateHelper.now().getTime(), this);
        CalendarUtils.updateWidgetsAsync(this);
        finish();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}
