/*
 * Enables the send-code control on the register screen only while the phone field has text. No
 * trimming is done, so a field holding only spaces still enables it.
 */
package com.veltevan.bravelove.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPhoneWatcher implements TextWatcher
{
	final RegisterActivity activity;
	private CharSequence lastText;

	RegisterPhoneWatcher(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (!activity.phoneEdit.getText().toString().equals(""))
		{
			activity.getCodeText.setEnabled(true);
		}
		else
		{
			activity.getCodeText.setEnabled(false);
		}
	}
}
