/*
 * Posts order parameters to the add-order endpoint off the UI thread and hands the parsed
 * ApiResult to the caller's handler as the message obj, with what left at zero.
 */
package com.weltelix.gxtapp.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.entity.ApiResult;

import java.util.HashMap;

public class AddOrderTask extends AsyncTask{

	private Context context;
	private Handler handler;
	public AddOrderTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	protected String requestAddOrder(HashMap<String, String> ... params){
		return HttpUtil.postByHttpClient(context, "http://203.0.113.10:8080/orders/add.action", params[0]);
	}
	
	protected void handleAddOrderResult(String result){
		ApiResult apiResult = ApiResult.newInstance(result);
		Message msg = new Message();
		msg.obj = apiResult;
		handler.sendMessage(msg);
	}
	@Override
	protected Object doInBackground(Object... params) {
		// The first execute argument must be a HashMap of form fields; other types fail this cast.
		return requestAddOrder((HashMap<String, String>) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread once the request returns.
		handleAddOrderResult((String)result);
	}

	
	
}
