// Stand-in for the UnionPay plugin's internal bank-list link listener,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// The bank list is a page of the plugin's page host, which the stand-in lacks: the tap goes nowhere.
package com.unionpay.mobile.android.nocard.pay;

import android.view.View;

final class BankListClickListener implements View.OnClickListener {
	final NoCardPayView owner;

	BankListClickListener(NoCardPayView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
	}
}
