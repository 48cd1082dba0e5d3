// Stand-in for the UnionPay plugin's internal exit-confirm button listener,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// Leaving the payment closes the screen.
package com.unionpay.mobile.android.nocard.pay;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final NoCardPayView owner;

	ExitConfirmListener(NoCardPayView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (owner.context instanceof Activity)
			((Activity) owner.context).finish();
	}
}
