/*
 * Keeps the fragment's adIndex and indicator dots in step with the selected page, whether a swipe
 * or the rotation chose it. It moves the selected-dot background from the last page to the new
 * one.
 */
package com.weltelix.gxtapp.fragment;

import android.support.v4.view.ViewPager;

import com.weltelix.gxtapp.R;

class AdPageChangeListener implements ViewPager.OnPageChangeListener
{

    final BusinessFragment fragment;
    private int            currentPage;

    AdPageChangeListener(BusinessFragment businessFragment)
    {
        fragment = businessFragment;
        currentPage = 0;
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int page)
    {
        // Storing the page here lets AdRotateTask continue from a page the user swiped to, and
        // lets AdClickListener open the ad being shown.
        fragment.adIndex = page;
        fragment.dotViews.get(currentPage).setBackgroundResource(R.drawable.point_default);
        fragment.dotViews.get(page).setBackgroundResource(R.drawable.point_selected);
        currentPage = page;
    }

}
