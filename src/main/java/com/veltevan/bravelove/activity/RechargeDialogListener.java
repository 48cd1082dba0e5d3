/*
 * Closes the dialog it is attached to and, only when paySuccess is set on ChooseRechargeActivity,
 * also finishes the activity; otherwise the user stays on that screen.
 */
package com.veltevan.bravelove.activity;

import android.content.DialogInterface;

class RechargeDialogListener implements DialogInterface.OnClickListener {
	
	final ChooseRechargeActivity rechargeActivity;

	RechargeDialogListener(ChooseRechargeActivity rechargeActivity) {
		this.rechargeActivity = rechargeActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (rechargeActivity.paySuccess) {
			rechargeActivity.finish();
		}
	}
}
