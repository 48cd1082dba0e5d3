// Stand-in for the UnionPay plugin's internal JSON helpers,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
package com.unionpay.mobile.android.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
	/** null for a null object, "" for a missing key. */
	public static String getValue(JSONObject json, String key) {
		return json == null ? null : json.optString(key);
	}

	public static JSONArray getArray(JSONObject json, String key) {
		return json.optJSONArray(key);
	}

	/** null for a missing key. */
	public static String getString(JSONObject json, String key) {
		return json.optString(key, null);
	}
}
