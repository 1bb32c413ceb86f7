/*
 * 替身：QQ 互联 SDK 的登录凭证（stand-in for the QQ sign-in SDK）。
 * 保存登录后得到的 openid 与 access_token。
 */
package com.tencent.tauth;

public class QQToken {

	final String appId;
	String openId;
	String accessToken;
	long expiresAt;

	QQToken(String appId) {
		this.appId = appId;
	}

	boolean isValid() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}
}
