/*
 * Closes a row without animation when it moves to the scrap heap, so a view reused for another
 * position never shows up already open.
 */
package com.weltelix.gxtapp.view.swipe;

import android.view.View;
import android.widget.AbsListView;

/**
 * 行进入复用池时关闭，重新绑定的行不带着旧的打开状态
 */
class SwipeRecyclerListener implements AbsListView.RecyclerListener {
	final SwipeListView listView;

	SwipeRecyclerListener(SwipeListView listView) {
		this.listView = listView;
	}

	@Override
	public void onMovedToScrapHeap(View view) {
		listView.setOpen(view, false, false);
	}
}
