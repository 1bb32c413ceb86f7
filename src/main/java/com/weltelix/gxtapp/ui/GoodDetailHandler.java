/*
 * Updates the product detail screen from three kinds of results, chosen by msg.what: 3 for the
 * comment preview, 100 for a favourite toggle and 200 for the initial favourite state. Codes 100
 * and 200 read a Boolean from msg.obj, while code 3 reads an ApiResult.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Comment;

import java.util.List;

class GoodDetailHandler extends Handler
{
	
	final GoodDetailActivity activity;
	
	GoodDetailHandler(GoodDetailActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		ApiResult result;
		switch (msg.what)
		{
		//查询评论
		case 3:
			activity.loadingDialog.dismiss();
			result = (ApiResult)msg.obj;
			if (result.success())
			{
				List<Comment> comments = result.getArray(Comment.class);
				activity.commentAdapter.setData(comments);
				// With fewer than 3 comments the "more" area is hidden; for example, 2 comments
				// hide it and 3 keep it.
				if (comments == null || comments.size() < 3)
				{
					activity.moreLayout.setVisibility(View.GONE);
				}
				
				// The adapter is attached after setData, so the list is built from the new
				// comments.
				activity.commentList.setAdapter(activity.commentAdapter);
			}
			break;
			
		//收藏或取消收藏
		case 100:
			// A true Boolean means the toggle request succeeded. Only then is the local collected
			// flag flipped, so a false or missing reply leaves both the icon and the flag as they
			// were.
			if (msg.obj != null && (Boolean)msg.obj)
			{
				//切换状态
				activity.collected = !activity.collected;
				
				//更新界面
				if (activity.collected)
				{
					activity.collectImage.setImageResource(R.drawable.btn_collection_slected);
			        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
				}
				else
				{
					activity.collectImage.setImageResource(R.drawable.btn_collection_default);
			        Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
			}
			break;
			
		//收藏状态
		case 200:
			// Only a true state is applied; false leaves collected and the icon unchanged.
			if (msg.obj != null)
			{
				boolean resultCode = (Boolean)msg.obj;
				if (resultCode)
				{
					activity.collected = true;
					activity.collectImage.setImageResource(R.drawable.btn_collection_slected);
				}
			}
			break;
			
		default:
			break;
		}
	}
}
