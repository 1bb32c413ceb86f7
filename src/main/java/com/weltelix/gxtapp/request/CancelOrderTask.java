/*
 * Sends an order-cancel request carrying the order id off the UI thread, then reports only whether
 * it succeeded, as a Boolean in the obj of a plain message to the given handler.
 */
package com.weltelix.gxtapp.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.apn.NetworkUtil;
import com.weltelix.gxtapp.entity.ApiResult;

import org.apache.http.message.BasicNameValuePair;

public class CancelOrderTask extends AsyncTask{
	
	private Context context;
	private Handler handler;
	public CancelOrderTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	protected String requestCancel(String...params){
		String result = null;
		// Without a network connection no request is made and the result stays null.
		if (NetworkUtil.isNetworkAvailable(this.context)) {
			result = HttpUtil.postByHttpClient(context,  "http://203.0.113.10:8080/orders/cancel.action", new BasicNameValuePair("id", params[0]));
		}
		return result;
	}
	
	protected void handleCancelResult(String result){
		ApiResult apiResult = ApiResult.newInstance(result);
		Message msg = new Message();
		// Only the success flag is passed on; the server message is dropped.
		msg.obj = apiResult.success();
		handler.sendMessage(msg);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestCancel((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleCancelResult((String)result);
	}
	
}
