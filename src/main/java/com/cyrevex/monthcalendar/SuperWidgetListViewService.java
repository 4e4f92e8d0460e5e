/*
 * Supplies the widget's list rows: each request logs the intent's testExtraParam extra and returns
 * a new SuperWidgetRemoteViewsFactory built on the application context and that intent.
 */
package com.cyrevex.monthcalendar;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class SuperWidgetListViewService extends RemoteViewsService {
	
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		DebugLog.println(intent.getStringExtra("testExtraParam"));
		return (new SuperWidgetRemoteViewsFactory(getApplicationContext(), intent));
	}
}
