/*
 * Keeps the big widgets current by passing each update and every other broadcast it receives to
 * BigWidgetUpdater for all of this provider's widget ids. From onEnabled until onDisabled, it also
 * receives configuration-change broadcasts on the application context. The static registered field
 * lets onDisabled unregister the instance that onEnabled registered.
 */
package com.cyrevex.monthcalendar;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class CalendarWidgetProviderBig extends AppWidgetProvider
{
	/**
	 * The instance that onEnabled registered; onDisabled runs on another instance and unregisters
	 * this one.
	 */
	private static CalendarWidgetProviderBig registered;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
		DebugLog.println("WidgetProvider entering onUpdate");

		// Only forwards the ids, and BigWidgetUpdater performs the actual refresh.
		BigWidgetUpdater.requestWidgetUpdate(context, appWidgetIds);
		
		DebugLog.println("Finished widget big onUpdate");
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
		
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	DebugLog.println("WidgetProvider entering onReceived");
    	
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        // Looks up the ids of CalendarWidgetProviderBig, so only big widgets are refreshed here.
        // Each broadcast, even one without ids, covers all of them.
        int[] allWidgetIds = awm.getAppWidgetIds(new ComponentName(context.getPackageName(), CalendarWidgetProviderBig.class.getName()));      
        onUpdate(context, awm, allWidgetIds);
        super.onReceive(context, intent);
    }   
	
	@Override
	public void onEnabled(Context context) 
	{
		DebugLog.println("WidgetProvider entering onEnabled");
		// Registered on the application context so that configuration change broadcasts reach
		// onReceive and redraw the big widgets until onDisabled.
		registered = this;
		context.getApplicationContext().registerReceiver(this,  
				new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
		super.onEnabled(context);
	}	

	@Override
	public void onDisabled(Context context)
	{
		DebugLog.println("WidgetProvider entering onDisabled");
		// No receiver is registered in this process when onEnabled has not run, and the null check
		// covers that case. Setting the field to null keeps a second call from unregistering
		// again.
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
