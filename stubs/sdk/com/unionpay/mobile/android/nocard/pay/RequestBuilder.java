// Stand-in for the UnionPay plugin's internal request builder,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// Request parameters are JSON members without braces, as the fragment writes them ("key":"value",...).
package com.unionpay.mobile.android.nocard.pay;

import org.json.JSONObject;

final class RequestBuilder {
	/** card: the card's own members. */
	static String buildCardParams(String bindFlag, String card, String source, String mode) {
		return String.format("\"bind\":\"%s\",%s,\"source\":\"%s\",\"mode\":\"%s\"", bindFlag, card, source, mode);
	}

	static String buildBindParams(String bindFlag, String cardId, String source, String mode) {
		return buildCardParams(bindFlag, "\"card_id\":" + JSONObject.quote(cardId), source, mode);
	}

	/** The action's "action" member. */
	static String buildAction(JSONObject action) {
		return action == null ? null : action.optString("action");
	}
}
