// Stand-in for the UnionPay plugin's internal dimensions (pixels),
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
package com.unionpay.mobile.android.config;

public class Dimens {
	public static int margin = 10, pageMargin = 10, buttonHeight = 48, titleMargin = 20;
}
