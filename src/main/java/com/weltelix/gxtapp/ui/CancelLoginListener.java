/*
 * Dismisses the MainActivity's login tips dialog and checks the business tab, taking the user back
 * to the home page.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;

class CancelLoginListener implements View.OnClickListener {
	final MainActivity activity;

	CancelLoginListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginTipsDialog.dismiss();
		// 不登录则回到首页
		activity.businessTab.setChecked(true);
	}

}
