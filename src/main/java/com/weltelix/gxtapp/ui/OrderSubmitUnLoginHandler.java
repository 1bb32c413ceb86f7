/*
 * Completes an order placed without login. On success, if no one is logged in, it first logs the
 * session in and saves a local user built from the entered phone and verification code. It then
 * builds the Order from the reply and opens confirmation. Failure only shows a network toast.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weltelix.gxtapp.common.enums.LoginSource;
import com.weltelix.gxtapp.core.Session;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.entity.UserInfo;

class OrderSubmitUnLoginHandler extends Handler
{
	final OrderSubmitUnLoginActivity activity;
	
	OrderSubmitUnLoginHandler(OrderSubmitUnLoginActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	private void jumpToOrderConfirm(ApiResult result)
	{
		Intent intent = new Intent(activity, OrderConfirmActivity.class);
		
		Order order = new Order();
		// The reply's data is parsed as the integer order id. realPay below is quantity times unit
		// price, so 2 at 15 gives 30.
		order.setId(Integer.parseInt(result.getData()));
		order.setItemName(activity.item.getName());
		order.setUnitPrice(activity.item.getUnitPrice());
		order.setCount(Integer.parseInt(activity.countView.getText().toString()));
		order.setRealPay(activity.quantity * activity.item.getUnitPrice());
		
		intent.putExtra("order", order);
		
		activity.startActivity(intent);
		
		activity.finish();
	}
	
	@Override
    public void handleMessage(Message msg) 
	{
		ApiResult result = (ApiResult)msg.obj;
		if (result.success())
		{
			//未登陆，需要将其加入session，创建账户并保存信息到本地
			if (!Session.isLogin())	
			{
				Session.login();
				
				UserInfo user = UserInfo.load(activity);
				
				// The phone number serves as username, nickname and phone, and the verification
				// code is stored as the password.
				user.setUsername(activity.phone);
				user.setNickname(activity.phone);
				user.setPhone(activity.phone);
				user.setPassword(activity.verifyCode);
				user.setSource(LoginSource.FROM_REGISTER.getId());
				
				user.save(activity);
			}
			
			// The session and the saved user are updated before the jump, which also finishes this
			// screen.
			jumpToOrderConfirm(result);
		}
		else
		{
			Toast.makeText(activity, "主公请休息片刻，网络不给力！", Toast.LENGTH_LONG).show();
		}
    }
}
