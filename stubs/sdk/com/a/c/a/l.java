/*
 * 计费替身（billing stand-in）：代替支付宝 SDK 的支付任务，不连接任何支付服务。
 * 账户检查总是通过；支付总是答复未付款（6001），只有测试自己的调用 answerPaid(true) 才能让它答复已付款（9000）。
 */
package com.a.c.a;

import android.app.Activity;

public class l {

	private static volatile boolean paid = false;

	public l(Activity activity) {
	}

	/** 仅供测试调用：让支付答复已付款或未付款 */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public boolean checkAccountIfExist() {
		return true;
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
