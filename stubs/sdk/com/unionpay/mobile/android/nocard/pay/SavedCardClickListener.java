// Stand-in for the UnionPay plugin's internal saved-card row listener,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// Switches the page from the card form to the saved cards, the first one selected.
package com.unionpay.mobile.android.nocard.pay;

import android.view.View;

final class SavedCardClickListener implements View.OnClickListener {
	final NoCardPayView owner;

	SavedCardClickListener(NoCardPayView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.payData.selectedCard = 0;
		owner.buildContent();
	}
}
