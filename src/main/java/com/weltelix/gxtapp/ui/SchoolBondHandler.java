/*
 * Appends a page of vouchers to the list, updates the empty tip and decides whether more pages can
 * be pulled. Only code 10 with a non-null list changes anything beyond dismissing the progress
 * dialog.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltelix.gxtapp.entity.Voucher;

import java.util.List;

class SchoolBondHandler extends Handler
{
	final SchoolBondActivity activity;
	
	SchoolBondHandler(SchoolBondActivity activity)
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
				List<Voucher> datas = (List<Voucher>)msg.obj;
				activity.adapter.addData(datas);
				
				//更新tips的状态
				if (activity.vouchers != null && activity.vouchers.size() != 0)
				{
					activity.tipsView.setVisibility(View.GONE);
				}
				else
				{
					activity.tipsView.setVisibility(View.VISIBLE);
				}
				
				// Fewer than 5 vouchers in this page marks it as the last one; for example, 4
				// disables pull-to-load.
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
