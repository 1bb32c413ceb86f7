/*
 * Keeps the order tab row in step with the ViewPager. When a page is selected, the tab at
 * activity.currentIndex is restyled as unselected, the new one as selected, and currentIndex moves
 * to the new position. Only onPageSelected does work, and it shares currentIndex, tabViews and
 * tabCount with OrderTabClickListener.
 */
package com.weltelix.gxtapp.ui;

import android.support.v4.view.ViewPager;

import com.weltelix.gxtapp.R;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
	final  MyOrderActivity activity;

	OrderPageChangeListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) { // 滑动时，tab响应变化。
		// 首先设置上一个选中的不是被选中的状态
		activity.tabViews.get(activity.currentIndex)
				.setTextColor(activity.getResources().getColor(
						R.color.define_blue));
		// The first tab, the last tab (index tabCount - 1) and all middle tabs use different
		// shapes; with tabCount 5, index 4 gets the after-sale shape and indices 1 to 3 the middle
		// one.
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

		// 然后设置选中的tab的状态
		activity.tabViews.get(position).setTextColor(activity
				.getResources().getColor(R.color.define_white));
		if (position == 0) {
			activity.tabViews.get(position)
					.setBackgroundResource(R.drawable.shape_myorder_all_selected);
		} else if (position == (activity.tabCount - 1)) {
			activity.tabViews.get(position)
					.setBackgroundResource(R.drawable.shape_myorder_aftersale_selected);
		} else {
			activity.tabViews.get(position)
					.setBackgroundResource(R.drawable.shape_myorder_others_selected);
		}

		// This must come last, because both blocks above read the old index to know which tab to
		// unstyle.
		activity.currentIndex = position;
	}

}
