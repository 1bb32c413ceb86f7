/*
 * Runs the sign-up form. On register it checks username, password and email in that order and
 * stops at the first problem with a toast. It then builds a UserInfo whose nickname equals the
 * username, with a fixed HUST location and the register source, and hands it to RegisterTask on
 * the shared executor. The launching intent may carry a target class, and when that class is
 * GoodDetailActivity, also a Product; both are passed to the task. Back leads to LoginActivity,
 * and a touch on the page hides the soft keyboard.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.LoginSource;
import com.weltelix.gxtapp.common.enums.University;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.request.RegisterTask;
import com.weltelix.gxtapp.core.ThreadPools;

/**
 * 注册页面
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

	private Button registerButton;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText emailEdit;
	private TextView protocolView;
	private CheckBox protocolCheckBox;
	
	private String username;
	private String password;
	private String email;
	
	private Product item;                           //商品对象，会从详情页传递
	/**
	 * Stays MainActivity only when no extras arrive; initViews overwrites it whenever extras
	 * exist.
	 */
	private Class<?> targetClass = MainActivity.class;     //目标页面

	/**
	 * 此方法用以初始化注册页面的相关控件
	 */
	private void initViews() {
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle data = getIntent().getExtras();
			// If extras exist but have no clazz entry, targetClass becomes null and no item is
			// read.
			targetClass = (Class<?>)data.get("clazz");
			// A Product is read only when the target is the goods detail page.
			if (targetClass == GoodDetailActivity.class) {
				item = (Product) data.getSerializable("item");
			}
		}
		
		usernameEdit = (EditText) findViewById(R.id.edt_username);
		passwordEdit = (EditText) findViewById(R.id.edt_password);
		emailEdit = (EditText) findViewById(R.id.edt_email);
		protocolCheckBox = (CheckBox) findViewById(R.id.cb_tips);
		protocolView = (TextView) findViewById(R.id.protocol);
		protocolView.setOnClickListener(this);
		
		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(this);
		// focusListener is set by a field initializer, which runs at construction, so it already
		// exists when onCreate calls this method.
		emailEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);
	}
	
	/**
	 * 此事件监听用以监听EditText获得焦点和失去焦点
	 */
	public View.OnFocusChangeListener focusListener = new HintFocusListener(this);
	
	/**
	 * 此方法用以完成用户注册动作相应的一系列操作，包括用户注册信息的验证等
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.protocol:
			intent = new Intent(this, UserProtocolActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_register:
			username = usernameEdit.getText().toString();
			password = passwordEdit.getText().toString();
			email = emailEdit.getText().toString();
			// The checks run in order; the first failure shows a toast and returns before any
			// request is sent.
			if (StringUtils.isEmpty(username)) {
				Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (StringUtils.isEmpty(password)) {
				Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (StringUtils.isEmpty(email)) {
				Toast.makeText(this, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (!StringUtils.isEmail(email)) {
				Toast.makeText(this, "邮箱格式不对！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (!protocolCheckBox.isChecked()) {
				Toast.makeText(this, "必须同意服务协议才能进行注册！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			UserInfo user = new UserInfo();
			user.setUsername(username);
			user.setPassword(password);
			user.setEmail(email);
			// The nickname starts equal to the username, and every new user gets the HUST location
			// id.
			user.setNickname(username);
			user.setLocationId(University.HUST.getId());
			user.setSource(LoginSource.FROM_REGISTER.getId());
			
			// The constructor that takes the item is used only when a Product came in with the
			// intent.
			if (item != null) {
				new RegisterTask(this, targetClass, item)
					.executeOnExecutor(ThreadPools.executorService, user);
			} else {
				new RegisterTask(this, targetClass)
					.executeOnExecutor(ThreadPools.executorService, user);
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * 当Android应用创建本页面的时候会执行此方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);
		initViews();
	}

	/**
	 * 此方法用以捕获注册页面的返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Consumes back: it opens LoginActivity and finishes this page instead of doing the
		// default back action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 此方法用以监听触屏事件，如果出现了键盘就执行InputMethodManager的hide
	 * 方法，使得手机键盘关闭。
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when a view has focus, because the call needs that view's window
		// token; the event still goes on to super.
		if (inputManager.isActive() && getCurrentFocus() != null) {

			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

		}
		return super.onTouchEvent(event);
	}
}
