/*
 * Fetches a list of items from a given URL off the UI thread and parses it into an array of
 * itemClass. Results reach the handler as what 10 with the array in obj, or what 20 on any
 * failure, when a long toast also shows the server's message or a fixed fallback text.
 */
package com.weltelix.gxtapp.request;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.apn.NetworkUtil;
import com.weltelix.gxtapp.entity.ApiResult;

import java.util.Map;

public class ItemListTask extends AsyncTask {

	private Handler handler;
	private Activity activity;
	private String url;
	private Class<?> itemClass;
	public ItemListTask(Activity activity, Handler handler, String url, Class<?> itemClass) {
		this.handler = handler;
		this.activity = activity;
		this.url = url;
		this.itemClass = itemClass;
	}
	
	protected String requestItems(Map<String, String> ...params){
		String result = null;
		if (NetworkUtil.isNetworkAvailable(this.activity)) {
			result = HttpUtil.postByHttpClient(activity, url, params[0]);
		}
		// Logs the URL whenever no response text was obtained, including when there was no
		// network.
		if (result == null) {
			Log.e("ItemListTask", url);
		}
		return result;
	}
	
	protected void handleItemList(String result){
		ApiResult apiResult = ApiResult.newInstance(result);
		Message msg = handler.obtainMessage();
		if (apiResult == null || !apiResult.success()) {
			String errInfo = "主公，容我休息片刻！";
			// The server message replaces the fallback only when it is non-empty.
			if (apiResult != null && apiResult.getMsg() != null && apiResult.getMsg().length() > 0)
				errInfo = apiResult.getMsg();
			Toast.makeText(activity, errInfo, Toast.LENGTH_LONG).show();
			msg.what = 20;
			handler.sendMessage(msg);
		}else if (apiResult.success()) {
			msg.what = 10;
			msg.obj = apiResult.getArray(itemClass);
			handler.sendMessage(msg);
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestItems((Map<String, String>) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleItemList((String)result);
	}
	
	
}
