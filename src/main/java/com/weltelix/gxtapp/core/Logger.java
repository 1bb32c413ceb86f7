/*
 * Writes error entries to the Android log under one fixed tag; createLog returns a new, stateless
 * instance each time.
 */
package com.weltelix.gxtapp.core;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {
	private static final String TAG = "gxt";

	public static Logger createLog() {
		return new Logger();
	}

	public void e(Throwable e) {
		// String.valueOf turns a null exception message into the text "null", and the throwable's
		// stack trace is logged with it.
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}

	public void error(String msg) {
		Log.e(TAG, msg);
	}
}
