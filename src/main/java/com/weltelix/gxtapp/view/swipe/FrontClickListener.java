/*
 * SwipeListView attaches this listener to every row's front view. A tap reports the row position
 * to the swipe listener, and a long press opens the row when long-press opening is on.
 */
package com.weltelix.gxtapp.view.swipe;

import android.view.View;
import android.widget.AdapterView;

/**
 * 前视图的点击和长按
 */
class FrontClickListener implements View.OnClickListener, View.OnLongClickListener {
	final SwipeListView listView;

	FrontClickListener(SwipeListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		int position = listView.getPositionForView(v);
		if (position != AdapterView.INVALID_POSITION && listView.listener != null) {
			listView.listener.onClickFrontView(position);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// 设置了长按打开时长按打开该行，否则按普通点击处理
		int position = listView.getPositionForView(v);
		if (!listView.openOnLongPress || position == AdapterView.INVALID_POSITION) {
			// Returning false leaves the press unconsumed, so the ordinary click still follows.
			return false;
		}
		listView.open(position);
		return true;
	}
}
