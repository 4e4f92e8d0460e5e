/*
 * Static helpers used by the calendar's screens and home-screen widgets; the class has no state
 * beyond three static fields. Most methods read or write the default SharedPreferences. The
 * getOrSet readers store their default on first access, so a holiday or name-day flag that
 * defaults from the device's display country is fixed the first time it is read. The two calendar
 * locales live in static fields that applyLocalePreferences fills from preferences, and their
 * getters fall back to the device default if it has not run. Other groups build dialogs and menu
 * items, redraw the three widget types, map moon phases and countries to drawables, compose repeat
 * and reminder texts, do packed ARGB color arithmetic and resolve a location to an address on a
 * background thread.
 */
package com.cyrevex.monthcalendar;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class CalendarUtils
{
	/**
	 * Locale for calendar names, set by applyLocalePreferences. It is null until then, and
	 * getCalendarNamesLocale replaces null with the device default on first read.
	 */
	static Locale calendarNamesLocale=null;
	/**
	 * Locale for week numbers, filled the same way as calendarNamesLocale from its own preference.
	 */
	static Locale calendarWeekNumberLocale=null;
	/**
	 * Seeded with the current time when the class loads and shared by every randomInRange call.
	 */
	private static Random random=new Random(new Date().getTime());
    
	/**
	 * Shows a cancellable dialog whose single OK button only dismisses it, because no listener is
	 * passed.
	 */
	public static void showMessageDialog(String title, String message, Context context) {    			  
	    showDialog(title, message, context, true, null);
	}
	
	/**
	 * Shows how to use the app's screens in a message dialog.
	 */
	public static void showHelp(Activity activity) {
		showMessageDialog(activity.getString(R.string.help_menu), activity.getString(R.string.help_text), activity);
	}
	
	/**
	 * Menu item 8 is added by no menu, so there is nothing to do.
	 */
	public static void handleExtraMenuItem(Activity activity) {
	}
	
	/**
	 * Builds and shows an alert with one positive button labelled from R.string.ok. With a null
	 * listener that button only closes the dialog. cancellable decides whether back or an outside
	 * touch can close it too.
	 */
	private static void showDialog(String title, String message, Context context, boolean cancellable, DialogInterface.OnClickListener listener){
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);	      
	    builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(cancellable);
        builder.setPositiveButton(R.string.ok, listener);                
        AlertDialog alert = builder.create();                     
		alert.show();
	}
	
	/**
	 * Only creates the long-duration toast; the caller must call show() on the result for it to
	 * appear.
	 */
	public static Toast makeToast(String text, Context context){      
	      return Toast.makeText(context, text, Toast.LENGTH_LONG);     
	}
	  
	
	/**
	 * Makes the calendar provider fetch events again by turning sync off on every calendar,
	 * saving, waiting, then restoring the flags and requesting syncs. The two flag lists are
	 * filled in the iteration order of calendars and read back by index, so the same list must be
	 * walked unchanged in both loops. A null calendar list does nothing, and no dialog is shown.
	 */
	public static void refreshEventsWithDelay(Context context, final EventSource datasource)
	{	 
	  	ArrayList<Boolean> syncableFlags=new ArrayList<Boolean>();
	  	ArrayList<Boolean> showFlags=new ArrayList<Boolean>();
		ArrayList<CalendarInfo> calendars=datasource.getCalendars();
  		if(calendars!=null)
		{	 		
	  		for(CalendarInfo calendar : calendars)
	  		{
	  			syncableFlags.add(calendar.isSyncable());	  			
	  			showFlags.add(calendar.isShown());
	  			// Every calendar is made non-syncable here, and the save below writes that out
	  			// before the wait.
	  			calendar.setSyncableFlag(false);	  			  			
	  		}
	  		 		
           	datasource.saveCalendars();                           		
	   	
           	try {
				// Blocks the calling thread for three seconds between the two saves. An interrupt
				// only prints the stack trace, and the restore still runs.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
           	
           	int counter=0;
	  		for(CalendarInfo calendar : calendars)
	  		{
	  			// Only flags recorded as true are written back, so a calendar that was not
	  			// syncable before keeps the false set in the first loop.
	  			if(syncableFlags.get(counter)) {
	  				calendar.setSyncableFlag(true);
	  			}
	  			if(showFlags.get(counter)) {
	  				calendar.setShownFlag(true);
	  			}
	  			counter++;
	  		}
           	datasource.saveCalendars();                           		    	
           	
           	// The calendars are loaded again with the hidden ones, and a forced and a plain resync
           	// are requested.
           	datasource.loadCalendars(true);
           	datasource.requestForcedSync();
           	datasource.requestSync();
           	
       		// Asks the user to wait, because the syncs requested above complete later.
       		showMessageDialog(context.getString(R.string.wait_for_new_events_header), 
       						  context.getString(R.string.wait_for_new_events_message), 
       						  context);
		}
	  }
    
	 /**
	  * Every preference helper here uses the context's default SharedPreferences, so a key must
	  * always be read with the same type it was written with, or the typed getter throws
	  * ClassCastException.
	  */
	 public static boolean getBooleanPref(String key, boolean def, Context context) {	
		 return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);    	 
	 }
	    
	 public static void setBooleanPref(String key, boolean val, Context context) {
		 SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(context).edit();
		 editor.putBoolean(key, val);
		 // commit writes synchronously and its success result is ignored; the new value is already
		 // in memory for later reads.
		 editor.commit();
	 }
	 
	 public static String getStringPref(String key, String def, Context context) {
		 return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);    	 
	 }
    
	 public static void setStringPref(String key, String val, Context context) {	
		 SharedPreferences.Editor edt=PreferenceManager.getDefaultSharedPreferences(context).edit();
		 edt.putString(key, val);
		 edt.commit();
	 }
	 
	 public static int getIntPref(String key, int def, Context context) {	
		 return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, def);    	 
	 }
    
	 public static void setIntPref(String key, int val, Context context) {	
		 SharedPreferences.Editor edt=PreferenceManager.getDefaultSharedPreferences(context).edit();
		 edt.putInt(key, val);
		 edt.commit();
	 }
	 
	 public static long getLongPref(String key, long def, Context context) {	
		 return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, def);    	 
	 }
    
	 public static void setLongPref(String key, long val, Context context) {	
		 SharedPreferences.Editor edt=PreferenceManager.getDefaultSharedPreferences(context).edit();
		 edt.putLong(key, val);
		 edt.commit();
	 }
	 
	 /**
	  * Once a key is removed, the next getOrSet reader for it stores its default again.
	  */
	 public static void removePref(String key, Context context) {
		 SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(context).edit();
		 editor.remove(key);
		 editor.commit();
	 }
	 	 
	 
	 /**
	  * Writes only when the stored value differs, so repeating a call with the same value causes
	  * no disk write.
	  */
	 public static void setAppExecutedBefore(Context context, boolean val) { 
		 if(CalendarUtils.getBooleanPref("ApplicationHasBeenExecutedBefore", false, context) != val) {
			 SharedPreferences.Editor edt=PreferenceManager.getDefaultSharedPreferences(context).edit();
			 edt.putBoolean("ApplicationHasBeenExecutedBefore", val);
			 edt.commit();		 
		 }
	 }	
	 
	 public static boolean isWelcomeMessageDisplayed(Context context) { 
		 return CalendarUtils.getBooleanPref("WelcomeMessageHasBeenDisplayed", false, context);
	 }
	 
	 public static void setWelcomeMessageDisplayed(Context context, boolean val) { 
		 if(CalendarUtils.getBooleanPref("WelcomeMessageHasBeenDisplayed", false, context) != val) {
			 SharedPreferences.Editor edt=PreferenceManager.getDefaultSharedPreferences(context).edit();
			 edt.putBoolean("WelcomeMessageHasBeenDisplayed", val);
			 edt.commit();
		 }
	 }	
	                
	/**
	 * Shows the test-version notice only when the welcome message is not yet marked as displayed
	 * and DateLimits reports a test build. It never sets that mark itself, so the notice appears
	 * again until setWelcomeMessageDisplayed(context, true) is called.
	 */
	public static void showTestVersionAlert(Context context) {
		
	    if(!CalendarUtils.isWelcomeMessageDisplayed(context) && DateLimits.isTestBuild(context))  
		{		    		    		    	                  
    		CalendarUtils.showMessageDialog( context.getString(R.string.test_version_alert_title),			    		
    										 context.getString(R.string.test_version_alert_message), 
    										 context);	
		}
	}
	
	/**
	 * Like showTestVersionAlert, this does not set the displayed mark; the caller must do that.
	 */
	public static void showWelcomeIfNeeded(Context context) {
		if(!CalendarUtils.isWelcomeMessageDisplayed(context))  
		{
			showWelcomeMessage(context);
		}
	}
	
    /**
     * Shows the welcome dialog unconditionally; showWelcomeIfNeeded is the checked path.
     */
    public static void showWelcomeMessage(Context context) {
				
	   	CalendarUtils.showMessageDialog(context.getString(R.string.welcome_header), 
	    		  		 				context.getString(R.string.welcome_message), 
	    		  		 				context);	    
	}
	                
	/**
	 * Widgets are redrawn with the application context, so the queued work holds no reference to
	 * the calling activity. From an activity the work goes to AsyncTask's shared serial executor.
	 * From any other context, such as a receiver, it runs synchronously on the calling thread.
	 */
	public static void updateWidgetsAsync(Context context) {
			
		final Context appContext = context.getApplicationContext();
						
	  if(context instanceof Activity) {
	   try {
	    AsyncTask.execute(new Runnable() {
	   		 public void run() {
	   			 updateAllWidgets(appContext);
	   		 }             
	   	});
	   } catch(NullPointerException e) { 
	    // If queuing throws NullPointerException, the same update runs synchronously, so widgets
	    // are still redrawn.
	    DebugLog.logError("Failed to execute async task, dumping stack. Instead trying to do the same without any async");
	    e.printStackTrace( );
	    updateAllWidgets(appContext);
	   } 
	  } else
	  {
	   updateAllWidgets(appContext);
	  }    
	        
	}
	 	 	 
	/**
	 * Redraws every placed instance of the three widget providers. For each provider with
	 * instances, one RemoteViews is built, click intents for each widget id are bound into it, its
	 * content is filled, and the component form of updateAppWidget pushes it. Every instance of
	 * that provider therefore gets the same views.
	 */
	public static void updateAllWidgets(Context context) {
		
		int[] awMonth = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, CalendarWidgetProvider.class));   
	    int[] awDay   = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, CalendarWidgetProviderBig.class));    
	    int[] awSWid = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, SuperWidgetProvider.class));
	    	     
	    // A total of zero means no widget of any type is placed, so the whole update is skipped.
	    int widgetCount=awMonth.length + awDay.length + awSWid.length;
	    
	    if(widgetCount!=0) {	    		        		
	    	
			AppWidgetManager widgetManager=AppWidgetManager.getInstance(context);
			int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), CalendarWidgetProvider.class.getName()) );
			ComponentName monthWidgetComponent = new ComponentName(context, CalendarWidgetProvider.class);
			
			
			if(appWidgetIds.length > 0)
			{			
				// Click intents for every month widget id are bound into this one RemoteViews
				// before WidgetUpdater fills its content.
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.calendar_widget_layout);			
				
				for(int widgetId : appWidgetIds)   
					WidgetUpdater.bindWidgetClicks(context, "", widgetId, views, widgetManager);						
								
				WidgetUpdater.updateWidget(context,views);	
				widgetManager.updateAppWidget(monthWidgetComponent, views);
			}
	

			appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), CalendarWidgetProviderBig.class.getName()) );
			ComponentName bigWidgetComponent = new ComponentName(context, CalendarWidgetProviderBig.class);				
			
			if(appWidgetIds.length > 0)
			{			
				// The big widget follows the same pattern with its own layout, click setup and
				// population helper.
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.calendar_widget_layout_big);			
				
				for(int widgetId : appWidgetIds)   
					BigWidgetUpdater.setupFullAppClicks(context, "", widgetId, views, widgetManager);						
			
				BigWidgetUpdater.populateViews(context,views);
				widgetManager.updateAppWidget(bigWidgetComponent, views);
			}				
					    	
			        			 			   			    		        		  
		    appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), SuperWidgetProvider.class.getName()) );
			ComponentName cnSuper = new ComponentName(context, SuperWidgetProvider.class);
		    if(appWidgetIds.length > 0)
		    {			    	
		    	RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.super_widget);			    	
		    				    		    		    			   						    	
		    		for(int widgetId : appWidgetIds)   
		    			SuperWidgetUpdater.setupClickIntents(context, "", widgetId, views, widgetManager);    			    
		    		    	    			    	
		    		SuperWidgetUpdater.updateViews(context,views);
		    			    	
				    widgetManager.updateAppWidget(cnSuper, views);									
					
			        // The super widget's list is backed by a collection, so its data is also
			        // marked changed to make the list reload, in addition to the RemoteViews
			        // update.
			        widgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listView);
		    }		    
		}
						
	 }	
	 
    /**
     * Returns the country's display name in the default locale's language. A Swedish device in
     * Sweden gives Sverige, while an English device there gives Sweden, which is why the country
     * checks below accept both forms.
     */
    public static String getCountryName() {
    	return Locale.getDefault().getDisplayCountry();
    }
    
    public static String getLanguageName() {
    	return Locale.getDefault().getDisplayLanguage();
    }
    
    public static boolean hasPref(String key, Context context) {
    	return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }
    
    /**
     * Stores defval only when the key is absent, then reads the value back. Any existing value is
     * returned unchanged, whatever default is passed.
     */
    public static String getOrSetStringPref(String key, String defval, Context context) {    	
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains(key)) {
        	setStringPref(key, defval, context);
        }
    	return sp.getString(key, defval);
    }
    
    public static int getOrSetIntPref(String key, int defval, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains(key)) {
        	setIntPref(key, defval, context);
        }
    	return sp.getInt(key, defval);
    }
    
    /**
     * Every holiday and name-day flag goes through this method. The locale-based default is stored
     * on the first read, so later locale changes no longer alter it.
     */
    public static boolean getOrSetBooleanPref(String key, boolean defval, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains(key)) {
        	setBooleanPref(key, defval, context);
        }
    	return sp.getBoolean(key, defval);
    }
    
    /**
     * The country checks compare the default locale's display country, ignoring case, against the
     * native and English names.
     */
    private static boolean isSweden() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("Sverige") || country.equalsIgnoreCase("Sweden");
    }  
    
    public static boolean isNorway() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("Norge") || country.equalsIgnoreCase("Norway");
    }
    
    private static boolean isDenmark() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("Danmark") || country.equalsIgnoreCase("Denmark");
    }
    
    private static boolean isFinland() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("Suomi") || country.equalsIgnoreCase("Finland");
    }
    
    /**
     * Only the English name is accepted here, so a display language that names the country
     * differently does not match.
     */
    private static boolean isUnitedKingdom() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("United Kingdom");
    }    
    
    private static boolean isIreland() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("Ireland");
    }
    
    private static boolean isGermany() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("Deutschland") || country.equalsIgnoreCase("Germany");
    }
    
    private static boolean isFrance() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("France") || country.equalsIgnoreCase("France");
    }
    
    private static boolean isSpain() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("España") || country.equalsIgnoreCase("Spain");
    }
    
    private static boolean isItaly() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("Italia") || country.equalsIgnoreCase("Italy");
    }
    
    private static boolean isNetherlands() {
    	String country = getCountryName();
    	    
		return country.equalsIgnoreCase("Nederland") || country.equalsIgnoreCase("Netherlands");
    }
	
    /**
     * Each flag reader below has its own key and defaults to the matching country check or to
     * false. Danish name days and the Finland-Swedish, Scottish and Northern Irish holidays always
     * default to false.
     */
    public static boolean isSwedishNamesDaysEnabled(Context context) {	
    	return getOrSetBooleanPref("prefs_namesdays_sweden", CalendarUtils.isSweden(), context);
    }
    
    /**
     * Outside the nomonthcalendar build this returns false without reading or storing the key.
     * Inside that build, the default follows the Norway check.
     */
    public static boolean isNorwegianNamesDaysEnabled(Context context) {
    	boolean country = CalendarUtils.isNorway();
    	    
    	if(CalendarUtils.isNomonthcalendarBuild(context))
    		return getOrSetBooleanPref("prefs_namesdays_norway", country, context);
		return false;
    }  
    
    public static boolean isDanishNamesDaysEnabled(Context context) {
    	return getOrSetBooleanPref("prefs_namesdays_denmark", false, context);
    }
    
    public static boolean isFinnishNamesDaysEnabled(Context context) {
    	return getOrSetBooleanPref("prefs_namesdays_finland", CalendarUtils.isFinland(), context);
    }
    
    public static boolean isFinlandSwedishNamesDaysEnabled(Context context) {
    	return getOrSetBooleanPref("prefs_namesdays_finlandswedish", false, context);
    }
    
    public static boolean isFrenchNamesDaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_namesdays_france", CalendarUtils.isFrance(), context);
    }
    
    public static boolean isSpanishNamesDaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_namesdays_spain", CalendarUtils.isSpain(), context);
    }
    
    public static boolean isItalianNamesDaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_namesdays_italy", CalendarUtils.isItaly(), context);
    }
    
    public static boolean isDutchNamesDaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_namesdays_netherlands", CalendarUtils.isNetherlands(), context);
    }
    
	public static boolean isGermanNamesDaysEnabled(Context context)  
	{		  
		return getOrSetBooleanPref("prefs_namesdays_germany", CalendarUtils.isGermany(), context);    	
	}
	
	public static boolean isSwedishHolidaysEnabled(Context context) {
    	return getOrSetBooleanPref("prefs_holidays_sweden", CalendarUtils.isSweden(), context);    	
    }
    
    public static boolean isNorwegianHolidaysEnabled(Context context) {
    	return getOrSetBooleanPref("prefs_holidays_norway", CalendarUtils.isNorway(), context);    	
    }  
    
    public static boolean isDanishHolidaysEnabled(Context context) {
    	return getOrSetBooleanPref("prefs_holidays_denmark", CalendarUtils.isDenmark(), context);    	
    }
    
    public static boolean isFinnishHolidaysEnabled(Context context) {
    	return getOrSetBooleanPref("prefs_holidays_finland", CalendarUtils.isFinland(), context);    	
    }
    
    public static boolean isFinlandSwedishHolidaysEnabled(Context context) {
    	return getOrSetBooleanPref("prefs_holidays_finlandswedish", false, context);    	
    }
    
    public static boolean isEnglandWalesHolidaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_holidays_uk_england_wales", CalendarUtils.isUnitedKingdom(), context);    	
    }
    
    public static boolean isScotlandHolidaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_holidays_uk_scotland", false, context);    	
    }
    
    public static boolean isNorthernIrelandHolidaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_holidays_uk_northern_ireland", false, context);    	
    }
    
    public static boolean isIrishHolidaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_holidays_ireland", CalendarUtils.isIreland(), context);    	
    }
    
	public static boolean isGermanHolidaysEnabled(Context context) 
	{
		return getOrSetBooleanPref("prefs_holidays_germany", CalendarUtils.isGermany(), context);		
	}
    
	public static boolean isFrenchHolidaysEnabled(Context context) 
	{
		return getOrSetBooleanPref("prefs_holidays_france", CalendarUtils.isFrance(), context);		
	}
	
    public static boolean isSpanishHolidaysEnabled(Context context) {   	
    	return getOrSetBooleanPref("prefs_holidays_spain", CalendarUtils.isSpain(), context);		    	
    }
    
    public static boolean isItalianHolidaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_holidays_italy", CalendarUtils.isItaly(), context);		    		    
    }
    
    public static boolean isDutchHolidaysEnabled(Context context) { 
    	return getOrSetBooleanPref("prefs_holidays_netherlands", CalendarUtils.isNetherlands(), context);		    		    
    }
	
	
	/**
	 * Returns fourteen flags in a fixed order: Sweden, Norway, Denmark, Finland, Finland-Swedish,
	 * England and Wales, Scotland, Ireland, Northern Ireland, Germany, France, Spain, Italy,
	 * Netherlands. Readers index into this array, so the order must not change. Each call may
	 * store defaults for keys that are not yet present.
	 */
	public static boolean[] getHolidayFlags(Context context)  
	{
		return new boolean[]{isSwedishHolidaysEnabled(context),
							 isNorwegianHolidaysEnabled(context), 
							 isDanishHolidaysEnabled(context), 
               				 isFinnishHolidaysEnabled(context), 
							 isFinlandSwedishHolidaysEnabled(context), 
							 isEnglandWalesHolidaysEnabled(context),
							 isScotlandHolidaysEnabled(context),
							 isIrishHolidaysEnabled(context), 
							 isNorthernIrelandHolidaysEnabled(context),
							 isGermanHolidaysEnabled(context),
							 isFrenchHolidaysEnabled(context),
							 isSpanishHolidaysEnabled(context),
							 isItalianHolidaysEnabled(context),
							 isDutchHolidaysEnabled(context)   
			   				 };
	}
	
	/**
	 * Returns seven flags in a fixed order: Sweden, Norway, Denmark, Finland, Finland-Swedish,
	 * Germany, France. The Spanish, Italian and Dutch name-day readers are not part of this array.
	 */
	public static boolean[] getNamesDayFlags(Context context)  
	{		
		return new boolean[]{isSwedishNamesDaysEnabled(context),
							 isNorwegianNamesDaysEnabled(context), 
							 isDanishNamesDaysEnabled(context),
               				 isFinnishNamesDaysEnabled(context), 
							 isFinlandSwedishNamesDaysEnabled(context), 	
							 isGermanNamesDaysEnabled(context),
							 isFrenchNamesDaysEnabled(context)
			   				 };
	}
		
	/**
	 * Phases 0 to 3 map to the new, first quarter, full and last quarter drawables. Phase 4 and
	 * any other value return null, so callers must check before drawing.
	 */
	public static Drawable getMoonPhaseDrawable(Context context, int moonPhase) {
		  Drawable drawable=null;
		  switch(moonPhase)
		  {
	            case 0: 	drawable=context.getResources().getDrawable(R.drawable.new_moon); 
	            			break;
	            case 1: 	drawable=context.getResources().getDrawable(R.drawable.first_quarter_moon); 
	            			break;
	            case 2: 	drawable=context.getResources().getDrawable(R.drawable.full_moon); 
							break;
	            case 3: 	drawable=context.getResources().getDrawable(R.drawable.last_quarter_moon);
         					break;
	            case 4: 	break;
		  }	   
		  return drawable;
	}
	
	/**
	 * Phase 4 returns -1, while an unlisted phase returns 0, so the two cases can be told apart.
	 */
	public static int getMoonPhaseResId(int moonPhase) {
		  int res=0;
		  switch(moonPhase)
		  {
	            case 0: 	res=R.drawable.new_moon; 
	            			break;
	            case 1: 	res=R.drawable.first_quarter_moon; 
	            			break;
	            case 2: 	res=R.drawable.full_moon; 
							break;
	            case 3: 	res=R.drawable.last_quarter_moon;
         					break;
	            case 4: 	res=-1; 
         					break;
		  }	   
		  return res;
	}
	
	/**
	 * Same mapping as getMoonPhaseResId, using the white drawables.
	 */
	public static int getMoonPhaseWhiteResId(int moonPhase) {
		  int res=0;
		  switch(moonPhase)
		  {
	            case 0: 	res=R.drawable.new_moon_white; 
	            			break;
	            case 1: 	res=R.drawable.first_quarter_moon_white; 
	            			break;
	            case 2: 	res=R.drawable.full_moon_white; 
							break;
	            case 3: 	res=R.drawable.last_quarter_moon_white; 
	            			break;
	            case 4: 	res=-1; 
	            			break;
		  }	   
		  return res;
	}
		
	/**
	 * Matches only native-language country names such as Sverige or Deutschland, with exact case;
	 * any other name keeps the generic flag. A null country also gives the generic flag. multi
	 * replaces any specific flag with the combined one.
	 */
	public static Drawable getFlagDrawable(Context context, String country, boolean multi)
	{
		Drawable drawable=context.getResources().getDrawable(R.drawable.flag_noname);
		if(country!=null) {
		if(multi)
			drawable=context.getResources().getDrawable(R.drawable.flagga_multi);
		else 
		{
	   	     // The checks are independent ifs, but the names are all distinct, so at most one of
	   	     // them matches.
	   	     if(country.equals("Sverige")) {
	      			drawable=context.getResources().getDrawable(R.drawable.flag_sweden);      		 
	   	     } 	   	     
	   	     if(country.equals("Norge")) {
	   	    		drawable=context.getResources().getDrawable(R.drawable.flag_no);
	   	     }    	    
	   	     if(country.equals("Danmark")) {
	   	    		drawable=context.getResources().getDrawable(R.drawable.flag_da);
	   	     }    	    
	   	     if(country.equals("Suomi")) {
	  			    drawable=context.getResources().getDrawable(R.drawable.flagga_finland);	   	    		 
	   	     }	   	     
	   	     if(country.equals("United Kingdom")) {
	   	    		drawable=context.getResources().getDrawable(R.drawable.flag_uk);	   	    		 
	   	     }
	   	     if(country.equals("Ireland")) {
	     			drawable=context.getResources().getDrawable(R.drawable.flag_ireland);	   	    		 
	   	     }
	   	     if(country.equals("Deutschland")) {
	     			drawable=context.getResources().getDrawable(R.drawable.flag_de);	   	    		 
	   	     }
	   	     if(country.equals("France")) {
	    			drawable=context.getResources().getDrawable(R.drawable.flag_fr);	   	    		 
	   	     }
	   	     if(country.equals("España")) {
	    			drawable=context.getResources().getDrawable(R.drawable.flag_es);	   	    		 
	   	     }
	   	     if(country.equals("Italia")) {
	    			drawable=context.getResources().getDrawable(R.drawable.flag_it);	   	    		 
	   	     }
	   	     if(country.equals("Nederland")) {
	    			drawable=context.getResources().getDrawable(R.drawable.flag_nl);	   	    		 
	   	     }
		}
		}
		
		return drawable;
	}
	  
	/**
	 * Same mapping as getFlagDrawable but as a resource id, except that a null country returns -1
	 * instead of the generic flag.
	 */
	public static int getFlagResId(String country, boolean multi)	
	{
		int res=R.drawable.flag_noname;
		
		if(country!=null) {				
			if(multi)
				res=R.drawable.flagga_multi;
			else 
			{
		   	     if(country.equals("Sverige")) {
		      			res=R.drawable.flag_sweden;       		 
		   	     } 	   	     
		   	     if(country.equals("Norge")) {
		   	    		res=R.drawable.flag_no;		   	    	
		   	     }    	    
		   	     if(country.equals("Danmark")) {
		   	    		res=R.drawable.flag_da;		   	    	
		   	     }    	    
		   	     if(country.equals("Suomi")) {
		  			    res=R.drawable.flagga_finland;		   	    		 
		   	     }	   	     
		   	     if(country.equals("United Kingdom")) {
		   	    		res=R.drawable.flag_uk;		   	    	    		 
		   	     }
		   	     if(country.equals("Ireland")) {	   	    			 
		   	    		res=R.drawable.flag_ireland;		   	    	    		 
		   	     }
		   	     if(country.equals("Deutschland")) {	   	    			 
		   	    		res=R.drawable.flag_de;		   	    	    		 
		   	     }
		   	     if(country.equals("France")) {	   	    			 
		   	    		res=R.drawable.flag_fr;		   	    	    		 
		   	     }
		   	     if(country.equals("España")) {	   	    			 
		   	    		res=R.drawable.flag_es;		   	    	    		 
		   	     }
		   	     if(country.equals("Italia")) {	   	    			 
		   	    		res=R.drawable.flag_it;		   	    	    		 
		   	     }
		   	     if(country.equals("Nederland")) {	   	    			 
		   	    		res=R.drawable.flag_nl;		   	    	    		 
		   	     }
			}
		} else {
			res=-1;
		}
				
		return res;
	}
	  
	/**
	 * The preference is stored as a string, so a non-numeric value throws NumberFormatException.
	 * Values under 20 are raised to 20. With the default of 200, a 250-character text becomes 200
	 * characters plus "...". description must not be null.
	 */
	public static String truncateDescription(String description, Context context)
	{
		int maxchars=Integer.parseInt(getOrSetStringPref("prefs_max_day_view_title_descr_chars","200",context));
		if(maxchars < 20)
		  maxchars=20;
		String res=new String(description);
		if(description.length() > maxchars)
		{
		  res=new String(description.substring(0,maxchars) + "...");
		}
		return res;	
	}

	/**
	 * The prefix "com.cyrevex.no" also matches "com.cyrevex.nomonthcalendar", so that build
	 * counts as Norwegian too.
	 */
	public static boolean isNorwegianBuild(Context context) {
		return context.getPackageName().startsWith("com.cyrevex.no");
	}
	
	public static boolean isNomonthcalendarBuild(Context context) {
		return context.getPackageName().startsWith("com.cyrevex.nomonthcalendar");
	}
	  
	public static boolean isFinnishBuild(Context context) {
		return context.getPackageName().startsWith("com.cyrevex.fi");
	}	  
	 
	/**
	 * Covers the base, Norwegian, Danish, German and in-month builds. The Finnish build is added
	 * only by isAnyBuildIncludingFinnish.
	 */
	public static boolean isAnyLocalizedBuild(Context context) {
		return isBaseBuild(context) || isNorwegianBuild(context) || isDanishBuild(context) || isGermanBuild(context) || isInMonthCalendarBuild(context);
	}
	  
	public static boolean isAnyBuildIncludingFinnish(Context context) {
		return isAnyLocalizedBuild(context) || isFinnishBuild(context);
	}	
	
	public static boolean isDanishBuild(Context context) {
		return context.getPackageName().startsWith("com.cyrevex.da");
	}	  
	
	public static boolean isBaseBuild(Context context) {
		// Uses contains rather than a prefix check, so any package name holding either string
		// counts. com.cyrevex.nomonthcalendar does not match, because the text before
		// monthcalendar there is no rather than a dot.
		return context.getPackageName().contains("cyrevex.monthcalendar") || context.getPackageName().contains("cyrevex.testmonthcalendar");
	}
	  	
	public static boolean isInMonthCalendarBuild(Context context) {
		return context.getPackageName().startsWith("com.cyrevex.inmonthcalendar") || context.getPackageName().startsWith("com.cyrevex.testinmonthcalendar") ;
	}	
	
	public static boolean isGermanBuild(Context context) {
		return context.getPackageName().startsWith("com.cyrevex.de");
	}	
	
    /**
     * Maps an English country name from the locale preference to a language code. An unknown name,
     * including the System label, gives null. countryCodeForCountry knows the same set of names,
     * so the two methods either both return null or both return a code.
     */
    private static String languageCodeForCountry(String country) {
    	if(country.equals("Norway"))
    		return "nb";
    	else if(country.equals("Denmark"))
    		return "da";
    	else if(country.equals("Sweden"))
    		return "sv";
    	else if(country.equals("United Kingdom"))
    		return "en";
    	else if(country.equals("United States"))
    		return "en";
    	else if(country.equals("Ireland"))
    		return "en";
    	else if(country.equals("Finland"))
    		return "fi";
    	else if(country.equals("Denmark"))
    		return "da";
    	else if(country.equals("Germany"))
    		return "de";
    	else if(country.equals("France"))
    		return "fr";
    	else if(country.equals("Spain"))
    		return "es";
    	else if(country.equals("Italy"))
    		return "it";
    	else if(country.equals("Netherlands"))
    		return "nl";
    	else
    		return null;
    }
    
    /**
     * Returns the two-letter region code for the same English names; for example, Norway gives NO,
     * which pairs with nb from languageCodeForCountry.
     */
    private static String countryCodeForCountry(String country) {
    	if(country.equals("Norway"))  
    		return "NO";
    	else if(country.equals("Sweden"))
    		return "SE";
    	else if(country.equals("United Kingdom"))
    		return "GB";
    	else if(country.equals("United States"))
    		return "US";
    	else if(country.equals("Ireland"))
    		return "IE";
    	else if(country.equals("Finland"))
    		return "FI";
    	else if(country.equals("Denmark"))
    		return "DK";
    	else if(country.equals("Germany"))
    		return "DE";
    	else if(country.equals("France"))
    		return "FR";
    	else if(country.equals("Spain"))
    		return "ES";
    	else if(country.equals("Italy"))
    		return "IT";
    	else if(country.equals("Netherlands"))
    		return "NL"; 
    	else
    		return null;
    }
    
    /**
     * This label is stored when no locale preference exists. It matches no country, so it leads to
     * the device default locale.
     */
    private static String getSystemLocaleLabel(Context context) {    	      
        return "System";
    }
    
    /**
     * Only base builds can report Swedish. In a base build, either a default language shown as
     * Svenska or a passing Sweden check is enough.
     */
    public static boolean isSwedishLanguage(Context context) {    
    	if(!CalendarUtils.isBaseBuild(context)) return false;
    	if(CalendarUtils.getLanguageName().equalsIgnoreCase("Svenska")) return true;
    	return CalendarUtils.isSweden();
    }
    
    public static boolean isEnglishLanguage(Context context) {
    	if(!CalendarUtils.isBaseBuild(context)) return false;
    	return CalendarUtils.getLanguageName().equalsIgnoreCase("English");
    }
    
    private static String getSystemWeekLabel(Context context) {    	      
        return "System";
    }    
    
    /**
     * With both codes, such as nb and NO, the locale becomes nb_NO. With only a language code it
     * is a language-only locale, and with neither it is the device default at the time of this
     * call.
     */
    private final static void setCalendarNamesLocale(String language, String country) {    	
        if(country != null)
        	calendarNamesLocale = new Locale(language, country);         
        else if(language != null)
        	calendarNamesLocale = new Locale(language);                
        else
            calendarNamesLocale = Locale.getDefault();                 
    }
    
    private final static void setCalendarWeekNumberLocale(String language, String country) {
        if(country != null)
            calendarWeekNumberLocale = new Locale(language, country);         
        else if(language != null)
            calendarWeekNumberLocale = new Locale(language);                
        else
            calendarWeekNumberLocale = Locale.getDefault();                 
    }
    
    /**
     * Returns the device default until applyLocalePreferences has run. That fallback is then
     * cached, so a later change of the default locale is not seen.
     */
    public final static Locale getCalendarNamesLocale() {    	    	
          if(calendarNamesLocale == null)
          	calendarNamesLocale = Locale.getDefault();                                
          
          return calendarNamesLocale;
    }       
    
    public final static Locale getCalendarWeekNumberLocale() {    	   	
        if(calendarWeekNumberLocale == null) 
        	calendarWeekNumberLocale = Locale.getDefault();                                                
        
        return calendarWeekNumberLocale;
    }          
   
    /**
     * Reads both locale preferences, storing System for any that is missing, and updates the
     * shared static locales. It must run before the getters for a forced locale to take effect,
     * and again after either preference changes.
     */
    public final static void applyLocalePreferences(Context context) {        
          String systemLocale=getSystemLocaleLabel(context);          
          String systemWeek=getSystemWeekLabel(context);
          
          String localePref = getOrSetStringPref("prefs_forced_calendar_names_locale", systemLocale, context);
                    
           setCalendarNamesLocale(languageCodeForCountry(localePref), countryCodeForCountry(localePref));
                           
           localePref = getOrSetStringPref("prefs_forced_calendar_weeknumber_locale", systemWeek, context);               
                   
            setCalendarWeekNumberLocale(languageCodeForCountry(localePref), countryCodeForCountry(localePref));            
                       
    }    

	/**
	 * Inverts the RGB channels and keeps alpha; for example, 0x80FF0000 gives 0x8000FFFF.
	 */
	public final static int invertColor(int color)
	{
		int alpha = color &0xFF000000;
		// Only the RGB bits of the inverted color are kept, so the original alpha stays
		int invertedColor = ~color&0x00FFFFFF;
		invertedColor = invertedColor | alpha;		
		return invertedColor;
		
	}
	
	/**
	 * The preference key is invert_widget_colors followed by basePref, so each widget kind can be
	 * inverted on its own.
	 */
	public final static int getWidgetColor(int color, Context context, String basePref)
	{
		Boolean inverted = getBooleanPref("invert_widget_colors" + basePref, false, context);
		int result=color;
		if(inverted)
			result=invertColor(color);
		
		return result;
	}
	
	public final static boolean isWidgetColorInverted(Context context, String basePref)
	{
		return getBooleanPref("invert_widget_colors" + basePref, false, context);
	}
	
	/**
	 * Scales by densityDpi over the 160 dpi baseline; for example, 10 dp on a 480 dpi screen is 10
	 * * 3 = 30 px.
	 */
	public static float dpToPx(float dp, Context context){
	    return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * scaledDensity includes the user's font size setting, so sp values grow with it.
	 */
	public static float spToPx(float sp, Context context){
	    return sp * context.getResources().getDisplayMetrics().scaledDensity;
	}		
		
	/**
	 * When preferIfRoomFlag is false, the item keeps the menu's default placement in the overflow.
	 * Otherwise showTextWithPreferedFlag picks ALWAYS over IF_ROOM, and a false alwaysFlag adds
	 * WITH_TEXT. COLLAPSE_ACTION_VIEW is set in all four cases.
	 */
	@TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static void addMenuItem(Context context, Menu menu, int itemId, int stringResId, int drawableResId, boolean preferIfRoomFlag, boolean showTextWithPreferedFlag, boolean alwaysFlag)
	{
		MenuItem item = menu.add(0, itemId, 0, stringResId);
		item.setIcon(drawableResId);
		if(preferIfRoomFlag)
		{
			if(showTextWithPreferedFlag)
			{
				if(alwaysFlag) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
				} else {
					   item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
				}
			} else {
				if(alwaysFlag) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
				} else {
					   item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
				}			
			}
		}
	}
	
	/**
	 * When preferIfRoomFlag is true, this shorthand shows the icon only if there is room, without
	 * text.
	 */
	public static void addMenuItem(Context context, Menu menu, int itemId, int stringResId, int drawableResId, boolean preferIfRoomFlag)
	{
		addMenuItem(context, menu, itemId, stringResId, drawableResId, preferIfRoomFlag, false, true);
	}
		
	/**
	 * The title is always set. The up arrow is only ever switched on, never off, and is skipped
	 * when the activity has no action bar.
	 */
	@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
	public static void setActionBarTitle(Activity activity, CharSequence title, boolean showHomeAsUp)
	{
		activity.setTitle(title);
		ActionBar bar = activity.getActionBar(); 
		if(bar!=null && showHomeAsUp)
			bar.setDisplayHomeAsUpEnabled(true);
	}
	
	public static void finishActivity(Activity activity)
	{
		activity.finish();				  			  
	}
	
	/**
	 * Back and outside touches cannot dismiss this dialog, so the only way out is OK, which closes
	 * the dialog and finishes the activity.
	 */
	public static void showTerminateDialog(final Activity activity) {			    		
		
	    	   		    		    		   
	    	      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    	      builder.setCancelable(false);
	    	      builder.setMessage(R.string.alert_terminate_message);
	    	      builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() { 
	    	         public void onClick(DialogInterface dialog, int id) {
	    	        	 dialog.cancel();	    	        	
	    	        	 finishActivity(activity);
	    	         }
	    	      });
	    	      
	    	      AlertDialog alert = builder.create();                           
	    		  alert.show();	    		   				
	}
		
	/**
	 * null is treated as the empty string, so null and "" compare as equal.
	 */
	public static boolean equalsNullSafe(String a, String b)
	{	
		if(a==null)
			a="";
		if(b==null)
			b="";
		
		return a.equals(b);
	}
	
    /**
     * Appends the two words after original with single spaces, adding a separating space only when
     * original is non-empty. reverse swaps their order, giving b then a.
     */
    private static String combineLabels(String original, String a, String b, boolean reverse)
    {
    	String label=original;
    	if(label!=null && label.length() != 0)
    		label += " ";
    	
    	if(!reverse)
    		label += a + " " +  b;
    	else
    		label += b + " " + a;
    	
    	return label;
    }
        
    /**
     * true gives noon of the date rather than its start; false gives the end of the day.
     */
    public static Date noonOrEndOfDay(Date date, boolean startNotEnd)
    {
    	
    	if(startNotEnd)
    		return DateHelper.noonOf(date);
    	else
    		return DateHelper.endOfDay(date);
    }
    
    /**
     * Inserts newEvent as a side effect. The end date of the event getStoredEvent returns is used; if
     * it returns null, the passed-in date is kept.
     */
    public static Date getOccurrenceStart(Date previousOccurrenceStart, EventSource datasource, CalendarEvent newEvent)
    {
  	  CalendarEvent tempEvent=datasource.getStoredEvent(newEvent);
  	  Date ret=previousOccurrenceStart;
  	  if(tempEvent!=null)
  		ret=tempEvent.getEndDate();
  	  
  	  return ret;
    }
    
    /**
     * Inserts newEvent as a side effect. The start date of the event getStoredEvent returns is used;
     * if it returns null, the passed-in date is kept.
     */
    public static Date getOccurrenceEnd(Date previousOccurrenceEnd, EventSource datasource, CalendarEvent newEvent)
    {
  	  CalendarEvent tempEvent=datasource.getStoredEvent(newEvent);
  	  Date ret=previousOccurrenceEnd; 	  
  	  if(tempEvent!=null)
  		ret=tempEvent.getStartDate();
  	  
  	  return ret;
    }
        
    /**
     * An untilDate of 0 means the rule has no end and gives the forever phrase. Otherwise
     * startNotEnd is passed as the reverse flag, so true puts the formatted date before the until
     * word. Weekday text is appended in both cases.
     */
    public static String describeRepeatUntil(long untilDate, boolean startNotEnd, RecurrenceRule rule, Context context)
    {
    	String ret="";   	 
    	if(untilDate==0)
    			ret=context.getString(R.string.repeat_until_forever_expression);
    	else
    	{
    		final String dateString=DateHelper.formatDate(new Date(untilDate), context);
      		ret=combineLabels(ret, context.getString(R.string.repeat_until_until_word), dateString, startNotEnd);
    	}
    	
    	return appendRepeatOn(rule, context, ret);    	
    }
    
    /**
     * A count of 0 means no count limit and returns an empty string, without the weekday text.
     */
    public static String describeRepeatCount(Date occurrenceDate, CalendarEvent event, RecurrenceRule rule, Context context)
    {
    	String ret="";
    	int numTimes=rule.getCount();
    	if(numTimes==0)
    		ret="";
    	else
    	{
    		// Gives the repeats remaining from this occurrence, clamped to 1..999. A count of 10
    		// with 3 occurrences before it gives 7; with 12 before it, the result is -2, which is
    		// raised to 1.
    		numTimes-=rule.countOccurrencesBefore(occurrenceDate, event.getStartDate());
    		
    		if(numTimes<1) numTimes=1;
    		if(numTimes>999) numTimes=999;
    		if(numTimes==0) numTimes=1;
    		final String numTimesString=Integer.toString(numTimes);
    		
    		// A single remaining repeat uses the singular time word; two or more use the plural.
    		if(numTimes<2)
    		{
    			ret=numTimesString + " " + context.getString(R.string.repeat_time_word) + " " + context.getString(R.string.repeat_from_this_event_expression);
    			// Finnish wording drops the number for a single time
    			ret=ret.replace("1 kerran", "kerran");
    		}
    		else
    			ret=numTimesString + " " + context.getString(R.string.repeat_times_word) + " " + context.getString(R.string.repeat_from_this_event_expression);    		    		
    		
    		ret=appendRepeatOn(rule, context, ret);
    	}
    	
    	return ret;
    }    
    
    /**
     * Adds the on word and the rule's weekday text only when the rule has weekdays; otherwise the
     * text is returned as it is.
     */
    private static String appendRepeatOn(RecurrenceRule rule, Context context, String existing)
    {
    	String ret=existing;
    	if(rule.hasWeekdays())
    	{  
    		ret=existing + " " + context.getString(R.string.repeat_on_word) + " " + rule.getWeekdaysText();  
    	} 
    	
    	return ret;
    }
    
    /**
     * The search restarts one character after each match, so overlapping matches count: aaa
     * contains aa twice. An empty needle matches at every index before the end, so abc counts 3. A
     * null for either argument gives 0.
     */
    public static int countOccurrences(String haystack, String needle) {
        int count=0, pos=0, idx=0;
        if(haystack!=null && needle!=null) {
        	final int srcLength = haystack.length();
        	// idx can equal the length only for an empty needle, and indexOf keeps returning that
        	// value, so the break is what ends the loop in that case.
        	while((idx=haystack.indexOf(needle, pos))>=0) {
                if(idx>=srcLength)
                    break;

                pos=idx+1;
                count++;
            }
        }

        return count;
    }
    
    /**
     * The last entry of the resource array is the custom option. When toIndex() is 16, that
     * entry's XX placeholder is replaced with the interval's minutes. Otherwise the entry is
     * dropped and the first length-1 entries are kept in order.
     */
    public static String[] getReminderOptions(AlarmInterval alarmInterval, Context context)
    {
    	String[] options=context.getResources().getStringArray(R.array.reminder_alternatives_array);
    	
    	if(alarmInterval.toIndex()==16) {
    		options[options.length-1]=options[options.length-1].replace("XX", Integer.toString(alarmInterval.getMinutes()));
        } else
        {
        	String[] shortened=new String[options.length-1];
        	int x=0;
        	for(String s : options)
        	{
        		if(x<options.length-1)
        		{
        			shortened[x]=s;
        			x++;
        		}
        	}        		
        	options=shortened;
        }    		        		    	
    	    	
    	return options;
    }
    
    /**
     * Same scheme as getReminderOptions: with a custom interval, the last entry's XX becomes the
     * interval number and YY its unit name; otherwise the last entry is dropped.
     */
    public static String[] getRepeatOptions(RecurrenceRule rule, Context context)
    {
    	String[] options=context.getResources().getStringArray(R.array.repeat_alternatives_array);
    	
    	if(rule.hasCustomInterval()) {
    		options[options.length-1]=options[options.length-1].replace("XX", Integer.toString(rule.getInterval()));
    		options[options.length-1]=options[options.length-1].replace("YY", rule.getIntervalUnitName(context)); 
         }
         else
         {
        	 	String[] shortened=new String[options.length-1];
         		int x=0;
         		for(String s : options)
         		{
         			if(x<options.length-1)
         			{
         				shortened[x]=s;
         				x++;
         			}
         		}        		
         		options=shortened;
         }       		                  
    	    	
    	return options;
    }
    
	/**
	 * Both colors are normalized before comparing, so a zero-alpha color matches the same RGB with
	 * full alpha. Returns the first matching key in the map's iteration order, or an empty string
	 * if none matches.
	 */
	public static String findKeyByColor(EventSource datasource, String map, int val)
	{
		for (Map.Entry<String, Integer> entry : datasource.getColorMap(map).entrySet())
		{
			if(normalizeColor(entry.getValue())==normalizeColor(val))
				return entry.getKey();
		}   
		return "";
	}
	
	/**
	 * Returns the stored map value rather than the normalized one, so the caller gets the exact
	 * entry color. With no match, val comes back unchanged.
	 */
	public static int matchColorInMap(EventSource datasource, String map, int val)
	{
		int result=val;
		for (Map.Entry<String, Integer> entry : datasource.getColorMap(map).entrySet())
		{
			if(normalizeColor(entry.getValue())==normalizeColor(val))
			{
				 result=entry.getValue();
				 break;
			}
		}   
		return result;
	}

	/**
	 * Looks up key alone and returns null when the key is absent.
	 */
	public static Integer getMappedValue(EventSource datasource, LinkedHashMap<String, Integer> items, String defaultValue, String key)
	{
		return items.get(key);
	}
	
	/**
	 * Event colors need both the preference (default true) and API level 15 or later. A null
	 * context gives false.
	 */
	public static Boolean usesEventColors(Context context) {
		if(context==null) return false;
		
		return Boolean.valueOf( getBooleanPref("prefs_use_event_colors", true, context) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) );
	}
	
	/**
	 * Each channel getter shifts and then masks, so it returns 0..255 whatever the sign of the
	 * int; for example, getAlpha of 0xFF000000 is 255.
	 */
	public static int getRed(int argb)
	{
		return 0xFF & (argb >> 16);
	}
	
	public static int getGreen(int argb)
	{
		return 0xFF & (argb >> 8);
	}
	
	public static int getBlue(int argb)
	{
		return 0xFF & (argb >> 0);
	}
	
	public static int getAlpha(int argb)
	{
		return 0xFF & (argb >> 24);
	}
	
	/**
	 * alpha is clamped to 0..255, and the RGB channels are kept.
	 */
	public static int withAlpha(int argb, int alpha)
	{
		if(alpha < 0) alpha=0;
		if(alpha > 255) alpha=255;		
		return CalendarUtils.argb(alpha, getRed(argb), getGreen(argb), getBlue(argb));		
	}
	
	/**
	 * Alpha is ignored; any color whose red, green and blue are equal counts as gray.
	 */
	public static Boolean isGray(int argb)
	{
		return (getRed(argb)==getGreen(argb)) && (getGreen(argb)==getBlue(argb));
	}

	/**
	 * Makes a zero-alpha color fully opaque, so 0x00123456 becomes 0xFF123456. This lets colors
	 * stored with and without alpha compare as equal in findKeyByColor and matchColorInMap.
	 */
	public static int normalizeColor(int val) {		 
		int result = val;
		 
		if(getAlpha(result)==0)
			result=CalendarUtils.argb(255, getRed(result),getGreen(result),getBlue(result)); // a zero alpha is treated as fully opaque
		
		if(getAlpha(result)<1) // The event should be visible
			result=CalendarUtils.argb(1, getRed(result),getGreen(result),getBlue(result));
		
		int brightness=getBrightness(result);
		
		if(brightness>255) { // Too bright colors are made a bit darker
			  int brightnessDiff=brightness-255;  			 
			  result=darkenColor(result, brightnessDiff);
		}
		
		return result;		 		 
	}
		
	/**
	 * Starts like normalizeColor. When the pale-color preference is on (its default), any color
	 * whose average channel exceeds 85 is darkened. For RGB 200, 200, 200 the brightness is 200,
	 * so 114 is subtracted from each channel, giving 86, 86, 86.
	 */
	public static int adjustEventColor(int val, Context context)
	{
		int result = val;
		 
		if(getAlpha(result)==0)
			result=CalendarUtils.argb(255, getRed(result),getGreen(result),getBlue(result)); // a zero alpha is treated as fully opaque
		
		if(getAlpha(result)<1) // The event should be visible
			result=CalendarUtils.argb(1, getRed(result),getGreen(result),getBlue(result));
		
		// Brightness is computed once here from the RGB channels and reused by the pale-color step
		// below.
		int brightness=getBrightness(result);
		
		if(brightness>255) { // Too bright colors are made a bit darker
			  int brightnessDiff=brightness-255;				
			  result=darkenColor(result, brightnessDiff);
		}
		
		// Optionally make pale colors darker
		if(getBooleanPref("prefs_make_pale_event_colors_darker", true, context) && brightness>85) {
			  int brightnessDiff=brightness-85;
			  result=darkenColor(result, brightnessDiff);
		}
				 
		return result;		 		 
	}
	
	/**
	 * A zero alpha counts as visible, because normalizeColor and adjustEventColor turn such colors
	 * opaque.
	 */
	public static boolean isVisibleColor(int argb)
	{
		boolean result=true;
		
		if(getAlpha(argb)==0)
			return  result;
		
		if(getAlpha(argb)<1) // The event should be visible
			return false;  
		
		int brightness=getBrightness(argb);
		
		if(brightness>255) {
			return false;
		}
		
		return result;		 
	}
	
	/**
	 * Channels are not masked, so each must already be within 0..255 or it spills into its
	 * neighbours. An alpha of 255 makes the int negative, which is the normal packed ARGB form.
	 */
	public static int argb(int alpha, int red, int green, int blue) {
		int result=0;
		result=alpha<<24;
		result|=red<<16;
		result|=green<<8;
		result|=blue;
		
		return result;
		}
		
	/**
	 * Integer mean of the three color channels, so always 0..255; alpha is ignored.
	 */
	public static int getBrightness(int argb) {				
		return (getRed(argb) + getGreen(argb) + getBlue(argb))/3;
	}
	
	/**
	 * Subtracts darkenFactor minus one from each channel, stopping at 0, and keeps alpha; a factor
	 * of 0 or less changes nothing. For example, RGB 100, 50, 10 with a factor of 21 gives 80, 30,
	 * 0.
	 */
	private static int darkenColor(int color, int darkenFactor) {
		int result=color;
		if(darkenFactor>0)
		{  
			    int amount=darkenFactor-1;
			    if(amount<0) amount=0;
				int r=getRed(result)-amount;
				if(r<0) r=0;
				int g=getGreen(result)-amount;
				if(g<0) g=0;
				int b=getBlue(result)-amount;
				if(b<0) b=0;

				result=CalendarUtils.argb(getAlpha(result), r, g, b);
		}
		
		return result;
	}
			
	/**
	 * Adds the signed factor to each channel and clamps to 0..255, so a negative factor darkens.
	 * Alpha is kept.
	 */
	public static int adjustBrightness(int color, int lightenFactor) {
		int result=color;
		int r=getRed(result)+lightenFactor;
		if(r<0) r=0;
		if(r>255) r=255;
		
		int g=getGreen(result)+lightenFactor;
		if(g<0) g=0;
		if(g>255) g=255;		
		
		int b=getBlue(result)+lightenFactor;
		if(b<0) b=0;
		if(b>255) b=255;
	
		result=CalendarUtils.argb(getAlpha(result), r, g, b);		
	
		return result;
	}
			
	/**
	 * Colors with brightness 128 or more, or with alpha 160 or less, count as light. Opaque
	 * 0xFF404040 has brightness 64 and is dark, while 0x80404040 counts as light because of its
	 * alpha.
	 */
	public static boolean isLightColor(int color)
	{
		int brightness=CalendarUtils.getBrightness(color);
		boolean isLight=false;	
		if(brightness >= 128 || CalendarUtils.getAlpha(color)<=160)
			isLight=true;
		return isLight;
	}
	
	/**
	 * Both the read and the write calendar permissions must be granted.
	 */
	public static boolean hasCalendarPermissions(Context context)
	{
		return ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR")==PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR")==PackageManager.PERMISSION_GRANTED;
	}
		
	
	/**
	 * Both fine and coarse location must be granted for this to return true.
	 */
	public static boolean hasLocationPermissions(Context context)
	{
		return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")==PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION")==PackageManager.PERMISSION_GRANTED;
	}    
	
	/**
	 * Every "test" substring is removed, so a test build opens the release listing:
	 * com.cyrevex.testmonthcalendar becomes com.cyrevex.monthcalendar. Without an app to
	 * handle market: links, startActivity throws ActivityNotFoundException.
	 */
	public static void openMarketPage(Context ctx) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + ctx.getPackageName().replace("test", "")));
        ctx.startActivity(intent);        
	}
	
	/**
	 * Returns 0 when the package manager cannot find this package.
	 */
	public static int getVersionCode(Context ctx) {
		int result = 0;
		try {
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0); 
		    result = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
		}

		return result; 
	}
	
	/**
	 * Reads FLAG_EXTERNAL_STORAGE from this package's application info, and returns false if the
	 * package is not found.
	 */
	public static boolean isInstalledOnExternalStorage(Context ctx) {
		boolean foundOnExternal = false;
		PackageManager pm = ctx.getPackageManager();
		try {
		     PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
		     if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE) {
		    	 foundOnExternal =  true;
		     }
		} catch (PackageManager.NameNotFoundException e) {
		}
		return foundOnExternal;
	}
	
	/**
	 * Both ends are inclusive: min 3 and max 5 give nextInt(3) + 3, so 3, 4 or 5. If max is below
	 * min, the bound is zero or negative and nextInt throws IllegalArgumentException.
	 */
	public static int randomInRange(int min, int max) {				
		return random.nextInt((max -min) + 1) + min;
	}
	
	public static String getKeyMaterial() {
		return "YOUR_KEY_MATERIAL";
	}

	/**
	 * If no view has focus, getCurrentFocus returns null. That exception, like any other here, is
	 * caught and logged, and the keyboard stays open.
	 */
	public static void hideKeyboard(Activity activity) {
		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(
					Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch(Exception e) {
			DebugLog.logError("Cannot close the keyboard the normal way, well ignoring it, the user have to close it by himself");
		}
	}
	
	/**
	 * Geocoding can block on the network, so it runs on a new thread. The text reaches the caller
	 * as a Message to callBack, with the string under the address key, handled on that Handler's
	 * thread. Only the first address found is used.
	 */
	public static void reverseGeocodeAsync(final Location loc, final boolean acceptable, final Context context, final Handler callBack) {
        Thread addressResolver = new Thread() {
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = "";
                try {
                    // A null location skips geocoding; the message still carries the null text
                    // from describeLocation.
                    if ( loc != null ) {
                        List <Address> list = geocoder.getFromLocation(
                                loc.getLatitude(), loc.getLongitude(), 1);
                        if ( list != null && list.size() > 0 ) {
                            Address address = list.get(0);
                            String addressLine = address.getAddressLine(0);
                            String postalCode = address.getPostalCode();
                            String strLocality = address.getLocality();
                            String strCountry = address.getCountryName();
                           
                            // The text is the location label and first address line, then the
                            // postal code, locality and country where present, ending with a
                            // newline before the location details.
                            result = context.getString(R.string.location) + ": "  + addressLine;
                            if(postalCode!=null && !postalCode.isEmpty()) result += ", " + postalCode;
                            if(strLocality!=null && !strLocality.isEmpty()) result += " " + strLocality;
                            if(strCountry!=null && !strCountry.isEmpty()) result += ", " + strCountry;
                            result += "\n";
                        } 
                    }
                }
                catch (IOException e) {                
                    // On IOException the address part stays empty, and only the location details
                    // are sent.
                    DebugLog.println("Cannot connect Geocoder " + e);
                } finally {
                    // The finally block sends the message after success or IOException. Any other
                    // exception also passes through it, so the message goes out before the thread
                    // ends.
                    Message msg = Message.obtain();
                    msg.setTarget( callBack );
                    if ( result != null ) {
                        msg.what = 1;                         
                    } else {
                        msg.what = 0;
                    }
                    // The location details are appended after the address text in every case.
                    result+=describeLocation(loc, acceptable, context);
                    Bundle bundle = new Bundle();
                    bundle.putString("address", result);
                    msg.setData(bundle);
                    msg.sendToTarget();
                }
            }
        };
        addressResolver.start();
}

/**
 * Builds latitude, longitude, optional altitude, the acceptable or unacceptable label, accuracy in
 * metres, age in seconds since the fix and the provider name. A null location gives a fixed
 * message instead.
 */
public static String describeLocation(Location loc, Boolean acceptable, Context context) {
	String result="";
	if(loc==null) result="Location is  null";
	else
	{
		Date now=new Date();
		// Age is now minus the fix time, cut to whole seconds, so a fix 90.5 seconds old shows 90
		// s.
		long ageSeconds=(now.getTime()-loc.getTime())/1000;
		String provider=loc.getProvider();
		
		result+=loc.getLatitude() + ", " + loc.getLongitude()+ ", ";
		
		if(loc.hasAltitude())
			result+=context.getString(R.string.altitude) + ": " + loc.getAltitude() + ", ";
				
		if(acceptable)
			result+=context.getString(R.string.acceptable)+", ";	
		else
			result+=context.getString(R.string.unacceptable)+", ";
				
		result+=context.getString(R.string.accuracy) + ": " + loc.getAccuracy() + " m, ";

		result+=context.getString(R.string.age) + ": " + ageSeconds + " s, " + context.getString(R.string.source) + ": " + provider;		
	}
	
	return result;		
}	

}
