/*
 * Sends user feedback in the background and reports the outcome on screen. doInBackground takes
 * the email and the content as two String arguments and posts them as form fields. onPostExecute
 * receives the raw response and passes it to showFeedbackResult, which parses it into an
 * ApiResult.
 */
package com.weltelix.gxtapp.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.entity.ApiResult;

import org.apache.http.message.BasicNameValuePair;

class FeedbackTask extends AsyncTask
{
	final FeedbackActivity activity;
	
	FeedbackTask(FeedbackActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	protected String postFeedback(String... params)
	{
		 // params[0] is sent as "email" and params[1] as "content", so callers must pass them in
		 // that order.
		 return HttpUtil.postByHttpClient(activity, "http://203.0.113.10:8080/buyer/feedback.action", new BasicNameValuePair("email", params[0]), new BasicNameValuePair("content", params[1]));
	}
	
	protected void showFeedbackResult(String response) 
	 {
		 ApiResult result = ApiResult.newInstance(response);
		 if (result.success())
		 {
			// Both inputs are cleared only on success, so a failed send keeps the text for another
			// try.
			activity.emailInput.setText("");
			activity.feedbackInput.setText("");
			Toast.makeText(activity, "反馈成功", Toast.LENGTH_SHORT).show();
		 }
		 else
		 {
			 Toast.makeText(activity, "反馈失败，请检查网络是否有问题", Toast.LENGTH_SHORT).show();
		 }
	 }
	 
	 @Override
	 protected Object doInBackground(Object... params) 
	 {
		return postFeedback((String) params[0], (String) params[1]);
	 }
	 
	 @Override
	 protected void onPostExecute(Object result)
	 {
		 showFeedbackResult((String)result);
	 }
}
