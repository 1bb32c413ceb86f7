/*
 * Shows the user's orders under five tabs backed by a ViewPager. initViews wires each tab to an
 * OrderTabClickListener with its index, highlights tab 0, and installs the OrderPagerAdapter and
 * an OrderPageChangeListener. The tab views, currentIndex and viewPager are package-private for
 * those helper classes.
 */
package com.weltelix.gxtapp.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.TextView;

import com.weltelix.gxtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：全部、待使用、待付款、待评价、退款售后
 */
public class MyOrderActivity extends FragmentActivity {

	List<TextView> tabViews = new ArrayList<TextView>();          //订单tab
	int currentIndex = 0;                                          //当前选中的tab
	/**
	 * This count must match the length of tabIds in initViews, which has five ids.
	 */
	int tabCount = 5;                                              //tab数量
	ViewPager viewPager;                                           //订单页

	private void initViews() {
		findViewById(R.id.iv_back).setOnClickListener(new MyOrderBackListener(this));
		// The order of these ids sets each tab's index: 0 all, 1 to use, 2 to pay, 3 to evaluate,
		// 4 refund.
		int[] tabIds = { R.id.tv_tab_all, R.id.tv_tab_use, R.id.tv_tab_pay, R.id.tv_tab_eva, R.id.tv_tab_refund };
		for (int i = 0; i < tabCount; i++) {
			TextView tabView = (TextView) findViewById(tabIds[i]);
			tabView.setOnClickListener(new OrderTabClickListener(this, i));
			tabViews.add(tabView);
		}
		// 默认选中“全部”
		tabViews.get(0).setTextColor(getResources().getColor(R.color.define_white));
		tabViews.get(0).setBackgroundResource(R.drawable.shape_myorder_all_selected);

		viewPager = (ViewPager) findViewById(R.id.vp_order);
		viewPager.setAdapter(new OrderPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_order);
		initViews();
	}
}
