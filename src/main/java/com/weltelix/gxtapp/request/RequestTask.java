/*
 * Posts a form to one URL off the UI thread and hands the parsed ApiResult to a Handler. execute
 * must be given a HashMap of form fields as its first argument. doInBackground posts that map, and
 * onPostExecute sends the result as the message's obj.
 */
package com.weltelix.gxtapp.request;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.entity.ApiResult;

import java.util.HashMap;

public class RequestTask extends AsyncTask{
	private Activity activity;
	private String url;
	private Handler handler;//用于传递结果
	
	public RequestTask(Activity activity,String url,Handler handler){
		this.activity=activity;
		this.handler=handler;
		this.url=url;
	}
	protected ApiResult postForm(HashMap<String,String>... formParams){
		String result=HttpUtil.postByHttpClient(activity,url, formParams[0]);
		ApiResult apiResult=ApiResult.newInstance(result);
		return apiResult;
	}
	/**
	 * The message goes out with what equal to 0 and the result in obj, so the receiving handler
	 * must cast obj to ApiResult.
	 */
	protected void deliverResult(ApiResult result){
		Message msg=handler.obtainMessage();
		msg.obj=result;
		handler.sendMessage(msg);
	}
	
	
	@Override
	protected Object doInBackground(Object... params) {
		return postForm((HashMap<String, String>) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ApiResult)result);
	}

}
