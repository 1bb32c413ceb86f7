/*
 * Shows a store's details from a Partner passed in the intent under "storeLocal": name,
 * description, joining text and logo, each set only when present. Tapping the contact text or icon
 * opens the phone dialer with the store's number. initStore must run before initViews, which reads
 * store.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.entity.Partner;
import com.weltelix.gxtapp.view.AutoImageView;

/**
 * 店铺详情（卖家信息）页面
 */
public class ServiceDetailActivity extends Activity implements View.OnClickListener {

	private ImageView backView;
	private TextView nameView;
	private AutoImageView logoView;
	private TextView introView;
	private TextView contactText;
	private ImageView contactIcon;
	
	private Partner store;
	
	private void initStore() {
		// store stays null when the intent has no extras, and initViews expects it to be non-null.
		if (getIntent() != null && getIntent().getExtras() != null) {
			store = (Partner) (getIntent().getExtras().getSerializable("storeLocal"));
		}
	}
	
	private void initViews() {
		backView = (ImageView) findViewById(R.id.iv_back);
		nameView = (TextView) findViewById(R.id.tv_service_name);
		logoView = (AutoImageView) findViewById(R.id.iv_service_logo);
		contactIcon = (ImageView) findViewById(R.id.iv_contact);
		introView = (TextView) findViewById(R.id.tv_service_intro);
		contactText = (TextView) findViewById(R.id.tv_contact);
		
		backView.setOnClickListener(this);
		contactIcon.setOnClickListener(this);
		contactText.setOnClickListener(this);
		
		if (store.getNickName() != null) nameView.setText(store.getNickName());
		if (store.getDescp() != null) introView.setText(store.getDescp());
		if (store.getJoinDescp() != null) contactText.setText(store.getJoinDescp());
		// The check uses the full photo URL, while the image that loads comes from the icon URL.
		if (store.getFullPhotoUrl() != null) logoView.setImageWithFixedSize(store.getIconUrl(), ImageType.STORE_ICON);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Both contact views fall through to the same dial action.
		case R.id.tv_contact:
		case R.id.iv_contact:
			Intent intent = new Intent();
			// ACTION_DIAL only fills in the number in the dialer; the user still places the call.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + store.getPhone()));
			startActivity(intent);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.service_detail);
		initStore();
		initViews();
	}
	
}
