/*
 * Extracts resultStatus from a semicolon-separated payment result string; the field stays null
 * when the input is null or has no matching part.
 */
package com.weltelix.gxtapp.entity;

/**
 * 支付结果，如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				// For the part resultStatus={abc} this keeps abc; if several parts match, the last
				// one wins.
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}
}
