/*
 * Screen for setting a new password. It reads the phone number and verify code passed in the
 * intent. When submit is pressed with two matching non-empty entries, it posts phone, password and
 * code on the shared thread pool, and replies go to SettingPassWordHandler. The back icon just
 * closes the screen.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.request.PostRequestThread;
import com.weltelix.gxtapp.core.ThreadPools;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class SettingPassWordActivity  extends Activity  implements View.OnClickListener{
	private EditText firstPassword;
	private EditText secondPassword;
	private Button submitButton;
	private ImageView backButton;
	private String verifyCode;
	private String phone;
	@SuppressWarnings("rawtypes")
	private Handler handler = new SettingPassWordHandler(SettingPassWordActivity.this);
	
	@SuppressWarnings("unused")
	private <T extends View> T findView(int id){
		return (T) super.findViewById(id);
	}
	
	/**
	 * 初始化页面
	 */
	@SuppressWarnings("rawtypes")
	private void initViews(){
		submitButton = (Button) super.findViewById(R.id.btn_submit);
		firstPassword = (EditText) super.findViewById(R.id.ev_password_first);
		secondPassword = (EditText) super.findViewById(R.id.ev_password_second);
		backButton = (ImageView) super.findViewById(R.id.iv_backs);
		
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@SuppressWarnings("unchecked")
	private void submitPassword(){
		String first = firstPassword.getText().toString();
		String second = secondPassword.getText().toString();
		// An empty first field and a mismatch both take the else branch and show the same toast;
		// for example "abc" and "abd" fail, while "abc" and "abc" pass.
		if(!org.apache.commons.lang.StringUtils.isEmpty(first) && first.equals(second)){
			Map<String, String> param = new HashMap<String, String>();
			param.put("phoneNum", phone);
			param.put("pwd", first);
			param.put("verifyCode", verifyCode);
			PostRequestThread requestThread = new PostRequestThread(SettingPassWordActivity.this, handler, "http://203.0.113.10:8080/buyer/forgetPassword.action", param);
			// The request runs off the main thread on the shared executor, and its result comes
			// back through handler.
			ThreadPools.executorService.execute(requestThread);
		}else {
			Toast.makeText(SettingPassWordActivity.this, "两次密码不一样", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_backs:
			finish();
			break;
		case R.id.btn_submit:
			submitPassword();
		}
	}
	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.setting_password);
		initViews();
		// These are read after initViews, but they are used only when submit is pressed, so the
		// order does not matter here.
		phone = super.getIntent().getStringExtra("phone");
		verifyCode = super.getIntent().getStringExtra("code");
	}
}
