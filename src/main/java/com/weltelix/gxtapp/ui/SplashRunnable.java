/*
 * Holds the splash screen for one second, then opens the main screen and closes the splash.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.util.Log;

class SplashRunnable implements Runnable
{
	
	final SplashActivity activity;
	
	SplashRunnable(SplashActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		try 
		{
			// sleep blocks whichever thread runs this. An interrupt or a failure to start is only
			// logged, and the splash stays open.
			Thread.sleep(1000);
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} 
		catch (Exception e) 
		{
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
}
