/*
 * A ListView with an invisible header row and a tappable "load more" footer. loadMore is reached
 * from a footer tap or from XListScrollListener. It calls the owner's onLoadMore only when loading
 * is enabled, a listener is set and no load is running, and it switches the footer to its loading
 * text. The owner must call stopLoadMore before the next page can load.
 */
package com.weltelix.gxtapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带头部行和“加载更多”页脚的ListView
 */
public class XListView extends ListView {
	private static final String FOOTER_IDLE = "点击加载更多";
	private static final String FOOTER_LOADING = "加载中...";

	private XListViewListener listener;
	private TextView footerView;
	private boolean pullLoadEnable;
	private boolean pullRefreshEnable;
	private boolean loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 头部行（不可点击，列表位置从1开始）
		View header = new View(context);
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// List position 0 is now this header, so data rows start at list position 1.
		addHeaderView(header, null, false);
		// 页脚，隐藏时高度为0
		LinearLayout footer = new LinearLayout(context);
		// Converts 12 dp to pixels, for example 24 px at density 2.0.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setText(FOOTER_IDLE);
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(new FooterClickListener(this));
		footer.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
		super.setOnScrollListener(new XListScrollListener(this));
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
		// Disabling also clears a running load, so re-enabling starts idle.
		if (!enable) {
			stopLoadMore();
		}
	}

	public void stopRefresh() {
		// 没有下拉刷新的头部，无指示需要结束
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setText(FOOTER_IDLE);
	}

	// 点击或滚动到页脚时加载下一页，stopLoadMore前不重复加载
	void loadMore() {
		if (!pullLoadEnable || loading || listener == null) {
			return;
		}
		// Set before the callback, so a repeated call from the same scroll or tap is ignored.
		loading = true;
		footerView.setText(FOOTER_LOADING);
		listener.onLoadMore();
	}
}
