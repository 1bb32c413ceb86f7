/*
 * Turns an ApiResult message into rows for the activity's voucher list. On success, each voucher's
 * consume code becomes a one-entry map under "bond_num", which is appended to bondItems, and then
 * the adapter is told to redraw.
 */
package com.weltelix.gxtapp.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Voucher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BondNumHandler extends Handler{
	final  OrderAfterPayActivity activity;

	@SuppressWarnings("rawtypes")
	BondNumHandler(OrderAfterPayActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be an ApiResult; any other type fails the cast.
		ApiResult apiResult = (ApiResult) msg.obj;
		if (apiResult.success()) {
			List<Voucher> vouchers = apiResult.getArray(Voucher.class);
			for (Voucher voucher : vouchers) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("bond_num", voucher.getConsumeCode());
				// Rows are appended, not replaced, so each successful message adds after any rows
				// already there.
				activity.bondItems.add(map);
			}
			activity.resultAdapter.notifyDataSetChanged();
		} else {
			Log.e("gxt", "获取券号");
		}
	}
}
