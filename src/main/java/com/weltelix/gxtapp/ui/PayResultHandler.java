/*
 * Acts on payment messages for OrderConfirmActivity by what code. Code 1 parses the pay result
 * text: status 9000 opens OrderAfterPayActivity with the order and finishes, and any other status
 * shows a toast. Code 2 calls payOrder when its Boolean payload is true. Code 3 shows the install
 * prompt.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.weltelix.gxtapp.entity.PayResult;

class PayResultHandler extends Handler{
	final  OrderConfirmActivity activity;

	@SuppressLint("HandlerLeak")
	PayResultHandler(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.resultStatus;
			// "9000" 代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				// The order travels as a Serializable extra under "order", and finishing
				// afterwards removes the confirm page from the back stack.
				Intent intent = new Intent(activity,
						OrderAfterPayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", activity.order);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// "8000" 代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT)
							.show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
							.show();

				}
			}
			break;
		}
		// 检查是否已安装支付宝
		case 2:
			// msg.obj must be a non-null Boolean, because unboxing null would throw.
			boolean hasWallet = (Boolean) msg.obj;
			if (hasWallet == true) {
				activity.payOrder();
			} else {
				Toast.makeText(activity, "请先安装支付宝", Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			Toast.makeText(activity, "请先安装支付宝", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

	}
}
