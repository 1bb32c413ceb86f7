/*
 * Shows one order's picture, name, summary, status, prices, validity date and voucher codes. When
 * started with a Serializable "order" extra, it fills the views at once. When started with only an
 * "orderId" int, it posts that id on the shared executor with an OrderDetailHandler built around
 * this activity. initViews stays callable on its own and guards against a missing order.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.common.enums.OrderStatus;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.entity.Voucher;
import com.weltelix.gxtapp.request.PostRequestThread;
import com.weltelix.gxtapp.view.AutoImageView;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends Activity implements View.OnClickListener {

	Order order;                                                   //订单
	@SuppressLint("HandlerLeak")
	private Handler handler = new OrderDetailHandler(this);

	/**
	 * 此方法用以显示订单
	 */
	@SuppressLint("SimpleDateFormat")
	void initViews() {
		// With no order, a network-trouble toast is shown and every view keeps its layout default.
		if (order == null) {
			Toast.makeText(this, "主公请休息片刻，网络不给力！", Toast.LENGTH_LONG).show();
			return;
		}
		AutoImageView iconView = (AutoImageView) findViewById(R.id.iv_order_icon);
		// The placeholder is set first, so it stays visible when the URL is empty or the download
		// fails.
		iconView.setPlaceholderImage(R.drawable.default_goods_image);
		if (!StringUtils.isEmpty(order.getIconUrl())) {
			iconView.setImageWithFixedSize(order.getIconUrl(), ImageType.GOOD_ICON);
		}
		((TextView) findViewById(R.id.tv_order_name)).setText(order.getItemName());
		((TextView) findViewById(R.id.tv_order_summary)).setText(order.getItemSummary());
		// A status that maps to OrderStatus.ALL, or no status at all, leaves the status text
		// untouched.
		if (order.getStatus() != null && OrderStatus.init(order.getStatus()) != OrderStatus.ALL) {
			((TextView) findViewById(R.id.tv_order_status)).setText(OrderStatus.init(order.getStatus()).getDesc());
		}
		((TextView) findViewById(R.id.tv_order_unit_price)).setText(String.valueOf(order.getUnitPrice()));
		((TextView) findViewById(R.id.tv_order_count)).setText(String.valueOf(order.getCount()));
		((TextView) findViewById(R.id.tv_order_real_pay)).setText(String.valueOf(order.getRealPay()));
		if (order.getEndTime() != null) {
			((TextView) findViewById(R.id.tv_order_validity)).setText(new SimpleDateFormat("yyyy-MM-dd").format(order.getEndTime()));
		}
		// Codes are joined one per line and trim drops the final newline, so two vouchers A and B
		// give "A\nB".
		StringBuilder codes = new StringBuilder();
		for (Voucher voucher : order.getVouchers()) {
			codes.append(voucher.getConsumeCode()).append('\n');
		}
		((TextView) findViewById(R.id.tv_order_codes)).setText(codes.toString().trim());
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
		setContentView(R.layout.order_detail);
		// The back listener is attached here rather than in initViews, so back works even while
		// the order is still being fetched.
		findViewById(R.id.iv_back).setOnClickListener(this);
		order = (Order) getIntent().getSerializableExtra("order");
		if (order != null) {
			initViews();
		} else {
			// 只有订单id（来自代金券列表）时向服务器查询订单
			HashMap<String, String> params = new HashMap<String, String>();
			// A missing orderId extra is sent as "0".
			params.put("id", String.valueOf(getIntent().getIntExtra("orderId", 0)));
			ThreadPools.executorService.execute(new PostRequestThread(this, handler,
					"http://203.0.113.10:8080/orders/detail.action", params));
		}
	}
}
