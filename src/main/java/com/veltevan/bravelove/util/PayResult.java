/*
 * Parses a raw payment result string once, in the constructor, into its resultStatus and memo
 * fields using getValue; getMessage returns the memo.
 */
package com.veltevan.bravelove.util;

/**
 * 支付宝支付结果，格式 resultStatus={..};memo={..};result={..}
 */
public class PayResult {
	private String resultStatus;
	private String memo;

	public PayResult(String rawResult) {
		resultStatus = getValue(rawResult, "resultStatus");
		memo = getValue(rawResult, "memo");
	}

	/** The text between "key={" and the "}" that closes the field; "" when the key is absent. */
	private static String getValue(String raw, String key) {
		String prefix = key + "={";
		int start = raw == null ? -1 : raw.indexOf(prefix);
		if (start < 0)
			return "";
		start += prefix.length();
		// For "resultStatus={1};memo={done}", resultStatus ends at the first "};" and gives "1".
		// After memo there is no "};", so the last "}" ends it and gives "done".
		int end = raw.indexOf("};", start);
		if (end < 0)
			end = raw.lastIndexOf('}');
		return end < start ? "" : raw.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getMessage() {
		return memo;
	}
}
