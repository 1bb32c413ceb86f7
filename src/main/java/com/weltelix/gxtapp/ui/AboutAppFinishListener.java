/*
 * Click listener that closes the AboutAppActivity it was given whenever a bound view is clicked.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;

class AboutAppFinishListener implements View.OnClickListener{
	final  AboutAppActivity activity;

	AboutAppFinishListener(AboutAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.finish();
	}
}
