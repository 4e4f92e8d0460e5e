/*
 * Keeps a purchase's record (ownership, acknowledgement, state code, pending, trial, subscription,
 * token, dates, receipt) and saves it in the default SharedPreferences. Each field goes under its
 * own key, built from the product id and a field index. The short constructor fills in defaults
 * and then replaces them with whatever was stored. The full constructors save their values right
 * away, unless told not to. resetPending changes one field and saves the record again.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

public class PermanentPurchase {
	
	
	/**
	 * Used to reach the default preferences and the string resources.
	 */
	Context context;
	String productId;
	boolean purchased;
	boolean acknowledged;
	/**
	 * Codes as labelled by getStateLabel: -1 not bought, 0 bought, 1 canceled, 2 refunded.
	 */
	int state;
	boolean pending;
	
	boolean trial;
	boolean subscribed;
	String orderToken;
	Date startDate;
	Date endDate;
	String receipt;
	

	private String savedFlagKey = "perm_values_are_saved";
	
	/**
	 * Any other code gives null, e.g. state 3 returns null.
	 */
	static public String getStateLabel(int state, Context context) {
		String res = null;
		if (state == 1) res = context.getString(R.string.Canceled);
		else if (state == -1) res = context.getString(R.string.NotBought);
		else if (state == 0) res = context.getString(R.string.Bought);
		else if (state == 2) res = context.getString(R.string.Refunded);
		return res;

	}
	
	PermanentPurchase(String id, boolean aPurchased, Context aContext) {
		// Passes aSaveValue false, so these defaults (state -1, dates at epoch 0, empty token and
		// receipt) are not written before loadState overwrites them with stored values.
		this(id, false, false, -1, false, aPurchased, false, new String(""), new Date(0), new Date(0), "", aContext, false);
		loadState(this);
	}
	
	PermanentPurchase (String id, boolean aPurchased, boolean aAcknowledged,
				int aState, boolean aPending, boolean aTrial, boolean aSubscribed,
				String aOrderToken, Date aStartDate, Date aEndDate, String aReceipt, Context aContext) {
		this(id, aPurchased, aAcknowledged, aState, aPending, aTrial, aSubscribed, aOrderToken, aStartDate, aEndDate, aReceipt, aContext, true);
	}

	PermanentPurchase (String id, boolean aPurchased, boolean aAcknowledged,
				int aState, boolean aPending, boolean aTrial, boolean aSubscribed,
				String aOrderToken, Date aStartDate, Date aEndDate, String aReceipt, Context aContext, boolean aSaveValue) {

		productId = id;
		purchased = aPurchased;
		acknowledged = aAcknowledged;
		state = aState;
		pending = aPending;
		
		trial = aTrial;
		subscribed = aSubscribed;
		orderToken = aOrderToken;
		// Null dates become epoch 0, so saveState can call getTime without a null check.
		if (aStartDate == null) {
			startDate = new Date(0);
		} else {
			startDate = aStartDate;
		}
		if (aEndDate == null) {
			endDate = new Date(0);
		} else {
			endDate = aEndDate;
		}
		receipt = aReceipt;

		context = aContext;

		if (aSaveValue) saveState(this);

	}

	/**
	 * The change is written to preferences at once, so a later load sees pending as false.
	 */
	public void resetPending() {
		pending = false;
		saveState(this);
	}
	
	private void saveState(PermanentPurchase perm) {
		// Field i goes under keyFor(productId, i), with i from 0 to 9; loadState must use the same
		// index for each field.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(keyFor(perm.productId, 0), perm.purchased);
		editor.putBoolean(keyFor(perm.productId, 1), perm.acknowledged);
		editor.putInt(keyFor(perm.productId, 2), perm.state);
		editor.putBoolean(keyFor(perm.productId, 3), perm.pending);
		editor.putBoolean(keyFor(perm.productId, 4), perm.trial);
		editor.putBoolean(keyFor(perm.productId, 5), perm.subscribed);
		editor.putString(keyFor(perm.productId, 6), perm.orderToken);
		// Dates are kept as milliseconds since the epoch and rebuilt with new Date on load.
		editor.putLong(keyFor(perm.productId, 7), perm.startDate.getTime());
		editor.putLong(keyFor(perm.productId, 8), perm.endDate.getTime());
		editor.putString(keyFor(perm.productId, 9), perm.receipt);

		markSaved(perm.productId);
		
		// commit writes synchronously, before saveState returns.
		editor.commit();
	}
	
	private void loadState(PermanentPurchase perm) {
		boolean hasSaved = hasSavedState(perm.productId);
		if (hasSaved) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
			if (hasSavedState(perm.productId)) {
				try {
					// The fallback values match the short constructor's defaults, so a missing key
					// acts like a fresh record.
					perm.purchased = pref.getBoolean(keyFor(perm.productId, 0), false);
					perm.acknowledged = pref.getBoolean(keyFor(perm.productId, 1), false);	
					perm.state = pref.getInt(keyFor(perm.productId, 2), -1);
					perm.pending = pref.getBoolean(keyFor(perm.productId, 3), false);	
					perm.trial = pref.getBoolean(keyFor(perm.productId, 4), false);
					perm.subscribed = pref.getBoolean(keyFor(perm.productId, 5), false);	
					perm.orderToken = pref.getString(keyFor(perm.productId, 6), "");
					perm.startDate = new Date(pref.getLong(keyFor(perm.productId, 7), 0));	
					perm.endDate = new Date(pref.getLong(keyFor(perm.productId, 8), 0));
					perm.receipt = pref.getString(keyFor(perm.productId, 9), "");				
				} catch (Exception exc) {
					DebugLog.logError("Error when loading permanent purchase state, please examine");
				}			
			}
		}
	}
	
	private String prefixedKey(String key) {
		// For key "x" this gives "prefs_7438971249847_x".
		return "prefs_" + 7438971249847L + "_" + key;
	}
	
	private String keyFor(String key, int i) {
		// For example, keyFor("pro", 2) becomes prefixedKey("pro_2").
		return prefixedKey(key + "_" + i);
	}	

	private boolean hasSavedState(String productId) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// The fallback is productId itself, so the result is non-null whenever productId is
		// non-null.
		String val = pref.getString(prefixedKey(savedFlagKey), productId);
		return val != null;
	}
	
	private void markSaved(String productId) {
		// Stores the product id under one flag key shared by all products, not one key per
		// product.
		CalendarUtils.setStringPref(prefixedKey(savedFlagKey), productId, context);		
	}
	
}
