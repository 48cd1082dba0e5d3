package com.veltevan.bravelove.activity;

import android.view.View;

/**
 * Closes the option dialog, resets the date and opens the date picker for dateView.
 */
class DateRecordDialogListener implements View.OnClickListener {

	final DateRecordActivity dateRecordActivity;

	DateRecordDialogListener(DateRecordActivity dateRecordActivity) {
		this.dateRecordActivity = dateRecordActivity;
	}

	@Override
	public void onClick(View v) {
		dateRecordActivity.optionDialog.dismiss();
		// initDate runs before the picker opens so the picker gets a fresh dateString.
		dateRecordActivity.initDate();
		dateRecordActivity.showDateDialog(dateRecordActivity.dateView, dateRecordActivity.dateString);
	}
}
