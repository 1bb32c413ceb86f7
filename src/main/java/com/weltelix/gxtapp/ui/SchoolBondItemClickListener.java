/*
 * Opens the order detail for the voucher that was tapped.
 */
package com.weltelix.gxtapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SchoolBondItemClickListener implements AdapterView.OnItemClickListener
{
	
	final SchoolBondActivity activity;
	
	SchoolBondItemClickListener(SchoolBondActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		
		// The row position is shifted by one, so row 1 maps to vouchers index 0, and that
		// voucher's order id is passed as "orderId".
		int orderId = activity.vouchers.get(position - 1).getOrderId();
		intent.putExtra("orderId", orderId);
		
		activity.startActivity(intent);
	}
	
}
