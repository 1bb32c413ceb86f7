/*
 * Receives the QQ user profile and registers a buyer from it. It reads the nickname and combines
 * it with the saved location id and with the openid that the login callback stored on the
 * activity. It tags the source as QQ and runs RegisterTask on the shared executor, passing the
 * pending item along when the activity has one.
 */
package com.weltelix.gxtapp.ui;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.weltelix.gxtapp.common.enums.LoginSource;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.request.RegisterTask;

import org.json.JSONObject;

/**
 * 获取QQ用户信息的回调，用QQ昵称注册买家
 */
class QQUserInfoListener implements IUiListener
{
	
	final LoginActivity activity;
	
	QQUserInfoListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onComplete(Object response)
	{
		String nickname = ((JSONObject)response).optString("nickname");
		UserInfo user = new UserInfo(nickname, UserInfo.load(activity).getLocationId(),
				activity.openId, LoginSource.FROM_QQ.getId());
		if (activity.item != null) {
			new RegisterTask(activity, activity.targetClass, activity.item)
				.executeOnExecutor(ThreadPools.executorService, user);
		} else {
			new RegisterTask(activity, activity.targetClass)
				.executeOnExecutor(ThreadPools.executorService, user);
		}
	}
	
	@Override
	public void onError(UiError error)
	{
		Toast.makeText(activity, "获取QQ用户信息失败", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onCancel()
	{
	}
	
}
