/*
 * Widget updates run through this provider: every broadcast it receives makes it look up all
 * widget ids of this provider and pass them to SuperWidgetUpdater.startUpdateService. onEnabled
 * registers the instance at runtime for configuration-change broadcasts, so a configuration change
 * also refreshes the widgets. onDisabled later removes that registration through the static field.
 */
package com.cyrevex.monthcalendar;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class SuperWidgetProvider extends AppWidgetProvider {
	/**
	 * The instance that onEnabled registered; onDisabled runs on another instance and unregisters
	 * this one.
	 */
	private static SuperWidgetProvider registered;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		DebugLog.println("WidgetProvider entering onUpdate");
        SuperWidgetUpdater.startUpdateService(context, appWidgetIds);
		DebugLog.println("Finished widget super onUpdate");
	    super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

    @Override
    public void onReceive(Context context, Intent intent) {
		DebugLog.println("WidgetProvider entering onReceived");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Refreshes every widget of this provider, not only the ids carried by the intent,
        // whatever the action. Then super.onReceive dispatches the standard widget actions, so an
        // update broadcast reaches onUpdate here and again through super.
        ComponentName componentName = new ComponentName(context.getPackageName(), SuperWidgetProvider.class.getName());
        int [] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        onUpdate(context, appWidgetManager, appWidgetIds);
        super.onReceive(context, intent);
    }

	@Override
	public void onEnabled(Context context) {
		DebugLog.println("WidgetProvider entering onEnabled");
        registered = this;
        // Registered on the application context so the registration outlives this broadcast.
        // Configuration-change broadcasts reach only receivers registered at runtime.
        context.getApplicationContext().registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        super.onEnabled(context);
	}
	
	@Override
	public void onDisabled(Context context) {
		DebugLog.println("WidgetProvider entering onDisabled");
		// Static state does not survive a process restart, so the field may be null even though a
		// receiver was registered earlier.
		if (registered != null)
			context.getApplicationContext().unregisterReceiver(registered);
		// Cleared so a repeated call does not unregister the same receiver twice, which the
		// framework rejects with an exception.
		registered = null;
	    super.onDisabled(context);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		DebugLog.println("WidgetProvider entering onDeleted");
	    super.onDeleted(context, appWidgetIds);
	}
}
