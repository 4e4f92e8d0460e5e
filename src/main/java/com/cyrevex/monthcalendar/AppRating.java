/*
 * Decides when to ask the user to rate the app, and shows the dialog that asks. A lazily created
 * singleton loads its state from shared preferences the first time it is created, or writes
 * defaults on a first run. Callers decrement three countdowns as events happen, but only from the
 * start of the checking period. Each check through checkAndShowRating tests whether all countdowns
 * are zero; on the first such check a random rating date is fixed, and the dialog is shown once
 * that date is reached. The dialog buttons record the user's answer and save it, so later checks
 * stop or wait until a reminder date.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;
import java.util.Random;

/**
 * This Rating module shows a rating dialog asking user to rate the app if all preconditions are met.
 * Preconditions are countdowns that are decremented when some event has triggered, once the checking
 * period has started. When all countdowns reach zero a random date within the rating period is picked,
 * and the dialog is shown on request once that date is reached. The user can rate, be reminded later
 * or never be asked again.
 */
public class AppRating {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile AppRating instance = null;
    /**
     * Set at the end of initialize; checkAndShowRating does nothing but dump values until it is
     * true.
     */
    private boolean initialized = false;

    // Fast skip
    private boolean isLicensed = true;

    // Variables set to defaults on first run
    private int preCondition1Countdown = 0;
    /**
     * Each countdown must reach zero before the rating date is chosen; setDefaultValues or
     * loadValues fill in the real starting counts.
     */
    private int preCondition2Countdown = 0;
    private int preCondition3Countdown = 0;
    /**
     * Once true it stays true, because nothing in this class sets it back to false; reminders
     * reuse it.
     */
    private boolean preConditionsIsMet = false;
    private int numDaysBeforeStartingChecking = 7;
    /**
     * Length of the window, in days (minutes in debug mode), inside which the random rating date
     * falls; it must be at least 1 because ensurePreConditionsMet passes it minus one to
     * Random.nextInt(bound + 1).
     */
    private int ratingPeriodInDays = 30;
    private int numDaysBeforeRemindingAgain = 8;
    
    // Other values
    private Context context;
    /**
     * Each of these dates uses epoch 0 for unset once saveValues has run, and dateToString prints
     * that value as "unset".
     */
    private Date firstExecutionDate;
    private Date preConditionsMetDate;
    private Date dateToPerformRating;
    private Date checkingPeriodStartDate;
    /**
     * Holds one of the RATING_* constants below and is saved in the preferences as a plain int.
     */
    private int ratingStatus = RATING_NOT_DONE;
    private AlertDialog ratingDialog;

    // The debug variability change all numbers in the class to smaller value, sizes of minutes instead of days
    private boolean debug = false;
    /**
     * Seeded from the clock in init, so the chosen rating delay differs between installs.
     */
    private Random random;
    
    /**
     * Base of the preference flag that tells whether a full set of values has been written for the
     * current version code.
     */
    private String permValuesSavedKey = "perm_values_are_saved";
    
    private static final int RATING_NOT_DONE = 0;
    private static final int RATING_DONE = 1;
    private static final int RATING_REMIND_ME_LATER = 2;
    private static final int RATING_DO_NOT_ASK_AGAIN = 3;
    

    /**
     * Starting counts for a first run: with the normal values three events of kind 1, three of
     * kind 2 and one of kind 3 are needed, checking starts 7 days after first use, the rating date
     * falls within 31 days, and a reminder comes 10 days later.
     */
    private void setDefaultValues()
    {
        debug = false;
        if (!debug)
        {
            // Default values if values are to be normal days and normal times
            preCondition1Countdown = 3;
            preCondition2Countdown = 3;
            preCondition3Countdown = 1;
            numDaysBeforeStartingChecking = 7;
            numDaysBeforeRemindingAgain = 10;
            ratingPeriodInDays = 31;
        }
        else {
            // Default values if values are to be in minutes to debug faster
            preCondition1Countdown = 1;
            preCondition2Countdown = 1;
            preCondition3Countdown = 0;
            numDaysBeforeStartingChecking = 2;
            numDaysBeforeRemindingAgain = 3;
            ratingPeriodInDays = 15;
        }
    }

