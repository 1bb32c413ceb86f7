/*
 * Lets a logged-in buyer pick a quantity of one product and submit an order. onCreate must read
 * the "item" extra before initViews runs. initViews reads the product's name and price and caches
 * countView and totalPriceView for changeCount. Submitting sends the count and item id through
 * AddOrderTask on the shared executor, with an OrderSubmitHandler holding this activity for the
 * result.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.request.AddOrderTask;

import java.util.HashMap;

/**
 * 已登录下单页
 */
public class OrderSubmitActivity extends Activity implements View.OnClickListener {

	private TextView totalPriceView;                               //商品总价文本
	TextView countView;                                            //商品购买数量文本
	/**
	 * Starts at 1, and changeCount never lets it drop below 1.
	 */
	int count = 1;                                                 //商品购买数量
	Product goodItem;                                              //所购商品

	@SuppressLint("HandlerLeak")
	private Handler handler = new OrderSubmitHandler(this);

	/**
	 * 此方法用以改变订单数量（不少于1）并计算出更新后的总价格。
	 */
	private void changeCount(int num) {
		// Rejects any change that would leave fewer than one: at count 1, a -1 step returns with
		// nothing updated.
		if (count + num < 1) return;
		count += num;
		countView.setText(String.valueOf(count));
		// The total is count times unit price as a double: 3 × 2.5 prints "7.5", and a whole
		// amount such as 2 × 5 prints "10.0".
		totalPriceView.setText(String.valueOf(count * goodItem.getUnitPrice().doubleValue()));
	}

	/**
	 * 此方法用以初始化页面的Widget视图对象
	 */
	private void initViews() {
		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		TextView infoView = (TextView) findViewById(R.id.tv_good_info);
		TextView priceView = (TextView) findViewById(R.id.tv_price);
		countView = (TextView) findViewById(R.id.tv_good_acount);
		totalPriceView = (TextView) findViewById(R.id.good_total_price);
		ImageView addView = (ImageView) findViewById(R.id.iv_good_acount_add);
		ImageView subView = (ImageView) findViewById(R.id.iv_good_acount_sub);
		Button submitButton = (Button) findViewById(R.id.btn_submit);

		// A null name leaves the layout's text in place.
		if (goodItem.getName() != null) { infoView.setText(goodItem.getName()); }
		priceView.setText(String.valueOf(goodItem.getUnitPrice()));
		countView.setText(String.valueOf(count));
		totalPriceView.setText(String.valueOf(count * goodItem.getUnitPrice().doubleValue()));

		backView.setOnClickListener(this);
		addView.setOnClickListener(this);
		subView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 此方法用以提交订单
	 */
	private void submitOrder() {
		HashMap<String, String> data = new HashMap<String, String>();
		// Form keys carry the orders. prefix, and the count is the quantity currently shown.
		data.put("orders.count", String.valueOf(count));
		data.put("orders.itemId", goodItem.getId().toString());
		// executeOnExecutor puts the task on the app's shared pool instead of AsyncTask's serial
		// default.
		new AddOrderTask(this, handler).executeOnExecutor(ThreadPools.executorService, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_submit:
			submitOrder();
			break;
		case R.id.iv_good_acount_add:
			changeCount(1);
			break;
		case R.id.iv_good_acount_sub:
			changeCount(-1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		com.d.a.g.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.d.a.g.onResume(this);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//不带标题栏的布局
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_submit);
		// initViews needs this extra to be present, because it reads the product directly.
		goodItem = (Product) getIntent().getSerializableExtra("item");
		initViews();
	}
}
