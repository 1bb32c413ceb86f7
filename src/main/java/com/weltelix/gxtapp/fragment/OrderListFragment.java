/*
 * Shows a list of orders, loaded one page at a time and filtered by a status passed in through the
 * arguments that newInstance sets. initView passes the orders list to the adapter and shows a
 * progress dialog when nothing is loaded yet, then requests the first page. Each request runs an
 * ItemListTask on the shared thread pool, which reports to OrderListHandler. The handler appends
 * the results, toggles the empty tip, and enables pull-to-load only after a full page. pageIndex
 * advances when a request is sent and is rolled back by the handler on failure.
 */
package com.weltelix.gxtapp.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.adapter.OrderAdapter;
import com.weltelix.gxtapp.common.enums.OrderStatus;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.request.ItemListTask;
import com.weltelix.gxtapp.view.XListView;
import com.weltelix.gxtapp.view.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表界面
 *
 */

public class OrderListFragment extends Fragment implements
		XListViewListener {

	private View rootView = null;
	/**
	 * Index of the next page to request. loadOrders reads it and then increments it, so the first
	 * call asks for page 0 and the next for page 1.
	 */
	int pageIndex = 0;
	private int status=0;

	XListView listView;
	TextView tipsView;
	/**
	 * Package access lets OrderListHandler and OrderItemClickListener read the loaded orders.
	 */
	List<Order> orders = new ArrayList<Order>();
	OrderAdapter adapter;
	/** 保存请求数据 **/
	private Map<String, String> queryParams = new HashMap<String, String>(3);
	@SuppressLint("HandlerLeak")
	private Handler handler = new OrderListHandler(this);
	ProgressDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_myorder, null);
		initView();
		return rootView;
	}

	private void initView() {
		Bundle bundle = getArguments();
		// Requires arguments containing "status", as newInstance supplies them; without arguments,
		// bundle would be null here.
		status = bundle.getInt("status");
		listView = (XListView) rootView.findViewById(R.id.lv_order);

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false); //下拉刷新
		listView.setXListViewListener(this); 

		adapter = new OrderAdapter(getActivity());
		adapter.setData(orders);
		listView.setAdapter(adapter);
		tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setTitle("正在加载");
		loadingDialog.setMessage("请稍后...");
		if (orders == null || orders.size() <= 0) {
			loadingDialog.show();
		}
		loadOrders();
		listView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	private void loadOrders() {
		if (status != OrderStatus.ALL.getId()) {
			queryParams.put("query.status", Integer.toString(status));
		}
		// A page size of 5 must match the handler's check, which treats fewer than 5 results as
		// the last page.
		queryParams.put("query.pageSize", Integer.toString(5));
		queryParams.put("query.pageIndex", Integer.toString(pageIndex++));
		// The task gets a copy of queryParams, so the pageIndex written for a later request cannot
		// change the parameters of one already running.
		new ItemListTask(getActivity(), handler, "http://203.0.113.10:8080/orders/list.action",
				Order.class).executeOnExecutor(ThreadPools.executorService,
				new HashMap<String, String>(queryParams));
	}

	public static Fragment newInstance(int category) {
		Fragment f = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("status", category);
		f.setArguments(bundle);
		return f;
	}

	public void jump2OrderDetail(Class<?> activity, Order order) {
		Intent intent = new Intent(getActivity(), activity);
		intent.putExtra("order", order);
		getActivity().startActivity(intent);
	}

	@Override
	public void onRefresh() {
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// Resets the footer state and then asks for the next page, using the pageIndex left by the
		// previous request.
		listView.stopLoadMore();
		loadOrders();
	}
}
