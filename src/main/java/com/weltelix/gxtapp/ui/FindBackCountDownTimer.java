/*
 * Drives the send-code button on the password recovery screen while a countdown runs.
 */
package com.weltelix.gxtapp.ui;

import android.os.CountDownTimer;

/**
 * 发送验证码按钮倒计时
 */
class FindBackCountDownTimer extends CountDownTimer
{
	
	final FindBackPassWordActivity activity;
	
	public FindBackCountDownTimer(FindBackPassWordActivity activity, long millisInFuture,
			long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() 
	{
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setText("重发验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) 
	{
		activity.sendCodeButton.setClickable(false);
		// Whole seconds come from integer division, so 59500 ms left shows 59. The button stays
		// unclickable on every tick until onFinish re-enables it.
		activity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
	}
	
}
