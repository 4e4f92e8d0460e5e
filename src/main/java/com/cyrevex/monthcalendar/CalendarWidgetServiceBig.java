/*
 * Refreshes the widgets from a background thread when the service is started, then stops itself,
 * and refuses binding. onStartCommand records the start intent in a field and launches a
 * BigUpdateWorker, which reads that field, updates, and calls stopSelf. updateTask performs the
 * same update-then-stop sequence as a plain Runnable.
 */
package com.cyrevex.monthcalendar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CalendarWidgetServiceBig extends Service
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
		
		// Worker id 2 appears only in the log lines, which tell these runs apart from the standard
		// service's worker 1.
		new Thread(new BigUpdateWorker(2)).start();
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void updateRemoteViews(Intent intent)
	{
		// A null start intent, as on a system restart of the service, skips the update, but
		// stopSelf still runs.
		if(intent != null)
		{
			DebugLog.println("Starting calendar big widget doUpdateRemoteViews");
			CalendarUtils.updateWidgetsAsync(this.getApplicationContext());
		}
	}
	
	public class BigUpdateWorker implements Runnable
	{
		int workerId;
		
		public BigUpdateWorker(int id)
		{
			workerId = id;
		}
		
	    @Override
	    public void run()
	    {
	    	DebugLog.println("Worker started: " + workerId);
			updateRemoteViews(intent);
	    	CalendarWidgetServiceBig.this.stopSelf();
	    	DebugLog.println("Worker ended: " + workerId);
	    }
	}		
	
	/**
	 * Performs the same update followed by stopSelf as BigUpdateWorker, without the start and end
	 * log lines.
	 */
	Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateRemoteViews(intent);
            CalendarWidgetServiceBig.this.stopSelf();
        }
    };		
}
