/*
 * Stores the verification code returned by the server on the password recovery screen when the
 * request succeeds; a failed reply leaves the previous code untouched.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;

import com.weltelix.gxtapp.entity.ApiResult;

class FindBackHandler extends Handler
{
	final FindBackPassWordActivity activity;
	
	FindBackHandler(FindBackPassWordActivity activity)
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
			activity.verifyCode = result.getData();
		}
	}
	
}
