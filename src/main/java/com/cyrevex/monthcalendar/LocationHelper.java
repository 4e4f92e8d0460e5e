package com.cyrevex.monthcalendar;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyrevex.monthcalendar.DebugLog.DisplayMode;

import java.util.ArrayList;
import java.util.Date;

public class LocationHelper {

	public interface LocationCallback {
		void onLocationFound(Location location);
	}

	// -----------------------------------------------------------
	// Threaded singleton support
	// -----------------------------------------------------------
	private static volatile LocationHelper instance = null;

	private Location lastLocation;
	LocationListener locationListener;
	private LocationManager locationManager;
	private boolean updating      = false;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the singleton. The
	 * first getInstance call must be on a Looper thread, and stopTask runs there.
	 */
	private android.os.Handler handler        = new android.os.Handler();

	// Stops location updates when run from the handler
	private Runnable stopTask      = new Runnable() {

		@Override
		public void run() {
			stopUpdates();
		}
	};
	/**
	 * Callbacks stay registered across requests until removeCallback, and every listed callback
	 * gets every notification.
	 */
	private ArrayList<LocationCallback> callbacks = new ArrayList<LocationCallback>();

	private Context context;

	// -----------------------------------------------------------
	// Threaded singleton support 
	// -----------------------------------------------------------
	public static LocationHelper getInstance(Context context) {
		// The context is replaced on each call, so later logs and dialogs use the latest caller's
		// context. locationManager stays the one from the first caller.
		if (instance == null) {
			// Class lock is only needed if two or more threads create the instance simultaneously.
			synchronized (LocationHelper.class) {
				if (instance == null) {
					instance = new LocationHelper(context);
				}
			}
		}
		// Keep the caller's context
		instance.context = context;
		return instance;
	}

	// -----------------------------------------------------------
	// End of singleton getter
	// -----------------------------------------------------------

	// -----------------------------------------------------------
	// Private constructor 
	// -----------------------------------------------------------
	private LocationHelper(Context context) {
		initProviders(context);
	}

