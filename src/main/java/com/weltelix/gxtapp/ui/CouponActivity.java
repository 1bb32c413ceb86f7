/*
 * Lets the user apply a coupon code to an order. The order id comes from the intent extras.
 * Tapping the use button posts the id and the typed code to the coupon endpoint on the shared
 * pool, with the activity's handler passed to the task.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.request.RequestTask;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class CouponActivity extends Activity implements OnClickListener {
	private ImageView backButton;
	private EditText couponInput;
	private Button useButton;
	private Handler handler = new CouponHandler(this);
	private int orderId;
	private void initViews(){
		// Needs extras carrying orderId; getInt gives 0 if the key is absent.
		orderId=getIntent().getExtras().getInt("orderId");
		backButton = (ImageView) findViewById(R.id.iv_back);
		couponInput = (EditText)findViewById(R.id.coupon_sequence);
		useButton = (Button)findViewById(R.id.btn_coupon_use);
		useButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void useCoupon() {
		String code= couponInput.getText().toString();
		// An empty field shows a toast and sends nothing; the code is not trimmed, so one made
		// only of spaces is sent as typed.
		if(null==code||0==couponInput.length()){
			Toast.makeText(this, "使用失败，请核实抵用券信息", Toast.LENGTH_LONG).show();
			return;
		}
		
		HashMap<String, String> map = new HashMap<>();
		map.put("coupon.orderId", String.valueOf(orderId));
		map.put("coupon.code", code);
		// This constructor takes context, URL, then handler, unlike ItemListTask, which takes
		// context and then handler.
		RequestTask task = new RequestTask(CouponActivity.this, "http://203.0.113.1:8080/orders/coupon.action", handler);
		task.executeOnExecutor(ThreadPools.executorService, map);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_coupon_use:
			useCoupon();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coupon);
		initViews();
	}
	
}
