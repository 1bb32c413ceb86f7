/*
 * Dismisses the MainActivity's login tips dialog and starts LoginActivity.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.view.View;

class LoginButtonListener implements View.OnClickListener {
	final MainActivity activity;

	LoginButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginTipsDialog.dismiss();
		// 进入登录界面，登录成功后回到个人中心
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

}
