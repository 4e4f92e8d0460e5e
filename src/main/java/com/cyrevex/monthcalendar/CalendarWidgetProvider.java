/*
 * Keeps the standard home-screen widgets current by turning every update and every other broadcast
 * it receives into a refresh of all its widgets through WidgetUpdater. While at least one widget
 * exists, it also listens on the application context for configuration-change broadcasts.
 * onEnabled starts that listening and onDisabled ends it, sharing the static registered field.
 */
package com.cyrevex.monthcalendar;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class CalendarWidgetProvider extends AppWidgetProvider
{
	/**
	 * The instance that onEnabled registered; onDisabled runs on another instance and unregisters
	 * this one.
	 */
	private static CalendarWidgetProvider registered;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
		DebugLog.println("WidgetProvider entering onUpdate");
		
		// The ids are only passed on, and WidgetUpdater does the drawing.
		WidgetUpdater.startWidgetService(context, appWidgetIds);
		
		DebugLog.println("Finished widget onUpdate");
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
		
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	DebugLog.println("WidgetProvider entering onReceived");
    	
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        // Looks up every widget id of this provider, because broadcasts such as a configuration
        // change carry no widget ids. Any broadcast therefore refreshes all of them before the
        // base class dispatches it.
        int[] allWidgetIds = awm.getAppWidgetIds(new ComponentName(context.getPackageName(), CalendarWidgetProvider.class.getName()));      
        onUpdate(context, awm, allWidgetIds);
        super.onReceive(context, intent);
    }   
	
	@Override
	public void onEnabled(Context context) 
	{
		DebugLog.println("WidgetProvider entering onEnabled");
		// Registered on the application context so that configuration changes reach onReceive and
		// refresh the widgets until onDisabled.
		registered = this;
		context.getApplicationContext().registerReceiver(this,  
				new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
		super.onEnabled(context);
	}	

	@Override
	public void onDisabled(Context context)
	{
		DebugLog.println("WidgetProvider entering onDisabled");
		// The field is null if onEnabled never ran in this process, and then there is nothing to
		// unregister. Clearing it afterwards stops a repeated call from unregistering twice.
		if (registered != null)
			context.getApplicationContext().unregisterReceiver(registered);
		registered = null;
		super.onDisabled(context);
	}	
	
	@Override
	public void onDeleted (Context context, int[] appWidgetIds)
	{
		DebugLog.println("WidgetProvider entering onDeleted");
		super.onDeleted(context, appWidgetIds);
	}	
}
