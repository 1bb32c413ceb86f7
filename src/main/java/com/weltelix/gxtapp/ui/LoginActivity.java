/*
 * Login screen that sends either a typed username and password or a QQ identity to LoginTask,
 * along with the screen to open afterwards. initViews reads that target class from the "clazz"
 * extra, and the product from "item" when it comes from the detail screen, so the user returns
 * where they started. The register link forwards both extras. The QQ path reuses a saved QQ openId
 * when one exists. Otherwise it starts the Tencent login flow, and registerUserFromQQ fetches the
 * QQ profile with the current token.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.LoginSource;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.request.LoginTask;
import com.tencent.tauth.Tencent;

/**
 * 登陆界面
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private Button loginButton;
	private ImageView qqLoginImage;
	private TextView findPasswordText;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private RelativeLayout bottomLayout;
	String openId;
	/**
	 * Defaults to MainActivity, but becomes null if the extras lack "clazz"; the register branch
	 * falls back to MainActivity in that case.
	 */
	Class<?> targetClass = MainActivity.class;
	Product item;
	/** QQ认证 服务 **/
	private Tencent tencentApi;
	public View.OnFocusChangeListener passwordFocusListener = new LoginFocusListener(this);

	/**
	 * 控件初始化
	 */
	private void initViews() {
		// 从上一个界面获取item
		if (this.getIntent() != null && this.getIntent().getExtras() != null) {
			targetClass = (Class<?>) this.getIntent().getExtras().get("clazz");
			// The product is only read when returning to the detail screen; for every other
			// target, item stays null.
			if (targetClass == GoodDetailActivity.class)
				item = (Product) this.getIntent().getExtras().get("item");
		}
		bottomLayout = (RelativeLayout) this.findViewById(R.id.ll_bottom);
		findPasswordText = (TextView) this.findViewById(R.id.tv_findPassword);
		findPasswordText.setOnClickListener(this);
		usernameEdit = (EditText) this.findViewById(R.id.edt_username);
		passwordEdit = (EditText) this.findViewById(R.id.edt_password);
		loginButton = (Button) this.findViewById(R.id.btn_login);
		qqLoginImage = (ImageView) this.findViewById(R.id.iv_login_qq);
		passwordEdit.setOnFocusChangeListener(passwordFocusListener);
		qqLoginImage.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
	}

	private void loginWithQQ() {
		UserInfo user = UserInfo.load(this);
		// A saved user whose source is QQ and whose openId is non-empty is logged in directly,
		// without a new QQ authorisation.
		if (user.getSource() == LoginSource.FROM_QQ.getId()
				&& user.getOpenId() != null && user.getOpenId().length() > 0) {
			LoginTask loginTask = new LoginTask(this, this.targetClass, this.item);
			loginTask.executeOnExecutor(ThreadPools.executorService, user);
		} else {
			// If the Tencent session is already valid, neither branch acts and the tap does
			// nothing.
			if (!this.tencentApi.isSessionValid()) {
				this.tencentApi.login(this, "all",
						new QQLoginListener(this));
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Forwards the target and product so registration can continue to the same screen, then
		// finishes so back does not return to this login screen.
		case R.id.ll_bottom: {
			Intent intent = new Intent(this, RegisterActivity.class);
			if (targetClass == null) {
				targetClass = MainActivity.class;
			}
			intent.putExtra("clazz", targetClass);
			if (item != null)
				intent.putExtra("item", item);
			startActivity(intent);
			this.finish();
		}
		break;
		case R.id.btn_login: {
			String username = usernameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// The username is checked first, so with both fields empty only the username toast
			// appears.
			if (!StringUtils.isEmpty(username)) {
				if (!StringUtils.isEmpty(password)) {
					UserInfo userInfo = new UserInfo();
					userInfo.setUsername(username);
					userInfo.setPassword(password);
					// Marks this as an account login, as opposed to FROM_QQ, which loginWithQQ
					// checks.
					userInfo.setSource(LoginSource.FROM_REGISTER.getId());
					// The three-argument constructor is used only when there is a product to hand
					// on.
					if (item != null) {
						LoginTask loginTask = new LoginTask(this,
								targetClass, item);
						loginTask.executeOnExecutor(
								ThreadPools.executorService, userInfo);
					} else {
						LoginTask loginTask = new LoginTask(this, targetClass);
						loginTask.executeOnExecutor(
								ThreadPools.executorService, userInfo);
					}
				} else {
					Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
			}
		}
		break;
		case R.id.tv_findPassword: {
			startActivity(new Intent(this, FindBackPassWordActivity.class));
			break;
		}
		case R.id.iv_login_qq:
			loginWithQQ();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.login);
		// 创建QQ认证实例
		tencentApi = Tencent.createInstance(
				"YOUR_QQ_APP_ID", this.getApplicationContext());
		// Runs after setContentView so the view lookups succeed, and after tencentApi is created,
		// which the QQ tap needs.
		this.initViews();
	}

	/**
	 * Touches that no child consumes reach here, so tapping blank space hides the soft keyboard;
	 * the event is still passed to super.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// 点击屏幕空白区域隐藏软键盘
		InputMethodManager manager = ((InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE));
		if (manager.isActive() && this.getCurrentFocus() != null) {
			manager.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Needs tencentApi to hold a token from a completed QQ login, since the profile request is
	 * built from it.
	 */
	public void registerUserFromQQ() {
		com.tencent.tauth.UserInfo helper = new com.tencent.tauth.UserInfo(this,
				this.tencentApi.getQQToken());
		helper.getUserInfo(new QQUserInfoListener(this));
	}
}
