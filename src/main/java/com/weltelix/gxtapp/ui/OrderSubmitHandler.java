/*
 * Turns a successful order submission into an Order and opens the confirmation screen. On failure
 * it shows the server's message, or a fixed network text if there is none.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Order;

class OrderSubmitHandler extends Handler
{
	final OrderSubmitActivity activity;
	
	OrderSubmitHandler(OrderSubmitActivity activity)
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
			Intent intent = new Intent(activity, OrderConfirmActivity.class);
			
			Order order = new Order();
			// The reply's data must be the numeric order id, since it is parsed with
			// Integer.parseInt.
			order.setId(Integer.parseInt(result.getData()));
			order.setItemName(activity.goodItem.getName());
			order.setUnitPrice(activity.goodItem.getUnitPrice());
			order.setCount(Integer.parseInt(activity.countView.getText().toString()));
			// realPay multiplies the activity's count field, not the parsed text, by the unit
			// price; for example, a count of 3 at unit price 10 gives 30.
			order.setRealPay(activity.count * activity.goodItem.getUnitPrice());
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("order", order);
			
			intent.putExtras(bundle);
			
			activity.startActivity(intent);
			
			activity.finish();
		}
		else
		{
			// A missing or empty server message falls back to the fixed text.
			if (result.getMsg() != null && result.getMsg().length() > 0)
			{
				Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(activity, "主公请休息片刻，网络不给力！", Toast.LENGTH_LONG).show();
			}
		}
    }
}
