/*
 * Main screen holding three pages in a ViewPager, kept in step with a bottom RadioGroup through
 * TabCheckedListener and MainPageChangeListener, both given this activity. initViews also builds a
 * login-tips dialog whose cancel and login buttons get their own listeners. After setup the
 * activity registers itself with Session. The back key exits only on a second press within two
 * seconds. A new intent with source 1 jumps to the user page, and onResume re-checks the tab
 * recorded in currentTab.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.Session;

/**
 * 应用程序主界面
 */
public class MainActivity extends FragmentActivity {
	ViewPager contentPager;
	/** 底部导航按钮组 */
	private RadioGroup tabGroup;
	RadioButton businessTab;
	RadioButton localTab;
	RadioButton userTab;
	/** 用户第一次点击返回键，存放时间 */
	private long lastBackPress = 0;
	Integer tabIndex = 0;
	/**
	 * onResume maps 0, 1 and 2 to the business, local and user tabs; any other value leaves the
	 * selection as it is.
	 */
	int currentTab = 0;
	LoginTipsDialog loginTipsDialog;
	Button cancelButton;
	Button loginButton;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		contentPager = (ViewPager) this.findViewById(R.id.content);
		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		tabGroup.check(R.id.business_tab);
		contentPager.setAdapter(new MainPagerAdapter(this,this.getSupportFragmentManager()));
		contentPager.setOnPageChangeListener(new MainPageChangeListener(this));
		//提前加载2个页面
		contentPager.setOffscreenPageLimit(2);
		businessTab = (RadioButton) this.findViewById(R.id.business_tab);
		localTab = (RadioButton) this.findViewById(R.id.local_tab);
		userTab = (RadioButton) this.findViewById(R.id.user_tab);
		//创建对话框
		loginTipsDialog = new LoginTipsDialog(MainActivity.this,MainActivity.this);
		loginTipsDialog.setContentView(R.layout.login_tips);
		loginTipsDialog.setTitle("您还没登录");
		// Not cancelable, so the back key cannot dismiss it.
		loginTipsDialog.setCancelable(false);
		//取消
		cancelButton = (Button) loginTipsDialog.findViewById(R.id.btn_cancel);
		//登陆
		loginButton = (Button) loginTipsDialog.findViewById(R.id.btn_login);
		// The buttons are looked up on the dialog, which works only after its content view has
		// been set above.
		cancelButton.setOnClickListener(new CancelLoginListener(this));
		loginButton.setOnClickListener(new LoginButtonListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏Android自带的标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		initViews();
		Session.setMain(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		//两次点击返回键退出程序
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackPress starts at 0, so the first press always shows the toast. A second press
			// 1500 ms later exits; one 2500 ms later shows the toast again and restarts the
			// window.
			if (System.currentTimeMillis() - lastBackPress > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPress = System.currentTimeMillis();
			} else {
				this.finish();
				// Ends the whole process after finishing this activity, not just the screen.
				System.exit(0);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		//1--个人资料页面
		int source = intent.getIntExtra("source", 0);
		// A missing extra reads as 0 and changes nothing; 1 selects the user tab and page 2
		// together.
		if (source == 1) {
			tabGroup.check(R.id.user_tab);
			contentPager.setCurrentItem(2);
		}
	}

	protected void onPause() {
		com.d.a.g.onPause(this);
		super.onPause();
	}

	protected void onResume() {
		com.d.a.g.onResume(this);
		super.onResume();
		//恢复底部按钮的选中状态
		switch (currentTab) {
		case 0:
			tabGroup.check(R.id.business_tab);
			break;
		case 1:
			tabGroup.check(R.id.local_tab);
			break;
		case 2:
			tabGroup.check(R.id.user_tab);
			break;
		}
	}
}
