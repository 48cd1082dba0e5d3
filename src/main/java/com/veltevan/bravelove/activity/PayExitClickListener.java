/*
 * Dismisses the dialog it is attached to, and finishes PayActivity only when its paid flag is set;
 * otherwise the pay screen stays open.
 */
package com.veltevan.bravelove.activity;

import android.content.DialogInterface;

class PayExitClickListener implements DialogInterface.OnClickListener
{
	final PayActivity activity;

	PayExitClickListener(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (activity.paid) {
			activity.finish();
		}
	}
}