    /**
     * The activity is used only by the call that creates the instance. Later calls return that
     * instance, which keeps the first activity's application context.
     */
    public static AppRating getInstance(final Activity activity)
    {
        // Lazy singleton creation
        if (instance == null)
        {
            // Only synchronize while the instance is not yet created
            synchronized (AppRating.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one was waiting.
                if (instance == null)
                    instance = new AppRating(activity);
            }
        }

        return instance;
    }

    /**
     * Shows the dialog only when all of these hold: the isLicensed flag is false, the state is
     * initialized, the user has not rated or declined, and shouldShowRating reports that the
     * rating date has passed. Every path dumps the current values, which prints only in debug
     * mode.
     */
    public void checkAndShowRating(final Activity activity)
    {
        if (!isLicensed) {       
            if (!initialized)
                dumpValues();
            else {
                if (ratingStatus == RATING_DONE || ratingStatus == RATING_DO_NOT_ASK_AGAIN)
                    dumpValues();
                else {
                    if (shouldShowRating())
                    {
                        dumpValues();
                        showRatingDialog(activity);
                    } else {
                        dumpValues();
                    }
                }
            }
        }
    }

    /**
     * Callers use these three methods to report that an event of the matching kind happened;
     * decrementIfEligible decides whether it counts and saves the new count.
     */
    public void decrementPreCondition1()
    {
        preCondition1Countdown = decrementIfEligible(preCondition1Countdown, 1);
    }

    public void decrementPreCondition2()
    {
        preCondition2Countdown = decrementIfEligible(preCondition2Countdown, 2);
    }

