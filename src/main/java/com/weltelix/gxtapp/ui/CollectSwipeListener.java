/*
 * Opens the detail screen for a goods entry when the front view of a swiped row is tapped.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;

import com.weltelix.gxtapp.view.swipe.BaseSwipeListener;

class CollectSwipeListener extends BaseSwipeListener
{
	
	final CollectActivity activity;
	
	CollectSwipeListener(CollectActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClickFrontView(final int position)
	{
		super.onClickFrontView(position);
		
		//进入商品详情页
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        // The row position indexes activity.goods directly, so that list must be in the same order
        // as the rows shown.
        intent.putExtra("item", activity.goods.get(position));
        activity.startActivity(intent);
       
	}
	
}
