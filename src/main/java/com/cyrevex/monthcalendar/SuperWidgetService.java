/*
 * Refreshes the widgets on a background thread: each start stores its intent and spawns a worker
 * thread. If the intent is non-null, the worker calls CalendarUtils.updateWidgetsAsync and then
 * stops the service.
 */
package com.cyrevex.monthcalendar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SuperWidgetService extends Service {

	/**
	 * Written on the main thread and read by the worker thread; each new start replaces it.
	 */
	private Intent intent;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	Runnable updateTask = new Runnable() {
		@Override
    	public void run() {
			doUpdateRemoteViews(intent);
			stopSelf();
		}
    };

	@Override
	public void onCreate() {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int id) {
		this.intent = intent;

		DebugLog.println("Starting calendar service thread");
		// The fixed id 2 appears only in the log lines.
		new Thread(new WorkerRunnable(2)).start();

		// The default result makes the service sticky, and a sticky restart may pass a null
		// intent, which doUpdateRemoteViews skips.
		return super.onStartCommand(intent, flags, id);
	}

	public class WorkerRunnable implements Runnable
	{
		int workerId;

		public WorkerRunnable(int pWorkerId)
		{
			workerId = pWorkerId;
		}

		@Override
		public void run() {
			DebugLog.println("Worker started: " + workerId);
			doUpdateRemoteViews(intent);
			// stopSelf without a start id stops the service even if later starts are still
			// running.
			stopSelf();
			DebugLog.println("Worker ended: " + workerId);
		}
	}

	private void doUpdateRemoteViews(Intent intent)
	{
		if (intent != null)
		{
			DebugLog.println("Starting calendar Super-Widget doUpdateRemoteViews");
			CalendarUtils.updateWidgetsAsync(this.getApplicationContext());
		}
	}
}
