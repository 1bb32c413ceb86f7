/*
 * Handles load results for the collection list. It always dismisses the progress dialog first,
 * then appends any received goods to the adapter, and shows the empty tip only when the goods list
 * is empty.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class CollectHandler extends Handler
{
	final CollectActivity activity;
	
	CollectHandler(CollectActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		activity.progressDialog.dismiss();
		// Code 20 means the load failed, so nothing is appended and the tip keeps its current
		// state.
		if (msg.what == 20)
			return;
		
		if (msg.obj != null) 
		{
			List goodList = (List) msg.obj;
			activity.adapter.addData(goodList);
		}

		// 更新tips的状态
		if (activity.goods != null && activity.goods.size() != 0) 
		{
			activity.tipView.setVisibility(View.GONE);
		} 
		else 
		{
			activity.tipView.setVisibility(View.VISIBLE);
		}
	}
}
