package com.d.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK the app reports page visits to. The real service is not here;
 * these calls do nothing.
 */
public class g {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
