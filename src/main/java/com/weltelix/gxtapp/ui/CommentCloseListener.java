/*
 * Closes the comment list screen when the attached view is clicked.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;

class CommentCloseListener implements View.OnClickListener{

	final CommentListActivity activity;
	 
	CommentCloseListener(CommentListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}
	
}
