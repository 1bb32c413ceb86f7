/*
 * Shows the stores in one category for the user's saved location, five per page. onCreate first
 * reads the category and location in readArguments. initViews then builds the header and list and
 * sends the first page request on the shared pool. Each load-more ends the footer's loading state
 * and requests the next page. Refresh only ends the refresh indicator.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.d.a.g;
import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.adapter.StoreListAdapter;
import com.weltelix.gxtapp.common.enums.ItemCategory;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Store;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.request.ItemListTask;
import com.weltelix.gxtapp.view.XListView;
import com.weltelix.gxtapp.view.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class GoodCategoryActivity extends Activity implements OnClickListener,
		XListViewListener {
	XListView listView;
	private ImageView backButton;
	private TextView categoryNameView;
	StoreListAdapter adapter;
	private ItemCategory category;
	private List<Store> stores = new ArrayList<Store>();
	int pageIndex = 0;
	private Handler handler = new GoodCategoryHandler(this);
	ProgressDialog progressDialog;
	private int locationId;

	private void readArguments() {
		Bundle bundle = getIntent().getExtras();
		// The location comes from saved user info, not from the intent.
		locationId = UserInfo.load(this).getLocationId();
		// With no extras the screen falls back to the TakeOut category; with extras, the "type"
		// entry is cast directly.
		if (null == bundle)
			category = ItemCategory.TakeOut;
		else
			category = (ItemCategory) bundle.getSerializable("type");
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		categoryNameView = (TextView) findViewById(R.id.tv_category_name);
		// Needs readArguments to have run, which onCreate ensures by calling it first.
		categoryNameView.setText(category.getDesc());
		listView = (XListView) findViewById(R.id.lv_category_store);
		listView.setDivider(null);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		adapter = new StoreListAdapter(this, Store.class);
		adapter.setData(stores);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GoodCategoryItemClickListener(this));
		// The request is queued before the dialog is created; with stores still empty, the dialog
		// is then shown.
		loadStores();
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("正在加载");
		progressDialog.setMessage("请稍后...");
		if (stores == null || stores.size() <= 0) {
			progressDialog.show();
		}

	}

	private void loadStores() {
		Map<String, String> map = new HashMap<>();
		map.put("query.locationId", String.valueOf(locationId));
		map.put("query.categoryId", Integer.toString(category.getCode()));
		map.put("query.pageSize", Integer.toString(5));
		// The first call sends page 0, and each load-more sends the next index; the third request,
		// for example, sends 2.
		map.put("query.pageIndex", Integer.toString(pageIndex++));
		ItemListTask task = new ItemListTask(this, handler,
				"http://203.0.113.1:8080/store/list.action", Store.class);
		task.executeOnExecutor(ThreadPools.executorService, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh is disabled in initViews; if triggered anyway, this only ends the
		// indicator and reloads nothing.
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// The footer's loading state ends at once, before the next page arrives.
		listView.stopLoadMore();
		loadStores();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.good_category);
		readArguments();
		initViews();
	}
	
	@Override
	protected void onResume() {
		g.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		g.onPause(this);
		super.onPause();
	}
}
