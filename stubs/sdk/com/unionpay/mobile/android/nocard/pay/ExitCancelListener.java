// Stand-in for the UnionPay plugin's internal exit-cancel button listener,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// Staying closes the dialog only.
package com.unionpay.mobile.android.nocard.pay;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
	final NoCardPayView owner;

	ExitCancelListener(NoCardPayView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
