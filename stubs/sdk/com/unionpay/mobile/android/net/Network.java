// Stand-in for the UnionPay plugin's internal network client,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// There is no UnionPay server here: a request gets no answer.
package com.unionpay.mobile.android.net;

public class Network {
	public void deleteCard(String cardId) {
	}

	public void requestUserLogin(String params) {
	}

	public void requestLoginRules() {
	}

	public void sendRequest(String action, String params) {
	}
}
