/*
 * Changes the user's phone in two steps. "get code" checks that the typed number has 11 digits,
 * starts a 60 s countdown, generates a six-digit code and sends it by SMS through SendSmsTask.
 * "save" compares the typed code with that code. On a match it stores the number in the local
 * UserInfo and sends it to the server with UpdateBuyerTask; otherwise it shows a toast.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.request.UpdateBuyerTask;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends Activity implements View.OnClickListener {
	private ImageView backImage;
	private TextView saveText;
	private EditText phoneEdit;
	private EditText codeEdit;
	Button getCodeButton;                          //获取验证码按钮
	private UserInfo user;
	/**
	 * Holds the number captured when the code was sent, so editing the field afterwards does not
	 * change what save stores.
	 */
	private String phone;                          //接收验证码的手机号
	/**
	 * Null until a code is sent, which makes save fail every check before then.
	 */
	private String verifyCode;                     //已发送的验证码
	private VerifyCodeCountDownTimer timer;
	/**
	 * Reused across saves; only the buyer.phone key is ever put, so each save overwrites it.
	 */
	private Map<String, String> params = new HashMap<String, String>(1);
	public View.OnFocusChangeListener phoneFocusListener = new PhoneFocusListener(this);

	private void initViews() {
		user = UserInfo.load(this);
		backImage = (ImageView) this.findViewById(R.id.iv_back);
		saveText = (TextView) this.findViewById(R.id.tv_save);
		phoneEdit = (EditText) this.findViewById(R.id.edt_phone);
		codeEdit = (EditText) this.findViewById(R.id.edt_verifycode);
		getCodeButton = (Button) this.findViewById(R.id.btn_get_code);
		if (!StringUtils.isEmpty(user.getPhone())) {
			// The current phone is shown as a hint with two leading spaces; the field itself
			// starts empty.
			phoneEdit.setHint("  " + user.getPhone());
		}
		phoneEdit.setOnFocusChangeListener(phoneFocusListener);
		// Counts down 60 000 ms with a tick every 1 000 ms.
		timer = new VerifyCodeCountDownTimer(this, 60 * 1000, 1000);
		backImage.setOnClickListener(this);
		saveText.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	/**
	 * 生成六位数字验证码并发送到输入的手机号
	 */
	private void sendVerifyCode() {
		String number = phoneEdit.getText().toString().trim();
		// isNumeric is false for null and for any non-digit character, and the length check
		// rejects the empty string.
		if (org.apache.commons.lang.StringUtils.isNumeric(number) && number.length() == 11) {
			phone = number;
			timer.start();
			// nextInt gives 0 to 999999, and %06d zero-pads it, so 4271 becomes 004271.
			verifyCode = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
			// The code and the phone number are passed to the task in that order.
			new SendSmsTask(this).executeOnExecutor(ThreadPools.executorService, verifyCode, phone);
		} else {
			Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.btn_get_code:
			sendVerifyCode();
			break;
		case R.id.tv_save:
			// The typed code is trimmed before it is compared with the sent one.
			if (verifyCode != null && verifyCode.equals(codeEdit.getText().toString().trim())) {
				user.setPhone(phone);
				user.save(this);
				params.put("buyer.phone", phone);
				UpdateBuyerTask updateBuyerTask = new UpdateBuyerTask(this,
						UserInfoActivity.class);
				updateBuyerTask.executeOnExecutor(ThreadPools.executorService,
						params);
			} else {
				Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_edit);
		this.initViews();
	}
}
