/*
 * Maps MainActivity's bottom radio buttons to pager pages 0, 1 and 2 and records the choice in
 * currentTab. The personal tab needs a session: without one, the login dialog opens and neither
 * currentTab nor the page changes.
 */
package com.weltelix.gxtapp.ui;

import android.widget.RadioGroup;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.Session;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;

	TabCheckedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.business_tab:
			activity.currentTab = 0;
			break;
		case R.id.local_tab:
			activity.currentTab = 1;
			break;
		case R.id.user_tab:
			// 个人中心需要先登录
			if (!Session.isLogin()) {
				activity.loginTipsDialog.show();
				return;
			}
			activity.currentTab = 2;
			break;
		default:
			return;
		}
		// 点击底部按钮时，页面随之切换
		activity.contentPager.setCurrentItem(activity.currentTab);
	}

}
