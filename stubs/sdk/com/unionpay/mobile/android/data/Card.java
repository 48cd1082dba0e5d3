// Stand-in for the UnionPay plugin's internal saved card,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
package com.unionpay.mobile.android.data;

public class Card {
	public int type;
	public String id, pan;

	public int getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getPan() {
		return pan;
	}
}
