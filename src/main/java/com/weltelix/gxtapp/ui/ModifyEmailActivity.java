/*
 * Edits the user's email. initViews loads the saved UserInfo and shows the current email as the
 * field hint. Save trims the input and checks it with StringUtils.isEmail. A valid address is
 * written to the local UserInfo first and then sent as "buyer.email" through UpdateBuyerTask,
 * which is given UserInfoActivity as its target; an invalid one only shows a toast.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.request.UpdateBuyerTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改邮箱
 */
public class ModifyEmailActivity extends Activity implements View.OnClickListener {
	private ImageView backImage;
	private TextView saveText;
	private EditText emailEdit;
	private UserInfo user;
	private String email;
	/**
	 * One map reused for every save; it only ever holds the single "buyer.email" key, so a later
	 * save overwrites the earlier value.
	 */
	private Map<String, String> params = new HashMap<String, String>(1);
	public View.OnFocusChangeListener emailFocusListener = new EmailFocusListener(
			this);

	private void initViews() {
		user = UserInfo.load(this);
		backImage = (ImageView) this.findViewById(R.id.iv_back);
		saveText = (TextView) this.findViewById(R.id.tv_save);
		emailEdit = (EditText) this.findViewById(R.id.edt_email);
		// The layout's hint is kept unless a saved email exists, in which case it is replaced by
		// that email with two leading spaces.
		String hintText = (String) emailEdit.getHint();
		if (!org.apache.commons.lang.StringUtils.isEmpty(user.getEmail())) {
			hintText = "  " + user.getEmail();
		}
		emailEdit.setHint(hintText);
		emailEdit.setOnFocusChangeListener(emailFocusListener);
		backImage.setOnClickListener(this);
		saveText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_save:
			email = emailEdit.getText().toString().trim();
			if (StringUtils.isEmail(email)) {
				// Saved locally before the server request starts, so the local copy is updated
				// even if the request later fails.
				user.setEmail(email);
				user.save(this);
				params.put("buyer.email", email);
				UpdateBuyerTask updateBuyerTask = new UpdateBuyerTask(this,
						UserInfoActivity.class);
				updateBuyerTask.executeOnExecutor(ThreadPools.executorService,
						params);
			} else {
				Toast.makeText(this, "请输入正确格式的邮箱", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.email_edit);
		this.initViews();
	}
}
