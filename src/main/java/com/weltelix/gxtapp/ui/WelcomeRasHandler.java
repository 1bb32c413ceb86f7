/*
 * Saves four strings from a successful server reply into the private "rasinfo" preferences.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.weltelix.gxtapp.entity.ApiResult;

class WelcomeRasHandler extends Handler
{
		
		final WelComeActivity activity;
		
		WelcomeRasHandler(WelComeActivity activity)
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
				// The data must be a JSON array with at least four entries, which are stored in
				// order under "rsa", "seller", "partner" and "rsapub".
				JSONArray array = JSON.parseArray(result.getData());
				
				SharedPreferences rasInfo = activity.getSharedPreferences("rasinfo", Activity.MODE_PRIVATE);
				
				SharedPreferences.Editor editor = rasInfo.edit();
				
				editor.putString("rsa", array.getString(0));
				editor.putString("seller", array.getString(1));
				editor.putString("partner", array.getString(2));
				editor.putString("rsapub", array.getString(3));
				
				// apply() writes to disk asynchronously, but the values can be read from these
				// preferences right away.
				editor.apply();
			}
		}
	}
