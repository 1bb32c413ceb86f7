/*
 * Start screen. On first launch it clears the FIRST_USE flag and hands off to WelComeActivity. On
 * later launches it starts a background login when stored credentials exist, and then always
 * starts a SplashRunnable thread.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.request.LoginTask;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.core.ThreadPools;

/**
 * 欢迎界面
 * 
 */
public class SplashActivity extends Activity {

	/**
	 * 检测用户的登录状态
	 */
	private void autoLogin() {
		UserInfo userInfo = UserInfo.load(this);
		// Logs in if an openId is stored, or if both username and password are; for example, a
		// username with an empty password and no openId skips login.
		if (!StringUtils.isEmpty(userInfo.getOpenId())
				|| (!StringUtils.isEmpty(userInfo.getUsername()) && !StringUtils.isEmpty(userInfo.getPassword()))) {
			LoginTask task = new LoginTask(this, true,MainActivity.class);
			task.executeOnExecutor(ThreadPools.executorService, userInfo);
		}
		// Started whether or not a login was launched.
		Thread timerThread = new Thread(new SplashRunnable(this));
		timerThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.splash);
		// 判断是否第一次使用
		SharedPreferences sp = super.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		boolean firstUse = sp.getBoolean("FIRST_USE", true); // 从sharestore中读出字符串
		if (firstUse) {
			// The flag is committed before the welcome pages open, so they show only once, even if
			// the user leaves them early.
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("FIRST_USE", false);
			editor.commit();
			super.startActivity(new Intent(this, WelComeActivity.class));
			super.finish();
		} else {
			
			autoLogin();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.d.a.g.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.d.a.g.onResume(this);
	}
}
