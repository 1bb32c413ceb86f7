/*
 * Loads the order from the server reply into the order detail screen and then builds its views.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;

import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Order;

class OrderDetailHandler extends Handler
{
	final OrderDetailActivity activity;
	
	OrderDetailHandler(OrderDetailActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		ApiResult apiResult = (ApiResult)msg.obj;
		// The order is set before initViews() so that the views read the new value.
		activity.order = apiResult.getObject(Order.class);
		activity.initViews();
	}
}
