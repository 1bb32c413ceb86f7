/*
 * Shows the user's collected products in a swipeable list. On creation it binds an adapter to an
 * initially empty list, sets swipe behaviour from the screen width, shows a loading dialog and
 * queues one list request on the shared pool. The request task is given this activity's handler
 * and Product.class. The back icon closes the screen.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.adapter.CollectListAdapter;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.request.ItemListTask;
import com.weltelix.gxtapp.view.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends Activity implements OnClickListener {
	private ImageView backButton;
	private SwipeListView listView;
	CollectListAdapter adapter;
	TextView tipView;
	/**
	 * This is the same list instance handed to the adapter in initViews; it starts empty, so the
	 * first load shows the progress dialog.
	 */
	List<Product> goods = new ArrayList<Product>();
	ProgressDialog progressDialog;
	@SuppressLint("HandlerLeak")
	private Handler handler = new CollectHandler(this);
	private int screenWidth;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Read before configureSwipe, which derives the left offset from it.
		screenWidth = dm.widthPixels;
		tipView = (TextView) findViewById(R.id.tv_tip);
		listView = (SwipeListView) findViewById(R.id.lv_collect);
		adapter = new CollectListAdapter(this, listView);
		adapter.setData(goods);
		listView.setAdapter(adapter);
		listView.setSwipeListViewListener(new CollectSwipeListener(this));
		configureSwipe();

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("正在加载");
		progressDialog.setMessage("请稍后...");
		// goods is non-null and still empty at this point during creation, so the dialog is shown.
		if (goods == null || goods.size() <= 0) {
			progressDialog.show();
		}
		loadCollections();
	}

	private void loadCollections() {
		// No query parameters: the request carries an empty map.
		Map<String, String> map = new HashMap<>(0);
		ItemListTask task = new ItemListTask(this, handler,
				"http://203.0.113.1:8080/buyer/collectionList.action", Product.class);
		// Runs on ThreadPools.executorService instead of the task's default executor, sharing its
		// threads with the other screens' requests.
		task.executeOnExecutor(ThreadPools.executorService, map);
	}

	private void configureSwipe() {
		listView.setSwipeMode(3);
		listView.setSwipeActionLeft(0);
		// Example: a screen 1080 pixels wide gives 1080 / 2 + 200 = 740 pixels.
		listView.setOffsetLeft(screenWidth / 2 + 200);
		listView.setAnimationTime(0L);
		listView.setSwipeOpenOnLongPress(false);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is handled; clicks from any other view have no effect.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; initViews comes
		// last because it looks up views in the inflated layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collect);
		initViews();
	}

}
