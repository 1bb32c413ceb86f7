/*
 * Click listener that closes the MyOrderActivity it holds by calling finish whenever a bound view
 * is clicked.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;

class MyOrderBackListener implements View.OnClickListener{
	final MyOrderActivity activity;

	MyOrderBackListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
