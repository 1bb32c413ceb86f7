package com.weltelix.gxtapp.ui;

import android.support.v4.view.ViewPager;

import com.weltelix.gxtapp.R;

class GoodDetailPageListener implements ViewPager.OnPageChangeListener{

	private int position;
	final GoodDetailActivity activity;

	GoodDetailPageListener(GoodDetailActivity activity)
	{
		this.activity = activity;
		position = 0;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.dotViews.get(position).setBackgroundResource(R.drawable.dot_normal);
		activity.dotViews.get(arg0).setBackgroundResource(R.drawable.dot_focused);
		position = arg0;
	}

}
