/*
 * Shows WelComeActivity's prebuilt guide page views in a ViewPager, one page for each view in the
 * activity's pages list.
 */
package com.weltelix.gxtapp.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导页面适配器
 */
class GuidePagerAdapter extends PagerAdapter {
	final WelComeActivity activity;

	GuidePagerAdapter(WelComeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = activity.pages.get(position);
		// Views are reused from the list, so destroyItem must remove each view before it is added
		// again; a view with a parent cannot be added twice.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
