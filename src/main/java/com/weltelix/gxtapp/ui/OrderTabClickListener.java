/*
 * Handles a click on one order tab. It restyles the tab at activity.currentIndex as unselected,
 * styles its own tab as selected, records its index as currentIndex and scrolls the ViewPager
 * there.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;

import com.weltelix.gxtapp.R;

/**
 * 订单tab点击事件处理器
 *
 */
public class OrderTabClickListener implements View.OnClickListener  {
	final  MyOrderActivity activity;
	/**
	 * Set once in the constructor; it must be a valid index into activity.tabViews.
	 */
	private int tabIndex = 0;// tab的下标

	public OrderTabClickListener(MyOrderActivity activity, int index) {
		this.activity = activity;
		this.tabIndex = index;
	}

	@Override
	public void onClick(View v) {
		// 首先设置上一个选中的不是被选中的状态
		activity.tabViews.get(activity.currentIndex)
				.setTextColor(activity.getResources().getColor(
						R.color.define_blue));
		if (activity.currentIndex == 0) {
			activity.tabViews.get(activity.currentIndex)
					.setBackgroundResource(R.drawable.shape_myorder_all_unselected);
		} else if (activity.currentIndex == (activity.tabCount - 1)) {
			activity.tabViews.get(activity.currentIndex)
					.setBackgroundResource(R.drawable.shape_myorder_aftersale_unselected);
		} else {
			activity.tabViews.get(activity.currentIndex)
					.setBackgroundResource(R.drawable.shape_myorder_others_unselected);
		}

		// 把当前选中的设置成选中状态
		activity.tabViews.get(tabIndex).setTextColor(activity
				.getResources().getColor(R.color.define_white));
		if (tabIndex == 0) {
			activity.tabViews.get(tabIndex)
					.setBackgroundResource(R.drawable.shape_myorder_all_selected);
		} else if (tabIndex == (activity.tabCount - 1)) {
			activity.tabViews.get(tabIndex)
					.setBackgroundResource(R.drawable.shape_myorder_aftersale_selected);
		} else {
			activity.tabViews.get(tabIndex)
					.setBackgroundResource(R.drawable.shape_myorder_others_selected);
		}
		// This is set before paging. If setCurrentItem then fires a page-change listener such as
		// OrderPageChangeListener, that listener finds currentIndex already equal to tabIndex,
		// unstyles and restyles the same tab, and the end state is unchanged.
		activity.currentIndex = tabIndex;
		activity.viewPager.setCurrentItem(tabIndex);// 定义viewPager翻动至相应位置
	}

}
