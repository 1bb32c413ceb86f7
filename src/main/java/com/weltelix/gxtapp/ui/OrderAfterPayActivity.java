/*
 * Shows a paid order's name, count and amount, and lists its voucher codes. onCreate reads the
 * Serializable "order" extra first, because initViews and loadBondNums both dereference it.
 * initViews binds a SimpleAdapter over bondItems. loadBondNums then posts the order id on the
 * shared executor with a BondNumHandler built around this activity, so the codes can be placed in
 * bondItems and shown through resultAdapter.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.request.PostRequestThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付成功页：显示订单及其券号
 */
public class OrderAfterPayActivity extends Activity implements View.OnClickListener {

	private Order order;                                                          //已支付订单
	/**
	 * Each row map must hold its code under the key "bond_num", the only key the adapter copies
	 * into tv_bond_num.
	 */
	List<Map<String, Object>> bondItems = new ArrayList<Map<String, Object>>();   //券号列表数据
	SimpleAdapter resultAdapter;                                                  //券号列表适配器
	@SuppressLint("HandlerLeak")
	private Handler handler = new BondNumHandler(this);

	private void initViews() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_order_name)).setText(order.getItemName());
		((TextView) findViewById(R.id.tv_order_count)).setText(String.valueOf(order.getCount()));
		((TextView) findViewById(R.id.tv_order_real_pay)).setText(String.valueOf(order.getRealPay()));
		// The adapter keeps a reference to this same bondItems list, so rows added to it later
		// appear once the adapter is told its data changed.
		resultAdapter = new SimpleAdapter(this, bondItems, R.layout.bond_num_item,
				new String[] { "bond_num" }, new int[] { R.id.tv_bond_num });
		((ListView) findViewById(R.id.lv_bond_num)).setAdapter(resultAdapter);
	}

	/**
	 * 查询本订单的券号
	 */
	private void loadBondNums() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the order id is sent, in its decimal string form.
		params.put("orderId", String.valueOf(order.getId()));
		ThreadPools.executorService.execute(new PostRequestThread(this, handler,
				"http://203.0.113.1:8080/voucher/list.action", params));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_after_pay);
		order = (Order) getIntent().getSerializableExtra("order");
		initViews();
		loadBondNums();
	}
}
