/*
 * Performs one form POST on its own thread and delivers the parsed ApiResult to a handler as the
 * message obj, so the caller receives it on the handler's thread.
 */
package com.weltelix.gxtapp.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.entity.ApiResult;

import java.util.Map;

public class PostRequestThread extends  Thread{

	private Activity activity;
	private Handler handler;
	private String url;
	private Map<String, String> params;
	/**
	 * Null means the message's what is left at zero; only the five-argument constructor sets it.
	 */
	private Integer what = null;
	
	
	public PostRequestThread(Activity activity, Handler handler,
			String url, Map<String, String> params,int what) {
		this(activity, handler, url, params);
		this.what = what;
	}
	public PostRequestThread(Activity activity, Handler handler,
			String url, Map<String, String> params) {
		super();
		this.activity = activity;
		this.handler = handler;
		this.url = url;
		this.params = params;
	}
	@Override
	public void run() {
		try {
			String json = HttpUtil.postByHttpClient(this.activity,this.url, params);
			ApiResult result = ApiResult.newInstance(json);
			Message msg = handler.obtainMessage();
			if (what != null)
				msg.what = this.what;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			Log.e("gxt", e.getMessage(), e);
		}
	}
	

}
