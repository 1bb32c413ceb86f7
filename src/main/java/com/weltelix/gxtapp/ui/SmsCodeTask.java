/*
 * Posts the verification code and phone number to the SMS endpoint in the background for the order
 * screen used without login.
 */
package com.weltelix.gxtapp.ui;

import android.os.AsyncTask;

import com.weltelix.gxtapp.apn.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码的异步任务
 */
class SmsCodeTask extends AsyncTask
{
	 final OrderSubmitUnLoginActivity activity;
	 
	 SmsCodeTask(OrderSubmitUnLoginActivity activity)
	 {
		super();
		this.activity = activity;
	 }
	 
	 protected String postSms(String... params)
	 {
		 Map<String, String> map = new HashMap<String, String>();
		 // params[0] is sent as "verifyCode" and params[1] as "phoneNum". The response string is
		 // returned by doInBackground, but nothing in this class reads it.
		 map.put("verifyCode", params[0]);
		 map.put("phoneNum", params[1]);
		 
		 return HttpUtil.postByHttpClient(activity, "http://203.0.113.10:8080/buyer/sms.action", map);
	 }
	 
	 @Override
	 protected Object doInBackground(Object... params) 
	 {
		return postSms((String) params[0], (String) params[1]);
	 }
	 
}
