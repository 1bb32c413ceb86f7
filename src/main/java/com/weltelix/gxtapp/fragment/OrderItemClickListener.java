/*
 * Opens the detail screen for a tapped order row by passing the fragment's order at position minus
 * one to jump2OrderDetail, so list position 1 maps to orders.get(0).
 */
package com.weltelix.gxtapp.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weltelix.gxtapp.ui.OrderDetailActivity;

/**
 * 订单点击事件
 *
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment orderFragment;
    OrderItemClickListener(OrderListFragment orderFragment){
        this.orderFragment=orderFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

        orderFragment.jump2OrderDetail(OrderDetailActivity.class, orderFragment.orders.get(position - 1));
    }
}
