/*
 * Shows a paged voucher list in an XListView, backed by a BondListAdapter over the vouchers list.
 * initViews shows a progress dialog while that list is empty and requests page 0. Each load-more
 * event raises pageIndex and asks ItemListTask for the next five vouchers. Results go to a
 * SchoolBondHandler built with this activity, and item taps go to a SchoolBondItemClickListener
 * built the same way.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.adapter.BondListAdapter;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Voucher;
import com.weltelix.gxtapp.request.ItemListTask;
import com.weltelix.gxtapp.view.XListView;
import com.weltelix.gxtapp.view.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代金券列表页面
 */
public class SchoolBondActivity extends Activity implements View.OnClickListener, XListViewListener {

	private ImageView backView;                    //左上角的返回图标

	ProgressDialog progressDialog;                 //进度条
	
	/**
	 * Reused for every load; each call overwrites both keys, so only the page index changes
	 * between requests.
	 */
	private Map<String, String> params = new HashMap<String, String>(3);
	XListView listView;                            //代金券列表
	BondListAdapter adapter;                       //代金券适配器
	
	/**
	 * Creates the list before onCreate, so the adapter and the empty check in initViews both get a
	 * non-null list.
	 */
	public SchoolBondActivity() {
		vouchers = new ArrayList<Voucher>();
	}
	TextView tipsView;                             //提示文本
	
	List<Voucher> vouchers;                        //代金券数据
	private int pageIndex = 0;                     //分页索引
	
	/**
	 * 接收加载任务结果的Handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new SchoolBondHandler(this);
	
	/**
	 * 初始化本活动的视图对象们！
	 */
	private void initViews() {
		
		backView = (ImageView) findViewById(R.id.iv_back);
		
		backView.setOnClickListener(this);
		
		tipsView = (TextView) findViewById(R.id.tv_tips);
		listView = (XListView) findViewById(R.id.lv_school_bond);
		// Both pull gestures start out disabled here.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		adapter = new BondListAdapter(this);
		adapter.setData(vouchers);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SchoolBondItemClickListener(this));
		
		progressDialog = new ProgressDialog(this);
		
		progressDialog.setTitle("正在加载");
		progressDialog.setMessage("请稍后...");
		
		// vouchers is still empty when onCreate runs, so the dialog is shown for the first load.
		if (vouchers == null || vouchers.size() <= 0) {
			progressDialog.show();
		}
		loadVouchers();
		
	}
	
	private void loadVouchers() {
		// Five per page; pageIndex starts at 0, so pageIndex 2 is the third page requested.
		params.put("query.pageSize", Integer.toString(5));
		params.put("query.pageIndex", Integer.toString(pageIndex));
		new ItemListTask(this, handler, "http://203.0.113.1:8080/voucher/list.action", Voucher.class)
			.executeOnExecutor(ThreadPools.executorService, params);
	}

	/**
	 * 此方法用以响应返回图标的点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 当Android应用创建本页面的时候会执行此方法，并初始化视图对象
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.school_bond);
		initViews();
	}
	
	/**
	 * 此方法用以响应列表加载更多的事件
	 */
	@Override
	public void onLoadMore() {
		// Stops the list's load-more state first, then requests the next page.
		listView.stopLoadMore();
		pageIndex++;
		loadVouchers();
	}

	/**
	 * 此方法用以响应列表刷新，暂未实现
	 */
	@Override
	public void onRefresh() {
		
	}
}
