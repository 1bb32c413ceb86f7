/*
 * Sends the user from an order row to the next step. An order whose status equals the PAY id opens
 * OrderConfirmActivity with the whole order as the "order" extra. Any other status opens
 * EvaluateActivity with a Product rebuilt from the order's item fields as "item" and the order id
 * as the int extra "orderId".
 */
package com.weltelix.gxtapp.adapter;

import android.content.Intent;
import android.view.View;

import com.weltelix.gxtapp.common.enums.OrderStatus;
import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.ui.EvaluateActivity;
import com.weltelix.gxtapp.ui.OrderConfirmActivity;

/**
 * 订单按钮：待付款的去付款，待评价的去评价
 */
class OrderConfirmClickListener implements View.OnClickListener {
	final OrderAdapter owner;
	private final Order order;

	OrderConfirmClickListener(OrderAdapter owner, Order order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (order.getStatus() == OrderStatus.PAY.getId()) {
			intent = new Intent(owner.activity, OrderConfirmActivity.class);
			intent.putExtra("order", order);
		} else {
			// EvaluateActivity is given a Product, so the item id, name, icon url, summary and
			// unit price are copied from the order.
			Product item = new Product();
			item.setId(order.getItemId());
			item.setName(order.getItemName());
			item.setIconUrl(order.getIconUrl());
			item.setItemSummary(order.getItemSummary());
			item.setUnitPrice(order.getUnitPrice());
			intent = new Intent(owner.activity, EvaluateActivity.class);
			intent.putExtra("item", item);
			intent.putExtra("orderId", order.getId().intValue());
		}
		owner.activity.startActivity(intent);
	}
}
