/*
 * 替身：QQ 互联 SDK 的错误信息（stand-in for the QQ sign-in SDK）。
 */
package com.tencent.tauth;

public class UiError {

	public final int errorCode;
	public final String errorMessage;

	public UiError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
