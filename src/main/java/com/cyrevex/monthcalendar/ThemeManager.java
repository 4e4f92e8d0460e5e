/*
 * Picks, stores and applies one app-wide visual style to activities. On first use the active theme
 * is read from preferences, or chosen and saved if none is stored. Each apply call reads the
 * chosen theme name, looks up the matching style in the theme table by resource-name suffix, and
 * checks that non-default themes are purchased. It then sets the style on the activity and can
 * restart the activity so the style takes effect. A per-activity-class map of the last theme name
 * applied keeps the same style from being set and restarted twice.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

public class ThemeManager {

	/**
	 * Order matters: findThemeIdBySuffix returns the first entry whose resource name ends with the
	 * searched name, and getThemeDisplayName pairs the first entries by index with themeNameIds.
	 */
	private static final int[] themeIds = {
		R.style.MainThemeClassic,     	// 1
		R.style.MainTheme,            	// 2
		R.style.UserTheme_1,    		// 3
		R.style.UserTheme_1_1,    		// 4
		R.style.UserTheme_1_2,    		// 5
		R.style.UserTheme_1_3,    		// 6
		R.style.UserTheme_1_4,    		// 7
		R.style.UserTheme_2,    		// 8
		R.style.UserTheme_2_1,    		// 9
		R.style.UserTheme_2_2,    		// 10
		R.style.UserTheme_2_3,    		// 11
		R.style.UserTheme_2_4,    		// 12
		R.style.UserTheme_3,    		// 13
		R.style.UserTheme_3_1,    		// 14
		R.style.UserTheme_3_2,    		// 15
		R.style.UserTheme_3_3,    		// 16
		R.style.UserTheme_3_4,    		// 17
		R.style.UserTheme_4,    		// 18
		R.style.UserTheme_4_1,    		// 19
		R.style.UserTheme_4_2,    		// 20
		R.style.UserTheme_4_3,    		// 21
		R.style.UserTheme_4_4,    		// 22
		R.style.UserTheme_5,    		// 23
		R.style.UserTheme_5_1,    		// 24
		R.style.UserTheme_5_2,    		// 25
		R.style.UserTheme_5_3,    		// 26
		R.style.UserTheme_5_4,    		// 27
		R.style.UserTheme_6,    		// 28
		R.style.UserTheme_6_1,    		// 29
		R.style.UserTheme_6_2,    		// 30
		R.style.UserTheme_6_3,    		// 31
		R.style.UserTheme_6_4,    		// 32
		R.style.UserTheme_7,    		// 33
		R.style.UserTheme_7_1,    		// 34
		R.style.UserTheme_7_2,    		// 35
		R.style.UserTheme_7_3,    		// 36
		R.style.UserTheme_8,    		// 37
		R.style.UserTheme_8_1,    		// 38
		R.style.UserTheme_8_2,    		// 39
		R.style.UserTheme_9,    		// 40
		R.style.UserTheme_9_1,    		// 41
		R.style.UserTheme_9_2,    		// 42
		R.style.UserTheme_9_3,    		// 43
		R.style.UserTheme_9_4,    		// 44
		R.style.UserTheme_10,    		// 45
		R.style.UserTheme_10_1,    		// 46
		R.style.UserTheme_10_2,    		// 47
		R.style.UserTheme_10_3,    		// 48
		R.style.UserTheme_11,    		// 49
		R.style.UserTheme_11_1,    		// 50
		R.style.UserTheme_11_2,    		// 51
		R.style.UserTheme_12,    		// 52
		R.style.UserTheme_13,    		// 53
		R.style.UserTheme_13_1,    		// 54
		R.style.UserTheme_13_2,    		// 55
		R.style.UserTheme_14,    		// 56
		R.style.UserTheme_14_1,    		// 57
		R.style.UserTheme_14_2,    		// 58
		R.style.UserTheme_15,    		// 59
		R.style.UserTheme_15_1,    		// 60
		R.style.UserTheme_15_2,    		// 61
		R.style.UserTheme_16,    		// 62
		R.style.UserTheme_16_1,    		// 63
		R.style.UserTheme_16_2,    		// 64
		R.style.UserTheme_16_3,    		// 65
		R.style.UserTheme_16_4,    		// 66
		R.style.UserTheme_17,    		// 67
		R.style.UserTheme_17_1,    		// 68
		R.style.UserTheme_17_2,    		// 69
		R.style.UserTheme_17_3,    		// 70
		R.style.UserTheme_17_4,    		// 71
		R.style.UserTheme_18,    		// 72
		R.style.UserTheme_18_1,    		// 73
		R.style.UserTheme_18_2,    		// 74
		R.style.UserTheme_19,    		// 75
		R.style.UserTheme_19_1,    		// 76
		R.style.UserTheme_19_2,    		// 77
		R.style.UserTheme_19_3,    		// 78
		R.style.UserTheme_19_4,    		// 79
		R.style.UserTheme_20,    		// 80
		R.style.UserTheme_21,    		// 81
	};
	
	/**
	 * Only the first two themes have a display-name string; later themes get their name from their
	 * resource name instead.
	 */
	private static final int[] themeNameIds = {
		R.string.MainThemeClassicDisplayName,   // 1
		R.string.MainThemeDisplayName,          // 2
	};
	/**
	 * Set once per process by loadThemeFromPrefs; it is never reset here, so later preference
	 * changes do not reload activeThemeId or activeThemeName.
	 */
	private static boolean themesLoaded = false;

	// itt ezek a default értékek, amik változni fognak lent a themesLoaded miatt!!
	private static int activeThemeId = R.style.MainTheme;
	/**
	 * Kept equal to the style's resource entry name, because applyThemeInternal passes it to
	 * findThemeIdBySuffix to get the style id back.
	 */
	private static String activeThemeName = "MainTheme";

	/**
	 * Keyed by activity class name, not by instance, so all instances of one activity class share
	 * one entry; "" means nothing applied yet or cleared.
	 */
	private static Map<String, String> activityThemeNames = new HashMap<String, String>();
	
    public static int[] getThemeIds() {
        return themeIds;
    }
    
    public static String getResourceName(Activity activity, int resourceId) {
    	return activity.getResources().getResourceName(resourceId);
    }
    
	
	/**
	 * Default themes are the ones applyThemeInternal lets through without a purchase.
	 */
	public static boolean isDefaultTheme(int themeId) {
		return (themeId == R.style.MainThemeClassic) ||
			   (themeId == R.style.MainTheme) || 
			   (themeId == R.style.UserTheme_1);
	}
	
	/**
	 * For the named themes (index 0 and 1) the display name comes from the string resource; for
	 * later themes it is the resource entry name after "UserTheme_", e.g. ".../UserTheme_3_2"
	 * gives "3_2".
	 */
	public static String getThemeDisplayName(Activity activity, int themeId) {
		for (int i = 0; i < themeIds.length; i++) {
			// This branch is taken for any index past the end of themeNameIds, which keeps
			// themeNameIds[i] below from being read out of range when this branch returns.
			if (i > themeNameIds.length - 1) {
				String resourceName = getResourceName(activity, themeIds[i]);
				
				if (resourceName != null && !resourceName.isEmpty()) {
					final String prefix = "UserTheme_";
					
					int pos = resourceName.indexOf(prefix);
					
					// The position check keeps the prefix from being the whole tail, so a name
					// ending exactly in "UserTheme_" never yields an empty result here.
					if (themeIds[i] == themeId && pos >= 0 && pos + prefix.length() < resourceName.length()) {
						return resourceName.substring(pos + prefix.length());
					}
				} else {
					return "";
				}
			}
			
			if (themeIds[i] == themeId) 
				return activity.getString(themeNameIds[i]);
		}
		return "";
	}		
	
	/**
	 * Runs only once per process. A theme id of 0 or an empty stored name counts as "nothing
	 * saved".
	 */
	public static void loadThemeFromPrefs(Activity activity) {
		if (!themesLoaded) {
			int themeId = CalendarUtils.getIntPref("com.cyrevex.prefs_main_theme_id_key", 0, activity);
			String themeName = CalendarUtils.getStringPref("com.cyrevex.prefs_main_theme_id_string", "", activity);
						
			// On Lollipop or newer, when the country name is "España" or "Italia", UserTheme_1 is
			// the first default; otherwise MainTheme is.
			if (themeId == 0 || themeName.length() == 0) {
				// default theme
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
						(CalendarUtils.getCountryName().equals("Espa\u00f1a") ||
						 CalendarUtils.getCountryName().equals("Italia")))   { 				
					// spain, italy uses new default
					themeId = R.style.UserTheme_1;
					themeName  = "UserTheme_1";
				} else {
					themeId = R.style.MainTheme;
					themeName = "MainTheme";
				}
				// The chosen default is saved so later loads read it back instead of choosing
				// again.
				CalendarUtils.setIntPref("com.cyrevex.prefs_main_theme_id_key", themeId, activity);
				CalendarUtils.setStringPref("com.cyrevex.prefs_main_theme_id_string", themeName, activity);
			}
			activeThemeId = themeId;
			activeThemeName = themeName;			
			themesLoaded = true;
		}
	}
	
	/**
	 * Loads lazily, so callers need not call loadThemeFromPrefs first.
	 */
	public static int getActiveThemeId(Activity activity) {
		if (!themesLoaded) 
			loadThemeFromPrefs(activity);
		return activeThemeId;
	}
	
	private static String getActiveThemeName(Activity activity) {
		if (!themesLoaded) 
			loadThemeFromPrefs(activity);
		return activeThemeName;
	}
	
	/**
	 * Returns the first matching theme in array order, or 0 when none matches; callers treat 0 as
	 * "unknown theme".
	 */
	private static int findThemeIdBySuffix(Activity activity, String suffix) {
		for (int themeId : themeIds) 
		    if (getResourceName(activity, themeId).endsWith(suffix)) return themeId;
		return 0;
	}
	
	/**
	 * Only MonthCalendarActivity, or an EventListActivity reporting itself as top view, is
	 * restarted with a fresh intent; any other activity is only finished.
	 */
	private static void recreateActivity(Activity activity, boolean isTopView) {
		boolean recreatable = false;
		if (activity.getClass() == EventListActivity.class) {
			recreatable = ((EventListActivity)activity).isTopView();
		}
		if (activity.getClass() == MonthCalendarActivity.class || recreatable) {
    	    Intent intent = new Intent(activity, activity.getClass());
    	    if (recreatable) {
    	    	EventListActivity eventListActivity = (EventListActivity)activity;
    	    	eventListActivity.putDateExtras(intent);
    	    }
    	    // The old instance is finished before the new one starts, so only the restarted
    	    // activity is left with the new style.
    	    activity.finish();
    	    
    	    // NEW_TASK with CLEAR_TASK starts the activity in a fresh task, clearing the
    	    // activities already in it.
    	    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
    	                    Intent.FLAG_ACTIVITY_NEW_TASK |
    	                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
    	                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	    activity.startActivity(intent);			
		}
		else
			activity.finish();
	}
	
	/**
	 * Applies only when the theme name differs from the one cached for this activity class, and
	 * restarts the activity if the style changes; purchases are checked.
	 */
	public static void applyTheme(Activity activity, boolean isTopView) {
		applyThemeInternal(activity, false, true, isTopView, false);
	}
	
	/**
	 * Always reapplies and restarts, and skips the purchase check, so a non-default theme is
	 * applied without a purchase.
	 */
	public static void applyThemeForced(Activity activity, boolean isTopView) {
		applyThemeInternal(activity, true, true, isTopView, true);
	}

	/**
	 * Reapplies without restarting the activity; the return value tells the caller whether the
	 * classic fallback style was used.
	 */
	public static boolean applyThemeIfChanged(Activity activity) {
		return applyThemeInternal(activity, true, false, false, false);
	}
	
	/**
	 * Stores the name applyThemeInternal reads as the user's chosen theme.
	 */
	public static void saveThemeName(Activity activity, String themeName) {
		CalendarUtils.setStringPref("prefs_theme_name", themeName, activity);	
	}	

	
	/**
	 * handleNotAllowed is passed to applyThemeById as the restart flag; forceData stands in for a
	 * purchase.
	 */
	private static boolean applyThemeInternal(Activity activity, 
		   boolean checkThemeChange, 
		   boolean handleNotAllowed, 
		   boolean isTopView,
		   boolean forceData) {
		
		// Falls back to the active theme name, which getOrSetStringPref also stores, when no theme
		// name has been chosen yet.
		String newThemeName = 
				CalendarUtils.getOrSetStringPref("prefs_theme_name", getActiveThemeName(activity), activity);
		String activityThemeName = getActivityTheme(activity);
		int newThemeId = findThemeIdBySuffix(activity, newThemeName);

		// Any one of a forced call, a purchased themes product or a purchased subscription allows
		// non-default themes.
		boolean purchaseDataAvailable = forceData ||
				CalendarWatcher.getInstance(activity).getThemesProduct().purchased ||
				CalendarWatcher.getInstance(activity).getSubscriptionProduct().purchased;

		// Clearing the cached name makes applyThemeById below always set the style, even if the
		// name did not change.
		if (checkThemeChange) {
			// itt muszáj
			clearActivityTheme(activity);
		}

		if (activity instanceof MonthCalendarActivity) {
		}
		if (activity instanceof EventListActivity) {
		}
		if (activity instanceof ThemeSelectorActivity) {
		}
		
		
		// if new theme is not default and it is not purchased
		if (!isDefaultTheme(newThemeId) && !purchaseDataAvailable) {
			// The classic-UI flag is cleared so the dialog and the later steps use the new default
			// rather than the classic style.
			CalendarUtils.setBooleanPref("prefs_old_user_interfacev2", false, activity);
			showThemeNotAllowedDialog(activity);
		}		
		
		// The classic style is also forced on devices older than Lollipop, whatever the preference
		// says.
		boolean useOldTheme = 
				CalendarUtils.getOrSetBooleanPref("prefs_old_user_interfacev2", false, activity) || 
				    	(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);			
		// getDefaultThemeName returns "MainThemeClassic" in this case, so the cached name matches
		// the classic style applied.
		if (useOldTheme)	{ 
			// using classic theme
			applyThemeById(activity, getDefaultThemeName(activity), R.style.MainThemeClassic, handleNotAllowed, isTopView);
		} else if (!checkThemeChange &&
				newThemeName.equals(activityThemeName)) {
			DebugLog.println("Theme not checked it is already active: " + newThemeName + " activity " + activity.getClass().getSimpleName());
		} else {
		    // A theme name with no matching style falls back to MainTheme under the default theme
		    // name.
		    if (newThemeId > 0) 
		    	applyThemeById(activity, newThemeName, newThemeId, handleNotAllowed, isTopView);
		    else
			    // default
			    applyThemeById(activity, getDefaultThemeName(activity), R.style.MainTheme, handleNotAllowed, isTopView);
		}
		// Returns whether the classic style was used, not whether anything changed.
		return useOldTheme;
	}
	
	
	/**
	 * Hold at most one dialog and the activity it was built for.
	 */
	private static AlertDialog themeDialog = null;
	private static Activity themeDialogActivity = null;

	/**
	 * A new dialog is built only when none is shown yet or when it was built for another activity;
	 * the same activity never gets a second one.
	 */
	private static void showThemeNotAllowedDialog(final Activity activity) {
		if (ThemeManager.themeDialog == null ||
			activity != ThemeManager.themeDialogActivity) {
			// Exceptions from hiding or dismissing the old dialog are swallowed, so replacing it
			// never fails here.
			if (ThemeManager.themeDialog != null) {
				try {
					ThemeManager.themeDialog.hide();
				} catch (Exception e) {
				}
				try {
					ThemeManager.themeDialog.dismiss();
				} catch (Exception e) {
				}
				ThemeManager.themeDialog = null;
			}
			
			int themeId = findThemeIdBySuffix(activity, getActivityTheme(activity));
			
			// MainTheme is set only while the dialog is built, so the dialog uses that style; the
			// activity's own style is set back after show().
			activity.setTheme(R.style.MainTheme);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);	
			// Add the buttons
			builder.setMessage(activity.getString(R.string.purchased_theme_not_allowed_anymore));
			builder.setTitle(activity.getString(R.string.Information));
			// Not cancelable, so the user must press OK, which is the only path that resets the
			// theme.
			builder.setCancelable(false);

			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			           @Override
			           public void onClick(DialogInterface dialog, int id) {
			        	   // Saving the default name first means the next apply call reads the
			        	   // default theme rather than the disallowed one.
			        	   saveThemeName(activity, getDefaultThemeName(activity));
			        	   applyThemeById(activity, getDefaultThemeName(activity), R.style.MainTheme, true, false);
			        	   dialog.cancel();
			           }
			});
			ThemeManager.themeDialog = builder.create();
			ThemeManager.themeDialogActivity = activity;
			ThemeManager.themeDialog.show();
			
			// Restores the style found from this activity's cached theme name.
			activity.setTheme(themeId);
		}
	}


	/**
	 * Returns "" instead of null so callers can compare with equals directly.
	 */
	public static String getActivityTheme(Activity activity) {
		String result = activityThemeNames.get(activity.getClass().getName());
		return result == null ? "" : result;
	}

	private static void setActivityTheme(Activity activity, String themeName) {
		if (themeName == null) themeName = "";
		activityThemeNames.put(activity.getClass().getName(), themeName);
	}

	private static void clearActivityTheme(Activity activity) {
		setActivityTheme(activity, "");
	}

	/**
	 * When isRecreateActivity is false the new style is only set, and views already built keep the
	 * old look until the activity is rebuilt.
	 */
	private static void applyThemeById(Activity activity, 
									   String themeName,
									   int themeId,
		                               boolean isRecreateActivity,
		                               boolean isTopView)
	{
		String activeTheme = getActivityTheme(activity);

		// Comparing with the cached name keeps the activity from restarting again when the theme
		// is already set.
		if (activeTheme.equals(themeName)) {
			DebugLog.println("Theme not set it is already active: " + themeName + " activity " + activity.getClass().getSimpleName());
		} else {
			setActivityTheme(activity, themeName);			
			activity.setTheme(themeId);
			DebugLog.println("Theme set to active: " + themeName + " activity " + activity.getClass().getSimpleName());
			// recreate the activity so the new theme takes effect
			if (isRecreateActivity) {
				recreateActivity(activity, isTopView);
			}		
		}
	}
	
	/**
	 * Gives "MainThemeClassic" when the classic style applies, else the active theme name from
	 * preferences.
	 */
	private static String getDefaultThemeName(Activity activity) {
		boolean useOldTheme = 
			CalendarUtils.getOrSetBooleanPref("prefs_old_user_interfacev2", false, activity) || 
		    		(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);		
		return useOldTheme ? "MainThemeClassic" : getActiveThemeName(activity);
	}
	
	
    /**
     * Reads one attribute from the given style; yields 0 when the style does not set it.
     */
    public static int getThemeColor(Activity activity, int themeId, int attrId){ 
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(themeId, new int[]{attrId});
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }
   
    /**
     * Resolves attrRes in the current theme to a style, reads that style's android:background, and
     * loads it as a color resource; the background must be a color resource reference, not a
     * literal color, for getColor to find it.
     */
    public static int getThemeAttrColor(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, typedValue, true);
        TypedArray typedArray =
        		context.obtainStyledAttributes(typedValue.resourceId,
                new int[] { android.R.attr.background });
        typedArray.getValue(0, typedValue);
        int color = context.getResources().getColor(typedValue.resourceId);
        typedArray.recycle();
        return color;
    }    
}
