/*
 * Owner callbacks for XListView; loadMore is what calls onLoadMore.
 */
package com.weltelix.gxtapp.view;

/**
 * XListView的刷新和加载更多回调
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
