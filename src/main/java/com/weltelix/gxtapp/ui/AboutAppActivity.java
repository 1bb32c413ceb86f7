/*
 * Shows the installed application's label and version name, and finishes when the back icon is
 * tapped.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.Logger;

/**
 * 关于我们：应用名称与版本
 */
public class AboutAppActivity extends Activity {
	private ImageView backImage;
	private TextView appNameText;
	private TextView versionText;

	private void initViews() {
		backImage = (ImageView) this.findViewById(R.id.iv_back);
		appNameText = (TextView) this.findViewById(R.id.tv_app_name);
		versionText = (TextView) this.findViewById(R.id.tv_version);
		backImage.setOnClickListener(new AboutAppFinishListener(this));
		try {
			PackageManager manager = this.getPackageManager();
			// Flag 0 requests only basic package info, which already includes applicationInfo and
			// versionName.
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			appNameText.setText(info.applicationInfo.loadLabel(manager));
			versionText.setText("版本 " + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, the error is logged and both text views keep their
			// layout defaults.
			Logger.createLog().e(e);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, otherwise Android rejects
		// the request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_app);
		this.initViews();
	}
}
