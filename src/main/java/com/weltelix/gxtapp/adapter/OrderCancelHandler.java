/*
 * Receives a cancel result as a Boolean in msg.obj. On true it removes the adapter's selectedOrder
 * from the order list and refreshes the rows; in either case it shows a short toast.
 */
package com.weltelix.gxtapp.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class OrderCancelHandler extends Handler {
	final OrderAdapter owner;

	OrderCancelHandler(OrderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if ((Boolean) msg.obj) {// 取消成功，订单移出列表
			// The removal uses the list's equality check against the order that was clicked last.
			owner.orders.remove(owner.selectedOrder);
			owner.notifyDataSetChanged();
			Toast.makeText(owner.activity, "订单已取消", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner.activity, "取消失败", Toast.LENGTH_SHORT).show();
		}
	}
}
