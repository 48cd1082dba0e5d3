// Stand-in for the UnionPay plugin's internal reply parser,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// Copies the reply's rules or user id into the pay data; 0 means success.
package com.unionpay.mobile.android.nocard.utils;

import com.unionpay.mobile.android.data.PayData;
import com.unionpay.mobile.android.utils.JsonUtils;

import org.json.JSONObject;

public class ResponseParser {
	public static int parseCardRules(PayData data, JSONObject reply, boolean flag) {
		data.verifyRules = JsonUtils.getArray(reply, "verify_rules");
		data.confirmRules = JsonUtils.getArray(reply, "confirm_rules");
		return 0;
	}

	public static int parseUserLogin(PayData data, JSONObject reply) {
		data.userId = JsonUtils.getString(reply, "user_id");
		return 0;
	}
}
