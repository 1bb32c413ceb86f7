/*
 * Applies one page of comments to the list. Code 20 rolls back the page index, and code 10 appends
 * the page and turns pull-to-load on or off.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;

import com.weltelix.gxtapp.entity.Comment;

import java.util.List;

class CommentListHandler extends Handler
{
	final CommentListActivity activity;
	
	CommentListHandler(CommentListActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		activity.progressDialog.dismiss();
		if (msg.what == 20)
		{
			// 加载失败，下次仍请求这一页
			activity.pageIndex--;
			return;
		}
		
		if (msg.what == 10)
		{
			if (msg.obj != null)
			{
				List<Comment> datas = (List<Comment>)msg.obj;
				activity.adapter.addData(datas);
				
				// A page of fewer than 5 comments is taken as the last one, so loading more is
				// turned off. For example, 3 comments disable it and 5 keep it on.
				if (datas.size() < 5)
				{
					activity.listView.setPullLoadEnable(false);
				}
				else
				{
					activity.listView.setPullLoadEnable(true);
				}
			}
		}
	}
}
