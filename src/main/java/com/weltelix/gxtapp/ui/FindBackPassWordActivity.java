/*
 * Starts password recovery by phone. Sending a code checks the number, starts a countdown and
 * posts the number to the SMS endpoint on the shared pool. Submitting compares the typed code with
 * verifyCode; on a match it opens SettingPassWordActivity with the phone and code and closes this
 * screen.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import org.apache.commons.lang.StringUtils;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.request.PostRequestThread;

import java.util.HashMap;

public class FindBackPassWordActivity extends Activity implements
		OnClickListener {
	private Button submitButton;
	Button sendCodeButton;
	private ImageView backButton;
	private EditText phoneInput;
	private EditText codeInput;
	private FindBackCountDownTimer countDownTimer;
	private Handler handler = new FindBackHandler(this);
	private String phone;
	/**
	 * Starts empty, and checkVerifyCode rejects empty input, so no code can match until verifyCode
	 * is given another value.
	 */
	String verifyCode = "";

	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) super.findViewById(id);
	}

	private void initViews() {
		submitButton = findView(R.id.btn_submit);
		sendCodeButton = findView(R.id.btn_send_verifycode);
		backButton = findView(R.id.iv_back);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		phoneInput = findView(R.id.et_phone);
		codeInput = findView(R.id.et_verifycode);
		countDownTimer = new FindBackCountDownTimer(
				this, 1000 * 60, 1000);
	}

	private void checkVerifyCode() {
		String code = codeInput.getText().toString().trim();
		// Input is trimmed first, so " 1234 " matches a stored "1234".
		if (!StringUtils.isEmpty(code) && verifyCode.equals(code)) {
			Intent intent = new Intent(this, SettingPassWordActivity.class);
			// Sends the phone saved at the last send, not whatever the field holds now.
			intent.putExtra("phone", phone);
			intent.putExtra("code", verifyCode);
			startActivity(intent);
			finish();
		} else {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
		}
	}

	private void sendVerifyCode() {
		phone = phoneInput.getText().toString().trim();
		// commons-lang isNumeric accepts digits only, so "12345678901" passes, while "+8612345678"
		// or a ten-digit number fails.
		if (StringUtils.isNumeric(phone) && phone.length() == 11) {
			// The countdown starts before the request is queued.
			countDownTimer.start();
			HashMap<String, String> userInfo = new HashMap<>();
			userInfo.put("phoneNum", phone);
			PostRequestThread requestTask = new PostRequestThread(this, handler,
					"http://203.0.113.1:8080/buyer/smsUnLogined.action", userInfo);
			ThreadPools.executorService.execute(requestTask);
		} else {
			Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_send_verifycode:
			sendVerifyCode();
			break;
		case R.id.btn_submit:
			checkVerifyCode();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.findback_password);
		initViews();
	}

}
