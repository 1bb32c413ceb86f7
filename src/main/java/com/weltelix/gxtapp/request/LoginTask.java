/*
 * Logs a buyer in off the UI thread and, on success, marks the Session as logged in. Unless
 * silent, it then stores the user profile, opens targetClass with a source flag of 1 and an
 * optional product, and finishes the current activity. A silent login only updates the Session,
 * and its failure toast always shows the fallback text.
 */
package com.weltelix.gxtapp.request;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.core.Logger;
import com.weltelix.gxtapp.core.Session;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.ui.MainActivity;

import org.apache.http.message.BasicNameValuePair;

public class LoginTask extends AsyncTask{

	private boolean silent = false;
	/**
	 * Used when a constructor is passed a null target.
	 */
	private Class<?> targetClass = MainActivity.class;
	private Activity activity;
	private UserInfo user;
	private Product item = null;
	
	public LoginTask(Activity activity, Class<?> targetClass){
		this(activity, false, targetClass);
	}
	
	public LoginTask(Activity activity, Class<?> targetClass,Product product){
		this(activity, false, targetClass);
		this.item = product;
	}
	
	public LoginTask(Activity activity, boolean silent, Class<?> targetClass){
		this.activity = activity;
		this.silent = silent;
		if(targetClass != null)
			this.targetClass = targetClass;
	}
	
	protected String requestLogin(UserInfo...params){
		// Kept so it can be saved if the response carries no user object.
		this.user = params[0];
		String result = null;
		try {
			result = HttpUtil.postByHttpClient(this.activity, "http://203.0.113.10:8080/buyer/login.action",
					new BasicNameValuePair("buyer.source", params[0].getSource().toString()),
					new BasicNameValuePair("buyer.username", params[0].getUsername()),
					new BasicNameValuePair("buyer.password", params[0].getPassword()),
					new BasicNameValuePair("buyer.openId", params[0].getOpenId()),
					new BasicNameValuePair("buyer.nickname", params[0].getNickname()));
		} catch (Exception e) {
			// Any exception is logged and leaves result null.
			Logger.createLog().e(e);
		}
		return result;
	}
	
	protected void handleLoginResult(String result){
		ApiResult apiResult = JSON.parseObject(result, ApiResult.class);
		if (apiResult == null || !apiResult.success()) {
			String errInfo = "主公，容我休息片刻！";
			if (!silent && apiResult != null && apiResult.getMsg() != null)
				errInfo = apiResult.getMsg();
			Toast.makeText(activity, errInfo, Toast.LENGTH_LONG).show();
			return;
		}
		Session.login();
		if (!silent) {
			UserInfo user = apiResult.getObject(UserInfo.class);
			if (user != null) {
				UserInfo currentUser = UserInfo.load(activity);
				// Carries the locally stored location id over to the profile returned by the
				// server.
				user.setLocationId(currentUser.getLocationId());
				user.save(activity);
			} else{
				// Falls back to the credentials that were submitted.
				this.user.save(this.activity);
			}
			
			Intent intent = new Intent(this.activity, targetClass);
			Bundle bundle = new Bundle();
			bundle.putInt("source", 1);
			if (this.item!=null) {
				bundle.putSerializable("item", item);
			}
			intent.putExtras(bundle);
			// source is set both in the bundle and directly on the intent, with the same value.
			intent.putExtra("source", 1);
			activity.startActivity(intent);
			// Closes the calling activity so back does not return to it.
			activity.finish();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestLogin((UserInfo) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleLoginResult((String)result);
	}
	
}
