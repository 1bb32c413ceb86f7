/*
 * Reports the result of posting a review. On success it shows a toast and closes the screen; on
 * failure it shows a toast and leaves the screen open.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weltelix.gxtapp.entity.ApiResult;

class EvaluateHandler extends Handler
{
	
	final EvaluateActivity activity;
	
	EvaluateHandler(EvaluateActivity activity)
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
			Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
			
			activity.finish();
		}
		else
		{
			Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
		}
	}
	
}