    public void decrementPreCondition3()
    {
        preCondition3Countdown = decrementIfEligible(preCondition3Countdown, 3);
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private AppRating(Activity activity)
    {
        init(activity);
    }

    private void init(Activity activity)
    {
        // The application context is kept instead of the activity, so the singleton does not hold
        // on to an activity that has been closed.
        context = activity.getApplicationContext();
        // Random seeded with the current time
        random = new Random(new Date().getTime());
        
        // All rating work is gated on this flag being false: when DateLimits.isTestBuild returns
        // true, nothing is loaded, counted or shown.
        isLicensed = DateLimits.isTestBuild(activity);
        
        initialize();
    }

    private String variableKey(int variableNumber) {
        return indexedKey("apprate_pref_187475_var", variableNumber);
    }

    /**
     * Every key ends with the version code, so a build with a new version code finds no saved flag
     * and starts again from the defaults. Example: preConditionKey(2) with version code 5 gives
     * "apprate_pref_187475_var_precond_2_5".
     */
    private String indexedKey(String base, int number) {
        return "apprate_pref_187475_var_" + base + "_" + number + "_" + versionSuffix();
    }

    private String namedKey(String base) {
        return "apprate_pref_187475_var_" + base + "_" + versionSuffix();
    }

    private String preConditionKey(int number) {
        return indexedKey("precond", number);
    }

    private String versionSuffix()
    {
        return CalendarUtils.getVersionCode(context) + "";
    }

    /**
     * Writes the whole state in one editor commit; each null date is first replaced by epoch 0 so
     * that loadValues can always rebuild a Date.
     */
    private void saveValues() {
        DebugLog.println("AppRating: Saving values permanent, this takes time, avoid too often");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        
        // Fix dates not initialized to empty dates thereby not needing to treat null dates individually
        if (firstExecutionDate == null)
            firstExecutionDate = new Date(0);
        if (preConditionsMetDate == null)
            preConditionsMetDate = new Date(0);
        if (dateToPerformRating == null)
            dateToPerformRating = new Date(0);
        if (checkingPeriodStartDate == null)
            checkingPeriodStartDate = new Date(0);
        editor.putLong(variableKey(0), firstExecutionDate.getTime());
        editor.putInt(preConditionKey(1), preCondition1Countdown);
        editor.putInt(preConditionKey(2), preCondition2Countdown);
        editor.putInt(preConditionKey(3), preCondition3Countdown);
        editor.putBoolean(variableKey(1), preConditionsIsMet);
        editor.putLong(variableKey(2), preConditionsMetDate.getTime());
        editor.putInt(variableKey(3), numDaysBeforeStartingChecking);
        editor.putInt(variableKey(4), ratingPeriodInDays);
        editor.putInt(variableKey(5), numDaysBeforeRemindingAgain);
        editor.putLong(variableKey(6), dateToPerformRating.getTime());
        editor.putLong(variableKey(7), checkingPeriodStartDate.getTime());
        editor.putInt(variableKey(8), ratingStatus);
        editor.putBoolean(variableKey(9), debug);

        // The saved flag is written through CalendarUtils before the editor commits the values
        // themselves.
        markValuesSaved();
        editor.commit();
    }

    /**
     * Reads back everything saveValues wrote; it changes nothing when the saved flag for this
     * version code is missing, and any single missing key falls back to 0 or false.
     */
    private void loadValues() {
        DebugLog.println("AppRating: Loading permanent values, this takes time, avoid too often");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        if (hasSavedValues()) {
            firstExecutionDate = new Date(preferences.getLong(variableKey(0), 0));
            preCondition1Countdown = preferences.getInt(preConditionKey(1), 0);
            preCondition2Countdown = preferences.getInt(preConditionKey(2), 0);
            preCondition3Countdown = preferences.getInt(preConditionKey(3), 0);
            preConditionsIsMet = preferences.getBoolean(variableKey(1), false);
            preConditionsMetDate = new Date(preferences.getLong(variableKey(2), 0));
            numDaysBeforeStartingChecking = preferences.getInt(variableKey(3), 0);
            ratingPeriodInDays = preferences.getInt(variableKey(4), 0);
            numDaysBeforeRemindingAgain = preferences.getInt(variableKey(5), 0);
            dateToPerformRating = new Date(preferences.getLong(variableKey(6), 0));
            checkingPeriodStartDate = new Date(preferences.getLong(variableKey(7), 0));
            ratingStatus = preferences.getInt(variableKey(8), 0);
            debug = preferences.getBoolean(variableKey(9), false);
        }
    }

    /**
     * Epoch 0 is the marker for an unset date, so it prints as "unset" rather than as a 1970 date.
     */
    private String dateToString(Date date) {
        String str = "unset";
        if(date.getTime()!=0)
            str = "" + date;
        return str;
    }

    private String ratingStatusName(int status) {
        String status_name = "UNKNOWN";
        switch (status) {
            case RATING_DO_NOT_ASK_AGAIN:
                status_name = "RATING_DO_NOT_ASK_AGAIN";
                break;
            case RATING_DONE:
                status_name = "RATING_DONE";
                break;
            case RATING_NOT_DONE:
                status_name = "RATING_NOT_DONE";
                break;
            case RATING_REMIND_ME_LATER:
                status_name = "RATING_REMIND_ME_LATER";
                break;
        }
        return status_name;
    }

    /**
     * Prints the whole state to standard output, but only in debug mode.
     */
    private void dumpValues()
    {
        if(debug) {
            System.out.println("AppRating variable dump:");
            System.out.println("  appRating ratingStatus: " + ratingStatusName(ratingStatus));
            System.out.println("  appRating firstExecutionDateThisClassForThisVersion: " + dateToString(firstExecutionDate));
            System.out.println("  appRating checkingPeriodStartDate: " + dateToString(checkingPeriodStartDate));
            System.out.println("  appRating preConditionsIsMet: " + preConditionsIsMet);
            System.out.println("  appRating preConditionsMetDate: " + dateToString(preConditionsMetDate));
            System.out.println("  appRating dateToPerformRating: " + dateToString(dateToPerformRating));
            System.out.println("  appRating preCondition1Countdown: " + preCondition1Countdown);
            System.out.println("  appRating preCondition2Countdown: " + preCondition2Countdown);
            System.out.println("  appRating preCondition3Countdown: " + preCondition3Countdown);
            System.out.println("  appRating ratingPeriodInDays: " + ratingPeriodInDays + " (minutes when debug=true)");
            System.out.println("  appRating numDaysBeforeStartingChecking: " + numDaysBeforeStartingChecking  + " (minutes when debug=true)");
            System.out.println("  appRating numDaysBeforeRemindingAgain: " + numDaysBeforeRemindingAgain  + " (minutes when debug=true)");
        }
    }

    private boolean hasSavedValues() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        return sharedPreferences.getBoolean(namedKey(permValuesSavedKey), false);
    }

