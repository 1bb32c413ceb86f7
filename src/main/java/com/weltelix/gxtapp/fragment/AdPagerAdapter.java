/*
 * Pages through the BusinessFragment's list of ad image views. Each page is one of those views,
 * attached with a fresh AdClickListener when it is instantiated.
 */
package com.weltelix.gxtapp.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.weltelix.gxtapp.view.AutoImageView;

/**
 * 首页轮播广告图适配器
 */
class AdPagerAdapter extends PagerAdapter
{
    final BusinessFragment fragment;

    AdPagerAdapter(BusinessFragment businessFragment)
    {
        fragment = businessFragment;
    }

    @Override
    public int getCount()
    {
        // The page count follows the fragment's list, so changes to that list take effect after
        // notifyDataSetChanged.
        return fragment.adImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        AutoImageView iv = fragment.adImageViews.get(position);
        // 点击广告图进入对应商品
        iv.setOnClickListener(new AdClickListener(this));
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The same view instances are reused from the fragment's list, so a view must be removed
        // here before it can be added to the container again.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object)
    {
        // 广告位减少后，多出的页面移除
        return fragment.adImageViews.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
