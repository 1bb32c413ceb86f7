/*
 * Supplies one OrderListFragment per order tab, each built for the order status tied to its
 * position, with the page count taken from the activity's tabCount.
 */
package com.weltelix.gxtapp.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.weltelix.gxtapp.common.enums.OrderStatus;
import com.weltelix.gxtapp.fragment.OrderListFragment;

class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final  MyOrderActivity activity;

	public OrderPagerAdapter(MyOrderActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.tabCount;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions above 4 match no case and return null, so tabCount must stay at five or less.
		Fragment fragment = null;
		switch (position) {
		case 0: // 全部订单
			fragment = OrderListFragment
					.newInstance(OrderStatus.ALL.getId());
			break;
		case 1: // 待使用
			fragment = OrderListFragment
					.newInstance(OrderStatus.USE.getId());
			break;
		case 2: // 待付款
			fragment = OrderListFragment
					.newInstance(OrderStatus.PAY.getId());
			break;
		case 3: // 待评价
			fragment = OrderListFragment
					.newInstance(OrderStatus.EVA.getId());
			break;
		case 4: // 退款售后
			fragment = OrderListFragment
					.newInstance(OrderStatus.REFUND.getId());
			break;
		}
		return fragment;
	}

}
