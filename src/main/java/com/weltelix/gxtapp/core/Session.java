/*
 * Keeps process-wide login state in static fields: login sets the flag and setMain remembers the
 * main activity. logout resets the flag, clears HttpUtil's cookies, and wipes the "userinfo"
 * preferences except locationId and FIRST_USE. It then finishes the remembered main activity and
 * starts a fresh MainActivity.
 */
package com.weltelix.gxtapp.core;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.common.enums.University;
import com.weltelix.gxtapp.ui.MainActivity;

/**
 * 登录状态
 */
public class Session {
	private static boolean login = false;
	private static MainActivity main;

	public static void login() {
		login = true;
	}

	public static boolean isLogin() {
		return login;
	}

	public static void setMain(MainActivity activity) {
		main = activity;
	}

	/**
	 * 注销：清除登录信息、保存的账号和会话cookie，保留所选学校和首次使用标记，回到主界面首页
	 */
	public static void logout(Activity activity) {
		login = false;
		HttpUtil.clearCookies();
		SharedPreferences pref = activity.getSharedPreferences("userinfo", 0);
		// When a key is absent, its default is written back: HUST's id for the location and true
		// for FIRST_USE.
		int locationId = pref.getInt("locationId", University.HUST.getId());
		boolean firstUse = pref.getBoolean("FIRST_USE", true);
		// commit writes synchronously, so the cleared preferences are stored before the new
		// MainActivity is started.
		pref.edit().clear().putInt("locationId", locationId).putBoolean("FIRST_USE", firstUse).commit();
		if (main != null) {
			// The old main activity is finished and forgotten, so only the newly started one
			// remains.
			main.finish();
			main = null;
		}
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
