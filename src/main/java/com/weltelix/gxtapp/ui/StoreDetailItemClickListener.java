/*
 * Opens the detail screen for a tapped store product.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weltelix.gxtapp.entity.Product;

class StoreDetailItemClickListener implements AdapterView.OnItemClickListener
{
	
	final StoreDetailActivity activity;
	
	StoreDetailItemClickListener(StoreDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Intent intent = new Intent(activity, GoodDetailActivity.class);
		Product product = activity.products.get(position);
		// The store is attached to the product object itself before it is sent as the "item"
		// extra, so the detail screen receives both together.
		product.setStore(activity.store);
		intent.putExtra("item", product);
		activity.startActivity(intent);
	}
}
