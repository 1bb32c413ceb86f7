/*
 * A plain Dialog that also keeps a reference to MainActivity.
 */
package com.weltelix.gxtapp.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * 未登录时进入个人中心的提示对话框
 */
class LoginTipsDialog extends Dialog {

	final MainActivity activity;

	LoginTipsDialog(Context context, MainActivity activity) {
		super(context);
		this.activity = activity;
	}

}
