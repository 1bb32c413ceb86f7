/*
 * Calls XListView.loadMore when the last items come into view during a user scroll, once each time
 * they arrive.
 */
package com.weltelix.gxtapp.view;

import android.widget.AbsListView;

/**
 * 用户滚动到页脚时加载更多
 */
class XListScrollListener implements AbsListView.OnScrollListener {
	final XListView listView;
	private int scrollState = SCROLL_STATE_IDLE;
	private boolean footerShown;

	XListScrollListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The counts include the header and footer: first 5, visible 5 and total 10 give 10 ≥ 10,
		// so the footer is in view.
		boolean shown = firstVisibleItem + visibleItemCount >= totalItemCount;
		// 只在页脚刚滚入时加载一次，布局引起的回调不加载
		if (shown && !footerShown && scrollState != SCROLL_STATE_IDLE) {
			listView.loadMore();
		}
		footerShown = shown;
	}
}
