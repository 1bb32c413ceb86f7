/*
 * 替身：QQ 互联 SDK 的回调接口（stand-in for the QQ sign-in SDK）。
 * 只含本应用调用到的方法。
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
