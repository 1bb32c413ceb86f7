/*
 * Shows an order waiting for payment and starts payment for it. Tapping pay runs
 * CheckAccountRunnable on a new thread. payOrder builds an Alipay order string from the order and
 * the partner, seller and private key stored in the private "rasinfo" preferences. It appends an
 * RSA signature from sign and hands the result to AlipayRunnable on another new thread. The coupon
 * button opens CouponActivity with the order id.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.Logger;
import com.weltelix.gxtapp.entity.Order;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单确认与支付页
 */
public class OrderConfirmActivity extends Activity implements View.OnClickListener {

	Order order;                                                   //待支付订单
	@SuppressLint("HandlerLeak")
	PayResultHandler payHandler = new PayResultHandler(this);      //支付结果处理

	/**
	 * 此方法用以显示订单：名称、单价、数量、应付金额
	 */
	private void initViews() {
		((TextView) findViewById(R.id.tv_order_name)).setText(order.getItemName());
		((TextView) findViewById(R.id.tv_order_unit_price)).setText(String.valueOf(order.getUnitPrice()));
		((TextView) findViewById(R.id.tv_order_count)).setText(String.valueOf(order.getCount()));
		((TextView) findViewById(R.id.tv_order_real_pay)).setText(String.valueOf(order.getRealPay()));
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.btn_coupon).setOnClickListener(this);
		findViewById(R.id.btn_pay).setOnClickListener(this);
	}

	/**
	 * 此方法用以按订单与本地保存的支付配置（rasinfo）生成支付订单串，并调用支付宝支付
	 */
	void payOrder() {
		SharedPreferences rasInfo = getSharedPreferences("rasinfo", Activity.MODE_PRIVATE);
		// Every value is wrapped in double quotes and pairs are joined by &; the signature covers
		// exactly this string, so the sign and sign_type pairs must be appended only after
		// signing.
		String orderInfo = "partner=\"" + rasInfo.getString("partner", "") + "\""
				+ "&seller_id=\"" + rasInfo.getString("seller", "") + "\""
				+ "&out_trade_no=\"" + order.getId() + "\""
				+ "&subject=\"" + order.getItemName() + "\""
				+ "&body=\"" + order.getItemName() + "\""
				+ "&total_fee=\"" + order.getRealPay() + "\""
				+ "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		String sign = sign(orderInfo, rasInfo.getString("rsa", ""));
		orderInfo += "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		new Thread(new AlipayRunnable(this, orderInfo)).start();
	}

	/**
	 * 用商户私钥（PKCS8，Base64）对订单串做RSA签名
	 */
	private String sign(String content, String privateKey) {
		try {
			// Signs with SHA1withRSA over the UTF-8 bytes of the order string; the key text is the
			// Base64 form of a PKCS#8 private key.
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signature.update(content.getBytes("UTF-8"));
			// The signature is URL-encoded after Base64, so characters such as +, / and = travel
			// as percent escapes inside the parameter string.
			return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			// Any failure, such as a malformed key, is logged and yields null instead of throwing.
			Logger.createLog().e(e);
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_coupon:
			Intent intent = new Intent(this, CouponActivity.class);
			// CouponActivity receives the id as an int extra, narrowed from the boxed id through
			// intValue.
			intent.putExtra("orderId", order.getId().intValue());
			startActivity(intent);
			break;
		case R.id.btn_pay:
			//先检查是否存在支付宝账户，再支付
			new Thread(new CheckAccountRunnable(this)).start();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_confirm);
		order = (Order) getIntent().getSerializableExtra("order");
		initViews();
	}
}
