package com.veltevan.bravelove.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the submit button enabled only while the points input has text that is not just
 * whitespace.
 */
class NonEmptyTextWatcher implements TextWatcher {

	private CharSequence text;
	@SuppressWarnings("unused")
	private int inputStart, inputCount;
	final LovePointsActivity activity;

	NonEmptyTextWatcher(LovePointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check reads loveAboutEdit directly rather than the Editable it was passed, so the
		// watcher depends on that field.
		if (!activity.loveAboutEdit.getText().toString().trim().equals("")) {
			activity.subBtn.setEnabled(true);
		} else {
			activity.subBtn.setEnabled(false);
		}
	}
}
