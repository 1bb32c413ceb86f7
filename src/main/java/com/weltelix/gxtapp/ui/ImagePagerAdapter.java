/*
 * Pages through GoodDetailActivity's list of image views. Each page adds an existing view to the
 * pager and removes it again when the page is destroyed.
 */
package com.weltelix.gxtapp.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 商品详情图片轮播
 */
class ImagePagerAdapter extends PagerAdapter {

	final GoodDetailActivity activity;

	ImagePagerAdapter(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = activity.imageViews.get(position);
		// The view comes straight from the activity's list, so it must not still be attached;
		// destroyItem detaches it for reuse.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
