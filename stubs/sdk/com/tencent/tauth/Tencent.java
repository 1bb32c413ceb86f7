/*
 * 替身：QQ 互联 SDK 的登录入口（stand-in for the QQ sign-in SDK, no network）。
 * login 总是以一个已登录的 QQ 用户作答：随机生成 openid 与 access_token，
 * 在主线程回调 IUiListener.onComplete(JSONObject)。
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Locale;

public class Tencent {

	private static final long EXPIRES_IN = 7776000L; // 秒
	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return token.isValid();
	}

	public QQToken getQQToken() {
		return token;
	}

	/**
	 * Activity and scope are ignored and no QQ authorization screen opens, unlike the public SDK,
	 * whose login starts QQ's authorization flow before calling the listener.
	 */
	public void login(Activity activity, String scope, final IUiListener listener) {
		SecureRandom random = new SecureRandom();
		token.openId = String.format(Locale.US, "%016X%016X", random.nextLong(), random.nextLong());
		token.accessToken = String.format(Locale.US, "%016X%016X", random.nextLong(), random.nextLong());
		token.expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000;
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", token.openId);
			response.put("access_token", token.accessToken);
			response.put("expires_in", EXPIRES_IN);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}
}