    private void markValuesSaved()
    {
        CalendarUtils.setBooleanPref(namedKey(permValuesSavedKey), true, context);
    }

    /**
     * Returns the count minus one, and saves that single key at once, only when the checking
     * period has started and the count is above zero; otherwise it returns the count unchanged, so
     * a count never goes below zero. Example: with a count of 3 on day 8 of use (the checking
     * start is day 7) it returns 2, while on day 3 it returns 3.
     */
    private int decrementIfEligible(int preConditionCountdown, int preconditionNumber) {
        int preconCountDown = preConditionCountdown;
        if(!isLicensed) {
            Date todayTime = DateHelper.now();
            if (checkingPeriodStartDate != null)
                if(todayTime.getTime() >= checkingPeriodStartDate.getTime()) // Check only start date, no end date exists
                    if (preConditionCountdown > 0)
                    {
                        preconCountDown--;
                        CalendarUtils.setIntPref(preConditionKey(preconditionNumber), preconCountDown, context);
                        if(debug)
                            System.out.println("AppRating: Precondition fulfilled decremented for variable " + preconditionNumber + ", new counter value: " + preconCountDown);
                    }
        }
        return preconCountDown;
    }

    /**
     * Randomize from 0 up to and including highestValue.
     * @param highestValue
     * @return random value 0 <= x <= highestValue
     */
    private int randomInt(int highestValue)
    {
        // Random.nextInt excludes its bound, so adding one makes highestValue itself reachable;
        // highestValue must not be negative.
        return random.nextInt(highestValue + 1);
    }

    /**
     * True only when the preconditions are met (which may fix the rating date during this call)
     * and the current time is at or after dateToPerformRating.
     */
    private boolean shouldShowRating() {
        boolean isShow = false;
        if (!isLicensed) {
            boolean preConditionsFulfilled = ensurePreConditionsMet();
            if (preConditionsFulfilled)
                if (dateToPerformRating != null) {
                    Date todayTime = DateHelper.now();
                    if (todayTime.getTime() >= dateToPerformRating.getTime()) {
                        isShow = true;
                    }
                }
        }
        return isShow;
    }

    /**
     * addDaysToDate and startOfDayOf both read the debug flag, so dates built from them use the
     * same unit, days or minutes.
     */
    private Date addDaysToDate(Date date, int numDays)
    {
        // If debug, days is counted as minute instead of day to have an easier time testing
        if (!debug)
            return DateHelper.addDays(date, numDays);
        else
            return DateHelper.addSeconds(date, numDays * 60);
    }

    private Date startOfDayOf(Date date)
    {
        // If debug, days is counted as minute instead of day to have an easier time testing
        if (!debug)
            return DateHelper.startOfDay(date);
        else
            return DateHelper.startOfMinute(date);
    }

