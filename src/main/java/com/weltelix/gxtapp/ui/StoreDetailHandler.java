/*
 * Shows a store's products once they are loaded. Every message dismisses the loading dialog, and
 * code 10 with a list replaces activity.products with it and appends it to the adapter.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;

import com.weltelix.gxtapp.entity.Product;

import java.util.List;

class StoreDetailHandler extends Handler
{
	final StoreDetailActivity activity;
	
	StoreDetailHandler(StoreDetailActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		activity.loadingDialog.dismiss();
		if (msg.what == 10)
		{
			if (msg.obj != null)
			{
				activity.products = (List<Product>)msg.obj;
				activity.productAdapter.addData(activity.products);
				// notifyDataSetChanged redraws the list after the append.
				activity.productAdapter.notifyDataSetChanged();
			}
		}
	}
}
