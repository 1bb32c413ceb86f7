/*
 * Keeps MainActivity's bottom tabs in step with its pager: each selected page is recorded as
 * currentTab and checks the matching tab.
 */
package com.weltelix.gxtapp.ui;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// 滑动页面时，底部按钮随之选中
		activity.currentTab = position;
		// Pages 0, 1 and 2 map to the business, local and user tabs; any other position only
		// updates currentTab.
		switch (position) {
		case 0:
			activity.businessTab.setChecked(true);
			break;
		case 1:
			activity.localTab.setChecked(true);
			break;
		case 2:
			activity.userTab.setChecked(true);
			break;
		}
	}

}
