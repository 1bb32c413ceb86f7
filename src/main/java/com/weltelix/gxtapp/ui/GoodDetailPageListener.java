/*
 * Keeps the page indicator dots in step with the image pager.
 */
package com.weltelix.gxtapp.ui;

import android.support.v4.view.ViewPager;

import com.weltelix.gxtapp.R;

class GoodDetailPageListener implements ViewPager.OnPageChangeListener{

	/**
	 * Index of the currently highlighted dot; it starts at 0 to match the pager's first page.
	 */
	private int position;
	final GoodDetailActivity activity;

	GoodDetailPageListener(GoodDetailActivity activity)
	{
		this.activity = activity;
		position = 0;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int page) {
		// The previous dot is reset before the new one is focused. For example, moving from page 0
		// to page 2 clears dot 0, highlights dot 2 and stores 2.
		activity.dotViews.get(position).setBackgroundResource(R.drawable.dot_normal);
		activity.dotViews.get(page).setBackgroundResource(R.drawable.dot_focused);
		position = page;
	}

}
