/*
 * Dialog for the school choice screen that handles Back itself. setView and setView_id must both
 * be called before Back is pressed, because onKeyDown looks up the icon by that id inside that
 * view.
 */
package com.weltelix.gxtapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 按返回键时重新显示指定的图标并关闭对话框
 */
class SchoolChooseDialog extends Dialog {

	private View view;
	private int viewId;
	
	final SchoolChooseActivity activity;
	
	public SchoolChooseDialog(SchoolChooseActivity activity, Context context, int theme) {
		super(context, theme);
		this.activity = activity;
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		boolean handled = false;  
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			// An id that is not found in the view skips restoring the icon, but the dialog is
			// still dismissed.
			ImageView imageview = (ImageView) view.findViewById(viewId);
		    if (imageview == null){
		    	Log.i("","");
		    } else {
		    	imageview.setVisibility(View.VISIBLE);
		    }
		    this.dismiss();
		    handled = true; 
		}
	
		// Only keys other than Back reach the default Dialog handling.
		if (!handled) {  
			handled = super.onKeyDown(keyCode, event);  
		}  
	  
		return handled;  
	}
	
	public void setView(View v) {
		view = v;
	}

	public void setView_id(int viewId)
	{
		this.viewId = viewId;
	}
	
}
