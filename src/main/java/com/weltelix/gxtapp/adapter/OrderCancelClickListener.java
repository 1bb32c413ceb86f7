/*
 * When cancel is clicked, records the order as the adapter's selectedOrder and runs
 * CancelOrderTask on the shared executor, passing the order id as its single string argument. The
 * result is delivered to the adapter's handler.
 */
package com.weltelix.gxtapp.adapter;

import android.view.View;

import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.request.CancelOrderTask;

/**
 * 取消订单事件监听
 */
class OrderCancelClickListener implements View.OnClickListener {
	final OrderAdapter owner;
	private final Order order;

	OrderCancelClickListener(OrderAdapter owner, Order order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// This must be set before the task starts, because OrderCancelHandler removes
		// selectedOrder when the result arrives.
		owner.selectedOrder = order;
		new CancelOrderTask(owner.activity, owner.handler).executeOnExecutor(ThreadPools.executorService,
				new String[] { Integer.toString(order.getId()) });
	}
}
