/*
 * Receives ItemListTask results and always dismisses the loading dialog first. A message with what
 * 10 carries a page of orders to append, and what 20 marks a failed request.
 */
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
		orderFragment.loadingDialog.dismiss();
		if (msg.what == 10 && msg.obj != null) {
			List<Order> list = (List<Order>) msg.obj;
			orderFragment.adapter.addData(list);
			if (orderFragment.orders == null || orderFragment.orders.size() == 0) {
				orderFragment.tipsView.setVisibility(View.VISIBLE);
			} else {
				orderFragment.tipsView.setVisibility(View.GONE);
			}
			// A short page, for example 3 orders, means there are no more pages, so pull-to-load
			// is turned off; exactly 5 leaves it on.
			if (list.size() < 5) {
				orderFragment.listView.setPullLoadEnable(false);
			} else {
				orderFragment.listView.setPullLoadEnable(true);
			}
		} else if (msg.what == 20) {
			// 加载失败，下次仍请求这一页
			orderFragment.pageIndex--;
		}
	}
}
