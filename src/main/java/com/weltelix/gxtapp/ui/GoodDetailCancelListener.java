/*
 * Dismisses the dialog it is attached to when its button is pressed, and takes no other action on
 * the product detail screen.
 */
package com.weltelix.gxtapp.ui;

import android.content.DialogInterface;

class GoodDetailCancelListener implements DialogInterface.OnClickListener{
	
	final GoodDetailActivity activity;
	
	GoodDetailCancelListener(GoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}

}
