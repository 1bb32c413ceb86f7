package com.weltelix.gxtapp.view.swipe;

/**
 * SwipeListView的回调，子类覆盖需要的方法
 */
public class BaseSwipeListener {

	/**
	 * 点击了某行的前视图
	 */
	public void onClickFrontView(int position) {
	}
}
