/*
 * Listens for connectivity and Wi-Fi state broadcasts on behalf of one activity and tells a
 * listener when the active network is connected. The constructor registers the receiver with the
 * activity straight away. onReceive queries ConnectivityManager on each broadcast. unregister
 * detaches the receiver once, guarded by the registered flag.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Recevies connection change requests and reports back to callback when connection is up
 * 
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	interface NetworkListener {
		void onNetworkConnected(Activity context);
	}

	private Activity activity = null;
	private NetworkListener listener =  null;

	NetworkInfo.State networkState = NetworkInfo.State.UNKNOWN;

	NetworkChangeReceiver(final Activity activity, final NetworkListener listener) {
		this.activity = activity;
		this.listener =  listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction("");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		filter.addAction("android.net.wifi.STATE_CHANGE");
		activity.registerReceiver(this, filter);
		registered = true;
	}

	/**
	 * Field initializers run before the constructor body, so the true set there is not overwritten
	 * even though this declaration comes later.
	 */
	private boolean registered = false;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Any exception, including one thrown by the listener, is logged and ignored.
		try {
			// Check for connection change
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// With no active network the state counts as UNKNOWN, so the listener is not called.
			if ((networkInfo != null ? networkInfo.getState() : NetworkInfo.State.UNKNOWN) == NetworkInfo.State.CONNECTED) {
				// This runs for every matching broadcast while connected, so one change can notify
				// the listener more than once.
				listener.onNetworkConnected(activity);
			}

		} catch (Exception e) {
			// Erroneous connectivity notifications are ignored
			DebugLog.logError("Ignoring exception during network change handling: " + e);
		}
	}

	/**
	 * Unregisters receiver.
	 */
	public void unregister() {
		if (registered) {
			try {
				this.activity.unregisterReceiver(this);
				// The flag is cleared only after a successful unregister.
				registered = false;
			} catch (IllegalArgumentException e) {
				// Exception logged and ignored
				DebugLog.logError("Ignoring exception during unregisterReceiver for networkconnectionchangereceiver");
			}
		}
	}
	@Override
	protected void finalize() throws Throwable {
		unregister();
		super.finalize();
	}
}
