/*
 * Background task that posts a verify code and a phone number to the SMS endpoint through HttpUtil
 * and returns the response text from doInBackground.
 */
package com.weltelix.gxtapp.ui;

import android.os.AsyncTask;

import com.weltelix.gxtapp.apn.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class SendSmsTask extends AsyncTask{
	final  ModifyPhoneActivity activity;

	SendSmsTask(ModifyPhoneActivity activity) {
		this.activity = activity;
	}

	protected String postSms(String... param) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("verifyCode", param[0]);
		map.put("phoneNum", param[1]);
		return HttpUtil.postByHttpClient(activity, "http://203.0.113.10:8080/buyer/sms.action", map);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Expects at least two String params, with the code first and the phone number second.
		return postSms((String) params[0], (String) params[1]);
	}
}
