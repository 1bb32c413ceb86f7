/*
 * Logs the user out through Session, then dismisses the confirmation dialog.
 */
package com.weltelix.gxtapp.ui;

import android.content.DialogInterface;

import com.weltelix.gxtapp.core.Session;

class SettingLogoutListener implements DialogInterface.OnClickListener{
	
	final SettingActivity activity;
	
	SettingLogoutListener(SettingActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// Logout runs first, so the dialog closes only after Session.logout returns.
		Session.logout(activity);
		dialog.dismiss();
	
	}

}
