/*
 * Drives the resend-code button on ModifyPhoneActivity. While counting, the button is unclickable
 * and shows the whole seconds left; when time runs out it becomes clickable again with a resend
 * label.
 */
package com.weltelix.gxtapp.ui;

import android.os.CountDownTimer;

class VerifyCodeCountDownTimer extends CountDownTimer {
	final  ModifyPhoneActivity activity;

	public VerifyCodeCountDownTimer(ModifyPhoneActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setClickable(true);
		activity.getCodeButton.setText("重发验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setClickable(false);
		// Integer division floors, so 59999 ms shows as 59.
		activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒");
	}

}
