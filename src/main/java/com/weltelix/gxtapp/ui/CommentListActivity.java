/*
 * Lists the comments for one item, fetched five per page. onCreate reads the item id from the
 * launching intent, wires the list to an adapter over a local list, shows a loading dialog and
 * sends the first page request. Each onLoadMore call ends the footer's loading state and requests
 * the next page, reusing the same parameter map.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.adapter.CommentAdapter;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Comment;
import com.weltelix.gxtapp.request.ItemListTask;
import com.weltelix.gxtapp.view.XListView;
import com.weltelix.gxtapp.view.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListActivity extends Activity implements XListViewListener {
	private ImageView backButton;
	XListView listView;
	CommentAdapter adapter;
	ProgressDialog progressDialog;
	@SuppressLint("HandlerLeak")
	private Handler handler = new CommentListHandler(this);
	/**
	 * Set only from the intent extras, and loadComments converts it to a string, so it must have
	 * been read before the first request.
	 */
	private Integer itemId;
	/**
	 * Post-incremented on each request: the first call sends 0, the next sends 1, and so on.
	 */
	int pageIndex = 0;
	/**
	 * Reused for every request; put overwrites the same three keys, so each call sends only the
	 * current page.
	 */
	private Map<String, String> queryParams = new HashMap<>(3);
	private List<Comment> comments = new ArrayList<>();

	private void initViews() {
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// getInt returns 0 when the extras lack this key.
				itemId = bundle.getInt("itemId");
			}
		}
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(new CommentCloseListener(this));
		listView = (XListView) findViewById(R.id.lv_comment);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		adapter = new CommentAdapter(this);
		adapter.setData(comments);
		listView.setAdapter(adapter);

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("正在加载");
		progressDialog.setMessage("请稍后...");
		if (comments == null || comments.size() <= 0) {
			progressDialog.show();
		}
		loadComments();
	}

	private void loadComments() {
		queryParams.put("query.itemId", Integer.toString(itemId));
		queryParams.put("query.pageSize", Integer.toString(5));
		queryParams.put("query.pageIndex", Integer.toString(pageIndex++));
		ItemListTask task = new ItemListTask(this, handler,
				"http://203.0.113.1:8080/item/commentList.action", Comment.class);
		task.executeOnExecutor(ThreadPools.executorService, queryParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment);
		initViews();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// The footer's loading state ends at once, before the next page arrives.
		listView.stopLoadMore();
		loadComments();
	}
}
