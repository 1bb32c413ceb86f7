/*
 * Handles the server reply to using a voucher on an order, and moves on to order confirmation on
 * success.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Order;

class CouponHandler extends Handler
{
		
		final CouponActivity activity;
		
		CouponHandler(CouponActivity activity)
		{
			super();
			this.activity = activity;
		}
		
		@Override
		public void handleMessage(Message msg) 
		{
			// msg.obj must be a non-null ApiResult, since success() is called on it right away.
			ApiResult result = (ApiResult)msg.obj;
			if (result.success())
			{
				//抵用成功，前往订单确认界面
				Order order = result.getObject(Order.class);
				
				Intent intent = new Intent(activity, OrderConfirmActivity.class);
				
				// The order parsed from the reply is handed over as the "order" extra, and
				// finish() removes this screen so Back from confirmation does not return to it.
				intent.putExtra("order", order);
				
				activity.startActivity(intent);
				
				activity.finish();
			}
			else
			{
				Toast.makeText(activity, "使用失败，请核实抵用券信息", Toast.LENGTH_LONG).show();
			}
		}
	}
