/*
 * Opens StoreDetailActivity for a tapped store row, passing the Store as the "store" extra.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weltelix.gxtapp.entity.Store;

class GoodCategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final GoodCategoryActivity activity;

	GoodCategoryItemClickListener(GoodCategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 进入店铺详情页，列表头部占第0项
		Intent intent = new Intent(activity, StoreDetailActivity.class);
		// For example, the row at list position 3 is adapter item 2.
		intent.putExtra("store", (Store) activity.adapter.getItem(position - 1));
		activity.startActivity(intent);
	}
}
