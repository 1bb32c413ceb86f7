/*
 * Runs an account-existence check for the order confirmation screen and posts the Boolean outcome
 * to that screen's payHandler.
 */
package com.weltelix.gxtapp.ui;

import android.os.Message;

class CheckAccountRunnable implements Runnable
{
	final OrderConfirmActivity activity;
	
	CheckAccountRunnable(OrderConfirmActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void run() {
        com.a.c.a.l alipay = new com.a.c.a.l(activity);
        //查询终端设备是否存在认证账户
        boolean isExist = alipay.checkAccountIfExist();
        // The result is sent with what 2 and the Boolean boxed in obj, so the payHandler has to
        // match on that code.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = isExist;
        activity.payHandler.sendMessage(msg);
    }
}
