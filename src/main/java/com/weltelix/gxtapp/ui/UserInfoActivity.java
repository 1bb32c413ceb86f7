/*
 * Profile page that shows the stored nickname, email and phone from UserInfo.load and opens the
 * matching edit page when a row is tapped. Data is reloaded and redrawn in onStart, so changes
 * saved on an edit page show up when the user returns.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.entity.UserInfo;

/**
 * 个人信息
 * 
 */
public class UserInfoActivity extends Activity implements View.OnClickListener {
	private TextView nicknameView;
	private TextView phoneView;
	private TextView emailView;
	private UserInfo userInfo;
	private ImageView backButton;
	private View nicknameRow;
	private View emailRow;
	private View phoneRow;

	/**
	 * Must run before initViews, which draws from the userInfo field.
	 */
	private void loadUserInfo() {

		userInfo = UserInfo.load(this);

	}

	/**
	 * 显示用户信息
	 */
	private void showUserInfo(UserInfo userInfo) {
		// userInfo must be non-null; a null field value just gives an empty TextView.
		nicknameView.setText(userInfo.getNickname());
		emailView.setText(userInfo.getEmail());
		phoneView.setText(userInfo.getPhone());
	}

	private void openPage(Class<?> clazz) {
		Intent intent = new Intent(this, clazz);
		super.startActivity(intent);
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		backButton = (ImageView) super
				.findViewById(R.id.personal_info_back);
		nicknameView = (TextView) super.findViewById(R.id.nick_name);
		emailView = (TextView) super.findViewById(R.id.user_email);
		phoneView = (TextView) super.findViewById(R.id.user_phone);

		emailRow = super.findViewById(R.id.rl_email);
		phoneRow = super.findViewById(R.id.rl_phone);
		nicknameRow = super.findViewById(R.id.rl_nickname);

		emailRow.setOnClickListener(this);
		nicknameRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
		
		showUserInfo(userInfo);
		backButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_nickname:
			openPage(ModifyNicknameActivity.class);
			break;
		case R.id.rl_phone:
			openPage(ModifyPhoneActivity.class);
			break;
		case R.id.rl_email:
			openPage(ModifyEmailActivity.class);
			break;
		case R.id.personal_info_back:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.personal_info);
		loadUserInfo();
		// On first launch the data is drawn twice: here through initViews, and again in onStart.
		initViews();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate and on each return from an edit page, so the fields are
		// refreshed each time.
		userInfo = UserInfo.load(this);
		showUserInfo(userInfo);
	}


}
