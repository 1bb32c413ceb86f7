/*
 * Posts an item id to a caller-chosen collect URL off the UI thread and reports the outcome to a
 * handler as a message whose what is the caller's code and whose obj is the Boolean success flag.
 * DeleteClickListener uses it with code 100, and CollectDeleteHandler reads the flag.
 */
package com.weltelix.gxtapp.request;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.apn.NetworkUtil;
import com.weltelix.gxtapp.entity.ApiResult;

import org.apache.http.message.BasicNameValuePair;

public class CollectItemTask extends AsyncTask {

	private Handler handler;
	private Activity activity;
	private String url;
	private int what;
	public CollectItemTask(Activity activity, Handler handler, String url, int what) {
		this.handler = handler;
		this.activity = activity;
		this.url = url;
		this.what = what;
	}

	protected String sendCollectRequest(String...args){
		String result =null;
		if (NetworkUtil.isNetworkAvailable(this.activity)) {
			// The id is sent under the form field item.id.
			result = HttpUtil.postByHttpClient(activity, url, new BasicNameValuePair("item.id", args[0]));
		}
		return result;
	}
	
	protected void handleCollectResult(String jsonStr){
		ApiResult result = ApiResult.newInstance(jsonStr);
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = result.success();
		handler.sendMessage(msg);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return sendCollectRequest((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleCollectResult((String)result);
	}
	
	
	
}
