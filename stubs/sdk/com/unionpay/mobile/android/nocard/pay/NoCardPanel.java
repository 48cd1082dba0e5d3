// Stand-in for the UnionPay plugin's internal card-check page, owner of ConfirmClickListener,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// Only the members the listener reaches; the page itself is the plugin's.
package com.unionpay.mobile.android.nocard.pay;

import android.content.Context;

import com.unionpay.mobile.android.forms.InputForm;

abstract class NoCardPanel extends BasePageView {
	InputForm inputView, codeInput, panInput;
	String userId;

	NoCardPanel(Context context) {
		super(context);
	}

	abstract boolean isBusy();

	abstract void verify(String value);

	abstract void verifyWithUser(String userId, String value);
}
