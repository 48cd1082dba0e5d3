package com.veltevan.bravelove.activity;

import android.view.View;

/**
 * The buttons of the accept-invitation dialog: closes it and sends INVITE_ACCEPT for this record.
 */
class DateRecordDialogListener implements View.OnClickListener {

	final DateRecordActivity dateRecordActivity;

	DateRecordDialogListener(DateRecordActivity dateRecordActivity) {
		this.dateRecordActivity = dateRecordActivity;
	}

	@Override
	public void onClick(View v) {
		dateRecordActivity.confirmDialog.dismiss();
		dateRecordActivity.showDialog();
		dateRecordActivity.respondInvite(dateRecordActivity.dateId, dateRecordActivity.INVITE_ACCEPT);
	}
}
