/*
 * Routes a tap on XListView's footer text to loadMore, which ignores it unless loading is enabled
 * and no load is running.
 */
package com.weltelix.gxtapp.view;

import android.view.View;

/**
 * 点击页脚加载更多
 */
class FooterClickListener implements View.OnClickListener {
	final XListView listView;

	FooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.loadMore();
	}
}
