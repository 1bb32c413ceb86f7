/*
 * Hides an EditText's hint while it has focus by moving the hint into the view tag, then restores
 * it from the tag when focus is lost.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;
import android.widget.EditText;

class LoginFocusListener implements View.OnFocusChangeListener
{
	
	final LoginActivity activity;
	
	LoginFocusListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		EditText view = (EditText)v;
		if (hasFocus) // 获得焦点时清空提示
		{
			// The hint must be non-null here; the tag set now is what the focus-loss branch reads
			// back.
			view.setTag(view.getHint().toString());
			view.setHint("");
		}
		else
		{
			// This relies on a focus gain having stored the hint in the tag first.
			view.setHint(view.getTag().toString());
		}
	}
	
}