    /**
     * The first call that finds all three counts at zero fixes the rating date once and saves it.
     * Example: with ratingPeriodInDays = 31, randomInt(30) gives a delay from 0 to 30; a draw of
     * 12 on a day D sets the date to midnight of D plus 12 days. Later calls only return the
     * stored flag.
     */
    private boolean ensurePreConditionsMet()
    {
        if (!preConditionsIsMet)
        {
            boolean isMet = preCondition1Countdown == 0 && preCondition2Countdown == 0 && preCondition3Countdown == 0;
            if (isMet)
            {
                preConditionsIsMet = true;
                preConditionsMetDate = startOfDayOf(DateHelper.now());
                int randomPeriodDelayInDays = randomInt(ratingPeriodInDays - 1);
                dateToPerformRating = addDaysToDate(preConditionsMetDate, randomPeriodDelayInDays);
                saveValues();
            }
        }
        return preConditionsIsMet;
    }

    private void showRatingDialog(final Activity activity) {

        // Any earlier dialog is dismissed first, so repeated checks never stack two rating
        // dialogs.
        if (ratingDialog != null)
        {
            ratingDialog.dismiss();
            ratingDialog = null;
        }

        ratingDialog = buildRatingDialog(activity);
        
        ratingDialog.show();
    }

    /**
     * All three buttons close the dialog, set the status and save it; only the remind button keeps
     * a future date. The dialog can also be cancelled without a button, which changes nothing, so
     * the next check shows it again because the rating date is still in the past.
     */
    private AlertDialog buildRatingDialog(final Activity activity) {
        final AppRating ratingObj = this;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        
        builder.setCancelable(true);
        builder.setTitle(String.format(activity.getString(R.string.Rate_something_format), activity.getString(R.string.app_name)));
        builder.setMessage(String.format(activity.getString(R.string.rate_ask_to_rate_something_text), activity.getString(R.string.app_name)));

        builder.setNeutralButton(R.string.rate_remind_me_later,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ratingObj.ratingStatus = RATING_REMIND_ME_LATER;
                        // With the default of 10 the dialog returns at midnight 10 days from
                        // today; ensurePreConditionsMet does not pick a new date because the
                        // preconditions flag is already true.
                        ratingObj.dateToPerformRating = addDaysToDate(startOfDayOf(DateHelper.now()), ratingObj.numDaysBeforeRemindingAgain);
                        ratingObj.saveValues();
                        ratingObj.dumpValues();
                    }
                });
        builder.setNegativeButton(R.string.rate_no_thanks_do_not_ask_again,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ratingObj.ratingStatus = RATING_DO_NOT_ASK_AGAIN;
                        // The date is reset to epoch 0; checkAndShowRating stops before
                        // shouldShowRating for this status anyway.
                        ratingObj.dateToPerformRating = new Date(0);
                        ratingObj.saveValues();
                        ratingObj.dumpValues();
                    }
                });
        builder.setPositiveButton(R.string.Rate,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The store page is opened before the status is recorded as done.
                        openMarket(activity);
                        ratingObj.ratingStatus = RATING_DONE;
                        ratingObj.dateToPerformRating = new Date(0);
                        ratingObj.saveValues();
                        ratingObj.dumpValues();
                    }
                });
        
        return builder.create();
    }

    private void openMarket(final Activity activity)
    {
        CalendarUtils.openMarketPage(activity);
    }

    /**
     * Runs only once per instance. On a first run for this version code it stamps the first-use
     * time and starts the checking period at midnight plus numDaysBeforeStartingChecking (for
     * example, first use at 15:00 on day D starts checking at midnight of D plus 7 days), then
     * saves everything; otherwise it loads the saved state. When isLicensed is true no preferences
     * are touched, but the instance is still marked initialized.
     */
    private void initialize() {
        
        if (!initialized)
        {
            if (!isLicensed) {
                if (!hasSavedValues()) {
                    setDefaultValues();
                    firstExecutionDate = DateHelper.now();
                    checkingPeriodStartDate = addDaysToDate(startOfDayOf(firstExecutionDate), numDaysBeforeStartingChecking);
                    saveValues();
                } else {
                    loadValues();
                }
            }
            initialized = true;
        }
    }
}
