/*
 * Closes the user agreement screen when the attached view is clicked.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;

class UserProtocolCloseListener implements View.OnClickListener{

	final UserProtocolActivity activity;
	
	UserProtocolCloseListener(UserProtocolActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v)
    {
		activity.finish();
	}
}
