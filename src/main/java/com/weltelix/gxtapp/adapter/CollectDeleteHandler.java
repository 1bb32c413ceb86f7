/*
 * Receives the Boolean outcome of a favourite-removal request and, on success, drops the selected
 * product from the adapter and animates its swipe row away; either way a short toast reports the
 * outcome.
 */
package com.weltelix.gxtapp.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CollectDeleteHandler extends Handler {
	final CollectListAdapter owner;

	CollectDeleteHandler(CollectListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null)
			return;
		boolean result = (Boolean) msg.obj;
		if (result) {// 删除收藏
			// selectedGood and selectedPosition were set by DeleteClickListener before the
			// request.
			owner.goods.remove(owner.selectedGood);
			owner.notifyDataSetChanged();
			owner.swipeListView.closeAnimate(owner.selectedPosition);
			owner.swipeListView.dismiss(owner.selectedPosition);
			Toast toast = Toast.makeText(owner.activity, "删除成功", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			Toast toast = Toast.makeText(owner.activity, "删除失败", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