	private void initProviders(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		setLastLocation(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER), locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER), context);
	}

	private void logLocation(Location loc, String action, Context context) {
		DebugLog.println(action + " " + CalendarUtils.describeLocation(loc, this.isAcceptable(loc), context));
	}

	private void setLastLocation(Location loc) {
		// A null location replaces a non-null one, which clears it; null over null is skipped
		// without logging.
		if (loc != null || this.lastLocation != null) {
			this.lastLocation = loc;
			logLocation(this.lastLocation, "New current location set to", this.context);
		}
	}

	private void setLastLocation(boolean isGpsEnabled, boolean isNetworkEnabled, Context context) {
		// Without location permissions nothing is read, and lastLocation is left as it was.
		if (CalendarUtils.hasLocationPermissions(context)) {

			Location lastKnownLocation = null;
			boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			if (!networkEnabled && !gpsEnabled) {
				// no provider is enabled
				DebugLog.log("No last location used since no prividers are enabled!!!", DisplayMode.ADD_TOAST, context);
			}

			else {
				try {
					// selectPrecision decides whether the GPS or the network provider's last known
					// fix seeds the cache.
					if (selectPrecision(isGpsEnabled, isNetworkEnabled)) {
						lastKnownLocation = locationManager
								.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						if (isBetterLocation(lastKnownLocation, this.lastLocation)) {
							this.setLastLocation(lastKnownLocation);
							DebugLog.println("Last known system gps-based location used initially to use something...");
						}
					}
					else {
						lastKnownLocation = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (isBetterLocation(lastKnownLocation, this.lastLocation)) {
							this.setLastLocation(lastKnownLocation);
							DebugLog.println("Last known system network-based location used initially to use something...");
						}
					}
				}
				catch (SecurityException ex) {
					logError(ex);
				}
			}
		}
	}

	/*
	 * Check if location is accpetable, unknown or unavailable
	 */
	private boolean isAcceptable(Location loc) {
		boolean acceptable = false;
		if (loc != null) {
			Date now = new Date();
			// Age of location in seconds
			long locAgeSeconds = (now.getTime() - loc.getTime()) / 1000;

			acceptable = loc != null && loc.getAccuracy() < 7000
					&& locAgeSeconds < 15 * 60;
		}
		return acceptable;
	}

	/*
	 * Return the current location
	 */
	private Location getLocation(boolean isGpsEnabled, boolean isNetworkEnabled) {

		// The system is only queried when nothing is cached; a stale cached fix is returned as it
		// is.
		if (this.lastLocation == null) {
			setLastLocation(isGpsEnabled, isNetworkEnabled, context);
		}
		return this.lastLocation;
	}

	public void stopUpdates() {
		cancelScheduledStop();
		DebugLog.log("Stopping location updates", DisplayMode.ADD_TOAST, context);
		removeListener(this.locationListener);
		this.updating = false;
	}

	public void scheduleStopAfter(long afterMilliseconds) {
		cancelScheduledStop();
		// Replaces any pending stop, so only the latest delay counts.
		this.handler.postDelayed(stopTask, afterMilliseconds);
	}

	/**
	 * Cancel a scheduler task to stop location fetching connections
	 */
	public void cancelScheduledStop() {
		this.handler.removeCallbacks(stopTask);
	}

	/**
	 * A SecurityException is dropped silently; other failures are logged. A null listener does
	 * nothing.
	 */
	private synchronized void removeListener(LocationListener locListener) {
		if (locListener != null) {
			try {
				this.locationManager.removeUpdates(locListener);
			} catch (SecurityException ex) {
				// Ignored
			}
			catch (Exception ex) {
				logError(ex);
			}
		}
	}

	/**
	 * Matches by equals. A null callback is never reported as contained.
	 */
	private synchronized boolean containsCallback(ArrayList<LocationCallback> list, LocationCallback callback) {
		if (callback != null) {
			for (LocationCallback listed : list) {
				if (listed != null && listed.equals(callback)) {
					return true;
				}
			}
		}
		return false;
	}

	private synchronized void addCallbackTo(ArrayList<LocationCallback> list, LocationCallback callback) {
		if (!containsCallback(list, callback)) {
			list.add(callback);
		}
	}

	private synchronized void removeCallbackFrom(ArrayList<LocationCallback> list, LocationCallback callback) {
		if (containsCallback(list, callback)) {
			list.remove(callback);
		}
	}

	/**
	 * Iterates the live list, so a callback must not add or remove callbacks from inside
	 * onLocationFound.
	 */
	private synchronized void notifyCallbacks(ArrayList<LocationCallback> list, Location location) {
		for (LocationCallback callback : list) {
			callback.onLocationFound(location);
		}

	}

	public void removeCallback(LocationCallback callback) {
		removeCallbackFrom(callbacks, callback);
	}

	public void requestSingleLocation(LocationCallback callback) {
		boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// isGpsEnabled and isNetworkEnabled will be flipped by status changed events in the recursive calls. 
		retrySingleLocation(callback, isGpsEnabled, isNetworkEnabled);
	}

	/**
	 * isGpsEnabled and isNetworkEnabled are the last reported provider statuses. gpsEnabled and
	 * networkEnabled are the current settings.
	 */
	private void retrySingleLocation(final LocationCallback callback, final boolean isGpsEnabled, final boolean isNetworkEnabled) {

		// Get updated enabled status of providers
		final boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		final boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// Drops any previous listener and pending stop, so only one request is active at a time.
		cancelScheduledStop();
		stopUpdates();


		DebugLog.log("getSingleLocation started", DisplayMode.ADD_TOAST, this.context);

		if (!networkEnabled && !gpsEnabled) {
			// no provider is enabled
			DebugLog.log("No location fetched at all since no prividers are enabled!!!", DisplayMode.ADD_TOAST, context);
		} else {
			boolean usePrecision = selectPrecision(isGpsEnabled, isNetworkEnabled);

			if (!containsCallback(callbacks, callback))
				addCallbackTo(callbacks, callback);

			Location updatedLocation = this.getLocation(isGpsEnabled, isNetworkEnabled);

			// An acceptable cached fix is delivered and no new request is made. Otherwise a stale
			// non-null fix is delivered first, then a better one is requested.
			if (isAcceptable(updatedLocation)) {
				notifyCallbacks(callbacks, lastLocation);
				DebugLog.log("Old acceptable existing location reported to callback: " + CalendarUtils.describeLocation(lastLocation, isAcceptable(lastLocation), context), DisplayMode.ADD_TOAST, context);
			} else {
				if (lastLocation != null) {
					notifyCallbacks(callbacks, lastLocation);
					DebugLog.log("Old non_acceptable location reported to callback, since no acceptable exists. Continue request for a better location...: " + CalendarUtils.describeLocation(lastLocation, isAcceptable(lastLocation), context), DisplayMode.ADD_TOAST, context);
				}
				//
				// Request better location
				//
				if (CalendarUtils.hasLocationPermissions(context)) {
					try {

						this.updating = true;

						locationListener = new LocationListener() {
							@Override
							public void onLocationChanged(Location loc) {
								DebugLog.log("Got location changed event", DisplayMode.ADD_TOAST, context);
								// Only a fix that beats the cached one is stored and delivered to
								// all callbacks.
								if (isBetterLocation(loc, lastLocation)) {
									setLastLocation(loc);
									notifyCallbacks(callbacks, lastLocation);
									DebugLog.log("New better acceptable location found and reported to callback:" + CalendarUtils.describeLocation(loc, true, context), DisplayMode.ADD_ALERT, context);
								} else {
									DebugLog.log("New location was unacceptable, poorer or equal to the previous location, therefore not used" +
											" Current location: " +
											CalendarUtils.describeLocation(lastLocation, false, context) +

											" Candidate location: " +
											CalendarUtils.describeLocation(loc, false, context),
											DisplayMode.ADD_ALERT, context);
								}
							}

							@Override
							public void onProviderDisabled(String provider) {
								// not implemented
							}

							@Override
							public void onProviderEnabled(String provider) {
								// not implemented
							}

							@Override
							public void onStatusChanged(String provider, int status,
									Bundle extras) {
								// A status change restarts the whole request with the changed
								// flag. The other flag keeps the value this request started with,
								// and the retry first removes this listener.
								if (LocationManager.GPS_PROVIDER.equals(provider)
										&& status != LocationProvider.AVAILABLE) {
									// GPS became unavailable
									DebugLog.log("Gps was status changed to not available", DisplayMode.ADD_ALERT, context);
									retrySingleLocation(callback, false, isNetworkEnabled);
								}
								else if (LocationManager.GPS_PROVIDER.equals(provider)
										&& status == LocationProvider.AVAILABLE) {
									// GPS became available
									DebugLog.log("Gps was status changed available", DisplayMode.ADD_ALERT, context);
									retrySingleLocation(callback, true, isNetworkEnabled);
								}
								else if (LocationManager.NETWORK_PROVIDER.equals(provider)
										&& status != LocationProvider.AVAILABLE) {
									// Network became unavailable
									DebugLog.log("Network was status changed to not available", DisplayMode.ADD_ALERT, context);
									retrySingleLocation(callback, isGpsEnabled, false);
								}
								else if (LocationManager.NETWORK_PROVIDER.equals(provider)
										&& status == LocationProvider.AVAILABLE) {
									// Network became available
									DebugLog.log("Network was status changed to available", DisplayMode.ADD_ALERT, context);
									retrySingleLocation(callback, isGpsEnabled, true);
								}
								else {
									// Ignore all other status changes
								}
							}
						};

						// A null Looper makes the listener run on the calling thread's Looper.
						locationManager.requestSingleUpdate(createCriteria(usePrecision),
								locationListener, null);

						if (usePrecision) {
							DebugLog.log("High precision position requested", DisplayMode.ADD_TOAST, context);
						} else {
							DebugLog.log("Low precision position requested", DisplayMode.ADD_TOAST, context);
						}

						// Schedule a stop of gps location updating after 45
						// seconds
						// of waiting to receive first reading.
						scheduleStopAfter(1000L * 45L);
					} catch (SecurityException ex) {
						logError(ex);
					}
				}
			}
		}


	}

	/**
	 * Check whether to use gps or network location for high precision
	 * @param isGpsEnabled
	 * @param isNetworkEnabled
	 */
	private boolean selectPrecision(boolean isGpsEnabled, boolean isNetworkEnabled) {
		// Returns true for GPS and false for network; with no provider enabled it is always false.
		// Example: accurate on and GPS enabled and available gives GPS. Accurate off, network
		// status down, GPS fine gives GPS. Accurate on, GPS status down, network fine gives
		// network.
		boolean usePrecision = false;
		boolean networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean anyProviderAvailable = networkProviderEnabled || gpsProviderEnabled;
		if (anyProviderAvailable) {
			boolean accurate = CalendarUtils.getOrSetBooleanPref("prefs_accurate_positioning", true ,context);
			usePrecision = isGpsEnabled && gpsProviderEnabled && accurate;
			// If network status unavailable then use precise gps location regardless of accurate option.
			if (networkProviderEnabled && !accurate && !isNetworkEnabled && isGpsEnabled && gpsProviderEnabled) {
				usePrecision = true;
				DebugLog.log("Using GPS instead of network since network status is currently unavailable", DisplayMode.ADD_ALERT, context);
			}

			// Avoid issue where user option "accurate" is checked but gps status is unavailable.
			if (gpsProviderEnabled && accurate && !isGpsEnabled && isNetworkEnabled && networkProviderEnabled) {
				usePrecision = false;
				DebugLog.log("Using network instead of GPS since GPS status is currently unavailable", DisplayMode.ADD_ALERT, context);
			}

			if (usePrecision) {
				DebugLog.log("Using GPS Accuracy", DisplayMode.ADD_TOAST, context);
			} else {
				DebugLog.log("Using network Accuracy", DisplayMode.ADD_TOAST, context);
			}
		}
		return usePrecision;
	}

	/**
	 * Create a selection criteria with high or low horizontal accuracy
	 * 
	 * @param usePrecision
	 *            - if true, will configure high accuracy, otherwise
	 *            low accuracy
	 */
	private Criteria createCriteria(boolean usePrecision) {
		// Only horizontal accuracy is constrained; bearing, speed and altitude are not required.
		Criteria criteria = new Criteria();
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setAltitudeRequired(false);
		if (usePrecision) {
			criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
			DebugLog.log("Using fine horizontal accuracy", DisplayMode.ADD_TOAST, context);
		} else {
			criteria.setHorizontalAccuracy(Criteria.ACCURACY_LOW);
			DebugLog.log("Using low horizontal accuracy", DisplayMode.ADD_TOAST, context);
		}
		return criteria;
	}

	/**
	 * Determines whether one Location reading is better than the current
	 * Location fix
	 * 
	 * @param location
	 *            The new Location that you want to evaluate
	 * @param currentBestLocation
	 *            The current Location fix, to which you want to compare the new
	 *            one
	 */
	private boolean isBetterLocation(Location location,
			Location currentBestLocation) {

		boolean isBetterLocation = false;

		if (location == null) {
			isBetterLocation = false;
		}

		else {
			// Any non-null fix beats having none, even an unacceptable one.
			if (currentBestLocation == null)
			{
				isBetterLocation = true;
			}
			else {
				boolean isAcceptableNew = this.isAcceptable(location);
				boolean isAcceptableOld = this.isAcceptable(currentBestLocation);

				// An unacceptable new fix never replaces an existing one, even an older
				// unacceptable one.
				if (!isAcceptableNew) {
					isBetterLocation = false;
					DebugLog.log("isBetterLocation is false since the new location is not acceptable", DisplayMode.ADD_TOAST, context);
				}
				else if (!isAcceptableOld && isAcceptableNew)
				{
					isBetterLocation = true;
				}
				else // Fix is accpetable, isAcceptableNew == isAcceptableOld == true
				{                
					// Providers are compared, but the result does not take part in the decision
					providersEqual(
							location.getProvider(),
							currentBestLocation.getProvider());
					// Check whether the new location fix is newer or older
					long timeDelta = location.getTime()
							- currentBestLocation.getTime();
					// 1000 * 120 = 120000 ms, i.e. two minutes either way.
					boolean isSignificantlyNewer = timeDelta > 1000L * 120L;
					boolean isSignificantlyOlder = timeDelta < -1000L * 120L;
					boolean isNewer = timeDelta > 0;
					// Check whether the new location fix is more or less accurate
					int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
							.getAccuracy());
					boolean isLessAccurate = accuracyDelta > 0;
					boolean isMoreAccurate = accuracyDelta < 0;
					boolean isSignificantlyLessAccurate = accuracyDelta > 200;


					// Order matters. A newer fix loses only when it is more than 200 m less
					// accurate. Example: 30 s newer with 250 m against 40 m gives a delta of 210,
					// so it is rejected.
					if (isSignificantlyNewer) {
						// Significantly newer locations should always be considered
						isBetterLocation = true;
					} else if (isSignificantlyOlder) {
						// If new location is significantly older, don't bother evaluating it 
						isBetterLocation = false;
						DebugLog.log("isBetterLocation is false since the new location is signifacntly older", DisplayMode.ADD_TOAST, context);
					} else if (isMoreAccurate && !isSignificantlyOlder) {
						// Accept locations which are newer by less than 2 minutes if more accurate
						isBetterLocation = true;
					} else if (isNewer && !isLessAccurate) {
						// Newer locations which are not less accurate should always be considered
						isBetterLocation = true;
					} 
					else if (isNewer && !isSignificantlyLessAccurate) {
						// Newer locations which are not significantly less accurate are accepted
						isBetterLocation = true;
					}
					else {
						// Poor and/or very old location. Do not set currentLocation to new poor location.
						DebugLog.log("isBetterLocation is false: Important values to check: isMoreAccurate: " + isMoreAccurate + 
								" !isSignificantlyOlder: " + !isSignificantlyOlder +
								" isNewer: " + isNewer +
								" !isLessAccurate:" + !isLessAccurate +
								" !isSignificantlyLessAccurate:" + (isSignificantlyLessAccurate ? false:true), DisplayMode.ADD_TOAST, context);
						isBetterLocation = false;
					}
				}
			}
		}
		return isBetterLocation;
	}

	private boolean providersEqual(String provider1, String provider2) {
		// Null-safe equality; two null providers count as equal.
		return provider1 == null ? provider2 == null : provider1.equals(provider2);
	}

	private void logError(Exception ex) {
		DebugLog.log("Exception: " + ex.getLocalizedMessage(), DisplayMode.ADD_ALERT, context);
	}

	/**
	 * Lookup address for given location asynchronously and show the result
	 * @param loc
	 */
	public void lookupAddress(Location loc) {
		// AddressHandler binds to the calling thread's Looper, so this must be called from a
		// Looper thread.
		CalendarUtils.reverseGeocodeAsync(loc, isAcceptable(loc), context, new AddressHandler());
	}
	private class AddressHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only what == 1 is handled, reading the "address" key; other messages are ignored.
			case 1:
				Bundle bundle = msg.getData();
				String address = bundle
						.getString("address");
				CalendarUtils.showMessageDialog(context.getString(R.string.latest_known_location_address), address, context);
				break;
			}
		}
	}
}
