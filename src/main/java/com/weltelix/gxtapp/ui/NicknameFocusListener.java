/*
 * Hides a nickname field's hint while it has focus. On focus gain the hint is parked in the view's
 * tag, with a default text if there is none, and on focus loss it is put back from the tag.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;
import android.widget.EditText;

class NicknameFocusListener implements View.OnFocusChangeListener{
	final ModifyNicknameActivity activity;

	NicknameFocusListener(ModifyNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText editText = (EditText) v;
		 if (hasFocus)  //获得焦点
	        {
	        	editText.setTag(editText.getHint() == null ? "请输入昵称" : editText.getHint().toString());
	        	editText.setHint("");
	        } else {
	        	editText.setHint(editText.getTag().toString());
	        }
	}
}
