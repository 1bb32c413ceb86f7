/*
 * Handles taps on MessageActivity's list items, and does nothing for any tap.
 */
package com.weltelix.gxtapp.ui;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener
{
	
	final MessageActivity activity;
	
	MessageItemClickListener(MessageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 通知列表暂无数据，点击不做处理
	}
	
}
