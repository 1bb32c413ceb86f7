/*
 * Hides a phone field's hint while it has focus by saving it in the view's tag on gain and
 * restoring it from the tag on loss.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;
import android.widget.EditText;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final  ModifyPhoneActivity activity;

	PhoneFocusListener(ModifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		EditText editText = (EditText) v;
		if (hasFocus) // 获得焦点
		{
			editText.setTag(editText.getHint().toString());
			editText.setHint("");
		} else {
			editText.setHint(editText.getTag().toString());
		}
	}
}
