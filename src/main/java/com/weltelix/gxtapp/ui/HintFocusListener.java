/*
 * Hides an EditText's hint while it has focus and restores it when focus leaves.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;
import android.widget.EditText;

class HintFocusListener implements View.OnFocusChangeListener
{
	
	final RegisterActivity activity;
	
	HintFocusListener(RegisterActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		EditText view = (EditText)v;
		if (hasFocus)
		{
			// The hint is kept in the view's tag, which the focus-loss branch reads back, so the
			// tag must not be used for anything else.
			view.setTag(view.getHint().toString());
			view.setHint("");
		}
		else
		{
			view.setHint(view.getTag().toString());
		}
	}
	
}
