/*
 * Handles the reply to a password change. Success closes the screen; failure shows the server's
 * message in a long toast and keeps the screen open.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weltelix.gxtapp.entity.ApiResult;

class SettingPassWordHandler extends Handler
{
	
	final SettingPassWordActivity activity;
	
	SettingPassWordHandler(SettingPassWordActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		 ApiResult result = (ApiResult)msg.obj;
		 if (result.success())
		 {
			 activity.finish();
		 }
		 else
		 {
			 Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
		 }
	}
	
}
