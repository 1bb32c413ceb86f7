/*
 * Runs a pay call for an order string and reports the outcome to the activity's payHandler. The
 * returned result text goes out with code 1; if anything throws, code 3 goes out with no payload.
 */
package com.weltelix.gxtapp.ui;

import android.os.Message;
import android.util.Log;

class AlipayRunnable implements Runnable {
	final  OrderConfirmActivity activity;
	private final String orderInfo;

	AlipayRunnable(OrderConfirmActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		try {
			com.a.c.a.l payTask = new com.a.c.a.l(activity);
			String result = payTask.pay(orderInfo);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = result;
			activity.payHandler.sendMessage(msg);
		} catch (Exception e) {
			Message msg = new Message();
			// Code 3 carries no obj, so a receiver must not read msg.obj for it.
			msg.what = 3;
			activity.payHandler.sendMessage(msg);
			Log.e("gxt", e.getMessage(), e);
		}

	}
}
