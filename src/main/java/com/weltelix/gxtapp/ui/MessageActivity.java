/*
 * Notification list screen: the back icon closes it, and the clear text asks for confirmation in a
 * dialog whose OK and cancel buttons are handled by MessageDialogOkListener and
 * MessageDialogCancelListener. Row taps go to MessageItemClickListener. The dialog and list
 * listeners get this activity, and the work they do is in those classes.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.view.XListView;

public class MessageActivity extends Activity implements View.OnClickListener {
	private ImageView backImage;
	private TextView clearText;
	private XListView messageList;

	private void initViews() {
		backImage = (ImageView) this.findViewById(R.id.iv_back);
		clearText = (TextView) this.findViewById(R.id.tv_clear);
		messageList = (XListView) this.findViewById(R.id.lv_message);
		backImage.setOnClickListener(this);
		clearText.setOnClickListener(this);
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_clear:
			// Clearing happens only from the dialog's positive button, never directly from this
			// tap.
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定清除所有的 通知吗？")
					.setPositiveButton("确定", new MessageDialogOkListener(this))
					.setNegativeButton("取消", new MessageDialogCancelListener(this)).show();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message);
		initViews();
	}

}
