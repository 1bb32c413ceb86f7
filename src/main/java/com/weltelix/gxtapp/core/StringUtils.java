/*
 * Provides static text checks: blank detection, and email and phone matching against fixed
 * patterns after trimming.
 */
package com.weltelix.gxtapp.core;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/** 11位手机号或带区号的固定电话 */
	private static final Pattern PHONE = Pattern.compile("^(1\\d{10}|0\\d{2,3}-?\\d{7,8})$");

	public static boolean isEmpty(String str) {
		// Whitespace-only text counts as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}

	public static boolean isPhone(String str) {
		// Input is trimmed before matching, so surrounding spaces are accepted and null returns
		// false.
		return str != null && PHONE.matcher(str.trim()).matches();
	}
}
