/*
 * Handles the result of QQ authorization for LoginActivity: success records the openid on the
 * activity and calls registerUserFromQQ, an error shows a toast, and cancel does nothing.
 */
package com.weltelix.gxtapp.ui;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ授权登录的回调
 */
class QQLoginListener implements IUiListener
{
	
	final LoginActivity activity;
	
	QQLoginListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onComplete(Object response)
	{
		// 保存openid，再获取QQ用户信息进行注册
		activity.openId = ((JSONObject)response).optString("openid");
		activity.registerUserFromQQ();
	}
	
	@Override
	public void onError(UiError error)
	{
		Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onCancel()
	{
	}
	
}
