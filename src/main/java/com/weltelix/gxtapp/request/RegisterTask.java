/*
 * Registers a buyer with the server in the background and, on success, logs the session in and
 * opens the next screen. doInBackground takes the UserInfo passed to execute, posts its fields as
 * a form and returns the raw reply. onPostExecute then hands that reply to onRegistered on the UI
 * thread. The buyer field is set in register and read in onRegistered, so the two must run in that
 * order.
 */
package com.weltelix.gxtapp.request;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import org.apache.commons.lang.StringUtils;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.apn.NetworkUtil;
import com.weltelix.gxtapp.common.enums.LoginSource;
import com.weltelix.gxtapp.core.Session;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.ui.MainActivity;

import org.apache.http.message.BasicNameValuePair;

public class RegisterTask extends AsyncTask{
	private Activity activity;
	private UserInfo buyer;
	/**
	 * Screen opened after a successful registration; both constructors overwrite this default.
	 */
	private Class<?> target=MainActivity.class;
	private Product product;
	
	public RegisterTask(Activity activity,Class<?> target){
		this.activity=activity;
		this.target=target;
	}
	public RegisterTask(Activity activity,Class<?> target,Product product){
		this(activity,target);
		this.product=product;
	}
	

	protected String register(UserInfo...buyer){
		this.buyer=buyer[0];
		// With no network, null is returned; onRegistered then gets an empty ApiResult with code 0
		// and takes the failure branch.
		if(!NetworkUtil.isNetworkAvailable(activity)){
			return null;
		}
		String result=HttpUtil.postByHttpClient(activity, "http://203.0.113.10:8080/buyer/register.action", new BasicNameValuePair("buyer.username",this.buyer.getUsername()),
				new BasicNameValuePair("buyer.password",this.buyer.getPassword()),
				new BasicNameValuePair("buyer.openId",this.buyer.getOpenId()),
				new BasicNameValuePair("buyer.nickname",this.buyer.getNickname()),
				new BasicNameValuePair("buyer.email",this.buyer.getEmail()),
				new BasicNameValuePair("buyer.source",Integer.toString(this.buyer.getSource())),
				new BasicNameValuePair("buyer.locationId",Integer.toString(this.buyer.getLocationId())));
		return result;
	}
	
	protected void onRegistered(String result) {
		ApiResult apiResult=ApiResult.newInstance(result);
		if(apiResult!=null&&apiResult.success()){
			// For QQ sign-ins, the reply's data may hold a UserInfo. Only its non-empty phone and
			// email values replace the buyer's own.
			if(this.buyer.getSource()==LoginSource.FROM_QQ.getId()){//如果从qq登陆，则可能封装了一些信息
				UserInfo userInfo=apiResult.getObject(UserInfo.class);
				if(userInfo!=null&&!StringUtils.isEmpty(userInfo.getPhone()))
					this.buyer.setPhone(userInfo.getPhone());
				if(userInfo!=null&&!StringUtils.isEmpty(userInfo.getEmail()))
					this.buyer.setEmail(userInfo.getEmail());
			}
		
			// The session is marked logged in and the buyer is saved before the intent is started.
			Session.login();//登陆
			this.buyer.save(activity);//保存登陆信息
			Intent intent=new Intent(activity,target);
			if(product!=null)
				intent.putExtra("item", product);
			// The source extra is always 1 here; the item extra is added only when a product was
			// given to the constructor.
			intent.putExtra("source", 1);
			activity.startActivity(intent);
			// finish() closes this activity so that Back does not return to the registration
			// screen.
			activity.finish();
		}else{
			// Because newInstance never returns null, this branch shows the server's message,
			// which can be null for an empty result.
			Toast.makeText(activity, apiResult==null?"主公，容我休息片刻！":apiResult.getMsg(), Toast.LENGTH_LONG).show();//提示注册失败
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return register((UserInfo) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		onRegistered((String)result);
	}
}
