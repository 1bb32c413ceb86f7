/*
 * Applies a page of category goods to the list, and dismisses the progress dialog for every
 * message.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class GoodCategoryHandler extends Handler
{
	final GoodCategoryActivity activity;
	
	GoodCategoryHandler(GoodCategoryActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		activity.progressDialog.dismiss();
		if (msg.what == 10)
		{
			if (msg.obj != null)
			{
				List datas = (List)msg.obj;
				activity.adapter.addData(datas);
				
				// Fewer than 5 items marks the last page and turns off pull-to-load; for example,
				// 2 items disable it.
				if (datas == null || datas.size() < 5)
				{
					activity.listView.setPullLoadEnable(false);
				}
				else
				{
					activity.listView.setPullLoadEnable(true);
				}
			}
		}
		else if (msg.what == 20)
		{
			// 加载失败，下次仍请求这一页
			activity.pageIndex--;
		}
	}
	
}
