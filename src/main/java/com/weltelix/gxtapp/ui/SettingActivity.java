/*
 * Builds the settings page: a back icon, entries for check-update, clear-cache and about-us, and a
 * logout button, all handled by one onClick switch. Check-update and clear-cache only show fixed
 * toasts, and about-us opens AboutAppActivity. Logout opens a confirmation dialog whose two
 * buttons are handled by SettingLogoutListener and SettingCancelListener, each built with this
 * activity.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;

/**
 * 设置页面
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	
	private ImageView backView;           //返回图标
	private Button logoutButton;          //注销按钮

	private TextView checkUpdateView;     //check update 的文本控件
	private TextView clearCacheView;      //清除缓存的文本控件
	private TextView aboutUsView;         //关于我们的文本控件
	
	/**
	 * 此方法的功能用以初始化页面所有的控件
	 * 并对其设置事件监听器
	 */
	private void initViews() {
		
		backView = (ImageView) findViewById(R.id.iv_back);
		
		checkUpdateView = (TextView) findViewById(R.id.tv_check_update);
		clearCacheView = (TextView) findViewById(R.id.tv_clear_cache);
		aboutUsView = (TextView) findViewById(R.id.tv_about_us);
		logoutButton = (Button) findViewById(R.id.btn_login_out);
		
		backView.setOnClickListener(this);
		aboutUsView.setOnClickListener(this);
		checkUpdateView.setOnClickListener(this);
		clearCacheView.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}
	
	/**
	 * 此方法设计用以弹出注销对话框
	 */
	private void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("少侠请留步！");
		// Any logout work happens in the positive button's listener, not in this method.
		builder.setPositiveButton("确定", new SettingLogoutListener(this));
		builder.setNegativeButton("取消", new SettingCancelListener(this));
		builder.create().show();
	}

	/**
	 * 此方法的功能用以响应针对用户界面上的所有控件点击事件
	 * 并根据控件的ID执行相应的操作
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_check_update:
			// Shows a fixed message; no version check runs here.
			Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
			break;
		case R.id.tv_clear_cache:
			// Shows a fixed message only; this class removes nothing.
			Toast.makeText(this, "清理完成", Toast.LENGTH_SHORT).show();
			break;
		case R.id.tv_about_us:
			startActivity(new Intent(this, AboutAppActivity.class));
			break;
		case R.id.btn_login_out:
			showLogoutDialog();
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
		// Requested before setContentView, the only order in which Android accepts it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		
		initViews();

	}
}
