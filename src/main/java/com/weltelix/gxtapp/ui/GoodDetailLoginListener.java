/*
 * Sends a user who is not logged in to the login screen from the product detail page.
 */
package com.weltelix.gxtapp.ui;

import android.content.DialogInterface;
import android.content.Intent;

class GoodDetailLoginListener implements DialogInterface.OnClickListener{
	
	final GoodDetailActivity activity;
	
	GoodDetailLoginListener(GoodDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		//进入登录界面，并传递该商品，以便登陆成功后返回本商品界面
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("clazz", GoodDetailActivity.class);
		intent.putExtra("item", activity.goods);
		activity.startActivity(intent);
		// After finish() this detail screen is gone, so getting back to the product depends on the
		// "clazz" and "item" extras passed above.
		activity.finish();
	}

}
