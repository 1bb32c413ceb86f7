/*
 * Listens to page changes in the WelComeActivity guide pager but does nothing for any event.
 */
package com.weltelix.gxtapp.ui;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final WelComeActivity activity;

	GuidePageChangeListener(WelComeActivity activity) {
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
		// 引导页没有指示点，最后一页由其点击事件进入首页
	}

}
