/*
 * Posts changed buyer fields to the update endpoint off the UI thread. A failure shows a long
 * toast and leaves the activity open; success shows a short confirmation, optionally opens
 * targetClass, and always finishes the current activity.
 */
package com.weltelix.gxtapp.request;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.apn.NetworkUtil;
import com.weltelix.gxtapp.entity.ApiResult;

import java.util.Map;

public class UpdateBuyerTask extends AsyncTask{

	private Activity activity;
	/**
	 * Null, as with the one-argument constructor, means success only finishes the activity.
	 */
	private Class<?> targetClass = null;
	
	public UpdateBuyerTask(Activity activity) {
		this.activity = activity;
	}
	
	public UpdateBuyerTask(Activity activity, Class<?> targetClass){
		this.activity = activity;
		this.targetClass = targetClass;
	}
	
	protected String requestUpdate(Map<String, String>...parameters){
		String result = null;
		// Without a network connection no request is made and the result stays null.
		if (NetworkUtil.isNetworkAvailable(this.activity)) {
			result = HttpUtil.postByHttpClient(activity, "http://203.0.113.10:8080/buyer/update.action", parameters[0]);
		}
		return result;
	}
	
	protected void handleUpdateResult(String result){
		ApiResult apiResult = ApiResult.newInstance(result);
		if (apiResult == null || !apiResult.success()) {
			String errInfo = "主公，容我休息片刻！";
			if (apiResult != null)
				errInfo = apiResult.getMsg();
			Toast.makeText(activity, errInfo, Toast.LENGTH_LONG).show();
			return;
		}else if (apiResult.success()) {
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			if (targetClass != null) {
				Intent intent = new Intent(this.activity, targetClass);
				activity.startActivity(intent);
			}
			activity.finish();
		}
	}
	
	@Override
	protected Object doInBackground(Object... parameters) {
		return requestUpdate((Map<String, String>) parameters[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleUpdateResult((String)result);
	}

	
	
}
