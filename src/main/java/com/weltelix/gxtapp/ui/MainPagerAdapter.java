/*
 * Supplies MainActivity's three pager fragments by position: 1 is LocalFragment, 2 is
 * AboutFragment, and every other position is BusinessFragment.
 */
package com.weltelix.gxtapp.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltelix.gxtapp.fragment.AboutFragment;
import com.weltelix.gxtapp.fragment.BusinessFragment;
import com.weltelix.gxtapp.fragment.LocalFragment;

/**
 * 主界面的三个页面：首页、周边、个人中心
 */
class MainPagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;

	MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		// Each call builds a new fragment; FragmentPagerAdapter only asks for one when no fragment
		// for that position is already held by the manager.
		switch (position) {
		case 1:
			return new LocalFragment();
		case 2:
			return new AboutFragment();
		default:
			return new BusinessFragment();
		}
	}

}
