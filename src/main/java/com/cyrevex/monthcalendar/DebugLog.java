/*
 * Sends debug and error messages to Android's log, tagged with the calling file and line. Debug
 * messages can also appear as a toast, a dialog from CalendarUtils.showMessageDialog, or both.
 * Static switches gate each level; while debugEnabled is false, log and println return at once.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugLog {

    private static boolean debugEnabled = false;
    private static boolean infoEnabled = true;
    private static boolean errorEnabled = true;
    
    private static String getTag() {
        String tag;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        tag = "";
        for (int i = 0; i < stackTraceElements.length; ++i) {
            if (stackTraceElements[i].getMethodName().equals("getTag")) {
            	// Frame i is getTag and i+1 is the logging method, so i+2 is its caller; the tag
            	// looks like "(DateHelper.java:42)".
            	tag = "(" + stackTraceElements[i+2].getFileName() + ":" + stackTraceElements[i+2].getLineNumber() + ")";
            }
        }        
        return tag;    	
    }
    
    
    public static enum DisplayMode {ADD_TOAST, ADD_ALERT, ADD_TOAST_AND_ALERT}
    
	public static void log(String msg, DisplayMode displayMode, Context context) {
		if (!debugEnabled)
			return;
		Log.d(getTag(), msg);
		if (displayMode == DisplayMode.ADD_TOAST || displayMode == DisplayMode.ADD_TOAST_AND_ALERT)
			Toast.makeText(context, getTag() + ": " + msg, Toast.LENGTH_LONG).show();
		if (displayMode == DisplayMode.ADD_ALERT || displayMode == DisplayMode.ADD_TOAST_AND_ALERT)
			CalendarUtils.showMessageDialog(getTag() + ": DebugLog info", msg, context);
	}
	
	public static void println(String msg) {
		if (!debugEnabled)
			return;		
		Log.d(getTag(), msg);
	}

    public static void logError(String msg) {
		if (!errorEnabled)
			return;		
		Log.e(getTag(), msg);
    }
}
