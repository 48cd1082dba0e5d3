/*
 * Recomputes the pay amount and its 元 label from the amount field after each edit, then lets the
 * activity update the next button.
 */
package com.veltevan.bravelove.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PayAmountWatcher implements TextWatcher
{
	final PayActivity activity;

	PayAmountWatcher(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (!activity.amountEdit.getText().toString().trim().equals(""))
		{
			// Double.parseDouble ignores surrounding spaces, so " 12.5 " gives 12.5 and the label
			// "12.5元". Text that is not a number, such as ".", throws here.
			activity.amount = Double.parseDouble(activity.amountEdit.getText().toString()) / 1.0;
			activity.moneyText.setText(activity.amount + "元");
		}
		else
		{
			activity.amount = 0;
			activity.moneyText.setText("0元");
			activity.nextButton.setEnabled(false);
		}
		activity.updateNextButton();
	}
}
