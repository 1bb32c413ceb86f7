/*
 * Handles a tap on a favourite's delete icon: marks that row selected on the adapter, then posts
 * its product id via CollectItemTask on the shared pool.
 */
package com.weltelix.gxtapp.adapter;

import android.view.View;

import com.weltelix.gxtapp.request.CollectItemTask;
import com.weltelix.gxtapp.core.ThreadPools;

/**
 * 商品删除事件监听
 */
class DeleteClickListener implements View.OnClickListener {
	final CollectListAdapter owner;
	private final int position;

	DeleteClickListener(CollectListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Set before the request so CollectDeleteHandler knows which row to remove.
		owner.selectedPosition = position;
		owner.selectedGood = owner.goods.get(position);
		CollectItemTask collectItemTask = new CollectItemTask(owner.activity, owner.handler,
				"http://203.0.113.10:8080/item/collect.action", 100);
		collectItemTask.executeOnExecutor(ThreadPools.executorService,
				new String[]{Integer.toString(owner.selectedGood.getId())});

		
	}
}
