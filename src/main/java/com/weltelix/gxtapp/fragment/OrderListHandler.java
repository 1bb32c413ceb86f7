package com.weltelix.gxtapp.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltelix.gxtapp.entity.Order;

import java.util.List;

class OrderListHandler  extends Handler {

	final OrderListFragment orderFragment; 
	
	OrderListHandler(OrderListFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed for every message, including ones that carry no orders.
		orderFragment.loadingDialog.dismiss();
		// Only what 10 with a non-null payload is read as a page of orders.
		if (msg.what == 10 && msg.obj != null) {
			List<Order> list = (List<Order>) msg.obj;
			orderFragment.adapter.addData(list);
			// The tip depends on the fragment's orders, not on this page's size.
			if (orderFragment.orders == null || orderFragment.orders.size() == 0) {
				orderFragment.tipsView.setVisibility(View.VISIBLE);
			} else {
				orderFragment.tipsView.setVisibility(View.GONE);
			}
			if (list.size() < 5) {
				orderFragment.listView.setPullLoadEnable(false);
			} else {
				orderFragment.listView.setPullLoadEnable(true);
			}
		} else if (msg.what == 20) {
			// A failed page is asked for again by the next load.
			orderFragment.pageIndex--;
		}
	}
}
