/*
 * Leaves the welcome screen for the main screen; finish() removes the welcome screen from the back
 * stack so Back does not return to it.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.view.View;

class WelcomeEnterListener implements View.OnClickListener {
	final WelComeActivity activity;
	
	WelcomeEnterListener(WelComeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//进入首页
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
