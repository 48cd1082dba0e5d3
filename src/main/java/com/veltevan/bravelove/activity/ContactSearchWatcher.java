/*
 * Keeps ContactActivity.searchKeyword equal to the trimmed text of searchEdit after each edit;
 * onTextChanged also stores the raw sequence in lastText.
 */
package com.veltevan.bravelove.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ContactSearchWatcher implements TextWatcher {

	private int changeStart;
	private int changeCount;
	private CharSequence lastText;

	final ContactActivity contactActivity;

	ContactSearchWatcher(ContactActivity contactActivity) {
		this.contactActivity = contactActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The keyword is read from searchEdit rather than from s, and trimmed, so "  tea " becomes
		// "tea".
		contactActivity.searchKeyword = contactActivity.searchEdit.getText()
				.toString().trim();
	}

}
