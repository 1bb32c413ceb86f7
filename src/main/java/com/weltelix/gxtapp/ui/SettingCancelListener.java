/*
 * Closes the settings dialog without changing anything when its cancel button is pressed.
 */
package com.weltelix.gxtapp.ui;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnClickListener
{
	
	final SettingActivity activity;
	
	SettingCancelListener(SettingActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
