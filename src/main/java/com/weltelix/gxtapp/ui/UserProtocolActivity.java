/*
 * Shows the user service agreement in a window without a title bar; the back image is handled by a
 * UserProtocolCloseListener that receives this activity.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.weltelix.gxtapp.R;

/**
 * 用户服务协议
 */
public class UserProtocolActivity extends Activity {
	private ImageView backImage;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_protocol);
		backImage = (ImageView) this.findViewById(R.id.iv_back);
		backImage.setOnClickListener(new UserProtocolCloseListener(this));
	}
}
