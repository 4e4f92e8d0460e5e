/*
 * Refreshes the widgets on a background thread each time it is started, then stops itself, and
 * offers no binding. onStartCommand saves the start intent in a field, and the worker thread reads
 * that field to decide whether to refresh.
 */
package com.cyrevex.monthcalendar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CalendarWidgetService extends Service
{
	private Intent intent;
	
	@Override
    public void onCreate()
	{
		
	}
	  
	@Override
	public IBinder onBind(Intent intent)
	{		
		return null;
	}
	  
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		this.intent = intent;
		DebugLog.println("Starting calendar service thread");
		
		// The work runs off the main thread, so onStartCommand returns at once with the base
		// Service's return value.
		new Thread(new UpdateWorker(1)).start();
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void updateRemoteViews(Intent intent)
	{
		// A null intent, which the system passes when it restarts a killed service, skips the
		// refresh. The worker still stops the service afterwards.
		if(intent != null)
		{
			DebugLog.println("Starting calendar widget doUpdateRemoteViews");
			CalendarUtils.updateWidgetsAsync(this.getApplicationContext());
		}
	}
	
	public class UpdateWorker implements Runnable
	{
		int workerId;
		
		public UpdateWorker(int id)
		{
			workerId = id;
		}
		
	    @Override
	    public void run()
	    {
	    	DebugLog.println("Worker started: " + workerId);
			updateRemoteViews(intent);
	    	CalendarWidgetService.this.stopSelf();
	    	DebugLog.println("Worker ended: " + workerId);
	    }
	}	
}
