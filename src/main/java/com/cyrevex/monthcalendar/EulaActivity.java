package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Helpers for the EULA dialog. The state is static, so it is shared by every activity in the
 * process.
 */
public class EulaActivity extends Activity {

	/**
	 * Stays -1 until showEulaIfNeeded reads the package version. While it is -1, isInAllowedRegion
	 * returns true, so isAccepted reports true before the first showEulaIfNeeded call.
	 */
	private static int cachedVersionCode = -1;

	private static boolean eulaAccepted = false;

	/**
	 * Will return true even if eula dialog has not been accepted yet, if we are in a region where it is implicitly accepted.
	 */
	public static boolean isAccepted() {
		boolean isAccepted = (eulaAccepted || isInAllowedRegion());
		return isAccepted;
	}

	private static boolean isInAllowedRegion() {
		boolean isInAllowedRegion = true;
		// Region check only applies above version code 32
		if (cachedVersionCode > 32) {
			// Nordics are allowed
			String countryName = CalendarUtils.getCountryName();
			// Compares against localized country names, e.g. both "Sverige" and "Sweden", ignoring
			// case. A null name would throw here.
			isInAllowedRegion = countryName.equalsIgnoreCase("Sverige") || countryName.equalsIgnoreCase("Norge") ||
					countryName.equalsIgnoreCase("Sweden")				|| countryName.equalsIgnoreCase("Norway") ||
					countryName.equalsIgnoreCase("Danmark")				|| countryName.equalsIgnoreCase("Denmark") ||
					countryName.equalsIgnoreCase("Finland")				|| countryName.equalsIgnoreCase("Suomi") ||
			// Germanics, Netherlands, Belgium, Spain, France and Italy allowed
					countryName.equalsIgnoreCase("Deutschland")	 || countryName.equalsIgnoreCase("Liechtenstein") ||
					countryName.equalsIgnoreCase("Österreich") || countryName.equalsIgnoreCase("Schweiz") ||
					countryName.equalsIgnoreCase("France")				|| countryName.equalsIgnoreCase("España") ||
					countryName.equalsIgnoreCase("Italia")				|| countryName.equalsIgnoreCase("Nederland") ||
					countryName.equalsIgnoreCase("België");
		}
		return isInAllowedRegion;
	}

	/**
	 * @return false if a dialog was shown, otherwise true.
	 */
	public static boolean showEulaIfNeeded(final Activity activity) {
		boolean applicationResumable = true;
		// Cache versionCode if not initialized
		if (cachedVersionCode < 0) {
			try {
				// On NameNotFoundException the value stays -1, so the region check is skipped and
				// the lookup is tried again on the next call.
				cachedVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// Very unlikely to happen if you package is installed on Android.
			}
		}
		// Must run after the version code is cached, because the region rule depends on it.
		if (!isInAllowedRegion()) {
			// Outside the region where the EULA is implicitly accepted
			if (!eulaAccepted)
			{ 
				// The stored preference survives restarts. When it is already true, only the
				// static flag is set and no dialog is shown.
				if (!CalendarUtils.getBooleanPref("prefs_eula_key", false, activity)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(R.string.eula_title_text);
					builder.setCancelable(false);
					builder.setPositiveButton(R.string.eula_positive_button_text, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Remember acceptance.
							CalendarUtils.setBooleanPref("prefs_eula_key", true, activity);
							eulaAccepted = true;
							// Notify the activity that the EULA was accepted
							if (activity instanceof EulaAcceptListener)
								((EulaAcceptListener)activity).onEulaAccepted();
						}
					});
					builder.setNegativeButton(R.string.eula_negative_button_text, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Close the activity as they have declined the EULA
							eulaAccepted = false;
							activity.finish();
						}

					});
					// The dialog is not cancelable, but finishing on cancel keeps the rule that
					// the activity never stays open without acceptance.
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Close the activity as the user has cancelled the EULA
							activity.finish();
						}
					});

					builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							// Consume every key except home, so the dialog cannot be dismissed by keys
							if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
								// Returning false lets HOME through. Returning true swallows every
								// other key, including back.
								return false;
							}
							return true;

						}
					});
					// App cannot be resumed without agreeing to eula first.
					applicationResumable = false;
					// If the asset cannot be read, the dialog still appears with an empty message.
					builder.setMessage(readEulaText(activity));
					builder.create().show();
				} else {
					eulaAccepted = true;
				}
			}
		}
		return applicationResumable;
	}

	private static void closeQuietly(BufferedReader reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				// Nothing clever to do about it. Be silent.
			}
		}
	}
	/**
	 * Read Eula text from asset file, formatted as a CharSequence.
	 */
	private static CharSequence readEulaText(final Activity activity) {
		BufferedReader reader = null;
		CharSequence returnValue;
		try {
			reader = new BufferedReader(new InputStreamReader(
					activity.getAssets().open(
							activity.getString(R.string.eula_asset_file)),
							Charset.defaultCharset()));
			StringBuilder output = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so '\n' is added back. CRLF text comes out as
				// LF, and the result always ends with '\n'.
				output.append(line).append('\n');
			}
			returnValue = output;
		} catch (IOException e) {
			// Asset file missing or I/O error during read of Eula string.
			returnValue = "";
		} finally {
			closeQuietly(reader);
		}
		return returnValue;
	}

	/**
	 * An activity passed to showEulaIfNeeded that implements this is told when the user accepts.
	 */
	interface EulaAcceptListener {
		void onEulaAccepted();
	}
}
