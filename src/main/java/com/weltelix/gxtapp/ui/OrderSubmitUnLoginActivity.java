/*
 * Runs the checkout screen for a buyer who is not logged in. It reads a Product from the launching
 * intent, lets the user change the quantity with plus and minus icons, and keeps the total shown
 * as quantity times unit price. Tapping send-code reads the phone field, starts a 60-second
 * countdown, makes a random six-digit code and passes code and phone to SmsCodeTask. Submitting
 * checks the phone captured by that step and compares the typed code with the generated one, then
 * sends count, phone, item id and code to AddOrderTask, whose result arrives at handler. initData
 * must run before initViews, because initViews reads item.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.request.AddOrderTask;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;

/**
 * 未登录下单页
 */
public class OrderSubmitUnLoginActivity extends Activity implements View.OnClickListener {

	private ImageView backView;                                    //返回图标
	private ImageView addView;                                     //加号图标
	private ImageView subView;                                     //减号图标
	private Button submitButton;                                   //提交订单按钮
	Button sendCodeButton;                                         //发送验证码按钮
	private TextView infoView;                                     //商品描述文本
	TextView countView;                                            //商品购买数量文本
	private TextView priceView;                                    //商品售价文本
	private TextView totalPriceView;                               //商品总价文本
	private TextView loginView;                                    //登录文本链接
	private EditText phoneEdit;                                    //手机编辑框
	private EditText verifyCodeEdit;                               //验证码编辑框
	/**
	 * Starts at 1, but changeQuantity rereads it from countView on every click, so the shown text
	 * is what counts.
	 */
	int quantity = 1;                                              //商品购买数量
	String phone;                                                  //用户手机号
	/**
	 * Stays null until a code has been sent. A typed string never equals null, so submitting
	 * before sending always fails the code check.
	 */
	String verifyCode = null;                                 //短信验证码
	
	private SmsCountDownTimer timer;                               //发送验证码的定时器
	
	Product item;
	/**
	 * 此方法用以初始化本页面的
	 * Model对象以及所用到的工具对象
	 */
	private void initData() {
		
			// Expects the launching intent to carry extras holding the item; every later price and
			// id read depends on item being non-null.
			item = (Product) (getIntent().getExtras().getSerializable("item"));
	
		// 60 * 1000 ms in total with 1000 ms ticks, so the countdown runs sixty one-second steps.
		timer = new SmsCountDownTimer(this, 60 * 1000, 1000);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new OrderSubmitUnLoginHandler(this);
	
	/**
	 * 此方法用以改变订单数量并计算出
	 * 更新后的总价格。
	 */
	private void changeQuantity(int num) {
		// Takes the current count from the view rather than from the field.
		quantity = Integer.parseInt(countView.getText().toString());
		// Keeps the count at 1 or more: at quantity 1 a minus click gives 1 + -1 = 0, and the
		// method returns before changing anything.
		if (quantity + num == 0) return;
		quantity += num;
		countView.setText(String.valueOf(quantity > 0 ? quantity : 1));
		// Uses double arithmetic on the unit price; for example, quantity 2 at unit price 12.5
		// shows "25.0".
		totalPriceView.setText(String.valueOf(quantity * item.getUnitPrice().doubleValue()));
	}
	
	/**
	 * 此方法用以初始化页面的Widget视图对象
	 */
	private void initViews() {
		
		// 返回图标点击事件
		backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(this);
		
		infoView = (TextView) findViewById(R.id.tv_good_info);
		countView = (TextView) findViewById(R.id.tv_good_acount);
		priceView = (TextView) findViewById(R.id.tv_price);
		totalPriceView = (TextView) findViewById(R.id.good_total_price);

		phoneEdit = (EditText) findViewById(R.id.et_user_phone);
		loginView = (TextView) findViewById(R.id.tv_login);
		// Name is optional, but the unit price is read without a check, so it must be non-null.
		if (item.getName() != null) { infoView.setText(item.getName()); }
		priceView.setText(String.valueOf(item.getUnitPrice()));
		totalPriceView.setText(String.valueOf(quantity * item.getUnitPrice().doubleValue()));
		
		loginView.setOnClickListener(this);
		loginView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		
		verifyCodeEdit = (EditText) findViewById(R.id.et_verifyCode);
		sendCodeButton = (Button) findViewById(R.id.btn_send_verifyCode);
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		addView = (ImageView) findViewById(R.id.iv_good_acount_add);
		subView = (ImageView) findViewById(R.id.iv_good_acount_sub);
		
		addView.setOnClickListener(this);
		subView.setOnClickListener(this);
	}
	
	/**
	 * 此方法用以点击下单按钮执行的一系列操作，如验证手机输入是否合理
	 * 验证验证码是否输入正确，如果上述条件都检验通过之后就会提交订单
	 *
	 */
	private void submitOrder() {
		// phone is assigned only in sendVerifyCode, so an order is refused until a code has been
		// requested. Editing the phone field afterwards does not change the number that gets
		// submitted.
		if (phone == null || phone.length() != 11) {
			Toast.makeText(this, "请绑定手机号码", Toast.LENGTH_LONG).show();
		} else if (!verifyCodeEdit.getText().toString().equals(verifyCode)) {   //进行短信验证码校验
			Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_LONG).show();
		} else {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("orders.count", String.valueOf(quantity));
			data.put("orders.phone", phone);
			data.put("orders.itemId", item.getId().toString());
			data.put("orders.verifyCode", verifyCode);
			// The map keys use the orders.* naming, and the task reports back through handler.
			new AddOrderTask(this, handler).executeOnExecutor(ThreadPools.executorService, data);
		}
	}
	
	/**
	 * 此方法用以点击发送验证码按钮执行的一系列操作，如
	 * 验证用户输入的手机号码是否正确，发送验证码，开启倒计时等
	 */
	private void sendVerifyCode() {
		phone = phoneEdit.getText().toString();
		// Requires exactly 11 characters, all digits; the length check also rejects the empty
		// string.
		if (org.apache.commons.lang.StringUtils.isNumeric(phone) && phone.length() == 11) {
			timer.start();
			// 六位数字验证码
			verifyCode = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
			new SmsCodeTask(this).executeOnExecutor(ThreadPools.executorService, verifyCode, phone);
		} else {
			Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 此方法用以监听用户界面的相关操作，如点击了完成按钮，还是点击了返回图标等
	 */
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
			changeQuantity(1);
			break;
		case R.id.iv_good_acount_sub:
			changeQuantity(-1);
			break;
		case R.id.tv_login:
			startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.btn_send_verifyCode:
			sendVerifyCode();
			break;
		default:
			break;
		}
	}

	/**
	 * 当Android应用切换页面时，会调用此页面的onPause方法
	 * 此方法用以调用父类onPause方法
	 */
	@Override
	protected void onPause() {
		com.d.a.g.onPause(this);
		super.onPause();
	}

	/**
	 * 当Android应用跳转至此页面时，会调用此页面的onResume方法
	 * 此方法用以调用父类的onResume方法
	 */
	@Override
	protected void onResume() {
		com.d.a.g.onResume(this);
		super.onResume();
	}

	/**
	 * 当Android应用创建本页面的时候会执行此方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//不带标题栏的布局
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Comes after the no-title request, because Android accepts window feature requests only
		// before content is added.
		setContentView(R.layout.order_submit_unlogin);
		//初始化相关业务数据
		initData();
		//初始化相应业务视图
		initViews();
	}

	/**
	 * 此方法用以调用它的父类方法。
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
}
