/*
 * 替身：QQ 互联 SDK 的用户信息请求（stand-in for the QQ sign-in SDK, no network）。
 * getUserInfo 以已登录 QQ 用户的资料作答：在主线程回调 IUiListener.onComplete(JSONObject)，
 * 其中 nickname 由 openid 生成；未登录时回调 onError。
 */
package com.tencent.tauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		Handler handler = new Handler(Looper.getMainLooper());
		if (token == null || !token.isValid()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onError(new UiError(100030, "not logged in"));
				}
			});
			return;
		}
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("nickname", "QQ用户" + token.openId.substring(0, 6));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}
}
